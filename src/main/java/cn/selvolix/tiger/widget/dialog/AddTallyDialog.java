/*
 * Bottom-sheet dialog with twelve tap targets. Each constructor builds the whole UI through init,
 * which inflates the layout, registers this dialog as the click listener of every target and
 * anchors the window to the bottom edge. A tap hands the tapped view's id to the GetValueCallBack
 * set through getValue and then closes the dialog, so the caller maps ids to actions. Two helpers
 * animate a caller-supplied view between 0 and 45 degrees.
 */
package cn.selvolix.tiger.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DimensionUtility;

public class AddTallyDialog extends Dialog implements View.OnClickListener {
    /**
     * Receiver of the tapped id; it may stay null, in which case a tap only dismisses the dialog.
     */
    private GetValueCallBack mCallBack;

    public AddTallyDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        init(context);
    }

    public AddTallyDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AddTallyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private Context mContext;

    /**
     * The feature request comes before setContentView because Android rejects window features once
     * content is set. The content gets a fixed height of 340 dp, converted to pixels.
     */
    private void init(Context mContext) {
        View mInflate = View.inflate(mContext, R.layout.layout_popup_window_add_tally, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtility.dip2px(mContext, 340));
        setContentView(mInflate, mParams);
        initView(mInflate);
        setDialogStyle();
    }

    /**
     * Every listed view routes to onClick; a new target added to the layout needs a line here, or
     * taps on it do nothing.
     */
    private void initView(View mInflate) {
        mInflate.findViewById(R.id.layout_transformation).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_take_back).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_return).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_ar).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_ap).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_refund).setOnClickListener(this);
        mInflate.findViewById(R.id.layout_vip_info).setOnClickListener(this);

        mInflate.findViewById(R.id.ll_layout_expense).setOnClickListener(this);
        mInflate.findViewById(R.id.ll_layout_income).setOnClickListener(this);
        mInflate.findViewById(R.id.ll_layout_borrow).setOnClickListener(this);
        mInflate.findViewById(R.id.ll_layout_lend).setOnClickListener(this);
        mInflate.findViewById(R.id.tv_help).setOnClickListener(this);
    }

    /**
     * Turns the view from 0 to 45 degrees over 400 ms with the default interpolator; a null view
     * is ignored.
     */
    public void rotatePlus(View view) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 45f);
            animator.setDuration(400);
            animator.start();
        }
    }

    /**
     * Inverse of rotatePlus, from 45 back to 0 degrees in 400 ms, accelerating toward the end.
     */
    public void rotatePlusReverse(View view) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 45f, 0f);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id reaches the callback before dismiss is called; with no callback set, the tap just
        // closes the dialog.
        if (mCallBack != null) {
            mCallBack.valueCallback(id);
        }
        dismiss();
    }

    public void getValue(GetValueCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface GetValueCallBack {
        void valueCallback(int id);
    }

    /**
     * Anchors the window to the bottom at full width, with height following the content, and
     * reuses the theme's style resource for window animations.
     */
    private void setDialogStyle() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Dialog_Fullscreen);
        window.setBackgroundDrawableResource(R.color.normal);
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
    }
}
