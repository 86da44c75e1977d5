/*
 * Lists the products chosen so far inside ProductPickActivity, as a panel the host shows and hides
 * through a FragmentManager. Quantity and price edits reported by the adapter are passed on to the
 * registered listener. The clear button empties the list, reports id -1 and hides the panel; the
 * hide button hides it, reports id 0 and closes the soft keyboard.
 */
package cn.selvolix.tiger.ui.fragment.scm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.ui.activity.scm.ProductPickActivity;
import cn.selvolix.tiger.ui.adapter.ChosenProductsAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import java.util.ArrayList;

/**
 * 选择商品
 */
public class ChosenProductsFragment extends BaseFragment {

    @Bind(R.id.list_view)
    ListView listView;
    ChosenProductsAdapter mChosenProductsAdapter;
    private FragmentManager mFragmentManager;
    int type;

    ArrayList<ProductList.Product> productList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be ProductPickActivity or this cast throws; its type is read here because
        // onAttach runs before onCreateView, which hands it to the adapter.
        ProductPickActivity productActivity = (ProductPickActivity) activity;
        type = productActivity.type;
    }

    /**
     * Copies into the list the adapter already holds, so it only works after onCreateView has
     * created that list; it does not notify the adapter, which show() does.
     */
    public void setProductList(ArrayList<ProductList.Product> productList) {
        this.productList.clear();
        this.productList.addAll(productList);
    }

    /**
     * Must be set before show() or clear(); only hide() falls back to the activity's manager when
     * it is null.
     */
    public void setmFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContent(R.layout.fragment_chosen_products, inflater, container);
        // Created here, so setProductList called before the view exists would hit a null list.
        productList = new ArrayList<>();
        mChosenProductsAdapter =
                new ChosenProductsAdapter(getActivity(), productList,
                        new ChosenProductsAdapter.TextCallback() {
                            @Override
                            public void onListen(int id, String quantity, String price, int type,
                                    String purchasePrice) {
                                if (listener != null) {
                                    // Edits are dropped when no listener is registered.
                                    listener.onResult(id, quantity, price, type, purchasePrice);
                                }
                            }

                        }, type);

        listView.setAdapter(mChosenProductsAdapter);
        return contentView;
    }

    onItemListener listener;

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    public interface onItemListener {
        public void onResult(int id, String number, String singlePrice, int type, String total);
    }

    public void show() {
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, where a plain commit would throw.
        mFragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
        mChosenProductsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_view_clear)
    public void clear() {
        productList.clear();
        mChosenProductsAdapter.notifyDataSetChanged();
        if (listener != null) {
            // Zero strings with id -1 let the listener tell a full clear apart from a plain hide,
            // which sends id 0.
            listener.onResult(-1, "0", "0", type, "0");
        }
        mFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_item)
    public void hide() {
        // Falls back to the activity's support manager, so hide works even if setmFragmentManager
        // was never called.
        if (mFragmentManager == null) {
            mFragmentManager = getActivity().getSupportFragmentManager();
        }
        mFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
        if (listener != null) {
            listener.onResult(0, "0", "0", type, "0");
        }
        KeyBoardUtil.hideInputKey(getActivity());
    }
}
