/*
 * Attaches the new-company form's views to the activity. The name input, area text and input
 * layout are stored in fields. A tap on the area row calls selectArea through a debounced
 * listener, and unbind clears the three fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AddCompanyActivity$$ViewBinder<T extends AddCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named etCompany is bound to the view with id tv_company, and castView makes it the
    // activity's declared EditText type.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.tv_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.text_input_layout, "field 'mInputLayout'");
    target.mInputLayout = finder.castView(view, R.id.text_input_layout, "field 'mInputLayout'");
    // The area row is used only for its click, so it gets no field and needs no clearing in
    // unbind.
    view = finder.findRequiredView(source, R.id.area_layout, "method 'selectArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etCompany = null;
    target.tvArea = null;
    target.mInputLayout = null;
  }
}
