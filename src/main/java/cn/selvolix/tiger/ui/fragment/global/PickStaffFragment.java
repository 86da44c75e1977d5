/*
 * Shows a paged, searchable list of staff to pick one from, with the previously chosen staff
 * member pinned first. onCreateView gives the shared staffArrayList to the adapter and runs the
 * first load. Refresh, load-more, search submit or close, and a successful return from the
 * add-staff screen all go through loadData. loadData posts staffName and curPage, then rebuilds or
 * extends the list. staffName and filter are shared between the search listeners and onRefresh,
 * which uses filter to choose the handle type.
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
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.common.util.KeyBoardUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.set.StaffAddEditActivity;
import cn.selvolix.tiger.ui.adapter.PickStaffAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshRecyclerViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.DividerItemDecoration;

import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickStaffFragment extends BaseRefreshRecyclerViewFragment {

    /**
     * May be null; when set it is marked chosen and placed at index 0 on each refresh.
     */
    private StaffList.Staff mStaff;
    private PickStaffAdapter mPickStaffAdapter;
    private ArrayList<StaffList.Staff> staffArrayList;
    private String staffName = "";
    /**
     * Read from the arguments and used only to configure the adapter.
     */
    private int type;
    /**
     * Kept equal to whether staffName is non-empty.
     */
    private boolean filter = false;

    public PickStaffFragment() {
    }

    /**
     * Both values are stored in the arguments bundle so they survive fragment recreation.
     */
    public static PickStaffFragment newInstance(StaffList.Staff staff, int type) {
        PickStaffFragment fragment = new PickStaffFragment();
        Bundle args = new Bundle();
        args.putSerializable("staff", staff);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStaff = (StaffList.Staff) getArguments().getSerializable("staff");
            // getInt returns 0 when the bundle has no "type" entry.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onRefresh() {
        if (filter) {
            loadData(3, true);//PickStaff列表刷新
        } else {
            loadData(2, true);
        }
    }

    @Override
    public void loadMore() {
        loadData(3, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContent(R.layout.fragment_pick_payee, inflater, container);
        setHasOptionsMenu(true);
        staffArrayList = new ArrayList<>();
        // staffArrayList is shared with the adapter, so loadData fills it in place and only
        // notifies the adapter.
        mPickStaffAdapter = new PickStaffAdapter(getActivity(), this, staffArrayList, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mPickStaffAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The initial load uses handle type 1 and starts at page 1.
        loadData(1, true);
        return contentView;
    }

    public void loadData(int handleType, final boolean isRefresh) {//PickStaff列表数据加载
        swipe.setRefreshing(true);
        // Only a refresh resets paging; load-more keeps the page the last success advanced to.
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Only the name filter and page number are sent; no type parameter is included.
        paramsMap.put("staffName", staffName);
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().requestSelect(paramsMap, "/mobile/setting/staff!list.do", 2, handleType,
                "pickStaff", StaffList.class, new ResponseListener<StaffList>() {
                    @Override
                    public void success(BaseData<StaffList> requestData) {
                        if (isRefresh) {
                            staffArrayList.clear();
                            if (mStaff != null) {
                                mStaff.setChosen(true);
                                staffArrayList.add(0, mStaff);
                            }
                        }
                        // Removes the server's copy of the pinned staff member. Breaking right
                        // after the remove stops iteration over the changed list. Example: pinned
                        // id 4 and page [2, 4, 6] gives [pinned 4, 2, 6].
                        if (mStaff != null) {
                            for (StaffList.Staff temp : requestData.getT().getList()) {
                                if (temp.getPartyId() == mStaff.getPartyId()) {
                                    requestData.getT().getList().remove(temp);
                                    break;
                                }
                            }
                        }
                        // No null placeholder row is added here, so a pinned staff member stays at
                        // index 0.
                        staffArrayList.addAll(requestData.getT().getList());
                        mPickStaffAdapter.notifyDataSetChanged();
                        // loadFinish is given the page just fetched, before curPage is
                        // incremented.
                        handleDate(staffArrayList, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<StaffList> requestData) {
                        ToastUtil.toastLong(requestData.getReturnMsg());
                        // On a failed response the spinner stops and true goes to handleDate; the
                        // current rows are kept.
                        swipe.setRefreshing(false);
                        handleDate(staffArrayList, true);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // A network error gets the same handling as a failed response, but without
                        // a toast.
                        swipe.setRefreshing(false);
                        handleDate(staffArrayList, true);
                    }
                }
        );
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
            //DO NOTHING !!!
        }
        // When the menu is rebuilt with a leftover search term, the term is cleared and the full
        // list reloads.
        if (!"".equals(staffName)) {
            staffName = "";
            filter = false;
            loadData(1, true);
        }
        if (mSearchView != null) {
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing alone triggers nothing; only a submit fetches.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    KeyBoardUtil.hideInputKey(getActivity());
                    swipe.setVisibility(View.GONE);
                    staffName = query;
                    // An empty submit disables the filter, so onRefresh uses handle type 2.
                    filter = !"".equals(staffName);
                    onRefresh();
                    return true;
                }
            };
            SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Reloads only if a search was active. Returning false keeps SearchView's
                    // default close behaviour.
                    if (!"".equals(staffName)) {
                        swipe.setVisibility(View.GONE);
                        filter = false;
                        staffName = "";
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
        // Always opens the staff add screen under request code 1, which onActivityResult handles.
        i.setClass(getActivity(), StaffAddEditActivity.class);
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // After a staff member is added, the search is cleared and page 1 is reloaded.
                    filter = false;
                    staffName = "";
                    onRefresh();
                    break;
                default:
                    // Any other request code goes to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
