package cn.selvolix.tiger.ui.activity.account;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_total_amount, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.text_view_total_amount, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.listView, "method 'intoEdit'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.intoEdit(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvBalance = null;
  }
}
