/*
 * Records a transfer between two accounts and posts it to the server. onCreate builds the layout
 * and calculator, then prefills every selection from cached defaults. The user picks the outgoing
 * and incoming accounts through PickAccountActivity, and the picks come back through
 * onActivityResult with request codes 1270 and 1280. save and continueSave set saveAgain and then
 * either commit at once or hand the selected images to dealPic. On success, commit caches the
 * current selections as the next defaults, then either finishes with RESULT_OK or resets the
 * amount for another entry.
 */
package cn.selvolix.tiger.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.ProjectList;
import cn.selvolix.tiger.bean.StaffList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TransferActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account_out)
    public TextView tvAccountOut;
    @Bind(R.id.tv_account_in)
    public TextView tvAccountIn;

    /**
     * Outgoing and incoming accounts; each stays null until a cached default or a pick supplies
     * it, and commit refuses to post while either is null.
     */
    public SubjectList.Subject accountOut;
    public SubjectList.Subject accountIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before setDefaultView writes to its TextViews.
        setContent(R.layout.activity_transfer);
        addCalculator();
        setDefaultView();
    }

    void setDefaultView() {
        // Each default is read under its own transfer_-prefixed key; a missing one leaves the
        // field null and its label untouched.
        accountOut = CacheManager.getInstance().getDefaultSet("transfer_account_out", SubjectList.Subject.class);
        accountIn = CacheManager.getInstance().getDefaultSet("transfer_account_in", SubjectList.Subject.class);
        payee = CacheManager.getInstance().getDefaultSet("transfer_payee", PayeeList.Payee.class);
        staff = CacheManager.getInstance().getDefaultSet("transfer_staff", StaffList.Staff.class);
        branch = CacheManager.getInstance().getDefaultSet("transfer_branch", BranchList.Branch.class);
        project = CacheManager.getInstance().getDefaultSet("transfer_project", ProjectList.Project.class);
        if (accountOut != null) {
            tvAccountOut.setText(accountOut.getSubjectName());
        }
        if (accountIn != null) {
            tvAccountIn.setText(accountIn.getSubjectName());
        }
        if (payee != null) {
            tvPayee.setText(payee.getPartyName());
        }
        if (staff != null) {
            tvStaff.setText(staff.getPartyName());
        }
        if (branch != null) {
            tvBranch.setText(branch.getBranchName());
        }
        if (project != null) {
            tvProject.setText(project.getProjectName());
        }
        // The date always starts as today, and this displayed text is later posted as tradeTime.
        tvDate.setText(DateUtil.fmtDate(new Date()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results for the two account request codes are handled here; cancelled
        // results and other codes go to BaseTallyActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1270:
                    // Assumes the picker returns a non-null Intent carrying a Subject under the
                    // "account" extra.
                    accountOut = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccountOut.setText(accountOut.getSubjectName());
                    break;
                case 1280:
                    accountIn = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccountIn.setText(accountIn.getSubjectName());
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.layout_account_out)
    void intoPickAccountOut() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        startActivityForResult(intent, 1270);
    }

    @OnClick(R.id.layout_account_in)
    void intoPickAccountIn() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        startActivityForResult(intent, 1280);
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // The flag is set before either branch so that the success callback in commit knows
        // whether to finish or to stay for another entry.
        saveAgain = false;
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.btn_continue_save)
    void continueSave() {
        saveAgain = true;
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    public void commit() {
        if (accountOut == null) {
            ToastUtil.toast("请选择转出账户");
            return;
        } else if (accountIn == null) {
            ToastUtil.toast("请选择转入账户");
            return;
        }

        ProgressDialogUtil.show(TransferActivity.this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        // Grouping commas are stripped from the displayed amount, so "1,250.00" is sent as
        // "1250.00".
        postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
        if (payee != null) {
            postParams.put("payeeId", "" + payee.getPartyId());
        }
        if (staff != null) {
            postParams.put("staffId", "" + staff.getPartyId());
        }
        if (branch != null) {
            postParams.put("branchId", "" + branch.getBranchId());
        }
        if (project != null) {
            postParams.put("projectId", "" + project.getProjectId());
        }
        // The outgoing account is sent as accountId and the incoming account as categoryId.
        postParams.put("accountId", "" + accountOut.getSubjectId());
        postParams.put("categoryId", "" + accountIn.getSubjectId());
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", "" + ImageListContent.SELECTED_IMAGES.size());//图片数量
        // With images, the last character of mPicBuilder's text is dropped; with none, an empty
        // string is sent, which also keeps substring from being called with length -1 on an empty
        // builder.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" :
                ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/account/transfer!doAdd.do", 2, "Entry,Voucher", String.class, new ResponseListener<String>() {
            @Override
            public void success(BaseData<String> requestData) {
                // Selections become the next defaults only after the server accepts the transfer.
                CacheManager.getInstance().setTranferefaultSet(accountOut, accountIn, payee, staff, branch, project);
                ToastUtil.toast(requestData.getReturnMsg());
                // The picture callback receives saveAgain before the screen either closes or
                // resets.
                picCommitCallBack(saveAgain);
                if (!saveAgain) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Continue-save clears only the amount, the picture uri and the calculator,
                    // and keeps the accounts, parties, branch, project and date for the next
                    // entry.
                    tvMoney.setText("0");
                    fileUri = null;
                    calculator.allClear();
                }

            }
        });
    }
}
