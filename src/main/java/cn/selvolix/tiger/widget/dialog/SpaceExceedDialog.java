/*
 * Dialog that tells the user the storage in their plan is used up; touching outside does not close
 * it. initView binds the views, then reads the current book and the maximum space from UserInfo to
 * build the message and choose the buttons. A master user sees the layout with cancel and upgrade,
 * and everyone else sees only a close button. Upgrade starts OrderPayActivity from the context and
 * closes the dialog.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ViewUtil;
import cn.selvolix.tiger.ui.activity.my.OrderPayActivity;

public class SpaceExceedDialog extends Dialog {
    @Bind(R.id.bt_close)
    Button btClose;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.bt_upgrade)
    Button btUpGrade;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.ll_master_layout)
    LinearLayout llMasterLayout;
    /**
     * Must be an Activity, because intoUpgrade casts it to one before starting the next screen.
     */
    Context mContext;

    public SpaceExceedDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View mInflate = ViewUtil.getContentView(R.layout.dialog_space_exceed);
        // Binding must come before any field is used; it fills tvTips, llMasterLayout and the
        // buttons, which would otherwise be null when used below.
        butterknife.ButterKnife.bind(this, mInflate);
        setContentView(mInflate);
        BookInfo book = UserInfo.getInstance().getBook();
        // Without a book, the tip text and the button visibility keep their layout defaults.
        if (book != null) {
            int MaxTallySpace = UserInfo.getInstance().getMaxTallySpace();
            StringBuilder stringBuilder = new StringBuilder();
            // Values up to 100 are labeled as gigabytes and larger ones as megabytes: 50 shows
            // 50GB, and 500 shows 500MB.
            if (MaxTallySpace <= 100) {
                stringBuilder.append("您当前套餐中 ").append(MaxTallySpace).append("GB ");
            } else {
                stringBuilder.append("您当前套餐中 ").append(MaxTallySpace).append("MB ");
            }

            // A value of 1 marks the master user, who gets the upgrade path; any other value gets
            // different wording and only the close button.
            if (book.getIsMaster() == 1) {   //主用户
                setIsMaster(true);
                tvTips.setText(stringBuilder.append("空间已经全部被使用。您不能再记账，记库存。请升级套餐获取更多空间。").toString());
            } else {
                setIsMaster(false);
                tvTips.setText(stringBuilder.append("空间已经全部被使用。您不能再记账，记库存。请联系主用户升级套餐获取更多空间。").toString());
            }
        }
        setDialogStyle();
    }


    /**
     * Exactly one of the master layout and the close button is visible.
     */
    public void setIsMaster(boolean isMaster) {
        if (isMaster) {
            llMasterLayout.setVisibility(View.VISIBLE);
            btClose.setVisibility(View.GONE);
        } else {
            llMasterLayout.setVisibility(View.GONE);
            btClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_close})
    void cancelDialog() {
        this.dismiss();
    }

    @OnClick(R.id.bt_upgrade)
    void intoUpgrade() {
        Intent upgrade = new Intent((Activity) mContext, OrderPayActivity.class);
        ((Activity) mContext).startActivity(upgrade);
        this.dismiss();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
    }
}
