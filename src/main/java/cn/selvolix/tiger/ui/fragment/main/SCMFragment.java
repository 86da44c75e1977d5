/*
 * Shows the supply-chain sale and cost totals and launches the add, list, product and store
 * screens from its buttons. Totals come from one network request in loadData, which runs when the
 * view is created, when a refresh string arrives on the app-wide RxBus, and after a launched
 * screen returns RESULT_OK. Every add button first checks the user's space-exceeded flag and then
 * a permission from AuthorityManager. Every screen is started with request code 1 and, where
 * needed, a numeric type extra, so onActivityResult can treat all of them the same way. The bus
 * subscription taken in onCreateView is released in onDestroy.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.ui.activity.scm.LendProductSaleItemActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductItemActivity;
import cn.selvolix.tiger.ui.activity.scm.ProductPickActivity;
import cn.selvolix.tiger.ui.activity.scm.SCMManageActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.SpaceExceedDialog;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class SCMFragment extends BaseFragment {
    @Bind(R.id.text_view_total_sale_amount)
    TextView tvTotalSaleAmount;
    @Bind(R.id.text_view_total_cost)
    TextView tvTotalCost;
    private Subscription mSubscribe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Totals are fetched on every view creation. Later refreshes come from the bus
        // subscription or from returning activities.
        setContent(R.layout.activity_scm,inflater,container);
        loadData();
        registRxbus();
        return contentView;
    }
    /**
     * Listens for String events on the bus and reloads the totals only when the text equals the
     * refresh_data resource string; other strings are ignored. The resource is resolved through
     * getActivity() on every event, which is why the subscription is dropped in onDestroy.
     */
    private void registRxbus() {
        mSubscribe = RxBus.getInstance().toObserverable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s.equals(getActivity().getString(R.string.refresh_data))) {
                            loadData();
                        }
                    }
                });
    }
    @OnClick(R.id.text_view_sale)
    void intoSale() {
        // A space-exceeded flag of exactly 1 blocks the add flow with a dialog before the
        // permission is even checked. Any other value falls through to the SCM_ADD check, which
        // decides whether the picker opens.
        if(UserInfo.getInstance().getSpaceExceed() == 1){
            SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
            dialog.show();
        }else{
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, getContext())) {
                Intent intent = new Intent(getActivity(), ProductPickActivity.class);
                // The type extra tells the picker which document to build. Sale uses 2 here, and
                // the matching sale list in intoSaleItem also uses 2, so add and list screens
                // share one numbering: purchase 1, purchase return 3, sale return 4.
                intent.putExtra("type", 2);
                // Every launch in this fragment uses request code 1, so onActivityResult handles
                // any confirmed change the same way: it broadcasts on the bus and reloads the
                // totals.
                startActivityForResult(intent,1);
            }
        }

    }

    @OnClick(R.id.text_view_purchase)
    void intoPurchase() {
        if(UserInfo.getInstance().getSpaceExceed() == 1){
            SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
            dialog.show();
        }else{
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, getContext())) {
                Intent intent = new Intent(getActivity(), ProductPickActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent,1);
            }
        }

    }

    @OnClick(R.id.text_view_sale_return)
    void intoSaleReturn() {
        if(UserInfo.getInstance().getSpaceExceed() == 1){
            SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
            dialog.show();
        }else{
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, getContext())) {
                Intent intent = new Intent(getActivity(), ProductPickActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent,1);
            }
        }

    }

    @OnClick(R.id.text_view_purchase_return)
    void intoPurchaseReturn() {
        if(UserInfo.getInstance().getSpaceExceed() == 1){
            SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
            dialog.show();
        }else{
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, getContext())) {
                Intent intent = new Intent(getActivity(), ProductPickActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent,1);
            }
        }

    }

    @OnClick(R.id.sale_item)
    void intoSaleItem() {
        // List screens check a per-document permission (SCM_SALE here) instead of SCM_ADD, and
        // they are not blocked by the space-exceeded flag.
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_SALE, getContext())) {
            Intent intent = new Intent(getActivity(), ProductItemActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent,1);
        }
    }

    @OnClick(R.id.purchase_item)
    void intoPurchaseItem() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_PURCHASE, getContext())) {
            Intent intent = new Intent(getActivity(), ProductItemActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent,1);
        }

    }

    @OnClick(R.id.sale_return_item)
    void intoSaleReturnItem() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_SALE_REFUND, getContext())) {
            Intent intent = new Intent(getActivity(), ProductItemActivity.class);
            intent.putExtra("type", 4);
            startActivityForResult(intent,1);
        }
    }

    @OnClick(R.id.purchase_return_item)
    void intoPurchaseReturnItem() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_PURCHASE_REFUND, getContext())) {
            Intent intent = new Intent(getActivity(), ProductItemActivity.class);
            intent.putExtra("type", 3);
            startActivityForResult(intent,1);
        }

    }

    @OnClick(R.id.layout_product)
    void intoProduct() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_PRODUCT, getContext())) {
            Intent intent = new Intent(getActivity(), ProductActivity.class);
            startActivityForResult(intent,1);
        }
    }

    @OnClick(R.id.layout_scm)
    void intoSCMManage() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_STORE, getContext())) {
            Intent intent = new Intent(getActivity(), SCMManageActivity.class);
            startActivityForResult(intent,1);
        }
    }

    /**
     * Shows a progress dialog, then requests the totals endpoint with an empty parameter map. On
     * success, the response object's totalSaleAmount and totalCost members are read as strings,
     * formatted by FmtUtil.fmtAmount and shown. Both members must be present, because Gson's get
     * returns null for a missing key. Only the success callback is handled here.
     */
    void loadData() {
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        Map<String, String> map = new HashMap<>();
        NetManager.getInstance().request(map, "/mobile/scm/podo!total.do", 2, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(BaseData<JsonObject> data) {
                tvTotalSaleAmount.setText(FmtUtil.fmtAmount(data.getT().get("totalSaleAmount").getAsString()));
                tvTotalCost.setText(FmtUtil.fmtAmount(data.getT().get("totalCost").getAsString()));
            }
        });
    }

    @OnClick({R.id.pro_lend_item, R.id.text_view_pro_lend})
    public void onClick(View view) {
        // Both lend views share this handler. The list row needs SCM_AGENT and opens the lend sale
        // list with intent1 set to 10. The text button follows the same space-exceeded and SCM_ADD
        // gate as the other add buttons and opens the picker with type 10.
        switch (view.getId()) {
            case R.id.pro_lend_item:
                if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_AGENT, getContext())) {
                    Intent intent = new Intent(getActivity(), LendProductSaleItemActivity.class);
                    intent.putExtra("intent1", 10);
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.text_view_pro_lend:
                if(UserInfo.getInstance().getSpaceExceed() == 1){
                    SpaceExceedDialog dialog = new SpaceExceedDialog(getContext());
                    dialog.show();
                }else{
                    if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_ADD, getContext())) {
                        Intent intent = new Intent(getActivity(), ProductPickActivity.class);
                        intent.putExtra("type", 10);
                        startActivityForResult(intent,1);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscription keeps bus events that arrive after destruction from calling
        // loadData and getActivity on a fragment that no longer has an activity.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for request code 1 is handled: it sends the integer 2 on the bus
        // for other listeners, then refreshes this fragment's own totals. Cancelled results and
        // other codes go to the base implementation.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    RxBus.getInstance().send(2);
                    loadData();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
