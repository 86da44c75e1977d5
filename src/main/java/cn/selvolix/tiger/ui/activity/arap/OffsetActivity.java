/*
 * Records an offset between a receivable and a payable whose ids, payee, amount and type arrive as
 * intent extras. onCreate reads them, picks the title from the type and shows the amount. save
 * sends selected images to dealPic or calls commit directly. commit posts the ids, amount and
 * shared tally fields to the offset endpoint, and on success the screen returns RESULT_OK and
 * closes.
 */
package cn.selvolix.tiger.ui.activity.arap;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 对冲
 */
public class OffsetActivity extends BaseTallyActivity {

    /**
     * Amount string from the intent; commit sends this value, not the text in tvMoney.
     */
    String amount;
    /**
     * Receivable and payable ids from the intent, each 0 when its extra is absent.
     */
    int arId, apId;
    int payeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_offset);
        arId = getIntent().getIntExtra("arId", 0);
        apId = getIntent().getIntExtra("apId", 0);
        payeeId = getIntent().getIntExtra("payeeId", 0);
        amount = getIntent().getStringExtra("amount");
        String arapType = getIntent().getStringExtra("arapType");
        // An arapType of "0" gives the title for offsetting against payables; any other value,
        // including a missing extra, gives the receivables title.
        if ("0".equals(arapType)) {
            setTitle("与应付款对冲");
        } else {
            setTitle("与应收款对冲");
        }
        tvMoney.setText(amount);
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // With no selected images the offset is posted at once; otherwise dealPic receives them
        // instead.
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
        postParams.put("amount", amount);
        postParams.put("arId", arId + "");
        postParams.put("apId", apId + "");
        postParams.put("payeeId", payeeId + "");
        if (staff != null) {
            postParams.put("staffId", staff.getPartyId() + "");
        }
        if (branch != null) {
            postParams.put("branchId", branch.getBranchId() + "");
        }
        if (project != null) {
            postParams.put("projectId", project.getProjectId() + "");
        }
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // pic is empty without images; otherwise it is mPicBuilder's text with its final character
        // removed.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent
                .mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString()
                        .length() - 1));
        NetManager.getInstance().requestOperate(postParams, "/mobile/arap/offset!doAdd.do", 2, "Entry,Voucher", String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        picCommitCallBack();
                        // Success always returns RESULT_OK and closes; this screen has no path
                        // that stays open for another entry.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
