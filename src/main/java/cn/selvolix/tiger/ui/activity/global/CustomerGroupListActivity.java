package cn.selvolix.tiger.ui.activity.global;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.GroupListBean;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.arap.BorrowActivity;
import cn.selvolix.tiger.ui.activity.arap.LendActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentReceiptCancelActivity;
import cn.selvolix.tiger.ui.activity.base.BasePickActivity;
import cn.selvolix.tiger.ui.adapter.AddEditGroupingAdapter;
import cn.selvolix.tiger.ui.adapter.PickGroupingAdapter;
import cn.selvolix.tiger.ui.adapter.SuperBaseAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.dialog.CustomDialog;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户分组，四种用法：
 * "is_select_group"=true 选一个分组，放在 Constants.INTENT_FLAG 返回(选"默认分组"时不带)；
 * "is_pick_customer"=true 先选分组再选其中的往来单位("payeeType")，返回 "payee"；
 * 另带 "fromArApFragment"=true 与 "arapType" 时，选中单位后像 PickArApPayeeAdapter 一样进入收款/借出/付款/借入，
 * 那一步保存后 RESULT_OK 关闭；
 * 只带 "payeeType" 时为分组管理：新增、改名、删除，有改动即 RESULT_OK。
 */
public class CustomerGroupListActivity extends BasePickActivity {

    private boolean isSelectGroup;
    private boolean isPickCustomer;
    private boolean fromArApFragment;
    private int arapType;
    private String payeeType;

    private ArrayList<GroupListBean.ListEntity> groupList = new ArrayList<>();
    private ArrayList<PayeeList.Payee> payeeList = new ArrayList<>();
    /**
     * 列表显示的文字：分组名，或已点开分组下的单位名
     */
    private ArrayList<String> names = new ArrayList<>();
    private SuperBaseAdapter<String> mAdapter;
    /**
     * 选单位时已点开的分组；为空时列表显示分组
     */
    private GroupListBean.ListEntity chosenGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_manage_list);
        Intent intent = getIntent();
        isSelectGroup = intent.getBooleanExtra("is_select_group", false);
        isPickCustomer = intent.getBooleanExtra("is_pick_customer", false);
        fromArApFragment = intent.getBooleanExtra("fromArApFragment", false);
        arapType = intent.getIntExtra("arapType", 0);
        payeeType = intent.getStringExtra("payeeType");
        if (isSelectGroup || isPickCustomer) {
            setTitle("选择分组");
            mAdapter = new PickGroupingAdapter(names);
        } else {
            setTitle("分组管理");
            mAdapter = new AddEditGroupingAdapter(names);
        }
        mListView.setAdapter(mAdapter);
        loadGroups(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 只有分组管理可以新增分组
        if (isSelectGroup || isPickCustomer) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (chosenGroup == null) {
            loadGroups(2);
        } else {
            loadPayees(true);
        }
    }

    @Override
    public void loadMore() {
        if (chosenGroup != null) {
            loadPayees(false);
        }
    }

    @Override
    public void onBackPressed() {
        // 正在看某分组下的单位时，返回分组列表
        if (chosenGroup != null) {
            chosenGroup = null;
            setTitle("选择分组");
            showGroups();
        } else {
            super.onBackPressed();
        }
    }

    private void loadGroups(int handleType) {
        swipe.setRefreshing(true);
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().requestSelect(postParams, "/mobile/crm/customerGroup!listQry.do", 2, handleType,
                "grouppartysIndex", GroupListBean.class, new ResponseListener<GroupListBean>() {
                    @Override
                    public void success(BaseData<GroupListBean> requestData) {
                        groupList.clear();
                        if (isSelectGroup) {
                            // 第一行"默认分组"表示不分组
                            groupList.add(null);
                        }
                        if (requestData.getT().list != null) {
                            groupList.addAll(requestData.getT().list);
                        }
                        showGroups();
                    }

                    @Override
                    public void fail(BaseData<GroupListBean> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    private void showGroups() {
        names.clear();
        for (GroupListBean.ListEntity entity : groupList) {
            names.add(entity == null ? "默认分组" : entity.groupName);
        }
        mAdapter.notifyDataSetChanged();
        handleDate(names, true);
    }

    /**
     * 已点开分组下的往来单位，分页
     */
    private void loadPayees(final boolean isRefresh) {
        swipe.setRefreshing(true);
        if (isRefresh) {
            curPage = 1;
        }
        final GroupListBean.ListEntity group = chosenGroup;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("payeeType", payeeType);
        paramsMap.put("customerGroupId", chosenGroup.customerGroupId);
        paramsMap.put("curPage", curPage + "");
        NetManager.getInstance().request(paramsMap, "/mobile/global/payee!pick.do", 2, PayeeList.class,
                new ResponseListener<PayeeList>() {
                    @Override
                    public void success(BaseData<PayeeList> requestData) {
                        // 已返回分组列表或换了分组时丢弃
                        if (chosenGroup != group) {
                            return;
                        }
                        if (isRefresh) {
                            payeeList.clear();
                            names.clear();
                        }
                        for (PayeeList.Payee payee : requestData.getT().getList()) {
                            payeeList.add(payee);
                            names.add(payee.getPartyName());
                        }
                        mAdapter.notifyDataSetChanged();
                        handleDate(names, requestData.getT().loadFinish(curPage));
                        curPage++;
                    }

                    @Override
                    public void fail(BaseData<PayeeList> responseJSON) {
                        super.fail(responseJSON);
                        swipe.setRefreshing(false);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void handlerError(VolleyError volleyError) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @OnItemClick(R.id.listView)
    void onItemClick(int position) {
        // 最后一行是加载更多
        if (position >= names.size()) {
            return;
        }
        if (chosenGroup != null) {
            pickPayee(payeeList.get(position));
            return;
        }
        GroupListBean.ListEntity group = groupList.get(position);
        if (isSelectGroup) {
            Intent intent = new Intent();
            if (group != null) {
                intent.putExtra(Constants.INTENT_FLAG, group);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (isPickCustomer) {
            chosenGroup = group;
            setTitle(group.groupName);
            names.clear();
            payeeList.clear();
            mAdapter.notifyDataSetChanged();
            loadPayees(true);
        } else {
            editGroup(group);
        }
    }

    private void pickPayee(final PayeeList.Payee payee) {
        if (!fromArApFragment) {
            Intent intent = new Intent();
            intent.putExtra("payee", (Serializable) payee);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // 与 PickArApPayeeAdapter 相同：按 arapType 取应收/应付科目，只有一个时直接用，否则让用户选
        final Intent intent = new Intent();
        intent.putExtra("type", arapType);
        intent.putExtra("payeeId", payee.getPartyId());
        intent.putExtra("payeeName", payee.getPartyName());
        String url = null;
        if (arapType == 2) {
            url = "/mobile/global/subject!myArAccounts.do";
            intent.setClass(this, LendActivity.class);
        } else if (arapType == 1) {
            url = "/mobile/global/subject!myArAccounts.do";
            intent.putExtra("type", 1);
            intent.setClass(this, PaymentReceiptCancelActivity.class);
        } else if (arapType == 4) {
            url = "/mobile/global/subject!myApAccounts.do";
            intent.setClass(this, BorrowActivity.class);
        } else if (arapType == 3) {
            url = "/mobile/global/subject!myApAccounts.do";
            intent.putExtra("type", 2);
            intent.setClass(this, PaymentReceiptCancelActivity.class);
        }
        Map<String, String> paramsMap = new HashMap<>();
        ProgressDialogUtil.show(this, "正在加载数据");
        NetManager.getInstance().request(paramsMap, url, 2, SubjectList.class, new ResponseListener<SubjectList>() {
            @Override
            public void success(BaseData<SubjectList> requestData) {
                final ArrayList<SubjectList.Subject> subjectArrayList = requestData.getT().getList();
                if (subjectArrayList.size() == 1) {
                    intent.putExtra("accountId", subjectArrayList.get(0).getSubjectId());
                    startActivityForResult(intent, 2);
                } else {
                    String[] list = new String[subjectArrayList.size()];
                    for (int i = 0; i < subjectArrayList.size(); i++) {
                        list[i] = subjectArrayList.get(i).getSubjectName();
                    }
                    DialogUtil.show(CustomerGroupListActivity.this, payee.getPartyName(), list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.putExtra("accountId", subjectArrayList.get(which).getSubjectId());
                            startActivityForResult(intent, 2);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 收款/借出/付款/借入保存成功后一起关闭
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void intoAdd() {
        final CustomDialog dialog = new CustomDialog(this, "", 2);
        dialog.setTitle("新增分组");
        dialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
            @Override
            public void setConfirmCallBack(String value) {
                dialog.dismiss();
                Map<String, String> postParams = new HashMap<>();
                postParams.put("groupName", value);
                save("/mobile/crm/customerGroup!doAdd.do", postParams);
            }
        });
        dialog.show();
    }

    private void editGroup(final GroupListBean.ListEntity group) {
        DialogUtil.show(this, group.groupName, new String[]{"修改名称", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == 0) {
                    final CustomDialog dialog = new CustomDialog(CustomerGroupListActivity.this, group.groupName, 2);
                    dialog.setTitle("修改分组");
                    dialog.setButtonConfirmCallBackListener(new CustomDialog.ButtonConfirmCallBack() {
                        @Override
                        public void setConfirmCallBack(String value) {
                            dialog.dismiss();
                            Map<String, String> postParams = new HashMap<>();
                            postParams.put("customerGroupId", group.customerGroupId);
                            postParams.put("groupName", value);
                            save("/mobile/crm/customerGroup!doEdit.do", postParams);
                        }
                    });
                    dialog.show();
                } else if (group.isCanDelete != 1) {
                    ToastUtil.toast("该分组不能删除。");
                } else {
                    delete(group);
                }
            }
        });
    }

    private void delete(final GroupListBean.ListEntity group) {
        DialogUtil.show(this, "提示", "确定要删除分组" + group.groupName + "吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> postParams = new HashMap<>();
                postParams.put("customerGroupId", group.customerGroupId);
                ProgressDialogUtil.show(CustomerGroupListActivity.this, "正在删除");
                NetManager.getInstance().requestOperate(postParams, "/mobile/crm/customerGroup!delete.do", 2,
                        "PartyGroup", JsonObject.class, new ResponseListener<JsonObject>() {
                            @Override
                            public void success(BaseData<JsonObject> requestData) {
                                ToastUtil.toast(requestData.getReturnMsg());
                                setResult(RESULT_OK);
                                onRefresh();
                            }
                        });
            }
        });
    }

    private void save(String url, Map<String, String> postParams) {
        ProgressDialogUtil.show(this, "正在提交");
        NetManager.getInstance().requestOperate(postParams, url, 2, "PartyGroup", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        super.success(requestData);
                        setResult(RESULT_OK);
                        onRefresh();
                    }
                });
    }
}
