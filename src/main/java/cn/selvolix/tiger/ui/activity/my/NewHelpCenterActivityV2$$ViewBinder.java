/*
 * Wires the help-center activity's views to its fields and touch handlers. bind first lets the
 * parent binder bind its own views. It then looks up four required views by id and stores them on
 * the target. For the three text rows it installs touch listeners that forward every event to the
 * activity's handlers and return their result. unbind clears the same four fields after the parent
 * clears its own.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseRefreshListViewActivity$$ViewBinder;

public class NewHelpCenterActivityV2$$ViewBinder<T extends NewHelpCenterActivityV2> extends BaseRefreshListViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.tv_item_service_window, "field 'tvServiceWindow' and method 'serviceWoindow'");
    target.tvServiceWindow = finder.castView(view, R.id.tv_item_service_window, "field 'tvServiceWindow'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          View p0,
          MotionEvent p1
      ) {
        return target.serviceWoindow(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhangwang_class, "field 'tvZhangClass' and method 'zhangWangClass'");
    target.tvZhangClass = finder.castView(view, R.id.tv_zhangwang_class, "field 'tvZhangClass'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          View p0,
          MotionEvent p1
      ) {
        return target.zhangWangClass(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhangwang_helper, "field 'tvZhangWHelper' and method 'zhangwangHelper'");
    target.tvZhangWHelper = finder.castView(view, R.id.tv_zhangwang_helper, "field 'tvZhangWHelper'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          View p0,
          MotionEvent p1
      ) {
        // Unlike the other two handlers, zhangwangHelper declares a TextView parameter, so the
        // touched view goes through castParam, which reports the listener and handler names if the
        // cast fails.
        return target.zhangwangHelper(finder.<TextView>castParam(p0, "onTouch", 0, "zhangwangHelper", 0), p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling these after super.unbind drops the view references set in bind, one for each field
    // assigned there.
    target.llBg = null;
    target.tvServiceWindow = null;
    target.tvZhangClass = null;
    target.tvZhangWHelper = null;
  }
}
