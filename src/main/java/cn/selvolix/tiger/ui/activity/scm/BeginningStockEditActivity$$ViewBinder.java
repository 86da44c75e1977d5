/*
 * Binds the beginning-stock edit screen's list, date, remark, amount and save-bar views into the
 * activity's fields, after the parent binder has bound the inherited ones. unbind clears the same
 * five fields after the parent has cleared its own. Each lookup is required, so a layout without
 * one of these ids fails at bind time.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.MyListView;

public class BeginningStockEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.scm.BeginningStockEditActivity> extends cn.selvolix.tiger.ui.activity.scm.SCMEditBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the fields inherited from SCMEditBaseActivity are bound
        // before this screen's own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView looks the view up by id, and castView converts it to the field's type;
        // the quoted field name identifies the failing field in the error message.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (MyListView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
        target.mLayout = (LinearLayout) finder.castView(view, R.id.layout_save, "field 'mLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields after unbinding drops the activity's references to the views.
        target.listView = null;
        target.tvDate = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.mLayout = null;
    }
}
