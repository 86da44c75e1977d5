/*
 * Adds pull-to-refresh to BaseFragment: once the layout is bound, the swipe view is wired to this
 * fragment and given four colours. onRefresh does nothing until a subclass overrides it.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.selvolix.tiger.R;

/**
 * 下拉刷新的首页fragment
 */
public class BaseHomeRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe)
    protected SwipeRefreshLayout swipe;

    @Override
    protected void setContent(int layoutId, LayoutInflater inflater, ViewGroup container) {
        // This call must come first, because swipe is only assigned by the ButterKnife bind inside
        // super.setContent.
        super.setContent(layoutId, inflater, container);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
    }

    @Override
    public void onRefresh() {
    }
}
