package cn.selvolix.tiger.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Fields are assigned directly on the target, so every bound field in MainActivity must stay
 * non-private.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id. The quoted name only labels that error
    // message.
    view = finder.findRequiredView(source, R.id.tab_home_page, "field 'tabHomePage'");
    target.tabHomePage = finder.castView(view, R.id.tab_home_page, "field 'tabHomePage'");
    view = finder.findRequiredView(source, R.id.tab_scm, "field 'tabScm'");
    target.tabScm = finder.castView(view, R.id.tab_scm, "field 'tabScm'");
    // The tab_plus view fills tabMine; the id and the field name differ on purpose and must stay
    // paired.
    view = finder.findRequiredView(source, R.id.tab_plus, "field 'tabMine'");
    target.tabMine = finder.castView(view, R.id.tab_plus, "field 'tabMine'");
    view = finder.findRequiredView(source, R.id.tab_tax, "field 'tabTax'");
    target.tabTax = finder.castView(view, R.id.tab_tax, "field 'tabTax'");
    view = finder.findRequiredView(source, R.id.tab_opz, "field 'tabOpz'");
    target.tabOpz = finder.castView(view, R.id.tab_opz, "field 'tabOpz'");
    view = finder.findRequiredView(source, R.id.iv_tab_home_page, "field 'ivTabHome'");
    target.ivTabHome = finder.castView(view, R.id.iv_tab_home_page, "field 'ivTabHome'");
    view = finder.findRequiredView(source, R.id.iv_tab_scm, "field 'ivTabScm'");
    target.ivTabScm = finder.castView(view, R.id.iv_tab_scm, "field 'ivTabScm'");
    view = finder.findRequiredView(source, R.id.iv_tab_tax, "field 'ivTabTax'");
    target.ivTabTax = finder.castView(view, R.id.iv_tab_tax, "field 'ivTabTax'");
    view = finder.findRequiredView(source, R.id.iv_tab_opz, "field 'ivTabOpz'");
    target.ivTabOpz = finder.castView(view, R.id.iv_tab_opz, "field 'ivTabOpz'");
    view = finder.findRequiredView(source, R.id.iv_tab_plus, "field 'ivTabMine'");
    target.ivTabMine = finder.castView(view, R.id.iv_tab_plus, "field 'ivTabMine'");
    view = finder.findRequiredView(source, R.id.tv_tab_home_page, "field 'tvTabHome'");
    target.tvTabHome = finder.castView(view, R.id.tv_tab_home_page, "field 'tvTabHome'");
    view = finder.findRequiredView(source, R.id.tv_tab_scm, "field 'tvTabScm'");
    target.tvTabScm = finder.castView(view, R.id.tv_tab_scm, "field 'tvTabScm'");
    view = finder.findRequiredView(source, R.id.tv_tab_tax, "field 'tvTabTax'");
    target.tvTabTax = finder.castView(view, R.id.tv_tab_tax, "field 'tvTabTax'");
    view = finder.findRequiredView(source, R.id.tv_tab_opz, "field 'tvTabOpz'");
    target.tvTabOpz = finder.castView(view, R.id.tv_tab_opz, "field 'tvTabOpz'");
    view = finder.findRequiredView(source, R.id.tv_tab_plus, "field 'tvTabMine'");
    target.tvTabMine = finder.castView(view, R.id.tv_tab_plus, "field 'tvTabMine'");
    view = finder.findRequiredView(source, R.id.iv_msg_is_read, "field 'ivMsgIsRead'");
    target.ivMsgIsRead = finder.castView(view, R.id.iv_msg_is_read, "field 'ivMsgIsRead'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.rl_three, "field 'rlThree'");
    target.rlThree = finder.castView(view, R.id.rl_three, "field 'rlThree'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    // The debouncing listener drops a second click until the next frame, so a quick double tap
    // cannot skip a guide step.
    view = finder.findRequiredView(source, R.id.bt_one, "method 'intoMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoMain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_two, "method 'intoMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoMain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_three, "method 'intoMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.intoMain(p0);
      }
    });
  }

  /**
   * Only view fields are cleared. The click listeners stay on the views, and nothing touching
   * these fields should run after unbind.
   */
  @Override public void unbind(T target) {
    target.tabHomePage = null;
    target.tabScm = null;
    target.tabMine = null;
    target.tabTax = null;
    target.tabOpz = null;
    target.ivTabHome = null;
    target.ivTabScm = null;
    target.ivTabTax = null;
    target.ivTabOpz = null;
    target.ivTabMine = null;
    target.tvTabHome = null;
    target.tvTabScm = null;
    target.tvTabTax = null;
    target.tvTabOpz = null;
    target.tvTabMine = null;
    target.ivMsgIsRead = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlRoot = null;
  }
}
