package cn.selvolix.tiger.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 期初余额: the opening balance of one account, with the common tally fields.
 */
public class BeginningActivity extends BaseTallyActivity {

    @Bind(R.id.tv_account)
    TextView tvAccount;

    SubjectList.Subject account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_beginning);
        setTitle("期初余额");
        addCalculator();
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        // 所有账户
        intent.putExtra("type", 3);
        startActivityForResult(intent, 1210);
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return;
        }
        if (ImageListContent.SELECTED_IMAGES.size() == 0) {
            commit();
        } else {
            dealPic(ImageListContent.SELECTED_IMAGES);
        }
    }

    @Override
    public void commit() {
        ProgressDialogUtil.show(this, "正在保存");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("amount", tvMoney.getText().toString().replace(",", ""));
        if (payee != null) {
            postParams.put("payeeId", payee.getPartyId() + "");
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
        postParams.put("accountId", account.getSubjectId() + "");
        postParams.put("remark", etRemark.getText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/account/beginning!doAdd.do",
                2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack(false);
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1210) {
            account = (SubjectList.Subject) data.getSerializableExtra("account");
            tvAccount.setText(account.getSubjectName());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
