/*
 * Binds RelocateEditActivity's five view fields by resource id after the parent binder has done
 * its own bindings, and clears them after the parent's cleanup. It adds no click listeners of its
 * own.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class RelocateEditActivity$$ViewBinder<T extends RelocateEditActivity> extends SCMEditBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's bindings run first, so everything the base activity binds is set before these
    // five fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_ware, "field 'tvWare'");
    target.tvWare = finder.castView(view, R.id.tv_ware, "field 'tvWare'");
    view = finder.findRequiredView(source, R.id.tv_podoNo, "field 'tvPodoNo'");
    target.tvPodoNo = finder.castView(view, R.id.tv_podoNo, "field 'tvPodoNo'");
  }

  @Override public void unbind(T target) {
    // unbind mirrors bind: parent first, then these five fields.
    super.unbind(target);
    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvWare = null;
    target.tvPodoNo = null;
  }
}
