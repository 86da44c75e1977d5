package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class SelectSubUserActivity$$ViewBinder<T extends SelectSubUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView' and method 'pickUser'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.pickUser(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
