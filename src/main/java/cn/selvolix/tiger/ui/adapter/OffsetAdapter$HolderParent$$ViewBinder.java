/*
 * Gives ButterKnife the binding for OffsetAdapter.HolderParent: bind fetches the required
 * text_view_name view from the source into tvName, and unbind clears tvName back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class OffsetAdapter$HolderParent$$ViewBinder<T extends OffsetAdapter.HolderParent>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_view_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.text_view_name, "field 'tvName'");
	}

	@Override
	public void unbind(T target) {
		target.tvName = null;
	}
}
