/*
 * Connects AddSubUserActivity to its layout. bind looks up the phone input and stores it in etTel,
 * then wires the add icon so a tap calls addTel, with rapid repeat taps dropped. unbind clears
 * etTel but leaves the listener on the icon.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class AddSubUserActivity$$ViewBinder<T extends AddSubUserActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
		target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
		view = finder.findRequiredView(source, R.id.iv_add, "method 'addTel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addTel();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.etTel = null;
	}
}
