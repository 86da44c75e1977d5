/*
 * Wires each clickable view in the fragment's layout to a method on the target fragment through a
 * debouncing click listener. bind looks up every view by id on the source and attaches a listener
 * whose doClick forwards to one of the fragment's navigation methods. Several ids share one
 * handler, which then switches on the clicked view's id. unbind does nothing, because bind assigns
 * no fields of the target.
 */
package cn.selvolix.lion.ui.fragment.serve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class HomeServeFragment$$ViewBinder<T extends HomeServeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, naming the quoted method in its
    // message, so removing any of these ids from the layout makes bind fail. The local view is
    // reused for each lookup because only its listener is kept.
    view = finder.findRequiredView(source, R.id.item_one_one, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so intoItemOne can choose the handle type from its id; all
        // three item_one ids end up here.
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one_two, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one_three, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_one, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_two, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_three, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_one, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_two, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoItemThree(p0);
      }
    });
    // These four handlers take no argument, so the clicked view is dropped and each id maps to
    // exactly one action.
    view = finder.findRequiredView(source, R.id.ll_software_outsourcing, "method 'intoOutscourcing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoOutscourcing();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jindong, "method 'intoJingDong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoJingDong();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tax_handle, "method 'intoApplyOutWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoApplyOutWork();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "method 'intoBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoBanner();
      }
    });
  }

  /**
   * Nothing to release: bind only set listeners on views and assigned no fields of the target.
   */
  @Override
  public void unbind(T target) {
  }
}
