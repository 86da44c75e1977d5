/*
 * Binds UserEditActivity's fields and click handlers to layout views by id. Eight views are stored
 * in fields, and unbind clears those fields. The delete button gets both a field and a click
 * handler. The email, phone and token rows get only click handlers and are not kept. Each handler
 * forwards to a method on the target.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class UserEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.my.UserEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.text_view_id, "field 'tvID'");
    target.tvID = (TextView) finder.castView(view, R.id.text_view_id, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.text_view_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.text_view_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.text_view_tel, "field 'tvTel'");
    target.tvTel = (TextView) finder.castView(view, R.id.text_view_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.text_view_token, "field 'tvToken'");
    target.tvToken = (TextView) finder.castView(view, R.id.text_view_token, "field 'tvToken'");
    view = finder.findRequiredView(source, R.id.edit_text_key, "field 'etKey'");
    target.etKey = (EditText) finder.castView(view, R.id.edit_text_key, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.layout_key, "field 'layoutKey'");
    target.layoutKey = (LinearLayout) finder.castView(view, R.id.layout_key, "field 'layoutKey'");
    // One lookup serves both the btnDelete field and its click handler, so the description names
    // both. A missing id fails the bind with that text.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteOrRestore'");
    target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // A DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls deleteOrRestore only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deleteOrRestore();
        }
      });
    // The email and phone rows each get their own listener, but both call cantEdit.
    view = finder.findRequiredView(source, R.id.layout_email, "method 'cantEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cantEdit();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tel, "method 'cantEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cantEdit();
        }
      });
    // The token row is not stored in a field; only its listener keeps it reachable from the
    // target.
    view = finder.findRequiredView(source, R.id.layout_token, "method 'intoTokenEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoTokenEdit();
        }
      });
  }

  /**
   * Only the eight fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvID = null;
    target.tvEmail = null;
    target.tvTel = null;
    target.tvToken = null;
    target.etKey = null;
    target.layoutKey = null;
    target.btnDelete = null;
  }
}
