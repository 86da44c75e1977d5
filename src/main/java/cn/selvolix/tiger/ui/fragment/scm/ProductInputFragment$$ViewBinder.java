/*
 * Connects a ProductInputFragment to its inflated keypad layout. bind looks up each required view
 * by id from the source and stores eleven of them in the fragment's fields. It also attaches click
 * listeners that forward to the fragment's handlers, while unbind sets those eleven fields back to
 * null. The three row layouts are both stored and clickable; the digit, dot, clear, close, back
 * and ok keys are only clickable. Every listener is a DebouncingOnClickListener, and bind has to
 * run before the fragment touches any of the fields.
 */
package cn.selvolix.tiger.ui.fragment.scm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

/**
 * Generic over T so one binder serves ProductInputFragment and any subclass; the fields it assigns
 * must not be private for these assignments to compile.
 */
public class ProductInputFragment$$ViewBinder<T extends ProductInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its
    // view is found and before the variable is overwritten.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id used here must exist in the inflated layout; castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.text_view_purchasePrice_, "field 'mTextViewSalePriceDesc'");
    target.mTextViewSalePriceDesc = finder.castView(view, R.id.text_view_purchasePrice_, "field 'mTextViewSalePriceDesc'");
    view = finder.findRequiredView(source, R.id.text_view_purchasePrice, "field 'mTextViewSalePrice'");
    target.mTextViewSalePrice = finder.castView(view, R.id.text_view_purchasePrice, "field 'mTextViewSalePrice'");
    // This view both fills mLayoutSalePrice and routes clicks to the no-argument setPurchasePrice,
    // which switches the keys to the purchase-price field; layout_price and layout_quantity below
    // follow the same pattern.
    view = finder.findRequiredView(source, R.id.layout_purchasePrice, "field 'mLayoutSalePrice' and method 'setPurchasePrice'");
    target.mLayoutSalePrice = finder.castView(view, R.id.layout_purchasePrice, "field 'mLayoutSalePrice'");
    // DebouncingOnClickListener keeps its debounce state shared across all its instances, so a tap
    // arriving while an earlier tap on any of these keys is still being handled in the same
    // main-thread pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPurchasePrice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_judge_price, "field 'tvJudgePrice'");
    target.tvJudgePrice = finder.castView(view, R.id.tv_judge_price, "field 'tvJudgePrice'");
    view = finder.findRequiredView(source, R.id.text_view_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.text_view_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.text_view_q, "field 'tvQ'");
    target.tvQ = finder.castView(view, R.id.text_view_q, "field 'tvQ'");
    view = finder.findRequiredView(source, R.id.text_view_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.text_view_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.text_view_p, "field 'tvP'");
    target.tvP = finder.castView(view, R.id.text_view_p, "field 'tvP'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'setPrice'");
    target.layoutPrice = finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrice();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_quantity, "field 'layoutQuantity' and method 'setQuantity'");
    target.layoutQuantity = finder.castView(view, R.id.layout_quantity, "field 'layoutQuantity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setQuantity();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
    // The ten digit keys share inputNum and pass the clicked view as p0, because inputNum casts it
    // to Button and appends that button's label text.
    view = finder.findRequiredView(source, R.id.num1, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num2, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num3, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num4, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num5, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num6, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num7, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num8, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num9, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num0, "method 'inputNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dot, "method 'inputDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputDot();
      }
    });
    // clear resets only the field being edited, while image_view_clear below maps to allClear,
    // which resets all three.
    view = finder.findRequiredView(source, R.id.clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_clear, "method 'allClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClear();
      }
    });
    // close reports zeros for all three values and hides; back removes the last typed character;
    // ok maps to commit.
    view = finder.findRequiredView(source, R.id.image_view_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }
  /**
   * Clears only the eleven view fields set in bind; the click listeners stay on the views, and
   * fragment code that dereferences these fields fails until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTextViewSalePriceDesc = null;
    target.mTextViewSalePrice = null;
    target.mLayoutSalePrice = null;
    target.tvJudgePrice = null;
    target.tvQuantity = null;
    target.tvQ = null;
    target.tvPrice = null;
    target.tvP = null;
    target.layoutPrice = null;
    target.layoutQuantity = null;
    target.tvName = null;
  }
}
