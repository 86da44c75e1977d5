/*
 * Lays one inflated status page over the content children from the layout; setStatus switches that
 * page between hidden, loading, error and no-network forms. init adds the status page first, so
 * onFinishInflate must raise it above the content inflated after it. The reload button forwards
 * its clicks to whatever listener setOnReloadListener last stored.
 */
package cn.selvolix.tiger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.selvolix.tiger.R;

/**
 * 加载页：布局里的子 View 为内容，其上盖一层加载/出错页。
 * setStatus 取 0 成功（显示内容）、2 出错、3 无网络、4 加载中；
 * 出错和无网络时显示“重新加载”，点击回调 OnReloadListener.onReload。
 */
public class LoadingLayout extends FrameLayout {
    /**
     * Status codes for setStatus. Value 1 has no case, so it and any other unknown value fall to
     * the default branch and hide the page, just like Success.
     */
    private static final int Success = 0;
    private static final int Error = 2;
    private static final int No_Network = 3;
    private static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View statusView;
    private View progressBar;
    private TextView tvStatus;
    private View btnReload;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent; the MATCH_PARENT params passed to addView then make it cover
        // the whole layout.
        statusView = View.inflate(context, R.layout.widget_loading_layout, null);
        progressBar = statusView.findViewById(R.id.widget_loading_progress);
        tvStatus = (TextView) statusView.findViewById(R.id.widget_loading_text);
        btnReload = statusView.findViewById(R.id.widget_loading_reload);
        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after construction is still used.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so the content shows until a caller asks for another status.
        setStatus(Success);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的内容在构造之后才加入，把状态页移回最上层
        bringChildToFront(statusView);
    }

    public void setStatus(int status) {
        switch (status) {
            case Error:
                show(false, "加载失败", true);
                break;
            case No_Network:
                show(false, "网络不可用，请检查网络设置", true);
                break;
            case Loading:
                show(true, "加载中...", false);
                break;
            default:
                statusView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every call sets all three child visibilities, so going from loading to error never leaves
     * the progress bar showing.
     */
    private void show(boolean loading, String text, boolean reload) {
        statusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        tvStatus.setText(text);
        btnReload.setVisibility(reload ? View.VISIBLE : View.GONE);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
