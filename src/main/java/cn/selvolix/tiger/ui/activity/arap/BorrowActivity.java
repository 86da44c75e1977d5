/*
 * Records a general borrowing entry: the user types an amount with the calculator, picks an
 * account and saves. save either sends the selected images to dealPic or calls commit directly.
 * commit requires a picked account, builds the form from this class's payee and account plus the
 * base activity's amount, date, remark, staff, branch and project, and posts it to the borrow
 * endpoint. On success the screen returns RESULT_OK and closes, or is reset for another entry. The
 * account arrives in onActivityResult after intoPickAccount opens the picker.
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
 * 通用借款
 */
public class BorrowActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;
    /**
     * Account chosen in the picker; it stays null until onActivityResult receives one, and commit
     * refuses to post while it is null.
     */
    SubjectList.Subject account;
    /**
     * Payee supplied by the caller as the "payeeId" extra; it is 0 when the extra is absent and is
     * sent unchanged.
     */
    int payeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lend);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        // Defaults the trade date to today; commit sends whatever text this view holds as
        // tradeTime.
        tvDate.setText(DateUtil.fmtDate(new Date()));
        tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
        addCalculator();
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // saveAgain is cleared so that a successful post finishes the screen instead of resetting
        // it.
        saveAgain = false;
        // With no selected images the entry is posted at once; otherwise the images go to dealPic
        // instead of a direct commit.
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(BorrowActivity.this, PickAccountActivity.class);
        // onActivityResult matches request code 1210 to read the picked account.
        startActivityForResult(intent, 1210);
    }

    @Override
    public void commit() {
        // Nothing is shown or sent until an account is picked; the toast asks the user to choose
        // one.
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return;
        }
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        // Thousands separators are stripped from the displayed amount, so "1,234.50" is sent as
        // "1234.50".
        postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
        postParams.put("payeeId", payeeId + "");
        // staff, branch and project are optional, and each id is sent only when that item has been
        // chosen.
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        // accountId comes from the launching intent (0 if absent), while the picked account's
        // subject id is sent as categoryId.
        postParams.put("accountId", getIntent().getIntExtra("accountId", 0) + "");
        postParams.put("categoryId", account.getSubjectId() + "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // pic is empty when no images are selected; otherwise it is mPicBuilder's text minus its
        // final character, so a 7-character builder yields its first 6.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent
                .mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString()
                        .length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/borrow!doAdd.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack();
                        // With saveAgain false the caller gets RESULT_OK and the screen closes;
                        // otherwise it stays open with the amount, picture parameter and
                        // calculator cleared.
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
        // Only an OK result for request 1210 is handled here; other request codes and non-OK
        // results go to the base class.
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
