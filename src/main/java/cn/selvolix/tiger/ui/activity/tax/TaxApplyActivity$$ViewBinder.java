/*
 * Connects TaxApplyActivity to its layout. bind looks up each view by id, failing with the quoted
 * description if one is absent. It keeps the title text and help icon in the activity's fields and
 * attaches a debouncing click listener to every clickable view. The three item_one views call
 * intoItemOne, the three item_two views call intoItemTwo and the two item_three views call
 * intoItemThree, each passing the tapped view so the handler can switch on its id. The remaining
 * listeners call no-argument handlers. unbind clears only the two stored fields.
 */
package cn.selvolix.tiger.ui.activity.tax;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class TaxApplyActivity$$ViewBinder<T extends cn.selvolix.tiger.ui.activity.tax.TaxApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'intoHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    // The help icon is both stored in a field and given a listener, so the same view reference
    // serves both steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoHelp();
      }
    });
    // From here on the views are only wired to handlers, not stored, because the activity keeps no
    // fields for them.
    view = finder.findRequiredView(source, R.id.item_one_one, "method 'intoItemOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view p0 is passed through so intoItemOne can tell the three rows apart by id.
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
    // item_two_three also reaches intoItemTwo, which returns for that id without starting a
    // screen.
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
    view = finder.findRequiredView(source, R.id.iv_banner, "method 'intoBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.intoBanner();
      }
    });
  }

  /**
   * Click listeners attached in bind stay on their views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivHelp = null;
  }
}
