/*
 * Shows the "more settings" menu. Each row opens a management screen only if AuthorityManager
 * grants the matching permission. On creation and after returning from the audit screen, it asks
 * the server whether approvals are pending and shows or hides the warning icon. A trial main
 * account is shown an upgrade tip instead of the audit screen. onActivityResult routes results by
 * request code: it reloads the icon for the audit screen, or passes a success on as this
 * activity's own result.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ServiceWindowBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.activity.crm.CustomerMangerActivity;
import cn.selvolix.tiger.ui.activity.crm.ProviderMangerActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更多相关设置
 */
public class MoreActivity extends BaseActivity {

	@Bind(R.id.iv_audit_warm)
	ImageView ivAuditWarm;
	ArrayList<ServiceWindowBean.ListEntity> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_more);
		// Asks the server at once, so the warning icon reflects the current approval state.
		loadDataForWarm();
	}

	@OnClick(R.id.layout_payee)
    void intoCustomer(){
        // When permission is missing, nothing is started here; any feedback comes from
        // isHasAuthority, which receives this activity.
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_CRM, this)){
            Intent intent = new Intent(this, CustomerMangerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 供应商管理
     */
    @OnClick(R.id.layout_provider)
    void intoProviderManger(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_CRM, this)){
            Intent intent = new Intent(this, ProviderMangerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 进入项目管理
     */
    @OnClick(R.id.layout_project)
    void intoProject(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_PROJECT, this)){
            Intent intent = new Intent(this, ProjectActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 进入分支机构管理
     */
    @OnClick(R.id.layout_branch)
    void intoBrancht(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_BRANCH, this)){
            Intent intent = new Intent(this, BranchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 进入员工管理
     */
    @OnClick(R.id.layout_staff)
    void intoStaff(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_STAFF, this)){
            Intent intent = new Intent(this, StaffActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 进收入类设置
     */
    @OnClick(R.id.layout_in_category)
    void intoInCategory(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_CATEGORY, this)){
            Intent intent = new Intent(this, CategoryActivity.class);
            // Income and expense rows open the same CategoryActivity and differ only by
            // subjectCate: "3" here, "4" in intoOutCategory.
            intent.putExtra("subjectCate", "3");
            startActivity(intent);
        }
    }

    /**
     * 进支出类设置
     */
    @OnClick(R.id.layout_out_category)
    void intoOutCategory(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_CATEGORY, this)){
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.putExtra("subjectCate", "4");
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_currency)
    void intoExchange(){
        if(AuthorityManager.getInstance().isHasAuthority(Constants.SETTING_RATE, this)){
            Intent intent = new Intent(this, ExchangeManageActivity.class);
            startActivity(intent);
        }
    }
	
	/**
	 * Sends an empty parameter map. The response's "hasApprove" decides the icon: exactly "0"
	 * hides it, and any other value shows it.
	 */
	private void loadDataForWarm() {
		HashMap<String, String> postParams = new HashMap<String, String>();

		NetManager.getInstance().request(postParams, "/mobile/global/approve!checkStatus.do", 2, JsonObject.class,
				new ResponseListener<JsonObject>() {
					@Override
					public void success(BaseData<JsonObject> requestData) {
						String hasApprove = requestData.getT().get("hasApprove").getAsString();
						if("0".equals(hasApprove)) {
							ivAuditWarm.setVisibility(View.GONE);
						}else{
							ivAuditWarm.setVisibility(View.VISIBLE);
						}
					}
				});
	}

    @OnClick(R.id.layout_audit)
    public void onClick() {
    	// The null check on getBook comes first, so getIsMaster is called only when a book exists.
    	// All three conditions must hold for the upgrade tip.
    	if (UserInfo.getInstance().getBook()!= null &&
				UserInfo.getInstance().getUserVip() == 0
				&& (UserInfo.getInstance().getBook().getIsMaster()==1)) { // 体验版主帐号
			DialogUtil.showAdvancedTips(MoreActivity.this);
		}else{
			// Without FIN_PROVE permission it returns without opening anything.
			if (!AuthorityManager.getInstance().isHasAuthority(Constants.FIN_PROVE, this)) {
				return;
			}
			Intent intent = new Intent(MoreActivity.this, AuditActivity.class);
			// Request code 1 ties the result back to loadDataForWarm in onActivityResult.
			startActivityForResult(intent, 1);
		}
    }
    
    @Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only RESULT_OK is handled here. Code 1 refreshes the icon, code 88 is passed upward as
    	// RESULT_OK without finishing, and every other case goes to the superclass.
    	if(resultCode == RESULT_OK ){
			if(requestCode  == 1){
				loadDataForWarm();
			}else if(requestCode == 88){
	        	setResult(RESULT_OK);
	        }else
	        	super.onActivityResult(requestCode, resultCode, data);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
  	}
}
