/*
 * Shows the inner home page layout and nothing more: it inflates through BaseFragment's setContent
 * and returns the view that setContent stores in contentView, with no clicks or data bound.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

public class InnerHomePageFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.fragment_inner_home_page, inflater, container);
        return contentView;
    }
}
