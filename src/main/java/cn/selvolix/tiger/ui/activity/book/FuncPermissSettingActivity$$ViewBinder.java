/*
 * Connects the permission-setting activity's views. bind assigns the list and name-text fields,
 * sends list item positions to itemClick and sends clicks on the save layout to layoutSave; unbind
 * clears the two fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class FuncPermissSettingActivity$$ViewBinder<T extends FuncPermissSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView' and method 'itemClick'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The save layout is looked up only to attach its listener, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_save, "method 'layoutSave'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not call layoutSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvName = null;
  }
}
