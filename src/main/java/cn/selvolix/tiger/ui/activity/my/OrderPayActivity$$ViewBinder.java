/*
 * Connects OrderPayActivity's annotated fields and click handlers to the views in its layout. bind
 * runs once per target. For every resource id it finds the required view through the Finder and
 * casts it into a field of the activity. For clickable ids it also attaches a debounced listener
 * that forwards to an activity method. The listeners call back into the same target that bind
 * received and pass the clicked view, so the activity's shared handlers read its id to tell
 * sibling buttons apart. unbind clears every field that bind assigned, while the listeners stay on
 * their views.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * T lets this binder serve OrderPayActivity and any subclass, because it only touches fields and
 * methods declared on OrderPayActivity. Those members are package-private, so this binder has to
 * stay in the same package as the activity.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and each block overwrites it, so the listeners work
        // from the clicked view p0 and from the captured target, not from this variable.
        View view;
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so every id here must exist in the activity's layout. castView reports the same
        // description if the view's type does not match the field.
        view = finder.findRequiredView(source, R.id.tv_package, "field 'tvPackage'");
        target.tvPackage = (TextView) finder.castView(view, R.id.tv_package, "field 'tvPackage'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_combo_label, "field 'tvComboLabel'");
        target.tvComboLabel = (TextView) finder.castView(view, R.id.tv_combo_label, "field 'tvComboLabel'");
        // The id and the field name differ here: tv_vip_title_desc is stored in tvVipDesc, so a
        // search by one name will not find the other.
        view = finder.findRequiredView(source, R.id.tv_vip_title_desc, "field 'tvVipDesc'");
        target.tvVipDesc = (TextView) finder.castView(view, R.id.tv_vip_title_desc, "field 'tvVipDesc'");
        view = finder.findRequiredView(source, R.id.ll_vip_user_layout, "field 'llVipUserLayout'");
        target.llVipUserLayout = (LinearLayout) finder.castView(view, R.id.ll_vip_user_layout, "field 'llVipUserLayout'");
        view = finder.findRequiredView(source, R.id.ll_free_user_layout, "field 'llFreeUserLayout'");
        target.llFreeUserLayout = (LinearLayout) finder.castView(view, R.id.ll_free_user_layout, "field 'llFreeUserLayout'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_level_name, "field 'tvLevelName'");
        target.tvLevelName = (TextView) finder.castView(view, R.id.tv_level_name, "field 'tvLevelName'");
        view = finder.findRequiredView(source, R.id.tv_level_desc, "field 'tvLevelDesc'");
        target.tvLevelDesc = (TextView) finder.castView(view, R.id.tv_level_desc, "field 'tvLevelDesc'");
        // btn_level_one_month_vip is the only id that is both stored in a field and given a click
        // listener, which is why its description names both the field and the method.
        view = finder.findRequiredView(source, R.id.btn_level_one_month_vip, "field 'btLevelOneMonth' and method 'intoRenew'");
        target.btLevelOneMonth = (Button) finder.castView(view, R.id.btn_level_one_month_vip, "field 'btLevelOneMonth'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
        // debounced view, until the main thread has finished handling the first one. A fast double
        // tap therefore starts only one renewal screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The clicked view is forwarded so intoRenew can tell the month renewal
                        // button from the year renewal button by its id.
                        target.intoRenew(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_level_year_vip, "field 'tvLevelYear'");
        target.tvLevelYear = (TextView) finder.castView(view, R.id.tv_level_year_vip, "field 'tvLevelYear'");
        view = finder.findRequiredView(source, R.id.tv_level_year_save_vip, "field 'tvLevelYearSave'");
        target.tvLevelYearSave = (TextView) finder.castView(view, R.id.tv_level_year_save_vip, "field 'tvLevelYearSave'");
        view = finder.findRequiredView(source, R.id.tv_combo_change_desc, "field 'tvComboChangeDesc'");
        target.tvComboChangeDesc = (TextView) finder.castView(view, R.id.tv_combo_change_desc, "field 'tvComboChangeDesc'");
        // The four plan rows are looked up from level 4 down to level 1. Each lookup is
        // independent, so this order has no effect.
        view = finder.findRequiredView(source, R.id.ll_item_level_4, "field 'llItemLevel4'");
        target.llItemLevel4 = (LinearLayout) finder.castView(view, R.id.ll_item_level_4, "field 'llItemLevel4'");
        view = finder.findRequiredView(source, R.id.ll_item_level_3, "field 'llItemLevel3'");
        target.llItemLevel3 = (LinearLayout) finder.castView(view, R.id.ll_item_level_3, "field 'llItemLevel3'");
        view = finder.findRequiredView(source, R.id.ll_item_level_2, "field 'llItemLevel2'");
        target.llItemLevel2 = (LinearLayout) finder.castView(view, R.id.ll_item_level_2, "field 'llItemLevel2'");
        view = finder.findRequiredView(source, R.id.ll_item_level_1, "field 'llItemLevel1'");
        target.llItemLevel1 = (LinearLayout) finder.castView(view, R.id.ll_item_level_1, "field 'llItemLevel1'");
        // The eight ll_func rows get no field, only a listener. Each row's listener calls two
        // activity handlers in turn with the same clicked view.
        view = finder.findRequiredView(source, R.id.ll_func_1, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // funcDescClick runs first and picks and shows the tips dialog for this
                        // row; intoFuncDesc then receives the same view.
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_2, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_3, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_4, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_5, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_6, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_7, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_func_8, "method 'funcDescClick' and method 'intoFuncDesc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.funcDescClick(p0);
                        target.intoFuncDesc(p0);
                    }
                });
        // The user info header maps to intoOrderList, which takes no argument, so the clicked view
        // is dropped here.
        view = finder.findRequiredView(source, R.id.layout_user_info, "method 'intoOrderList'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoOrderList();
                    }
                });
        // Eight buttons, one month and one year button for each of levels one to four, share
        // toPay. That handler turns the button id into a plan level and a billing period.
        view = finder.findRequiredView(source, R.id.btn_level_one_month, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        // The year button for level one goes to the same toPay handler as its month sibling; only
        // the id differs.
        view = finder.findRequiredView(source, R.id.btn_level_one_year, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_two_month, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_two_year, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_three_month, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_three_year, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_four_month, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_level_four_year, "method 'toPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.toPay(p0);
                    }
                });
        // Unlike its month counterpart above, the year renewal button has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_level_one_year_vip, "method 'intoRenew'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoRenew(p0);
                    }
                });
        // Four change-plan buttons share intoComboChange, which turns the id into a target plan
        // from 1 to 4.
        view = finder.findRequiredView(source, R.id.btn_change_combo_1, "method 'intoComboChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoComboChange(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_change_combo_2, "method 'intoComboChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoComboChange(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_change_combo_3, "method 'intoComboChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoComboChange(p0);
                    }
                });
        // btn_change_combo_4 is the last lookup in bind. A new click id added to the activity's
        // annotations only works once a matching block like these is added here.
        view = finder.findRequiredView(source, R.id.btn_change_combo_4, "method 'intoComboChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.intoComboChange(p0);
                    }
                });
    }

    /**
     * unbind clears exactly the seventeen fields that bind stored. The click listeners set in bind
     * are not removed, so they remain attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tvPackage = null;
        target.tvTime = null;
        target.tvComboLabel = null;
        target.tvVipDesc = null;
        target.llVipUserLayout = null;
        target.llFreeUserLayout = null;
        target.ivLogo = null;
        target.tvLevelName = null;
        target.tvLevelDesc = null;
        // Setting btLevelOneMonth to null does not detach its intoRenew listener; that listener
        // stays on the view.
        target.btLevelOneMonth = null;
        target.tvLevelYear = null;
        target.tvLevelYearSave = null;
        target.tvComboChangeDesc = null;
        // The plan rows are cleared in the same order, level 4 down to level 1, in which bind
        // assigned them.
        target.llItemLevel4 = null;
        target.llItemLevel3 = null;
        target.llItemLevel2 = null;
        target.llItemLevel1 = null;
    }
}
