/*
 * Shown after a crash, using CustomActivityOnCrash to read what the launching intent carries.
 * onCreate hides the action bar's home controls and stores the class to restart. showDetail opens
 * a dialog with all error details from the intent. restart either launches that class or just
 * closes.
 */
package cn.selvolix.tiger.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

public class CrashHandlerActivity extends BaseActivity {

    Class<? extends Activity> restartActivityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_crash_handler);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
    }

    @OnClick(R.id.customactivityoncrash_error_activity_more_info_button)
    void showDetail() {
        DialogUtil.show(this, "错误详情", CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
    }

    @OnClick(R.id.customactivityoncrash_error_activity_restart_button)
    void restart() {
        // restartActivityClass is null when the intent names no class; in that case the screen
        // only finishes.
        if (restartActivityClass != null) {
            Intent intent = new Intent(this, restartActivityClass);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs AppData's exit before the default handling, so it leaves through that path
        // instead of restarting anything.
        AppData.getInstance().exit();
        super.onBackPressed();
    }
}
