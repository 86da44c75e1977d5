/*
 * Connects the permission-setting screen's views to PermissionSettingActivity. bind looks up each
 * required view in the source, casts it into the matching target field and attaches click handlers
 * that call the activity's methods. The four data rows and the book-lock row use debounced click
 * listeners, and the list view passes only the clicked position. unbind afterwards clears the view
 * fields so the activity stops holding the views; the book-lock row has no field, so there is
 * nothing to clear for it.
 */
package cn.selvolix.tiger.ui.activity.book;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class PermissionSettingActivity$$ViewBinder<T extends PermissionSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error when the id is absent from the source. The description
    // string names both the field and the handler, so that error shows what needed the view.
    view = finder.findRequiredView(source, R.id.rl_data_account, "field 'rlDataAccount' and method 'intoDataAccount'");
    target.rlDataAccount = finder.castView(view, R.id.rl_data_account, "field 'rlDataAccount'");
    // The same view receives both the field and the listener. DebouncingOnClickListener drops a
    // click that follows another too quickly, so a double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoDataAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_data_category, "field 'rlDataCategory' and method 'intoDataCategory'");
    target.rlDataCategory = finder.castView(view, R.id.rl_data_category, "field 'rlDataCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoDataCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_data_branch, "field 'rlDataBranch' and method 'intoDataBranch'");
    target.rlDataBranch = finder.castView(view, R.id.rl_data_branch, "field 'rlDataBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoDataBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_data_warehouse, "field 'rlDataWareHouse' and method 'intoDataWareHouse'");
    target.rlDataWareHouse = finder.castView(view, R.id.rl_data_warehouse, "field 'rlDataWareHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoDataWareHouse();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView' and method 'onItemClickListener'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickListener(p2);
      }
    });
    // The four count labels, the lock-state label and the layout are bound as fields only, with no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tvAccountNum'");
    target.tvAccountNum = finder.castView(view, R.id.tv_account_num, "field 'tvAccountNum'");
    view = finder.findRequiredView(source, R.id.tv_category_num, "field 'tvCategoryNum'");
    target.tvCategoryNum = finder.castView(view, R.id.tv_category_num, "field 'tvCategoryNum'");
    view = finder.findRequiredView(source, R.id.tv_branch_num, "field 'tvBranchNum'");
    target.tvBranchNum = finder.castView(view, R.id.tv_branch_num, "field 'tvBranchNum'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_num, "field 'tvWareHouseNum'");
    target.tvWareHouseNum = finder.castView(view, R.id.tv_warehouse_num, "field 'tvWareHouseNum'");
    view = finder.findRequiredView(source, R.id.tv_lock_state, "field 'tvLockState'");
    target.tvLockState = finder.castView(view, R.id.tv_lock_state, "field 'tvLockState'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    // The book-lock row is bound only for its click, so no target field is assigned here and
    // unbind has nothing to null for it.
    view = finder.findRequiredView(source, R.id.rl_book_lock, "method 'intoBookLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoBookLock();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlDataAccount = null;
    target.rlDataCategory = null;
    target.rlDataBranch = null;
    target.rlDataWareHouse = null;
    target.mListView = null;
    target.tvAccountNum = null;
    target.tvCategoryNum = null;
    target.tvBranchNum = null;
    target.tvWareHouseNum = null;
    target.tvLockState = null;
    target.llLayout = null;
  }
}
