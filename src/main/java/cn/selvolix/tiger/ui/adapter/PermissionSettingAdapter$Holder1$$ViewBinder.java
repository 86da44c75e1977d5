/*
 * Provides ButterKnife's binding for PermissionSettingAdapter.Holder1. bind looks up
 * tv_category_name, tv_num and tv_desc in the source as required views and stores them in the
 * holder. unbind clears all three fields to null, so the holder no longer references the row.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class PermissionSettingAdapter$Holder1$$ViewBinder<T extends PermissionSettingAdapter.Holder1>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
		target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
		view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
		target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
	}

	@Override
	public void unbind(T target) {
		target.tvCategoryName = null;
		target.tvNum = null;
		target.tvDesc = null;
	}
}
