/*
 * Connects TaxApplyFragment's layout to its tap handlers by giving each of twelve required views a
 * debouncing click listener that forwards to a fragment method. The three item_one views share
 * intoItemOne, the three item_two views share intoItemTwo, and the two item_three views share
 * intoItemThree; each of these receives the tapped view so it can branch on the id. The remaining
 * four views call handlers that take no argument. No fields are assigned, so unbind has nothing to
 * clear.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class TaxApplyFragment$$ViewBinder<T extends TaxApplyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout missing any of these ids makes findRequiredView fail during binding, with the method
   * description from the third argument in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_one_one, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one_two, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one_three, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_one, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_two, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    // item_two_three is wired like its siblings, but intoItemTwo returns for this id without
    // starting anything.
    view = finder.findRequiredView(source, R.id.item_two_three, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_one, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_two, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoItemThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_software_outsourcing, "method 'intoOutscourcing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoOutscourcing();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jindong, "method 'intoJingDong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoJingDong();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help, "method 'intoHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "method 'intoBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoBanner();
      }
    });
  }

  /**
   * Empty because bind stores no views on the target. The listeners live on the views and go away
   * with them.
   */
  @Override public void unbind(T target) {
  }
}
