/*
 * Placeholder page shown when there is no tax content. It has a single button that calls the
 * service number, or opens the dialer when a direct call is not allowed.
 */
package cn.selvolix.lion.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.rys.rongnuo.R;

public class TaxEmptyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.lion_fragment_empty_tax, inflater, container);
        return contentView;
    }

    @OnClick(R.id.bt_call)
    void tel() {
        // ACTION_CALL needs the CALL_PHONE permission, and startActivity throws SecurityException
        // without it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // The fallback ACTION_DIAL reuses the same tel: URI, so the dialer opens with the
            // number filled in but does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }
}
