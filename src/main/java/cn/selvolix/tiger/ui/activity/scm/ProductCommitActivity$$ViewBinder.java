/*
 * Connects the views of ProductCommitActivity's layout to its fields and click handlers. bind
 * first lets the base binder bind its own views, then looks up each required view by id. It stores
 * four of those views in the target and routes list item taps and four button clicks to the
 * activity's methods. unbind lets the base class clear its part, then clears the fields assigned
 * here.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTakePickActivity$$ViewBinder;

public class ProductCommitActivity$$ViewBinder <T extends ProductCommitActivity> extends BaseTakePickActivity$$ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views declared by the base activity are bound before this
        // subclass's.
        super.bind(finder, target, source);
        View view;
        // One view is both the listView field and the source of item clicks, so it is looked up
        // once and reused for both. The description string names the field and method it serves,
        // for lookup error messages.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'editProduct'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'"
        );
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the row position is forwarded, and editProduct uses it as an index
                        // into productList, so list rows must follow the order of that list.
                        target.editProduct(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.rl_carry_over_tips, "field 'rlCarryOverTips'");
        target.rlCarryOverTips = finder.castView(view, R.id.rl_carry_over_tips, "field 'rlCarryOverTips'");
        view = finder.findRequiredView(source, R.id.text_view_add, "method 'add'");
        // DebouncingOnClickListener is ButterKnife's listener that ignores repeated clicks
        // arriving in quick succession; the same pattern wraps the close, save and continue-save
        // buttons below.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.add();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.close();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.save();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_continue_save, "method 'continueSave'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.continueSave();
                    }
                });
    }

    /**
     * Only the four view fields are cleared; the click listeners set in bind remain attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.listView = null;
        target.tvAmount = null;
        target.tvDesc = null;
        target.rlCarryOverTips = null;
    }
}
