/*
 * Records a stock count for one warehouse from a product list handed over by the caller. It shows
 * each product's difference, sums the value of all differences into a total, and lets the user
 * pick staff, branch, project and, when the total is not zero, a category through picker screens
 * started for a result. onActivityResult stores each pick in a field that commit reads later.
 * commit posts the differences, one numbered group per product, to the add endpoint and closes the
 * screen with RESULT_OK once the server succeeds.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.adapter.StockTakingAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StockTakingActivity extends BaseActivity {
    private int mType;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    @Bind(R.id.tv_staff)
    TextView tvStaff;
    @Bind(R.id.tv_branch)
    TextView tvBranch;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.layout_account)
    RelativeLayout layoutAccount;
    /**
     * These selections stay null until a picker returns one, and commit leaves out the id of any
     * that is still null.
     */
    StaffList.Staff staff;
    BranchList.Branch branch;
    ProjectList.Project project;
    /**
     * Set only by the category picker; commit refuses to save while it is null and the total is
     * not zero.
     */
    SubjectList.Subject category;
    StockTakingAdapter mStockTakingAdapter;
    /**
     * Supplied through the intent; onCreate and commit iterate it without a null check, so the
     * caller must always pass it.
     */
    ArrayList<ProductList.Product> productList;
    /**
     * Sum over all products of mPrice times (mQuantity minus quantity); its sign picks the
     * category type in intoPickAccount.
     */
    double totalAmount;
    /**
     * Defaults to 0 when the intent has no "warehouseId" extra, and is posted as it is.
     */
    int warehouseId;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_stock_taking);
        setTitle("盘点");
        mType = getIntent().getIntExtra("type", 0);
        productList = (ArrayList<ProductList.Product>) getIntent().getSerializableExtra("productList");
        warehouseId = getIntent().getIntExtra("warehouseId", 0);
        mStockTakingAdapter = new StockTakingAdapter(this, productList);
        listView.setAdapter(mStockTakingAdapter);
        tvDate.setText(DateUtil.fmtDate(new Date()));
        /**
         * 遍历计算出总金额
         */
        for (ProductList.Product temp : productList) {
            // Example: mPrice 5.0, mQuantity 12 and quantity 10 add 5.0 × 2 = 10.0, while
            // mQuantity 8 subtracts 10.0 instead.
            totalAmount = totalAmount + temp.getmPrice() * (temp.getmQuantity() - temp.getQuantity());
        }
        // Only an exact zero hides the category row, which also happens when gains and losses
        // cancel out; commit then needs no category.
        if (totalAmount == 0) {
            layoutAccount.setVisibility(View.GONE);
        }
        // The total is formatted once here and is not recomputed after onCreate.
        tvAmount.setText(FmtUtil.fmtNumber(totalAmount));
        //添加地址
        url = "/mobile/scm/stockTaking!doAdd.do";
    }

    @OnClick(R.id.btn_save)
    public void save() {
        commit();
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        Intent intent = new Intent(this, PickStaffActivity.class);
        intent.putExtra("staff", staff);
        // Each request code must match its case in onActivityResult, where the result is read back
        // under the same extra key passed here.
        startActivityForResult(intent, 1260);
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        // A negative total asks the picker for categoryType 2, and any other total for 1; for
        // example, -10.0 gives 2 and 10.0 gives 1.
        if (totalAmount < 0) {
            intent.putExtra("categoryType", 2);
        } else {
            intent.putExtra("categoryType", 1);
        }
        startActivityForResult(intent, 1210);
    }

    @OnClick(R.id.tv_branch)
    void intoPickBranch() {
        Intent intent = new Intent(this, PickBranchActivity.class);
        intent.putExtra("branch", branch);
        startActivityForResult(intent, 1240);
    }

    @OnClick(R.id.tv_project)
    void intoPickProject() {
        Intent intent = new Intent(this, PickProjectActivity.class);
        intent.putExtra("project", project);
        startActivityForResult(intent, 1250);
    }

    /**
     * Saving requires a category when there is a difference (the row is hidden for a zero total).
     * Without one it only shows a toast and sends nothing.
     */
    public void commit() {
        if (category == null && totalAmount != 0) {
            ToastUtil.toast("请选择类别");
        } else {
            // The dialog is hidden in the fail and error callbacks; on success the activity
            // finishes instead.
            ProgressDialogUtil.show(this, "正在保存");
            Map<String, String> postParams = new HashMap<String, String>();
            // All values are sent as strings built by concatenation, so a double such as 10.0
            // becomes "10.0".
            postParams.put("warehouseId", warehouseId + "");
            postParams.put("amount", totalAmount + "");
            if (category != null) {
                postParams.put("categoryId", category.getSubjectId() + "");
            }
            // piNum tells the server how many numbered groups follow; numbering starts at 1, so
            // the first product in the list becomes productId1, quantity1, price1 and amount1.
            postParams.put("piNum", productList.size() + "");
            /**
             * 逐个商品添加盘点差异的数量、单价和金额
             */
            int i = 1;
            for (ProductList.Product temp : productList) {
                postParams.put("productId" + i, temp.getProductId() + "");
                postParams.put("quantity" + i, (temp.getmQuantity() - temp.getQuantity()) + "");
                postParams.put("price" + i, temp.getmPrice() + "");
                // Each line amount uses the same formula as the total in onCreate, so the line
                // amounts add up to the posted amount.
                postParams.put("amount" + i, (temp.getmQuantity() - temp.getQuantity()) * temp.getmPrice() + "");
                i++;
            }
            if (staff != null) {
                postParams.put("staffId", staff.getPartyId() + "");
            }
            if (branch != null) {
                postParams.put("branchId", branch.getBranchId() + "");
            }
            if (project != null) {
                postParams.put("projectId", project.getProjectId() + "");
            }
            // The remark is whatever is in the field, an empty string if nothing was typed.
            postParams.put("remark",etRemark.getEditableText().toString());
            // The trade time is the label text that onCreate set to the current date with
            // DateUtil.fmtDate.
            postParams.put("tradeTime",tvDate.getText().toString());
            NetManager.getInstance().requestOperate(postParams,
                    url, 2,
                    "Entry,Voucher", String.class, new ResponseListener<String>() {
                        @Override
                        public void fail(BaseData<String> responseJSON) {
                            super.fail(responseJSON);
                            ProgressDialogUtil.hide();
                        }

                        @Override
                        public void success(BaseData<String> requestData) {
                            // Shows the server's message, then returns RESULT_OK so the caller can
                            // tell that a count was saved.
                            ToastUtil.toast(requestData.getReturnMsg());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ProgressDialogUtil.hide();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker falls through to super and leaves the earlier selection and label as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // The category's subject id is what commit later sends as categoryId.
                    category = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvAccount.setText(category.getSubjectName());
                    break;
                case 1240:
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    // A picker may return no branch; the label is then cleared and commit omits
                    // branchId. The project and staff cases below follow the same rule.
                    if (branch != null)
                        tvBranch.setText(branch.getBranchName());
                    else
                        tvBranch.setText("");
                    break;
                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project != null)
                        tvProject.setText(project.getProjectName());
                    else
                        tvProject.setText("");
                    break;
                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff != null)
                        tvStaff.setText(staff.getPartyName());
                    else
                        tvStaff.setText("");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
