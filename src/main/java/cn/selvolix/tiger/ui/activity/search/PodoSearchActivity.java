package cn.selvolix.tiger.ui.activity.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.UserList;
import cn.selvolix.tiger.bean.WareList;
import cn.selvolix.tiger.common.util.DatePickerUtil;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.scm.PickWareHouseActivity;
import cn.selvolix.tiger.ui.adapter.ScmWriterAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 进销存单据查询条件：日期、往来单位、制单人、仓库、单号、备注，确定后随 intent 返回
 */
public class PodoSearchActivity extends BaseSearchActivity {

    @Bind(R.id.text_view_date)
    TextView tvDate;
    @Bind(R.id.text_view_start_time)
    TextView tvStartTime;
    @Bind(R.id.text_view_end_time)
    TextView tvEndTime;
    @Bind(R.id.edit_text_remark)
    EditText etRemark;
    @Bind(R.id.edit_text_podo_no)
    EditText etNo;
    @Bind(R.id.tv_writer)
    TextView tvWriter;
    @Bind(R.id.tv_ware)
    TextView tvWare;
    @Bind(R.id.layout_payee)
    RelativeLayout layoutPayee;

    String dateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_podo_search);
        int type = intent.getIntExtra("type", 0);
        // 盘点、调拨、调价单没有往来单位
        if (type == 7 || type == 8 || type == 9) {
            layoutPayee.setVisibility(View.GONE);
        }
        etRemark.setText(intent.getStringExtra("remark"));
        etNo.setText(intent.getStringExtra("No"));
        tvStartTime.setText(intent.getStringExtra("dateFrom"));
        tvEndTime.setText(intent.getStringExtra("dateTo"));
        tvDate.setText(intent.getStringExtra("dateType"));
        showWriterAndWare();
    }

    private void showWriterAndWare() {
        UserList.User writer = (UserList.User) intent.getSerializableExtra("writer");
        WareList.Ware ware = (WareList.Ware) intent.getSerializableExtra("ware");
        tvWriter.setText(writer == null ? "" : writer.getNickname());
        tvWare.setText(ware == null ? "" : ware.getWarehouseName());
    }

    @OnClick(R.id.layout_date)
    void showPickDialog() {
        DialogUtil.show(this, "日期", new String[]{"本月", "本周", "本年", "自定义"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    tvStartTime.setText(DateUtil.getFirstDayOfCurMonth());
                    tvEndTime.setText(DateUtil.getLastDayOfCurMonth());
                    dateType = "本月";
                } else if (which == 1) {
                    tvStartTime.setText(DateUtil.getThisWeekStart());
                    tvEndTime.setText(DateUtil.getThisWeekEnd());
                    dateType = "本周";
                } else if (which == 2) {
                    tvStartTime.setText(DateUtil.getFirstDayOfCurYear());
                    tvEndTime.setText(DateUtil.getLastDayOfCurYear());
                    dateType = "本年";
                } else {
                    dateType = "自定义";
                }
                tvDate.setText(dateType);
                intent.putExtra("dateType", dateType);
            }
        });
    }

    @OnClick(R.id.layout_start_time)
    void pickStartTime() {
        DatePickerUtil.showDatePicker(this, tvStartTime);
        dateType = "自定义";
        tvDate.setText(dateType);
    }

    @OnClick(R.id.layout_end_time)
    void pickEndTime() {
        DatePickerUtil.showDatePicker(this, tvEndTime);
        dateType = "自定义";
        tvDate.setText(dateType);
    }

    /**
     * 制单人：从 writerUser!pick.do 取列表，选"不限"则去掉该条件
     */
    @OnClick(R.id.layout_writer)
    void pickWriter() {
        ProgressDialogUtil.show(this, "数据加载中...");
        Map<String, String> postParams = new HashMap<>();
        NetManager.getInstance().request(postParams, "/mobile/global/writerUser!pick.do", 2, UserList.class,
                new ResponseListener<UserList>() {
                    @Override
                    public void success(BaseData<UserList> requestData) {
                        final UserList userList = requestData.getT();
                        new AlertDialog.Builder(PodoSearchActivity.this)
                                .setTitle("制单人")
                                .setAdapter(new ScmWriterAdapter(userList.getList()), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent.putExtra("writer", userList.getList().get(which));
                                        showWriterAndWare();
                                    }
                                })
                                .setNegativeButton("不限", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent.removeExtra("writer");
                                        showWriterAndWare();
                                    }
                                })
                                .show();
                    }
                });
    }

    @OnClick(R.id.layout_ware)
    void pickWare() {
        Intent i = new Intent(this, PickWareHouseActivity.class);
        i.putExtra("ware", intent.getSerializableExtra("ware"));
        startActivityForResult(i, 1300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1300) {
            // 再次点选已选仓库时不带 "ware"，即不限仓库
            if (data != null && data.getSerializableExtra("ware") != null) {
                intent.putExtra("ware", data.getSerializableExtra("ware"));
            } else {
                intent.removeExtra("ware");
            }
            showWriterAndWare();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    void submit() {
        intent.putExtra("dateFrom", tvStartTime.getText().toString());
        intent.putExtra("dateTo", tvEndTime.getText().toString());
        intent.putExtra("remark", etRemark.getText().toString());
        intent.putExtra("No", etNo.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
