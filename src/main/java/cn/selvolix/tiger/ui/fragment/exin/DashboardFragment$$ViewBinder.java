/*
 * Connects the dashboard fragment's view fields and click handlers to the views in an inflated
 * layout. bind looks up each id in source through the Finder, casts the view into the matching
 * field on the target, and attaches click listeners that call the fragment's handler methods.
 * unbind then clears those fields so the fragment stops holding views once its layout is
 * discarded. bind therefore needs the fully inflated layout, and unbind belongs after the views
 * are gone.
 */
package cn.selvolix.tiger.ui.fragment.exin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class DashboardFragment$$ViewBinder<T extends DashboardFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids throws,
     * using the quoted description to name the field or method. The single local view is reused
     * for each id, so each setOnClickListener must come directly after the lookup it belongs to.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_view_cash, "field 'tvCash'");
        target.tvCash = finder.castView(view, R.id.text_view_cash, "field 'tvCash'");
        view = finder.findRequiredView(source, R.id.text_view_recent_data, "field 'tvRecentData' and method 'intoRecent'");
        target.tvRecentData = finder.castView(view, R.id.text_view_recent_data, "field 'tvRecentData'");
        // DebouncingOnClickListener ignores repeat clicks that arrive too quickly after one it has
        // handled, so a fast double tap opens the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoRecent();
          }
        });
        // This view and the recent-data view both call intoRecent, so tapping either the caption
        // or the entry text opens the same editor.
        view = finder.findRequiredView(source, R.id.text_view_recent, "field 'tvRecent' and method 'intoRecent'");
        target.tvRecent = finder.castView(view, R.id.text_view_recent, "field 'tvRecent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoRecent();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_in_amount, "field 'tvInAmount'");
        target.tvInAmount = finder.castView(view, R.id.text_view_in_amount, "field 'tvInAmount'");
        view = finder.findRequiredView(source, R.id.text_view_ex_amount, "field 'tvExAmount'");
        target.tvExAmount = finder.castView(view, R.id.text_view_ex_amount, "field 'tvExAmount'");
        view = finder.findRequiredView(source, R.id.text_view_profit_amount, "field 'tvProfitAmount'");
        target.tvProfitAmount = finder.castView(view, R.id.text_view_profit_amount, "field 'tvProfitAmount'");
        view = finder.findRequiredView(source, R.id.text_view_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.text_view_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.text_view_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.text_view_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.text_view_book_name, "field 'tvBookName'");
        target.tvBookName = finder.castView(view, R.id.text_view_book_name, "field 'tvBookName'");
        // layoutItem is stored as a field and also clickable, routing to intoDetail.
        view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'intoDetail'");
        target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoDetail();
          }
        });
        view = finder.findRequiredView(source, R.id.image_view_arrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.image_view_arrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.layout_dashboard_center, "field 'layoutDashboardCenter'");
        target.layoutDashboardCenter = finder.castView(view, R.id.layout_dashboard_center, "field 'layoutDashboardCenter'");
        view = finder.findRequiredView(source, R.id.rl_guide_pic, "field 'rlGuidePic'");
        target.rlGuidePic = finder.castView(view, R.id.rl_guide_pic, "field 'rlGuidePic'");
        view = finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'");
        target.ivDot = finder.castView(view, R.id.iv_dot, "field 'ivDot'");
        view = finder.findRequiredView(source, R.id.bt_new_guide, "field 'btNewGuide'");
        target.btNewGuide = finder.castView(view, R.id.bt_new_guide, "field 'btNewGuide'");
        // layoutMessage is the only handler that takes the clicked view, so p0 is passed through
        // here, while every other handler takes no arguments.
        view = finder.findRequiredView(source, R.id.layout_message, "field 'mLayoutMessage' and method 'layoutMessage'");
        target.mLayoutMessage = finder.castView(view, R.id.layout_message, "field 'mLayoutMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.layoutMessage(p0);
          }
        });
        // The message dot is bound as a field only, with no click handler.
        view = finder.findRequiredView(source, R.id.iv_dot_message, "field 'mIvDotMessage'");
        target.mIvDotMessage = finder.castView(view, R.id.iv_dot_message, "field 'mIvDotMessage'");
        // From here on the ids only get listeners and no field is assigned, because the fragment
        // keeps no reference to these buttons.
        view = finder.findRequiredView(source, R.id.button_in, "method 'intoIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoIn();
          }
        });
        view = finder.findRequiredView(source, R.id.button_ex, "method 'intoEX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoEX();
          }
        });
        view = finder.findRequiredView(source, R.id.layout_person, "method 'intoPersonCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoPersonCenter();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_arap, "method 'intoArap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoArap();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_account, "method 'intoAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoAccount();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_report, "method 'intoReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoReport();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_payee, "method 'intoCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoCustomer();
          }
        });
        view = finder.findRequiredView(source, R.id.text_view_more, "method 'intoMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.intoMore();
          }
        });
      }

  /**
   * Nulls exactly the seventeen fields that bind assigns. The click listeners stay on the views
   * themselves, so adding a bound field means adding a line both here and in bind.
   */
  @Override public void unbind(T target) {
    target.tvCash = null;
    target.tvRecentData = null;
    target.tvRecent = null;
    target.tvInAmount = null;
    target.tvExAmount = null;
    target.tvProfitAmount = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvBookName = null;
    target.layoutItem = null;
    target.ivArrow = null;
    target.layoutDashboardCenter = null;
    target.rlGuidePic = null;
    target.ivDot = null;
    target.btNewGuide = null;
    target.mLayoutMessage = null;
    target.mIvDotMessage = null;
  }
}
