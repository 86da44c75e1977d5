/*
 * Wires the views of an LPSBaseEditActivity layout into the activity's fields and routes their
 * click and touch events to its handler methods. bind walks the ids in a fixed order. For each one
 * it finds the required view in source and casts it into the matching field. Where a handler
 * exists, it attaches a listener that calls that method on the same target. unbind clears those
 * fields again, so it pairs with an earlier bind on the same target.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * The bound T extends LPSBaseEditActivity, so an instance of any subclass can be passed as target.
 * Every field and method used here is declared on the base class.
 */
public class LPSBaseEditActivity$$ViewBinder<T extends LPSBaseEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches. findRequiredView fails with the quoted description
   * when an id is absent, so every id listed here must exist in the bound layout. castView fails
   * the same way when a view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'pickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark' and method 'intoEditRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    // This is a plain touch listener rather than a debounced click because intoEditRemark needs
    // each MotionEvent and decides, by its return value, whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        // When this returns true, the EditText's own touch handling does not run for that event.
        return target.intoEditRemark(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.text_view_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'intoPickStaff'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickStaff();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch' and method 'intoPickBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'intoPickProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickProject();
      }
    });
    // tvPodoNo, like tvAmount, only gets a field and no handler, so it is display-only here.
    view = finder.findRequiredView(source, R.id.tv_podoNo, "field 'tvPodoNo'");
    target.tvPodoNo = finder.castView(view, R.id.tv_podoNo, "field 'tvPodoNo'");
    view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'takePic'");
    target.takePic = finder.castView(view, R.id.take_pic, "field 'takePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePic();
      }
    });
    // For payee, provider, accounts and categories, the text view and the clickable row have
    // separate ids. The field holds the text, while the click listener sits on the surrounding
    // layout.
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'mTvValuePayee'");
    target.mTvValuePayee = finder.castView(view, R.id.tv_payee, "field 'mTvValuePayee'");
    view = finder.findRequiredView(source, R.id.layout_payee, "field 'mLayoutPayee' and method 'intoPickPayee'");
    target.mLayoutPayee = finder.castView(view, R.id.layout_payee, "field 'mLayoutPayee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickPayee();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_value_provider, "field 'mTvValueProvider'");
    target.mTvValueProvider = finder.castView(view, R.id.tv_value_provider, "field 'mTvValueProvider'");
    view = finder.findRequiredView(source, R.id.layout_provider, "field 'mLayoutProvider' and method 'intoPickProvider'");
    target.mLayoutProvider = finder.castView(view, R.id.layout_provider, "field 'mLayoutProvider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickProvider();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvValueRecAccount'");
    target.mTvValueRecAccount = finder.castView(view, R.id.tv_account, "field 'mTvValueRecAccount'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutRecAccount' and method 'intoPickRecAccount'");
    target.mLayoutRecAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutRecAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickRecAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_value_pay_account, "field 'mTvValueRecPay'");
    target.mTvValueRecPay = finder.castView(view, R.id.tv_value_pay_account, "field 'mTvValueRecPay'");
    view = finder.findRequiredView(source, R.id.layout_pay_account, "field 'mLayoutPayAccount' and method 'intoPickPayAccount'");
    target.mLayoutPayAccount = finder.castView(view, R.id.layout_pay_account, "field 'mLayoutPayAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickPayAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_value_rec_category, "field 'mTvValueRecCategory'");
    target.mTvValueRecCategory = finder.castView(view, R.id.tv_value_rec_category, "field 'mTvValueRecCategory'");
    view = finder.findRequiredView(source, R.id.layout_rec_category, "field 'mLayoutRecCategory' and method 'intoPickRecCategory'");
    target.mLayoutRecCategory = finder.castView(view, R.id.layout_rec_category, "field 'mLayoutRecCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickRecCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_value_pay_category, "field 'mTvValuePayCategory'");
    target.mTvValuePayCategory = finder.castView(view, R.id.tv_value_pay_category, "field 'mTvValuePayCategory'");
    view = finder.findRequiredView(source, R.id.layout_pay_category, "field 'mLayoutPayCategory' and method 'intoPickPayCategory'");
    target.mLayoutPayCategory = finder.castView(view, R.id.layout_pay_category, "field 'mLayoutPayCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoPickPayCategory();
      }
    });
    // The delete button is looked up only to attach its handler. It has no field, which is why
    // unbind has no line for it.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops holding view references. It must mirror bind,
   * with one line per field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvDate = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvStaff = null;
    target.tvBranch = null;
    target.tvProject = null;
    target.tvPodoNo = null;
    target.takePic = null;
    target.mTvValuePayee = null;
    target.mLayoutPayee = null;
    target.mTvValueProvider = null;
    target.mLayoutProvider = null;
    target.mTvValueRecAccount = null;
    target.mLayoutRecAccount = null;
    target.mTvValueRecPay = null;
    target.mLayoutPayAccount = null;
    target.mTvValueRecCategory = null;
    target.mLayoutRecCategory = null;
    target.mTvValuePayCategory = null;
    target.mLayoutPayCategory = null;
  }
}
