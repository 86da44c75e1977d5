/*
 * Hosts the tax section. It chooses one of three child fragments based on two server checks.
 * `onCreateView` inflates the layout and calls `loadData`. That copies the current user's
 * credentials into the `LionUserInfo` singleton, caches them, and sends a first check. Its reply
 * picks apply, empty or home content. The last two paths send a second check through `checkInZX`,
 * which stores the returned data before committing a transaction that `showFragment` opened
 * earlier. Every failure or network error clears `LionUserInfo`.
 */
package cn.selvolix.tiger.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionASInfo;
import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.bean.LionZXInfo;
import cn.selvolix.lion.business.LionCacheManager;
import cn.selvolix.lion.ui.fragment.TaxEmptyFragment;
import cn.selvolix.lion.ui.fragment.TaxHomeFragment;
import cn.selvolix.lion.web.LionResponseErrorListener;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.lion.web.LionUserManager;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.my.HelpCenterActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

import com.android.volley.VolleyError;

import java.util.HashMap;

public class TaxFragment extends BaseFragment {
    @Bind(R.id.app_bar)
    AppBarLayout appBar;

    @Bind(R.id.iv_help)
    ImageView ivHelp;

    public TaxFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // `setContent` inflates the layout into `contentView`. It runs before `loadData` because
        // the request callbacks touch `ivHelp` and the content container in that layout.
        setContent(R.layout.fragment_tax, inflater, container);
        loadData();
        return contentView;
    }

    @OnClick(R.id.iv_help)
    void intoHelp() {
        // Opens the help centre activity, passing the page path as the `url` extra.
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), HelpCenterActivity.class);
        mIntent.putExtra("url", "/m/question.html");
        startActivity(mIntent);
    }

    //数据加载部分
    private void loadData() {
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        // The two user singletons are kept in step here. The `LionUserInfo` copy gets the id and
        // password before the cache save and before any request sends them.
        LionUserInfo lionUserInfo = LionUserInfo.getInstance();
        UserInfo userInfo = UserInfo.getInstance();
        lionUserInfo.setUserId(userInfo.getUserId());
        lionUserInfo.setPassword(userInfo.getPassword());
        LionCacheManager.getInstance().saveUserInfo(lionUserInfo);
        HashMap<String, String> postParam = new HashMap<>();
        // Without a book, the parameter map stays empty and the check is still sent. `checkInZX`
        // instead stops and shows a toast in that case.
        if (UserInfo.getInstance().getBook() != null) {
            postParam.put("isMaster", "" + UserInfo.getInstance().getBook().getIsMaster());
            postParam.put("bookId", "" + UserInfo.getInstance().getBook().getBookId());
        }
        LionUserManager.getInstance().checkInAS(postParam, new LionResponseListener<LionASInfo>() {
            @Override
            public void success(LionBaseData<LionASInfo> lionBaseData) {
                LionASInfo lionASInfo = lionBaseData.getT();
                String isHasCompany = lionASInfo.getIsHasCompany();
                // The branches work like this. If `isHasCompany` is "0", the apply screen shows
                // (type 0). Otherwise, if `isHasInited` is "0", the empty screen shows (type 1).
                // Any other value, including null, gives the home screen (type 2). For example,
                // isHasCompany "1" with isHasInited "1" leads to type 2.
                if (!TextUtils.isEmpty(isHasCompany) && "0".equals(isHasCompany)) {
                    // The help icon is made visible only on the apply path. The other paths leave
                    // it as the layout set it.
                    ivHelp.setVisibility(View.VISIBLE);
                    showFragment(0);
                } else {
                    String isHasInited = lionASInfo.getIsHasInited();
                    if (!TextUtils.isEmpty(isHasInited) && "0".equals(isHasInited)) {
                        //代账但是未初始化,只显示服务报价Fragment
                        showFragment(1);
                    } else {
                        //代账也初始化,则显示主要展示Fragment
                        showFragment(2);
                    }
                }
            }

            @Override
            public void fail(LionBaseData<LionASInfo> lionBaseData) {
                super.fail(lionBaseData);
                // On a failed reply, the cached Lion user is cleared, so no fragment is shown.
                LionUserInfo.clear();
            }
        }, mResponseErrorListener);
    }

    //处理Fragment的显示
    private void showFragment(int type) {
        // The reply can arrive after the fragment has left its activity. In that case
        // `getActivity` is null and nothing is shown.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // The transaction is opened now. For types 1 and 2 it stays uncommitted until
            // `checkInZX` gets a successful reply.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            switch (type) {
                case 0:
                    // `commitAllowingStateLoss` avoids the exception a plain commit throws when
                    // the activity has already saved its state, which can happen because this runs
                    // from a network callback.
                    ft.replace(R.id.ll_layout_content_tax, new TaxApplyFragment()).commitAllowingStateLoss();
                    break;
                case 1:
                    checkInZX(1, ft);
                    break;
                case 2:
                    checkInZX(2, ft);
                    break;
            }
        }
    }

    //检查当前企业的代帐情况
    private void checkInZX(final int type, final FragmentTransaction ft) {
        // A second loading dialog is shown for this request.
        ProgressDialogUtil.show(getActivity(), "数据加载中...");
        HashMap<String, String> postParam = new HashMap<>();
        if (UserInfo.getInstance().getBook() != null) {
            postParam.put("isMaster", "" + UserInfo.getInstance().getBook().getIsMaster());
            postParam.put("bookId", "" + UserInfo.getInstance().getBook().getBookId());
            LionUserManager.getInstance().checkInZX(postParam, new LionResponseListener<LionZXInfo>() {
                @Override
                public void success(LionBaseData<LionZXInfo> lionBaseData) {
                    LionZXInfo lionZXInfo = lionBaseData.getT();
                    if (lionZXInfo.getCompany() != null) {
                        // The plan price is copied down onto the company object, but only when one
                        // is present.
                        lionZXInfo.getCompany().setPlanPrice(lionZXInfo.getPlanPrice());
                    }
                    // The default year and month are copied into their backup fields before
                    // saving. Both copies start out equal.
                    lionZXInfo.setDefaultYearBackUps(lionZXInfo.getDefaultYear());
                    lionZXInfo.setDefaultMonthBackUps(lionZXInfo.getDefaultMonth());
                    // The saved data is stored before the child fragment is committed, so the
                    // empty or home fragment can read it when it starts.
                    LionUserInfo.saveZXInfo(lionZXInfo);
                    // Only types 1 and 2 reach this method. Any other value would save the data
                    // but leave the transaction uncommitted.
                    if (type == 1) {
                        ft.replace(R.id.ll_layout_content_tax, new TaxEmptyFragment())
                                .commitAllowingStateLoss();
                    } else if (type == 2) {
                        ft.replace(R.id.ll_layout_content_tax, TaxHomeFragment.newInstance(2))
                                .commitAllowingStateLoss();
                    }
                }

                @Override
                public void fail(LionBaseData<LionZXInfo> lionBaseData) {
                    super.fail(lionBaseData);
                    LionUserInfo.clear();
                }
            }, mResponseErrorListener);
        } else {
            // Without a book, no request is sent and the transaction from `showFragment` is never
            // committed.
            ToastUtil.toast("没有账本信息！");
        }
    }

    /**
     * This error listener is shared by both requests. The field initialiser runs at construction,
     * so the listener exists before `loadData` first uses it.
     */
    LionResponseErrorListener mResponseErrorListener = new LionResponseErrorListener() {
        @Override
        public void handlerError(VolleyError volleyError) {
            LionUserInfo.clear();
        }
    };
}
