/*
 * Connects the out-work application form's layout to its fragment. bind looks up each view by id
 * and casts it into the matching field. It also sets debounced click listeners on the type row,
 * the combo row and the commit button, which call intoSelectType(), intoComboInfo() and commit().
 * unbind clears every stored view field; the commit button is never stored, so it has no field to
 * clear.
 */
package cn.selvolix.lion.ui.fragment.serve;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class ApplyOutWorkFragment$$ViewBinder<T extends ApplyOutWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id tv_phone is cast into the EditText field etPhone, so the cast only works if
    // the layout puts an editable view under that id.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.tv_phone, "field 'etPhone'");
    // The text passed to each lookup names the field or method that needs the view, and it appears
    // in the failure raised when that id is missing.
    view = finder.findRequiredView(source, R.id.tv_desc_num, "field 'tvDescNum'");
    target.tvDescNum = finder.castView(view, R.id.tv_desc_num, "field 'tvDescNum'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // The type row is stored in mLayoutType and also gets the click listener that opens the type
    // picker.
    view = finder.findRequiredView(source, R.id.layout_type, "field 'mLayoutType' and method 'intoSelectType'");
    target.mLayoutType = finder.castView(view, R.id.layout_type, "field 'mLayoutType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoSelectType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_out_work, "field 'layoutOutWork'");
    target.layoutOutWork = finder.castView(view, R.id.layout_out_work, "field 'layoutOutWork'");
    view = finder.findRequiredView(source, R.id.tv_out_work, "field 'tvOutWork'");
    target.tvOutWork = finder.castView(view, R.id.tv_out_work, "field 'tvOutWork'");
    // Like the type row, the combo row is both stored and given a listener, here one that opens
    // the combo details.
    view = finder.findRequiredView(source, R.id.layout_combo, "field 'layoutCombo' and method 'intoComboInfo'");
    target.layoutCombo = finder.castView(view, R.id.layout_combo, "field 'layoutCombo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoComboInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_combo, "field 'tvCombo'");
    target.tvCombo = finder.castView(view, R.id.tv_combo, "field 'tvCombo'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.tvDescNum = null;
    target.etDesc = null;
    target.mLayoutType = null;
    target.tvType = null;
    target.layoutOutWork = null;
    target.tvOutWork = null;
    target.layoutCombo = null;
    target.tvCombo = null;
  }
}
