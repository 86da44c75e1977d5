/*
 * Connects `LionTakeBillPictureActivity`'s refresh layout, grid and title view to its layout by
 * id. `bind` fails if any of the three ids is missing, and `unbind` clears the same three fields.
 */
package cn.selvolix.lion.ui.activity.picture;

import android.view.View;

import butterknife.ButterKnife;

import com.rys.rongnuo.R;

public class LionTakeBillPictureActivity$$ViewBinder<T extends LionTakeBillPictureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This binder attaches no listeners. The activity wires its refresh and click handling itself
   * once the views are bound.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.recyclerView = null;
    target.tvTitle = null;
  }
}
