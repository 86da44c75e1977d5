package cn.selvolix.tiger.ui.activity.scm;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 进销存单据详情页面：按 podoId 显示单据，可删除
 */
public class SCMEditBaseActivity extends BaseActivity {

    /**
     * From the "podoId" extra, 0 when absent.
     */
    protected int podoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        podoId = getIntent().getIntExtra("podoId", 0);
    }

    /**
     * Needs SCM_DELETE and a confirmation. On success the screen closes with RESULT_OK.
     */
    @OnClick(R.id.btn_delete)
    void delete() {
        if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_DELETE, this)) {
            DialogUtil.show(this, "温馨提示", "确认删除？删除后不可恢复！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProgressDialogUtil.show(SCMEditBaseActivity.this, "正在删除");
                    Map<String, String> postParams = new HashMap<>();
                    postParams.put("podoId", "" + podoId);
                    NetManager.getInstance().request(postParams, "/mobile/scm/podo!delete.do",
                            2, String.class, new ResponseListener<String>() {
                                @Override
                                public void success(BaseData<String> requestData) {
                                    ToastUtil.toast(requestData.getReturnMsg());
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
            });
        }
    }
}
