/*
 * Dialog with no title that closes when the user touches outside it. setDialogStyle then overrides
 * the window's background and layout attributes so the window docks at the bottom edge, spans the
 * full width and takes its height from the content.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.selvolix.tiger.R;

/**
 * 从底部弹出的空白对话框，内容由调用方 setContentView 给出，再调 setDialogStyle 贴底铺满宽度
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        // 须在 setContentView 之前去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside touch cancels the dialog, so callers that need a forced choice must turn this
        // off again.
        setCanceledOnTouchOutside(true);
    }

    public void setDialogStyle() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.widget_background);
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The copied attributes only take effect once they are handed back to the window here.
        window.setAttributes(mParams);
    }
}
