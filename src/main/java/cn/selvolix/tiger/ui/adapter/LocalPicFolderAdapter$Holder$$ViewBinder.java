/*
 * Finds the icon and name views of a LocalPicFolderAdapter row by id, casts them into the Holder's
 * ivIcon and tvName fields, and unbind sets both back to null.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class LocalPicFolderAdapter$Holder$$ViewBinder<T extends LocalPicFolderAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * If either id is absent from the row, findRequiredView raises an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
  }
}
