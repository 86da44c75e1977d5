package cn.selvolix.tiger.ui.activity.base;

public class BaseRefreshListViewActivity$$ViewBinder<T extends BaseRefreshListViewActivity> extends BaseRefreshListViewActivityV2$$ViewBinder<T> {
}
