/*
 * Account-subject picker in which the caller's "type" extra selects which endpoint, request code
 * and handleType to load with. The resulting subjects fill a list shared with PickAccountAdapter,
 * and tapping one returns it to the caller as the "account" extra. An optional "subject" extra is
 * pinned at the top of the list after each successful load. Pull-to-refresh reloads with
 * handleType 2. The add action opens the account editor only for users with ACCOUNT_ADD authority.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.account.AccountAddEditActivity;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.adapter.PickAccountAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择会计科目
 */
public class PickAccountActivity extends BasePickActivity {


    /**
     * The adapter reads this list directly, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<SubjectList.Subject> subjectArrayList;
    private PickAccountAdapter mPickAccountAdapter;
    private SubjectList.Subject mSubject;
    private int type;
    /**
     * url and code are set once in onCreate and reused by every loadData call, including
     * refreshes.
     */
    private String url;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_account);
        subjectArrayList = new ArrayList<>();
        mPickAccountAdapter = new PickAccountAdapter(this, subjectArrayList);
        mListView.setAdapter(mPickAccountAdapter);
        mSubject = (SubjectList.Subject) getIntent().getSerializableExtra("subject");
        type = getIntent().getIntExtra("type", 0);
        Log.e("type", type + "");
        // Types 0–3, 7 and 8 load with handleType 1, and types 4–6 load with handleType 3. Any
        // other type leaves url unset and loads nothing when the screen opens.
        if (type == 0) {
            //取常用会计科目
            url = "/mobile/global/subject!myCommonAccounts.do";
            code = "pickCommonSubjects";
            loadData(1);
        } else if (type == 1) {
            //取常用/应收会计科目
            url = "/mobile/global/subject!myCommonAndArAccounts.do";
            code = "myCommonAccounts";
            loadData(1);
        } else if (type == 2) {
            //取常用/应付会计科目
            url = "/mobile/global/subject!myCommonAndApAccounts.do";
            code = "myCommonAndArAccounts";
            loadData(1);
        } else if (type == 3) {
            //所有会计科目
            url = "/mobile/global/subject!myAccounts.do";
            code = "pickAccounts";
            loadData(1);
        } else if (type == 4) {
            //现金银行账户 + 应收
            url = "/mobile/global/subject!myCashAndArAccounts.do";
            code = "pickAccounts";
            loadData(3);
        } else if (type == 5) {
            url = "/mobile/global/subject!myCashAndApAccounts.do";
            code = "pickAccounts";
            loadData(3);
            //现金银行账户 + 应付
        } else if (type == 6) {
            //现金银行账户
            url = "/mobile/global/subject!myCashAccounts.do";
            code = "pickAccounts";
            loadData(3);
        } else if (type == 7) {
            //应收账户
            url = "/mobile/global/subject!myArAccounts.do";
            code = "pickArSubjects";
            loadData(1);
        } else if (type == 8) {
            //应付账户
            url = "/mobile/global/subject!myApAccounts.do";
            code = "pickApSubjects";
            loadData(1);
        }
    }

    @Override
    protected void intoAdd() {
        // Without ACCOUNT_ADD authority nothing happens. The editor is started with request code
        // 1.
        if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_ADD, this)) {
            Intent intent = new Intent(this, AccountAddEditActivity.class);
            startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onRefresh() {
        loadData(2);
    }

    @OnItemClick(R.id.listView)
    void pickAccount(int position) {
        Intent intent = new Intent();
        // The position indexes subjectArrayList, which includes the pinned subject at index 0 when
        // one was passed in.
        intent.putExtra("account", subjectArrayList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadData(final int handleType) {
        // The request carries an empty parameter map, so the result depends only on url, code and
        // handleType.
        Map<String, String> postParams = new HashMap<String, String>();
        NetManager.getInstance().requestSelect(postParams, url, 2, handleType, code, SubjectList.class, new ResponseListener<SubjectList>() {
            @Override
            public void success(BaseData<SubjectList> requestData) {
                subjectArrayList.clear();//清除所有元素
                subjectArrayList.addAll(requestData.getT().getList());
                // Only the first subject of type "11" is removed. The break right after remove
                // keeps the for-each iterator from advancing over a modified list, which would
                // throw ConcurrentModificationException.
                for (SubjectList.Subject temp : subjectArrayList) {
                    if ("11".equals(temp.getSubjectType())) {
                        //去掉类型为 11 的科目
                        subjectArrayList.remove(temp);
                        break;
                    }
                }
                if (mSubject != null) {
                    // The passed subject is inserted at index 0 without checking whether the
                    // server list already holds it.
                    subjectArrayList.add(0, mSubject);
                }
                mPickAccountAdapter.notifyDataSetChanged();
                handleDate(subjectArrayList, true);
            }

            @Override
            public void fail(BaseData<SubjectList> responseJSON) {
                // On a server-reported failure the list keeps its previous contents, the message
                // is shown, and the refresh spinner is stopped.
                ToastUtil.toastLong(responseJSON.getReturnMsg());
                handleDate(subjectArrayList, true);
                swipe.setRefreshing(false);
            }
        }, new ResponseErrorListener() {
            @Override
            public void handlerError(VolleyError volleyError) {
                // Network errors do the same, but show no message.
                swipe.setRefreshing(false);
                handleDate(subjectArrayList, true);
            }
        });
    }
}
