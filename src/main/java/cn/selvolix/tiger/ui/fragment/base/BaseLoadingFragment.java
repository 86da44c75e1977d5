/*
 * Wraps a page layout in a shared shell holding a toolbar, a title view, a LoadingLayout and a
 * content frame. Subclasses call setContent first and then use contentView and the fields bound to
 * it. errorListener turns request errors into LoadingLayout statuses, and that layout's reload
 * callback comes back through onReload to loadData.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.NetworkState;
import cn.selvolix.tiger.common.util.ViewUtil;
import cn.selvolix.tiger.widget.LoadingLayout;

import com.android.volley.VolleyError;

/**
 * 带加载页的基础fragment
 */
public class BaseLoadingFragment extends Fragment implements LoadingLayout.OnReloadListener {
    public LoadingLayout loadingLayout;
    protected View contentView;
    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected FrameLayout mFrameLayout;
    /**
     * Only MIDDLE is compared against; any other titleLocation, LEFT included, sends the title to
     * the toolbar.
     */
    private static int MIDDLE = 1;
    private static int LEFT = 2;
    private int titleLocation = MIDDLE;

    //错误监听者
    protected LionResponseErrorListener errorListener = new LionResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            // Status 2 when the network is connected, 3 when it is not.
            if (NetworkState.networkConnected(getContext())) {
                loadingLayout.setStatus(2);
            } else {
                loadingLayout.setStatus(3);
            }
        }
    };


    protected void setContent(int layoutId, LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the caller returns contentView from
        // onCreateView.
        contentView = inflater.inflate(R.layout.activity_base_loading, container, false);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        loadingLayout = (LoadingLayout) contentView.findViewById(R.id.loading_layout);
        mFrameLayout = (FrameLayout) contentView.findViewById(R.id.fl_content);
        // ButterKnife.bind runs after the page layout is added to the frame, so fields bound to
        // that layout are found in the combined tree.
        mFrameLayout.addView(ViewUtil.getContentView(layoutId));
        loadingLayout.setOnReloadListener(this);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Needs setContent to have run first, since tvTitle and toolbar are null until then.
     */
    protected void setTitle(String title) {
        if (titleLocation == MIDDLE) {
            tvTitle.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    //标题文字位置 默认居中
    protected void setTitleLocation(int location) {
        titleLocation = location;
    }

    @Override
    public void onReload(View v) {
        // A reload always passes false, and loadData does nothing here unless a subclass overrides
        // it.
        loadData(false);
    }

    protected void loadData(boolean isRefresh) {
    }
}
