package cn.selvolix.tiger.ui.activity.base;

/**
 * 下拉刷新列表页面，全部内容在 BaseRefreshListViewActivityV2
 */
public class BaseRefreshListViewActivity extends BaseRefreshListViewActivityV2 {
}
