/*
 * Wires the book-picking activity's views to its fields and its list clicks to its handler. bind
 * looks up the list and the progress layout in the given source and assigns them, routing each
 * list item click to pickBook; unbind clears both fields.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class BookPickCopyInitActivity$$ViewBinder<T extends BookPickCopyInitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'pickBook'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position (p2) is forwarded; the clicked view and the row id are
        // ignored.
        target.pickBook(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.progressLayout = null;
  }
}
