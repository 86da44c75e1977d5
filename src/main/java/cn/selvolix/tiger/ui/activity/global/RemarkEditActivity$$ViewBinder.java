/*
 * Binds the required remark EditText of RemarkEditActivity to etRemark and clears it again in
 * unbind; no listeners are attached.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class RemarkEditActivity$$ViewBinder<T extends RemarkEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
  }

  @Override public void unbind(T target) {
    target.etRemark = null;
  }
}
