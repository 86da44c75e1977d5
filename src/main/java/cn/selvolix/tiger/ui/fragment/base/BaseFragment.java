/*
 * Gives fragments one call that inflates their layout and binds ButterKnife fields to it.
 * contentView stays null until setContent runs, so subclasses call it first in onCreateView.
 */
package cn.selvolix.tiger.ui.fragment.base;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 基础fragment：加载布局并绑定控件
 */
public class BaseFragment extends Fragment {

    protected View contentView;

    /**
     * Inflates the layout into contentView and binds the @Bind fields, so they may be used right
     * after this call. onCreateView returns contentView.
     */
    protected void setContent(int layoutId, LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, contentView);
    }
}
