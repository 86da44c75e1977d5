/*
 * Wires HomeActivity's layout into its fields. bind finds each required view by id in the source,
 * casts it to the field's type and stores it on the target. It also gives each of the three tab
 * containers a click listener that forwards to target.intoTab. unbind clears the same ten fields
 * to null, so bind must run before the activity reads them. The quoted strings only label the
 * field or method in the error raised when a lookup or cast fails.
 */
package cn.selvolix.lion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rys.rongnuo.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so a layout
    // without fl_content stops binding here.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tab_company, "field 'tabCompany' and method 'intoTab'");
    target.tabCompany = finder.castView(view, R.id.tab_company, "field 'tabCompany'");
    // All three tab containers share intoTab as their handler, which tells them apart by
    // v.getId(); the debouncing listener drops extra clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intoTab(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_company, "field 'ivTabCompany'");
    target.ivTabCompany = finder.castView(view, R.id.iv_tab_company, "field 'ivTabCompany'");
    view = finder.findRequiredView(source, R.id.tv_tab_company, "field 'tvTabCompany'");
    target.tvTabCompany = finder.castView(view, R.id.tv_tab_company, "field 'tvTabCompany'");
    view = finder.findRequiredView(source, R.id.tab_serve, "field 'tabServe' and method 'intoTab'");
    target.tabServe = finder.castView(view, R.id.tab_serve, "field 'tabServe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intoTab(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_serve, "field 'ivTabServe'");
    target.ivTabServe = finder.castView(view, R.id.iv_tab_serve, "field 'ivTabServe'");
    view = finder.findRequiredView(source, R.id.tv_tab_serve, "field 'tvTabServe'");
    target.tvTabServe = finder.castView(view, R.id.tv_tab_serve, "field 'tvTabServe'");
    view = finder.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'intoTab'");
    target.tabMessage = finder.castView(view, R.id.tab_message, "field 'tabMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.intoTab(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_message, "field 'ivTabMessage'");
    target.ivTabMessage = finder.castView(view, R.id.iv_tab_message, "field 'ivTabMessage'");
    view = finder.findRequiredView(source, R.id.tv_tab_message, "field 'tvTabMessage'");
    target.tvTabMessage = finder.castView(view, R.id.tv_tab_message, "field 'tvTabMessage'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views; listeners already set on
   * those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.flContent = null;
    target.tabCompany = null;
    target.ivTabCompany = null;
    target.tvTabCompany = null;
    target.tabServe = null;
    target.ivTabServe = null;
    target.tvTabServe = null;
    target.tabMessage = null;
    target.ivTabMessage = null;
    target.tvTabMessage = null;
  }
}
