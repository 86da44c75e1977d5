/*
 * Runs the runtime permission flow for one activity with one pending listener. The activity must
 * forward its onRequestPermissionsResult arguments to handleRequestPermissionsResult to finish a
 * request. Each new request replaces the stored listener, so overlapping requests report only to
 * the last one.
 */
package cn.selvolix.tiger.common.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：requestPermissions 在权限都已授予时直接回调 doAfterGrand，否则向系统申请；
 * 系统的结果由 Activity.onRequestPermissionsResult 转给 handleRequestPermissionsResult。
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 0x1a;

    private Activity mActivity;
    private PermissionListener mListener;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param rationale 用户曾拒绝过时，申请前先说明用途
     */
    public void requestPermissions(String rationale, PermissionListener listener, final String... permissions) {
        // The listener is stored before any early return, so the rationale buttons and the later
        // system result both reach it.
        mListener = listener;
        final List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // The flag is true if any missing permission should get an explanation, which the
                // system reports after an earlier refusal.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
            }
        }
        // If nothing is missing, including when no permissions are passed, the listener gets the
        // full input array at once, before this method returns.
        if (denied.isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        // Only the missing permissions are requested, so a later doAfterGrand lists just those and
        // not the full input.
        final String[] request = denied.toArray(new String[denied.size()]);
        if (showRationale) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("提示")
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mActivity, request, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the explanation reports every missing permission as
                            // denied without asking the system.
                            mListener.doAfterDenied(request);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(mActivity, request, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving before any request, are ignored.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, as when the request is interrupted, goes to doAfterDenied with an empty
        // array rather than to doAfterGrand.
        if (permissions.length > 0 && denied.isEmpty()) {
            mListener.doAfterGrand(permissions);
        } else {
            mListener.doAfterDenied(denied.toArray(new String[denied.size()]));
        }
    }

    public interface PermissionListener {

        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
