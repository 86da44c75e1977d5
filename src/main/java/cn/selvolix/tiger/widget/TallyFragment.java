/*
 * A fragment holding the bookkeeping entry menu, shown and hidden with fragment-manager show/hide
 * transactions rather than being added or removed. Along with the menu it fades an optional
 * background view, reporting on RxBus, and rotates an optional plus icon. Each entry closes the
 * menu, then starts the matching activity. Entries started with request code 1 report an OK result
 * back through TallyCallBack.
 */
package cn.selvolix.tiger.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.activity.account.TransferActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeActivity;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.activity.my.PayActivity;

/**
 * 描述:    记账Fragment
 */
public class TallyFragment extends Fragment implements View.OnClickListener{
    /**
     * Notified after an activity started with request code 1 returns RESULT_OK.
     */
    TallyCallBack mCallBack;
    private View mInflate;
    View bgView;
    View plusView;
    /**
     * Fragment cached by getInstance; it is held by this object, not statically.
     */
    TallyFragment instance;
    /**
     * Falls back to the host activity's support fragment manager when unset, which needs the
     * fragment attached.
     */
    FragmentManager mFragmentManager;
    private AlphaAnimation mAlphaAnim;

    public TallyFragment() {
    }

    /**
     * 获取fragment实例并传入背景view
     * @param bgView
     * @return
     */
    public TallyFragment getInstance(View bgView){
        // bgView is stored both on this object and on the returned fragment, which is created on
        // the first call.
        this.bgView = bgView;
        if (instance == null) {
            instance = new TallyFragment();
        }
        instance.bgView = bgView;
        return instance;
    }
    /**
     * Either view may be null; show and hide then skip the fade or the rotation for it.
     */
    public void setBgViewAndPlusView(View bgView,View plusView){
        this.bgView = bgView;
        this.plusView = plusView;
    }

    /**
     * 传入FragmentManager
     * @param manager
     */
    public void setFragmentManager(FragmentManager manager){
        mFragmentManager = manager;
    }

    /**
     * 显示背景透明view
     * @param bgView
     */
    private void showBgView(View bgView) {
        // Fades 0 to 1 over 300 ms; the listener with type 0 sets visibility and sends on RxBus at
        // start and end.
        mAlphaAnim = new AlphaAnimation(0, 1);
        mAlphaAnim.setDuration(300);
        mAlphaAnim.setAnimationListener(new MyAnimationListener(bgView, 0));
        bgView.startAnimation(mAlphaAnim);
    }
    /**
     * 隐藏背景透明view
     */
    private void hideBgView(View bgView) {
        mAlphaAnim = new AlphaAnimation(1, 0);
        mAlphaAnim.setDuration(300);
        mAlphaAnim.setAnimationListener(new MyAnimationListener(bgView, 1));
        bgView.startAnimation(mAlphaAnim);
    }
    /**
     * Used by hide: the background is removed immediately with no fade and no RxBus message.
     */
    private void hideBgViewNoAnim(View bgView) {
        bgView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the root's layout_* attributes are not applied by a
        // parent.
        mInflate = inflater.inflate(R.layout.layout_popup_window_add_tally, null);
        initListener();
        return mInflate;
    }

    private void initListener() {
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

    public void show() {
        // Acts only while hidden, so repeated calls do not restart the animations.
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        if (isHidden()){
            if (mFragmentManager == null){
                mFragmentManager = getActivity().getSupportFragmentManager();
            }
            mFragmentManager.beginTransaction().setCustomAnimations(R.anim.show_cal,
                    R.anim.hide_cal).show(this).commitAllowingStateLoss();
            if (bgView != null){
                showBgView(bgView);
            }
            if (plusView != null){
                rotatePlus(plusView);
            }
        }
    }

    /**
     * 记账加号旋转45度
     */
    private void rotatePlus(View plusView) {
        // Turns the plus icon from 0 to 45 degrees over 400 ms. It starts from 0 whatever its
        // current angle.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(plusView, "rotation", 0, 45);
        rotation.setDuration(400);
        rotation.start();
    }
    /**
     * 记账加号逆向旋转45度
     */
    private void rotatePlusReverse(View plusView) {
        // Accelerates back from 45 to 0 degrees over 400 ms.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(plusView, "rotation", 45, 0);
        rotation.setDuration(400);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.start();
    }

    public void hide(){
        // Hides with no transition and drops the background at once; hideWithAnim is the animated
        // version.
        if (!isHidden()){
            if (mFragmentManager == null){
                mFragmentManager = getActivity().getSupportFragmentManager();
            }
            mFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
            if (bgView != null){
                hideBgViewNoAnim(bgView);
            }
            if (plusView != null){
                rotatePlusReverse(plusView);
            }
        }
    }

    public void hideWithAnim(){
        if (!isHidden()){
            if (mFragmentManager == null){
                mFragmentManager = getActivity().getSupportFragmentManager();
            }
            // Uses the same custom animation pair as show, and fades the background out over 300
            // ms.
            mFragmentManager.beginTransaction().setCustomAnimations(R.anim.show_cal,
                    R.anim.hide_cal).hide(this).commitAllowingStateLoss();
            if (bgView != null){
                hideBgView(bgView);
            }
            if (plusView != null){
                rotatePlusReverse(plusView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden before every click is handled, including ids that match no case.
        hide();
        Intent intent = new Intent();
        switch (v.getId()) {
            // 转账
            case R.id.layout_transformation:
                intent.setClass(getActivity(), TransferActivity.class);
                // Request code 1 is the one onActivityResult forwards to mCallBack.
                startActivityForResult(intent, 1);
                break;
            // 借出
            case R.id.ll_layout_lend:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                // The receiving activity reads "type" to pick the kind of entry; the number is set
                // per menu item.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            // 借入
            case R.id.ll_layout_borrow:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 1);
                break;
            // 还款
            case R.id.layout_return:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1);
                break;
            // 收款
            case R.id.layout_take_back:
                intent.setClass(getActivity(), PickArApPayeeActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            // 支出
            case R.id.ll_layout_expense:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                // "exinType" picks the entry kind in ExpenseIncomeActivity.
                intent.putExtra("exinType", 2);
                startActivityForResult(intent, 1);
                break;
            // 收入
            case R.id.ll_layout_income:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 1);
                startActivityForResult(intent, 1);
                break;
            // 实收
            case R.id.layout_ar:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 3);
                startActivityForResult(intent, 1);
                break;
            // 实付
            case R.id.layout_ap:
                intent.setClass(getActivity(), ExpenseIncomeActivity.class);
                intent.putExtra("exinType", 4);
                startActivityForResult(intent, 1);
                break;
            // 购买会员
            case R.id.layout_vip_info:
                intent.setClass(getActivity(), PayActivity.class);
                // Started without a request code, so its result never reaches mCallBack.
                startActivity(intent);
                break;
            // 记账帮助
            case R.id.tv_help:
                intent.setClass(getActivity(), HelpCenterActivity.class);
                intent.putExtra("url", "/m/question.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setCallBackListener(TallyCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 reaches the callback; everything else goes to the
        // default handling.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (mCallBack != null) {
                        mCallBack.resultCallBack();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface TallyCallBack {
        void resultCallBack();
    }

    /**
     * 动画监听器,用于控制父view状态
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        View bgView;
        int type;

        /**
         *
         * @param bgView 要操作动画的view
         * @param type 0:显示,1:隐藏
         */
        public MyAnimationListener(View bgView,int type) {
            this.bgView = bgView;
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // For a fade-in, the view is set GONE and false is sent on RxBus when it starts. It
            // becomes VISIBLE, and true is sent, only when the animation ends.
            if (type == 0){
                RxBus.getInstance().send(false);
                bgView.setVisibility(View.GONE);
            }else {
                // For a fade-out, it is made visible so the fade is drawn, then set GONE in
                // onAnimationEnd.
                bgView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (type == 0){
                bgView.setVisibility(View.VISIBLE);
                RxBus.getInstance().send(true);
            }else {
                bgView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
