/*
 * Shows a paged, searchable list of payees of one type for the user to pick from, with the
 * previously chosen payee pinned at the top. onCreateView hands the shared payeeArrayList to the
 * adapter and starts the first load. Pull-to-refresh, load-more, search submit or close, and a
 * return from the add screen all funnel into loadData. loadData posts payeeType, payeeName and
 * curPage and rebuilds or extends the list on success. payeeName and filter are shared between the
 * search listeners and onRefresh, which reads filter to choose the handle type. A payee that comes
 * back under request code 2 is passed on as the host activity's result, and the activity then
 * finishes.
 */
package cn.selvolix.tiger.ui.fragment.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.crm.CustomerAddEditActivity;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;
import cn.selvolix.tiger.ui.adapter.PickPayeeAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickPayeeFragment extends BaseRefreshRecyclerViewFragment {

    /**
     * Defaults to "customer" and is overwritten in onCreate when arguments exist. It is sent as a
     * request parameter, picks the add screen, forms part of the request tag, and the value
     * "staff" suppresses the leading null row.
     */
    String payeeType = "customer";
    /**
     * Holds the current search text, where empty means unfiltered. filter is kept equal to whether
     * this is non-empty.
     */
    String payeeName = "";
    boolean filter = false;
    PickPayeeAdapter mPickPayeeAdapter;
    /**
     * Shared with the adapter by reference, so loadData changes it in place and then notifies the
     * adapter rather than handing over a new list.
     */
    ArrayList<PayeeList.Payee> payeeArrayList;
    /**
     * The previously chosen payee, which may be null; when present it is pinned first in every
     * refreshed list.
     */
    PayeeList.Payee mPayee;

    public PickPayeeFragment() {
    }

    /**
     * Both values go into the arguments bundle so they survive fragment recreation; onCreate reads
     * them back.
     */
    public static PickPayeeFragment newInstance(String payeeType, PayeeList.Payee payee) {
        PickPayeeFragment fragment = new PickPayeeFragment();
        Bundle args = new Bundle();
        args.putString("payeeType", payeeType);
        args.putSerializable("payee", payee);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payeeType = getArguments().getString("payeeType");
            mPayee = (PayeeList.Payee) getArguments().getSerializable("payee");
        }
    }

    @Override
    public void onRefresh() {
        if (filter) {
            loadData(3, true);
        } else {
            loadData(2, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_pick_payee, inflater, container);
        setHasOptionsMenu(true);
        payeeArrayList = new ArrayList<>();
        // The adapter gets the pinned payee's party id, or 0 when no payee was passed.
        mPickPayeeAdapter = new PickPayeeAdapter(getActivity(),this, payeeArrayList, mPayee == null ? 0 : mPayee.getPartyId(), payeeType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mPickPayeeAdapter);
        // The first load uses handle type 1 with isRefresh true, so paging starts at page 1.
        loadData(1, true);
        return contentView;
    }

    @Override
    protected void setItemDecoration(boolean isSet) {
        // Ignores isSet and always passes false to the base class.
        super.setItemDecoration(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView mSearchView = (SearchView) searchItem.getActionView();
        // Swap the SearchView's private search button icon via reflection
        try {
            Field searchField = SearchView.class.getDeclaredField("mSearchButton");
            searchField.setAccessible(true);
            ImageView mSearchButton = (ImageView) searchField.get(mSearchView);
            mSearchButton.setImageResource(R.drawable.ic_menu_search);
        } catch (NoSuchFieldException e) {
        } catch (Exception e) {
        }
        // If the menu is rebuilt while a search term is still set, the term and filter are cleared
        // and the full list is reloaded, so the list matches the empty search box.
        if (!"".equals(payeeName)) {
            payeeName = "";
            filter = false;
            loadData(1, true);
        }
        if (mSearchView != null) {
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning true without acting means nothing is fetched while typing; only a
                    // submit triggers a request.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    KeyBoardUtil.hideInputKey(getActivity());
                    swipe.setVisibility(View.GONE);
                    payeeName = query;
                    // An empty query turns the filter off, so onRefresh reloads with handle type 2
                    // instead of 3.
                    filter = !"".equals(payeeName);
                    onRefresh();
                    return true;
                }
            };
            SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Reloads only when a search was active. Returning false leaves SearchView's
                    // default close behaviour in place.
                    if (!"".equals(payeeName)) {
                        swipe.setVisibility(View.GONE);
                        filter = false;
                        payeeName = "";
                        onRefresh();
                    }
                    return false;
                }
            };
            mSearchView.setOnQueryTextListener(queryTextListener);
            mSearchView.setOnCloseListener(closeListener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case R.id.action_add:
                intoAdd();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    protected void intoAdd() {
        Intent i = new Intent();
        if (payeeType.equals("staff")) {
            i.setClass(getActivity(), StaffAddEditActivity.class);
        } else {
            i.setClass(getActivity(), CustomerAddEditActivity.class);
            i.putExtra("customerType", payeeType);
        }
        // Request code 1 is matched in onActivityResult to reload the list after the add screen
        // returns OK.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A new payee may now exist, so the search is cleared and page 1 is reloaded
                    // unfiltered.
                    filter = false;
                    payeeName = "";
                    onRefresh();
                    break;
                case 2:
                    Intent intent = new Intent();
                    // The payee extra is forwarded unchanged as the host activity's OK result
                    // before that activity finishes.
                    intent.putExtra("payee", data.getSerializableExtra("payee"));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadMore() {
        // Appends the next page without clearing the list; handle type 3 is used whether or not a
        // filter is active.
        loadData(3, false);
    }

    public void loadData(int handleType, final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            // Only a refresh rewinds paging. A load-more keeps curPage, which the last success
            // already advanced.
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("payeeType", payeeType);
        paramsMap.put("payeeName", payeeName);
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/global/payee!pick.do", 2, handleType,
                "pickPartys_" + payeeType, PayeeList.class, new ResponseListener<PayeeList>() {
                    @Override
                    public void success(BaseData<PayeeList> requestData) {
                        // On refresh the list is rebuilt: it is cleared, then the pinned payee is
                        // marked chosen and inserted first.
                        if (isRefresh) {
                            payeeArrayList.clear();
                            if (mPayee != null) {
                                mPayee.setChosen(true);
                                payeeArrayList.add(0, mPayee);
                            }
                        }
                        // Drops the server's copy of the pinned payee so it appears only once. The
                        // loop breaks right after the remove, so it never keeps iterating over the
                        // changed list. Example: pinned id 7 and page [5, 7, 9] becomes [5, 9].
                        if (mPayee != null) {
                            for (PayeeList.Payee temp : requestData.getT().getList()) {
                                if (temp.getPartyId() == mPayee.getPartyId()) {
                                    requestData.getT().getList().remove(temp);
                                    break;
                                }
                            }
                        }
                        payeeArrayList.addAll(requestData.getT().getList());
                        // For non-staff types, a refresh puts a null entry at index 0 when the
                        // list has rows; the contains check keeps it to one. Continuing the
                        // example, the list becomes [null, 7, 5, 9].
                        if (!"staff".equals(payeeType)) {
                            if (isRefresh && payeeArrayList.size() != 0 && !payeeArrayList.contains(null))
                                payeeArrayList.add(0, null);
                        }
                        mPickPayeeAdapter.notifyDataSetChanged();
                        // loadFinish receives the page just loaded, because curPage is incremented
                        // only afterwards.
                        handleDate(payeeArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<PayeeList> requestData) {
                        ToastUtil.toastLong(requestData.getReturnMsg());
                        // On a failed response, true is passed to handleDate and the spinner
                        // stops. The list keeps whatever it already held.
                        handleDate(payeeArrayList, true);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // A network error is handled the same way as a failed response, but no
                        // toast is shown.
                        swipe.setRefreshing(false);
                        handleDate(payeeArrayList, true);
                    }
                }
        );
    }

}
