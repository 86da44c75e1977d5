/*
 * Shows a refreshable list of users fetched from the server. The isDelete argument picks status
 * "0" or "1", and isPick decides whether tapping a user opens the editor or returns that user to
 * the host activity. newInstance stores both flags in the arguments, onCreate reads them back, and
 * onCreateView builds the list and adapter before the first load. Pulling to refresh, and any
 * RESULT_OK coming back under request code 1, reloads the list. The add action first asks the
 * server whether a limit is exceeded and opens the add screen only when it is not.
 */
package cn.selvolix.tiger.ui.fragment.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.common.util.RxBus;
import cn.selvolix.tiger.common.util.SnackbarUtils;
import cn.selvolix.tiger.ui.activity.my.UserAddActivity;
import cn.selvolix.tiger.ui.activity.my.UserEditActivity;
import cn.selvolix.tiger.ui.adapter.UserAdapter;
import cn.selvolix.tiger.ui.fragment.base.BaseRefreshListViewFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理
 */
public class UserFragment extends BaseRefreshListViewFragment {

    @Bind(R.id.ll_root_view)
    LinearLayout rootView;

    UserAdapter mUserAdapter;
    /**
     * True requests users with status "0"; false requests status "1".
     */
    boolean isDelete;
    /**
     * True makes a tap return the user as the activity result instead of opening the editor.
     */
    boolean isPick;
    /**
     * The adapter shows this list and intoEdit indexes it by the clicked position, so it is
     * refilled in place rather than reassigned.
     */
    ArrayList<UserList.User> userArrayList;

    public static UserFragment newInstance(boolean isDelete, boolean isPick) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDelete", isDelete);
        args.putBoolean("isPick", isPick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, both
        // flags stay false: status "1" users in edit mode.
        if (getArguments() != null) {
            isDelete = getArguments().getBoolean("isDelete");
            isPick = getArguments().getBoolean("isPick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setContent(R.layout.fragment_user, inflater, container);
        // Needed so onCreateOptionsMenu is called and the add action appears.
        setHasOptionsMenu(true);

        // The list and adapter must exist before loadData, because the success callback writes
        // into them.
        userArrayList = new ArrayList<>();
        mUserAdapter = new UserAdapter(getActivity(), userArrayList);
        mListView.setAdapter(mUserAdapter);

        loadData();

        return contentView;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            intoAdd();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnItemClick(R.id.listView)
    void intoEdit(int i) {
        // The click position i is used directly as the list index.
        if (!isPick) {
            Intent intent = new Intent(getActivity(), UserEditActivity.class);
            intent.putExtra("user", userArrayList.get(i));
            // Request code 1 is shared with the add screen; onActivityResult reloads on RESULT_OK.
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent();
            intent.putExtra("user", userArrayList.get(i));
            // In pick mode the chosen user goes back under the key "user", and the host activity
            // is closed.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public void loadData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("status", isDelete ? "0" : "1");
        NetManager.getInstance().request(paramsMap, "/mobile/my/user!list.do", 1,
                UserList.class, new ResponseListener<UserList>() {
                    @Override
                    public void success(BaseData<UserList> requestData) {
                        // Clearing and refilling the same list keeps the adapter's reference valid
                        // before it is told the data changed.
                        userArrayList.clear();
                        userArrayList.addAll(requestData.getT().getList());
                        mUserAdapter.notifyDataSetChanged();
                        if (isDelete) {
                            RxBus.getInstance().send(1004);
                        } else {
                            RxBus.getInstance().send(1004);
                        }
                        handleDate(userArrayList, true);

                    }

                    @Override
                    public void fail(BaseData<UserList> requestData) {
                        // super.fail shows the return message; the spinner must still be stopped
                        // here.
                        super.fail(requestData);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        // ResponseErrorListener has already shown the toast and hidden the dialog,
                        // so only the refresh indicator is left to stop.
                        swipe.setRefreshing(false);
                    }
                });

    }

    protected void intoAdd() {
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/my/user!isExceed.do", 1,
                JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void success(BaseData<JsonObject> requestData) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here avoids building an Intent with a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        // "1" shows the limit snackbar on rootView. Any other value opens the add
                        // screen under request code 1, so a successful add triggers a reload.
                        if ("1".equals(requestData.getT().get("isExceed").getAsString())) {
                            SnackbarUtils.show(rootView, R.string.user_exceed);
                        } else {
                            Intent intent = new Intent(getActivity(), UserAddActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 reloads; every other combination goes to the
        // superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                onRefresh();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
