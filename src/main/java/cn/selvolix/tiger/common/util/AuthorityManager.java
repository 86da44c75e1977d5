/*
 * Decides whether the current user may perform a named operation in the current book. A book
 * master is always allowed. Anyone else is looked up in a private SharedPreferences file keyed by
 * user id and book id, which initPermission fills from a resource list. The isHasAuthority
 * overloads wrap that check and show a no-authority dialog when it fails. initPermission must run
 * for the active user and book before a non-master check can return true, because a missing key
 * reads as false.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;

import java.util.ArrayList;

public class AuthorityManager {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static AuthorityManager instance;

    public static AuthorityManager getInstance() {
        if (instance == null) {
            instance = new AuthorityManager();
        }
        return instance;
    }

    /**
     * 判断某项操作是否有权限
     *
     * @param operateName 权限name
     * @return 默认 false 等待初始化
     */
    public boolean isHasPermission(String operateName) {
        // With no current book the method returns false and does not read any preferences.
        boolean isHasPermi = false;
        if (UserInfo.getInstance().getBook() != null) {
            if (UserInfo.getInstance().getBook().getIsMaster() == 1) {
                isHasPermi = true;
            } else {
                // The file name is "<userId>_<bookId>_sp_permission", so user 7 in book 3 reads
                // "7_3_sp_permission". It must match the name that initPermission writes.
                SharedPreferences mPermissionSp = AppData.getContext().getSharedPreferences(UserInfo.getInstance().getUserId() + "_" + UserInfo
                        .getInstance().getBook().getBookId() + "_sp_permission", Context.MODE_PRIVATE);
                // A key that is absent defaults to false, so any operation not granted during
                // initialization is denied.
                isHasPermi = mPermissionSp.getBoolean(operateName, false);
            }
        }
        return isHasPermi;
    }

    /**
     * 权限数据初始化
     *
     * @param resList resources
     */
    public void initPermission(ArrayList<UserInfo.Resources> resList) {
        // A null list leaves the stored permissions as they are, while an empty list clears them
        // all. A current book is required, because the file name uses its id.
        if (resList != null) {
            SharedPreferences.Editor editor = AppData.getContext().getSharedPreferences(UserInfo.getInstance().getUserId() + "_" + UserInfo.getInstance()
                    .getBook().getBookId() + "_sp_permission", Context.MODE_PRIVATE).edit();
            // Clearing first removes grants that the new list no longer contains.
            editor.clear().apply();

            for (int j = 0; j < resList.size(); j++) {
                String resc = resList.get(j).getResc();

                // Only resource names that also appear in Constants.permiConsArr are stored, and
                // other names are ignored. A duplicate resource just sets the same key to true
                // again.
                for (int i = 0; i < Constants.permiConsArr.length; i++) {
                    String permiCons = Constants.permiConsArr[i];
                    if (permiCons.equals(resc)) {
                        editor.putBoolean(permiCons, true);
                    }
                }
            }
            editor.apply();
            Log.e("wwwwwwww", "初始化权限成功 path=" + UserInfo.getInstance().getUserId() + "_" + UserInfo.getInstance().getBook().getBookId());
        }
    }

    /**
     * 判断是否有权限，无权限时弹出提示
     *
     * @param operateName operateName
     * @param context     context
     * @return boolean
     */
    public boolean isHasAuthority(String operateName, Context context) {
        boolean isMaster = false;
        // Delegates to isHasPermission. On denial it shows the dialog in the given context and
        // returns false.
        if (isHasPermission(operateName)) {
            isMaster = true;
        } else {
            DialogUtil.showNoAuthority(context);
        }
        return isMaster;
    }

    /**
     * 判断是否有权限，无权限时弹出提示
     *
     * @param operateName operateName
     * @param writeId     writeId
     * @param context     context
     * @return 有无权限
     */
    public boolean isHasAuthority(String operateName, int writeId, Context context) {
        boolean isMaster = false;
        // Same decision and dialog as the two-argument overload.
        if (isHasPermission(operateName)) {
            isMaster = true;
        } else {
            DialogUtil.showNoAuthority(context);
        }
        return isMaster;
    }
}
