/*
 * Connects NotesAddEditActivity to its layout. bind fills tvDate, etText and btConfirm from
 * required ids, and routes clicks on bt_confirm to intoConfirm and on bt_cancel to intoCancel.
 * unbind clears the three fields.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class NotesAddEditActivity$$ViewBinder<T extends NotesAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    // bt_confirm is both a field and a click target, so the listener is attached to the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'intoConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoConfirm();
      }
    });
    // bt_cancel needs only a click handler, so it has no field and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'intoCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.etText = null;
    target.btConfirm = null;
  }
}
