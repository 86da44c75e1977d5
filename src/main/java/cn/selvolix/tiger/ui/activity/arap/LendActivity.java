/*
 * Records a lending entry: the user enters an amount with the calculator, picks an account and
 * saves. save routes through dealPic when images are selected and otherwise calls commit. commit
 * checks that an account was picked, assembles the payee, account, amount, date, remark and the
 * optional staff, branch and project, and posts them to the lend endpoint. On success it either
 * closes with RESULT_OK or clears the form for another entry. The picked account comes back
 * through onActivityResult after intoPickAccount.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 借出
 */
public class LendActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;
    /**
     * Account picked in PickAccountActivity; it stays null until a result arrives, and commit
     * blocks posting while it is null.
     */
    SubjectList.Subject account;
    /**
     * Payee from the "payeeId" extra; it defaults to 0 when missing and is posted as-is.
     */
    int payeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lend);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        // Defaults the date to today; the displayed text is what commit sends as tradeTime.
        tvDate.setText(DateUtil.fmtDate(new Date()));
        tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
        addCalculator();
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // saveAgain is reset so that success closes the screen rather than keeping it open.
        saveAgain = false;
        // No images means the entry is posted directly; selected images are first handed to
        // dealPic.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(LendActivity.this, PickAccountActivity.class);
        // The same request code 1210 is checked in onActivityResult to recognise the account
        // result.
        startActivityForResult(intent, 1210);
    }

    @Override
    public void commit() {
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return;
        }
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        // Commas shown in the amount are removed before sending, e.g. "12,000" becomes "12000".
        postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
        postParams.put("payeeId", payeeId + "");
        // The ids of staff, branch and project are added only when each one is set.
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        // accountId is read from the launching intent with 0 as the default; the picked account's
        // subject id goes out as categoryId.
        postParams.put("accountId", getIntent().getIntExtra("accountId", 0) + "");
        postParams.put("categoryId", account.getSubjectId() + "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // With no images pic is empty; otherwise the last character of mPicBuilder's text is cut
        // off before sending.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent
                .mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString()
                        .length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/lend!doAdd.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack();
                        // When saveAgain is false the result is RESULT_OK and the activity
                        // finishes; otherwise amount, picParam and the calculator are reset for
                        // the next entry.
                        if (!saveAgain) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            tvMoney.setText("0");
                            picParam = null;
                            calculator.allClear();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for code 1210 sets the account here; everything else is passed to the
        // base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    tvAccount.setText(account.getSubjectName());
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
