package cn.selvolix.tiger.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AccountAddEditActivity$$ViewBinder<T extends AccountAddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_text_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.text_view_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.text_view_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.currency_type, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.currency_type, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'used'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.used();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_type, "method 'pickType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickType();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_currency, "method 'pickCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickCurrency();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.tvType = null;
    target.tvCurrency = null;
    target.etRemark = null;
    target.btnDelete = null;
  }
}
