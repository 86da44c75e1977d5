/*
 * Lets the user change the prices of a list of warehouse products and post the result as a cost
 * adjustment. onCreate reads the products and the warehouse id from the launching intent, shows
 * them in a list and computes a signed total of (purchase price − cost price) × quantity. Tapping
 * a row opens an embedded input fragment, and its callback writes the edited values back into that
 * product and recomputes the total. Staff, branch, project and category come back from separate
 * picker activities through onActivityResult. commit posts everything once a category has been
 * chosen.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.global.PickBranchActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.global.PickProjectActivity;
import cn.selvolix.tiger.ui.activity.global.PickStaffActivity;
import cn.selvolix.tiger.ui.adapter.AdjustCostAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdjustCostActivity extends BaseActivity {

    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.text_view_amount)
    TextView tvAmount;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;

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
     * Product entries passed in by the caller. The same list object backs the adapter, so edits
     * made here appear once notifyDataSetChanged is called.
     */
    ArrayList<ProductList.Product> productList;
    AdjustCostAdapter mStockTakingAdapter;
    StaffList.Staff staff;
    ProjectList.Project project;
    BranchList.Branch branch;
    /**
     * Subject returned by the category picker. commit will not send anything while this is null.
     */
    SubjectList.Subject category;
    ProductInputFragment mProductInputFragment;
    /**
     * Warehouse id from the intent, defaulting to 0 when the extra is absent. It is sent unchanged
     * as warehouseId.
     */
    int warehouseId;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_adjust_cost);
        // Unchecked cast: the caller must supply an ArrayList of Product under productList, and
        // every later loop dereferences it.
        productList = (ArrayList<ProductList.Product>) getIntent().getSerializableExtra("productList");
        warehouseId = getIntent().getIntExtra("warehouseId", 0);
        mStockTakingAdapter = new AdjustCostAdapter(this, productList);
        setTitle("库存调价");
        listView.setAdapter(mStockTakingAdapter);
        listView.setCanClick(true);
        tvDate.setText(DateUtil.fmtDate(new Date()));

        // Signed total over all products of (purchase price − cost price) × quantity. Example:
        // purchase 8, cost 10, quantity 3 gives −6, which takes the loss branch below.
        double total = 0;
        for (ProductList.Product temp : productList) {
            total += (temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity();
        }
        // A negative total is shown in red with the minus sign stripped from the formatted text,
        // and the category hint switches to the loss wording. Zero or a positive total is shown in
        // green with the gain wording.
        if (total < 0) {
            tvAccount.setHint("盘亏类别");
            String replace = FmtUtil.fmtNumber(total).replace("-", "");
            tvAmount.setText("盘亏合计:" + replace);
            tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
        } else {
            tvAccount.setHint("盘盈类别");
            tvAmount.setText("盘盈合计:" + FmtUtil.fmtNumber(total));
            tvAmount.setTextColor(getResources().getColor(R.color.amount_green));
        }
        url = "/mobile/scm/adjustCost!doAdd.do";
        // The input fragment must be attached here, because editProduct calls into it on the first
        // row tap.
        addWigdet();
    }


    /**
     * Creates the numeric input fragment and registers the callback that writes edited values back
     * into the matching product. The fragment is added hidden into layout_num_input so editProduct
     * can show it when needed.
     */
    public void addWigdet() {
        mProductInputFragment = new ProductInputFragment();
        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int id, String realNum, String cost, String purchasePrice) {

                // The update is skipped only when both the quantity and the cost arrive as the
                // exact string "0". Any other combination is applied, including a zero quantity
                // with a non-zero cost. Values go through Double.parseDouble, so non-numeric text
                // throws here.
                if (!"0".equals(realNum) || !"0".equals(cost)) {
                    for (ProductList.Product temp : productList) {
                        // Products are matched by id, not by position, and only the first product
                        // with that id is updated.
                        if (temp.getProductId() == id) {
                            temp.setmQuantity(Double.parseDouble(realNum));
                            temp.setmPurchasePrice(Double.parseDouble(purchasePrice));
                            temp.setmCostPrice(Double.parseDouble(cost));
                            break;
                        }
                    }
                    // Recomputes the whole total with the same formula as onCreate, so the label,
                    // its colour and the category hint follow the edited values.
                    double totalAmout = 0;

                    for (ProductList.Product temp : productList) {
                        totalAmout += (temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity();
                    }
                    if (totalAmout < 0) {
                        tvAccount.setHint("盘亏类别");
                        String replace = FmtUtil.fmtNumber(totalAmout).replace("-", "");
                        tvAmount.setText("盘亏合计:" + replace);
                        tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
                    } else {
                        tvAccount.setHint("盘盈类别");
                        tvAmount.setText("盘盈合计:" + FmtUtil.fmtNumber(totalAmout));
                        tvAmount.setTextColor(getResources().getColor(R.color.amount_green));
                    }
                    // Refreshes the rows, which show the product objects that were just modified.
                    mStockTakingAdapter.notifyDataSetChanged();
                }
            }
        });
        // The fragment gets the support fragment manager. It is then added and hidden in a single
        // transaction, so it starts out invisible.
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_num_input, mProductInputFragment)
                .hide(mProductInputFragment).commit();

    }

    @OnItemClick(R.id.list_view)
    void editProduct(int position) {
        // Shows the input fragment for the tapped product. It passes the product's id, its name,
        // and its cost, quantity and purchase price converted to strings. onResult later uses that
        // id to find the product again.
        mProductInputFragment.show(productList.get(position).getProductId(), 9,
                productList.get(position).getProductName(), productList.get(position).getmCostPrice() + "",
                productList.get(position).getmQuantity() + "", productList.get(position).getmPurchasePrice() + "", true);
    }


    @OnClick(R.id.tv_date)
    void pickDate() {
        // The picker writes the chosen date straight into tvDate, and commit sends that text as
        // tradeTime.
        DatePickerUtil.showDatePicker(this, tvDate);
    }

    @OnClick(R.id.btn_save)
    public void save() {
        commit();
    }

    @OnClick(R.id.tv_staff)
    void intoPickStaff() {
        Intent intent = new Intent(this, PickStaffActivity.class);
        intent.putExtra("staff", staff);
        // The current staff is passed to the picker. Request code 1260 is the one matched in
        // onActivityResult.
        startActivityForResult(intent, 1260);
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        // The category type follows the sign of the current total: 2 for a negative (loss) total
        // and 1 for zero or above. Example: a total of −6 sends 2.
        double totalAmout = 0;
        for (ProductList.Product temp : productList) {
            totalAmout += (temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity();
        }
        if (totalAmout < 0) {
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
        // Request code 1240 is handled in onActivityResult, where the branch result is stored.
        startActivityForResult(intent, 1240);
    }

    @OnClick(R.id.tv_project)
    void intoPickProject() {
        Intent intent = new Intent(this, PickProjectActivity.class);
        intent.putExtra("project", project);
        // Request code 1250 is handled in onActivityResult, where the project result is stored.
        startActivityForResult(intent, 1250);
    }


    /**
     * Checks that a category is set, then builds a flat form map and posts it. The progress dialog
     * shown here is hidden by the fail and error callbacks, while success closes the screen.
     */
    public void commit() {
        if (category == null) {
            ToastUtil.toast("请选择类别");
        } else {
            double totalAmout = 0;
            for (ProductList.Product temp : productList) {
                totalAmout += (temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity();
            }
            ProgressDialogUtil.show(this, "正在保存");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("warehouseId", "" + warehouseId);
            postParams.put("amount", "" + totalAmout);
            postParams.put("categoryId", "" + category.getSubjectId());
            // Products are numbered from 1 in list order. Each gets productId, realCostPrice
            // (taken from the purchase price), quantity and its own amount. piNum is rewritten on
            // every pass and ends as the product count. Example: two products give productId1,
            // productId2 and piNum 2.
            int i = 1;
            for (ProductList.Product temp : productList) {
                postParams.put("productId" + i, "" + temp.getProductId());
                postParams.put("realCostPrice" + i, "" + temp.getmPurchasePrice());
                postParams.put("quantity" + i, "" + temp.getmQuantity());
                postParams.put("amount" + i, "" + ((temp.getmPurchasePrice() - temp.getmCostPrice()) * temp.getmQuantity()));
                postParams.put("piNum", "" + i);
                i++;
            }
            // Staff, branch and project are optional, and their keys are left out when nothing was
            // picked.
            if (staff != null) {
                postParams.put("staffId", "" + staff.getPartyId());
            }
            if (branch != null) {
                postParams.put("branchId", "" + branch.getBranchId());
            }
            if (project != null) {
                postParams.put("projectId", "" + project.getProjectId());
            }
            // The remark may be empty. tradeTime is whatever text the date view currently shows.
            postParams.put("remark", etRemark.getEditableText().toString());
            postParams.put("tradeTime", tvDate.getText().toString());
            NetManager.getInstance().requestOperate(postParams,
                    "/mobile/scm/adjustCost!doAdd.do", 2, "Entry,Voucher", String.class,
                    new ResponseListener<String>() {
                        @Override
                        public void fail(BaseData<String> responseJSON) {
                            super.fail(responseJSON);
                            ProgressDialogUtil.hide();
                        }

                        @Override
                        public void success(BaseData<String> requestData) {
                            // On success the server's message is shown, and RESULT_OK tells the
                            // caller a record was saved before this screen closes.
                            ToastUtil.toast(requestData.getReturnMsg());
                            setResult(RESULT_OK);
                            AdjustCostActivity.this.finish();
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ProgressDialogUtil.hide();
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only for RESULT_OK, so a cancelled picker keeps the previous
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    // The category is dereferenced without a null check, so the picker must return
                    // one under the category key.
                    category = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvAccount.setText(category.getSubjectName());
                    break;
                case 1240:
                    // A null branch clears both the field and its label, so the picker can return
                    // nothing to remove a selection. Project and staff behave the same way.
                    branch = (BranchList.Branch) data.getSerializableExtra("branch");
                    if (branch != null) {
                        tvBranch.setText(branch.getBranchName());
                    } else {
                        tvBranch.setText("");
                    }
                    break;
                case 1250:
                    project = (ProjectList.Project) data.getSerializableExtra("project");
                    if (project != null) {
                        tvProject.setText(project.getProjectName());
                    } else {
                        tvProject.setText("");
                    }
                    break;
                case 1260:
                    staff = (StaffList.Staff) data.getSerializableExtra("staff");
                    if (staff != null) {
                        tvStaff.setText(staff.getPartyName());
                    } else {
                        tvStaff.setText("");
                    }
                    break;
                // Unknown request codes are passed to the base class.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
