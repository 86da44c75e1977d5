/*
 * Connects a HandleAffairsFragment to its inflated views. It stores the banner view in the
 * fragment's convenientBanner field and attaches click listeners to nine views, each of which
 * forwards to one of the fragment's handlers. The eight grid tiles share three handlers, one per
 * row, and each handler receives the tapped view. unbind clears only the banner field.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.bannerview.ConvenientBanner;

public class HandleAffairsFragment$$ViewBinder<T extends HandleAffairsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names 'field convenientBanner' if the layout has
    // no iv_banner view, so the layout and this binder must stay in step.
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'convenientBanner'");
    // castView converts the view to the field's ConvenientBanner type, so a view of another class
    // at this id makes binding fail.
    target.convenientBanner = finder.castView(view, R.id.iv_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.item_one_one, "method 'intoItemOne'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap normally starts a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemOne(view);
      }
    });
    // All three row-one tiles call the same intoItemOne, and the fragment tells them apart by the
    // id of the view passed in.
    view = finder.findRequiredView(source, R.id.item_one_two, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemOne(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one_three, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemOne(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_one, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemTwo(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_two, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemTwo(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two_three, "method 'intoItemTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemTwo(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_one, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemThree(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three_two, "method 'intoItemThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoItemThree(view);
      }
    });
    // intoHelp takes no parameter, so the clicked view is not forwarded.
    view = finder.findRequiredView(source, R.id.iv_help, "method 'intoHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intoHelp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to the views and still hold the captured target.
    target.convenientBanner = null;
  }
}
