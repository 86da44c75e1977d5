/*
 * Connects the activity's views to its fields and handlers. bind looks up each required view by
 * resource id in source, stores it in the matching field of target, and attaches listeners that
 * forward clicks or touches to target's methods. unbind clears those fields again. Both methods
 * call the superclass binder first, so fields declared higher in the activity hierarchy are
 * handled before these ones. bind must run before any of the handlers can fire.
 */
package cn.selvolix.tiger.ui.activity.scm.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.scm.SCMEditBaseActivity$$ViewBinder;

public class BasePodoEditActivity$$ViewBinder<T extends BasePodoEditActivity> extends SCMEditBaseActivity$$ViewBinder<T> {

  @Override
  public void bind(
      final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first, so its own views are bound before this class adds the
    // podo-specific ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout; the
    // quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable that it posts to
    // the view has run, so a fast double tap calls pickDate once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pickDate();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark' and method 'intoEditRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    // The touch result is passed straight back; intoEditRemark always returns true, so the remark
    // field consumes every touch itself.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
            android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.intoEditRemark(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickStaff();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickBranch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickProject();
        }
      });
    // The save layout is bound as a field only; no handler is attached to it here.
    view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_save, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'takePic'");
    target.takePic = finder.castView(view, R.id.take_pic, "field 'takePic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.takePic();
        }
      });
    // The payee and account rows get click handlers but no field, so a tap anywhere on those rows
    // opens the pickers.
    view = finder.findRequiredView(source, R.id.layout_payee, "method 'intoPickPayee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickPayee();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.intoPickAccount();
        }
      });
  }

  /**
   * Clears every field that bind assigned, after the parent clears its own. The listeners stay on
   * the views, and pickDate's date callback returns early once tvDate has been cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target. tvPayee = null;
    target. tvAccount = null;
    target. tvDate = null;
    target. etRemark = null;
    target. tvStaff = null;
    target. tvBranch = null;
    target. tvProject = null;
    target. mLayout = null;
    target. takePic = null;
  }
}
