/*
 * Binds the journal edit screen's views for the ButterKnife runtime. It stores the remark EditText
 * in the target and connects the remark touch, picture, date and delete views to the target's
 * handlers. The parent binder runs first. unbind clears only the remark field, because the other
 * views get listeners but are never stored.
 */
package cn.selvolix.tiger.ui.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BaseTallyEditActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity> extends cn.selvolix.tiger.ui.activity.base.BaseTallyEditAuthorityActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_text_remark, "field 'remark' and method 'intoEditRemark'");
    target.remark = (EditText) finder.castView(view, R.id.edit_text_remark, "field 'remark'");
    // The target's return value is passed straight back, so intoEditRemark decides whether the
    // touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.intoEditRemark(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.take_pic, "method 'takePic'");
    // DebouncingOnClickListener drops clicks that come too close together, so one tap starts one
    // picture, date or delete action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePic();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date, "method 'pickDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.remark = null;
  }
}
