/*
 * Shows a saved stock count document read from the server. onCreate reads two audit flags from the
 * intent and, if either is set, hides the save layout and stops the remark from taking focus by
 * touch. It then attaches an empty item list to the adapter and calls loadData. loadData fetches
 * the document by podoId, which is not declared in this class, fills the header labels and picked
 * entities, and refills the shared item list in place before notifying the adapter.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.PodoDetail;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.adapter.StockTakingEditAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StockTakingEditActivity extends SCMEditBaseActivity {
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

    @Bind(R.id.tv_podoNo)
    public TextView tvPodoNo;

    StaffList.Staff staff;
    BranchList.Branch branch;
    ProjectList.Project project;
    PodoDetail mPodoDetail;
    StockTakingEditAdapter mStockTakingEditAdapter;
    /**
     * The adapter holds this very list, so loadData clears and refills it rather than assigning a
     * new list.
     */
    ArrayList<PodoList.Podo.PodoItem> podoItemList;
    @Bind(R.id.layout_save)
    LinearLayout mLayout;
    boolean mJustAudit; //是否仅审核
    boolean isHasAudit; //是否已经被审核过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_stock_taking_edit);
        mJustAudit = getIntent().getBooleanExtra("justAudit", false);
        isHasAudit = getIntent().getBooleanExtra("isHasAudit", false);
        // Either flag puts the screen in read-only mode: the save area disappears and the remark
        // stops taking focus by touch.
        if (mJustAudit || isHasAudit) {
            mLayout.setVisibility(View.GONE);
            etRemark.setFocusableInTouchMode(false);
        }
        // The list starts empty so the adapter has valid data while the request is still running.
        podoItemList = new ArrayList<>();
        mStockTakingEditAdapter = new StockTakingEditAdapter(this, podoItemList);
        listView.setAdapter(mStockTakingEditAdapter);
        loadData();

    }

    void loadData() {
        ProgressDialogUtil.show(this, "正在查询");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("podoId", podoId + "");
        // Only a success listener is supplied here; no fail or error callback is passed.
        NetManager.getInstance().request(paramsMap, "/mobile/scm/podo!get.do",
                2, PodoDetail.class, new ResponseListener<PodoDetail>() {
            @Override
            public void success(BaseData<PodoDetail> requestData) {
                super.success(requestData);
                mPodoDetail = requestData.getT();
                tvPodoNo.setText(mPodoDetail.getPodo().getPodoNo());
                // A missing staff, branch or project clears its label and leaves the matching
                // field as it was, null on the first load.
                if (mPodoDetail.getStaff() != null) {
                    staff = mPodoDetail.getStaff();
                    tvStaff.setText(mPodoDetail.getStaff().getPartyName());
                } else {
                    tvStaff.setText("");
                }
                if (mPodoDetail.getBranch() != null) {
                    branch = mPodoDetail.getBranch();
                    tvBranch.setText(mPodoDetail.getBranch().getBranchName());
                } else {
                    tvBranch.setText("");
                }
                if (mPodoDetail.getProject() != null) {
                    project = mPodoDetail.getProject();
                    tvProject.setText(mPodoDetail.getProject().getProjectName());
                } else {
                    tvProject.setText("");
                }
                mPodoDetail = requestData.getT();
                etRemark.setText(mPodoDetail.getPodo().getRemark());

                // Only the first ten characters of the trade time are shown; a shorter string
                // throws StringIndexOutOfBoundsException.
                tvDate.setText(mPodoDetail.getPodo().getTradeTime().substring(0, 10));
                podoItemList.clear();
                // Clearing before addAll keeps a repeated load from doubling the rows.
                podoItemList.addAll(mPodoDetail.getPodoItemList());
                // The amount is turned into a string before FmtUtil.fmtAmount formats it.
                tvAmount.setText(FmtUtil.fmtAmount(mPodoDetail.getPodo().getAmount() + ""));
                mStockTakingEditAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
