/*
 * AlertDialog set up from a Config object: setConfig copies the title, message, cancelable flag
 * and up to two buttons onto the dialog. Calling it before show is required.
 */
package cn.selvolix.lion.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：标题、内容、确定/取消按钮都由 Config 给出，按钮点击后对话框关闭
 */
public class CKDialog extends AlertDialog {

    /**
     * 只关闭对话框的按钮监听
     */
    public static final DialogInterface.OnClickListener DEFAULT_LISTENER = new DialogInterface.OnClickListener() {
        // For use as pListener or nListener when a button should only close the dialog.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Plain holder filled by the caller; unset fields stay null, which hides the matching button.
     */
    public static class Config {
        public String title;
        public String message;
        /**
         * True by default, so back and outside touches close the dialog unless this is cleared.
         */
        public boolean cancelable = true;
        public String posText;
        public String nagText;
        public DialogInterface.OnClickListener pListener;
        public DialogInterface.OnClickListener nListener;
    }

    public CKDialog(Context context) {
        super(context);
    }

    /**
     * 须在 show 之前调用；posText / nagText 为空的按钮不显示
     */
    public void setConfig(Config config) {
        setTitle(config.title);
        setMessage(config.message);
        setCancelable(config.cancelable);
        // The button is added even when its listener is null.
        if (config.posText != null) {
            setButton(BUTTON_POSITIVE, config.posText, config.pListener);
        }
        if (config.nagText != null) {
            setButton(BUTTON_NEGATIVE, config.nagText, config.nListener);
        }
    }
}
