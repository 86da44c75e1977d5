/*
 * Edits the items of one loan-sale document, chosen by the "podoId" extra. loadData fetches the
 * detail from "/mobile/scm/podo!get.do" and fills the header, party and account labels and the
 * item list. Tapping a row opens ProductInputFragment with that row's values. The fragment's
 * result is turned into a resubmission of every item to "/mobile/scm/agent!updateProduct.do", and
 * on success loadData runs again. mPodoDetail is the shared state: each load sets it, and both the
 * click handler and the update builder read it, so both expect a load to have completed.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.AgentPodoDetail;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.adapter.AgentPodoItemAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LPSEditActivity extends LPSBaseEditActivity {
    @Bind(R.id.list_view)
    public MyListView listView;
    @Bind(R.id.tv_podoNo)
    public TextView tvPodoNo;
    /**
     * These are the rows the adapter shows. Edits read mPodoDetail.podoItemList instead, and
     * loadData copies that list into this one in the same order.
     */
    List<AgentPodoDetail.PodoItemListEntity> podoItemList;
    AgentPodoItemAdapter mPodoItemAdapter;
    ProductInputFragment mProductInputFragment;
    AgentPodoDetail mPodoDetail;
    @Bind(R.id.layout_save)
    LinearLayout mLayout;
    int exinType;
    @OnItemClick(R.id.list_view)
    void showNumEdit(int position) {
        if (!mJustAudit&&AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
            AgentPodoDetail.PodoItemListEntity item = mPodoDetail.podoItemList.get(position);
            mProductInputFragment.show(item.productId, item.productName, item.price + "", item.quantity + "", 50, item.costPrice + "");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lps_edit);
        // podoId is 0 when the extra is absent.
        podoId = getIntent().getIntExtra("podoId", 0);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);
        // Here only justAudit hides the save bar and locks the remark field.
        if (mJustAudit) {
            mLayout.setVisibility(View.GONE);
            etRemark.setFocusableInTouchMode(false);
        }
        podoItemList = new ArrayList<>();
        mPodoItemAdapter = new AgentPodoItemAdapter(this, podoItemList);
        setTitle("借货销售编辑");
        listView.setAdapter(mPodoItemAdapter);
        mProductInputFragment = new ProductInputFragment();
        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int id, String num, String price,String costPrice) {
                // The check compares strings, so exactly "0" sends nothing, while "0.0" would
                // still be submitted.
                if (!"0".equals(num)) {
                    ProgressDialogUtil.show(LPSEditActivity.this, "正在修改货品");
                    Map<String, String> postParams = new HashMap<>();
                    // Each item's parameters carry a suffix that counts up from 1. For example,
                    // two items produce productId1, productId2 and so on, with piNum set to 2.
                    int i = 1;
                    double total = 0;
                    // Every item is resent with its product, quantity, cost price and item id, so
                    // the server receives the whole list and not just the edited row.
                    for (AgentPodoDetail.PodoItemListEntity item : mPodoDetail.podoItemList) {
                        postParams.put("productId" + i, item.productId + "");
                        postParams.put("quantity" + i, item.quantity + "");
                        postParams.put("costPrice" + i, item.costPrice + "");
                        postParams.put("podoItemId" + i, item.podoItemId + "");
                        // Rows are matched by productId, so every row with that product id takes
                        // the new price, quantity and cost price.
                        if (item.productId == id) {
                            postParams.put("price" + i, price);
                            postParams.put("quantity" + i, num);
                            // The row amount is quantity times price; for example, num "3" and
                            // price "2.5" give 7.5. Non-numeric input makes Double.parseDouble
                            // throw NumberFormatException.
                            postParams.put("amount" + i, Double.parseDouble(num) * Double.parseDouble(price) + "");
                            postParams.put("costPrice" + i, costPrice);
                            total += Double.parseDouble(num) * Double.parseDouble(price);
                        } else {
                            postParams.put("price" + i, item.price + "");
                            postParams.put("quantity" + i, item.quantity + "");
                            postParams.put("amount" + i, item.quantity * item.price + "");
                            // Unchanged rows contribute their stored quantity times price, so
                            // total ends up as the sum over all rows.
                            total += item.quantity * item.price;
                        }

                        i++;
                    }
                    postParams.put("piNum", mPodoDetail.podoItemList.size() + "");
                    postParams.put("podoId", podoId + "");
                    // The summed total is sent as the document's overall amount.
                    postParams.put("amount", total + "");
                    NetManager.getInstance().request(postParams, "/mobile/scm/agent!updateProduct.do", 2, String.class, new ResponseListener<String>() {
                        @Override
                        public void fail(BaseData<String> responseJSON) {
                            super.fail(responseJSON);
                            ProgressDialogUtil.hide();
                        }

                        @Override
                        public void success(BaseData<String> requestData) {
                            // The server's message is shown, then the document is reloaded so the
                            // list and amount reflect what was saved.
                            ToastUtil.toast(requestData.getReturnMsg());
                            loadData();
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A Volley network error only hides the progress dialog; no reload
                            // happens.
                            ProgressDialogUtil.hide();
                        }
                    });
                }
            }
        });
        // The fragment is given the manager and added to layout_num_input in a hidden state before
        // any row can be tapped. showNumEdit later calls its show method with a row's values.
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());
        getSupportFragmentManager().beginTransaction().add(R.id.layout_num_input, mProductInputFragment).hide(mProductInputFragment).commit();
        listView.setCanClick(true);
        loadData();
    }

    @Override
    public void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("podoId", podoId + "");
        NetManager.getInstance().request(paramsMap, "/mobile/scm/podo!get.do", 2, AgentPodoDetail.class, new ResponseListener<AgentPodoDetail>() {
            @Override
            public void success(BaseData<AgentPodoDetail> requestData) {
                // Each load replaces the shared detail that showNumEdit and the update builder
                // read.
                mPodoDetail = requestData.getT();
                getAgentPodoDetail(mPodoDetail);
                if (!"1".equals(mPodoDetail.editStatus)) {

                }
                tvAmount.setText(FmtUtil.fmtNumber(Double.valueOf(mPodoDetail.podo.getAmount())));

                tvPodoNo.setText(mPodoDetail.podo.getPodoNo());
                // A fileNum above zero selects the camera icon that marks attached pictures.
                if (mPodoDetail.getPodo().getFileNum() > 0) {
                    takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                } else {
                    takePic.setImageResource(R.drawable.ic_tally_camera);
                }
                // Staff, branch and project fall back to empty text when absent, which clears any
                // value left from an earlier load.
                if (mPodoDetail.getStaff() != null) {
                    StaffList.Staff staff = mPodoDetail.getStaff();
                    tvStaff.setText(staff.getPartyName());
                } else {
                    tvStaff.setText("");
                }
                if (mPodoDetail.getBranch() != null) {
                    BranchList.Branch branch = mPodoDetail.getBranch();
                    tvBranch.setText(branch.getBranchName());
                } else {
                    tvBranch.setText("");
                }
                if (mPodoDetail.getProject() != null) {
                    ProjectList.Project project = mPodoDetail.getProject();
                    tvProject.setText(project.getProjectName());
                } else {
                    tvProject.setText("");
                }
                mTvValuePayee.setText(mPodoDetail.getPayee().getPartyName());
                // The vendor and the account and category labels are set only when present, so on
                // a reload an absent value leaves the earlier text in place.
                if (mPodoDetail.vendor != null) {
                    mTvValueProvider.setText(mPodoDetail.vendor.payeeName);
                }
                if (mPodoDetail.account != null) {
                    mTvValueRecAccount.setText(mPodoDetail.account.subjectName);
                }
                if (mPodoDetail.account2 != null) {
                    mTvValueRecPay.setText(mPodoDetail.account2.subjectName);
                }
                if (mPodoDetail.category != null) {
                    mTvValueRecCategory.setText(mPodoDetail.category.subjectName);
                }
                if (mPodoDetail.category2 != null) {
                    mTvValuePayCategory.setText(mPodoDetail.category2.subjectName);
                }
                etRemark.setText(mPodoDetail.podo.getRemark());
                // Only the first ten characters of the trade time are shown, so a shorter string
                // would throw.
                tvDate.setText(mPodoDetail.podo.getTradeTime().substring(0, 10));
                // Rows are refilled in place and the adapter is notified, so the adapter created
                // in onCreate stays current.
                podoItemList.clear();
                podoItemList.addAll(mPodoDetail.podoItemList);
                mPodoItemAdapter.notifyDataSetChanged();
            }
        });
    }
}
