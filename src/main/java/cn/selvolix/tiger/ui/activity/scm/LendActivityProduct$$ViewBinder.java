/*
 * Binds the lend-product screen's own views and handlers onto its activity, on top of what the
 * parent binder sets up. bind looks up each required view by id and casts it into its target
 * field. It sends a list item click to editProduct with the clicked position, and a save button
 * click to save. unbind clears the four fields this binder set, after the parent has cleared its
 * own.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LendActivityProduct$$ViewBinder<T extends LendActivityProduct> extends LendProductBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the shared fields such as tvAmount are set before this
        // screen's own fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayoutSave'");
        target.mLayoutSave = finder.castView(view, R.id.layout_save, "field 'mLayoutSave'");
        view = finder.findRequiredView(source, R.id.layout_num_input, "field 'mLayoutNumInput'");
        target.mLayoutNumInput = finder.castView(view, R.id.layout_num_input, "field 'mLayoutNumInput'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'mTextViewAmount'");
        target.mTextViewAmount = finder.castView(view, R.id.text_view_amount, "field 'mTextViewAmount'");
        // The list view is stored in a field and also gets an item listener; p2 is the clicked row
        // position handed to editProduct.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'editProduct'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.editProduct(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not start
        // save several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields after the parent unbind stops the activity holding on to views it no
        // longer uses.
        target.mLayoutSave = null;
        target.mLayoutNumInput = null;
        target.mTextViewAmount = null;
        target.mListView = null;
    }
}
