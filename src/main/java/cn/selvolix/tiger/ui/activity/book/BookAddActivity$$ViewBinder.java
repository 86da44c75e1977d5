/*
 * Connects BookAddActivity to its layout. bind looks up the book name, currency, initial type,
 * remark and company views and stores them in the matching fields. It then wires taps on the
 * initial-type, currency and company views to intoBookInit, intoCurrencyPick and selectCompany,
 * with rapid repeat taps dropped. Each lookup is required, so a layout missing any of these ids
 * fails inside bind. unbind nulls the five view fields but leaves the click listeners in place.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class BookAddActivity$$ViewBinder<T extends BookAddActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.book_name, "field 'etBookName'");
		target.etBookName = finder.castView(view, R.id.book_name, "field 'etBookName'");
		view = finder.findRequiredView(source, R.id.currency_type, "field 'tvCurrencyType'");
		target.tvCurrencyType = finder.castView(view, R.id.currency_type, "field 'tvCurrencyType'");
		view = finder.findRequiredView(source, R.id.book_init, "field 'tvInitType'");
		target.tvInitType = finder.castView(view, R.id.book_init, "field 'tvInitType'");
		view = finder.findRequiredView(source, R.id.book_remark, "field 'etBookRemark'");
		target.etBookRemark = finder.castView(view, R.id.book_remark, "field 'etBookRemark'");
		view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompanyName'");
		target.tvCompanyName = finder.castView(view, R.id.tv_company, "field 'tvCompanyName'");
		// The local view is reused for each click target; after this point only the listeners hold
		// a reference to target.
		view = finder.findRequiredView(source, R.id.book_init_layout, "method 'intoBookInit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.intoBookInit();
			}
		});
		view = finder.findRequiredView(source, R.id.currency_type_layout, "method 'intoCurrencyPick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.intoCurrencyPick();
			}
		});
		view = finder.findRequiredView(source, R.id.company_layout, "method 'selectCompany'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectCompany();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.etBookName = null;
		target.tvCurrencyType = null;
		target.tvInitType = null;
		target.etBookRemark = null;
		target.tvCompanyName = null;
	}
}
