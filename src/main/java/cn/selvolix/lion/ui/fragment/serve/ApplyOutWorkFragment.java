/*
 * Lets the user file an out-work task request for the current company. After the view is created,
 * setListener attaches the description counter and focus toggle. loadData then fetches the
 * company's task data and shows the remaining out-work count, the current plan price and the
 * stored mobile number. The user picks a task type and writes a description, and commit checks the
 * type, the description length and the phone in that order before posting them. The combo row
 * opens a details screen with the fetched data.
 */
package cn.selvolix.lion.ui.fragment.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.lion.bean.LionBaseData;
import cn.selvolix.lion.bean.LionPeriodList;
import cn.selvolix.lion.bean.LionTaskAddBean;
import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.lion.web.LionNetManager;
import cn.selvolix.lion.web.LionResponseListener;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.DataHandlingUtils;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.tax.ComboInfoActivity;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;
import cn.selvolix.tiger.widget.pickview.OptionsPickerView;

import com.rys.rongnuo.R;

import java.util.HashMap;

public class ApplyOutWorkFragment extends BaseFragment {
    @Bind(R.id.tv_phone)
    EditText etPhone;
    @Bind(R.id.tv_desc_num)
    TextView tvDescNum;
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.layout_type)
    RelativeLayout mLayoutType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_out_work)
    RelativeLayout layoutOutWork;
    @Bind(R.id.tv_out_work)
    TextView tvOutWork;
    @Bind(R.id.layout_combo)
    RelativeLayout layoutCombo;
    @Bind(R.id.tv_combo)
    TextView tvCombo;
    /**
     * 5 marks "no type chosen": commit refuses to send while taskType holds 5, and the picker sets
     * it to the selected index plus one.
     */
    private int taskType = 5;
    /**
     * Filled from loadData's reply and passed to the combo screen; it is null until that reply
     * arrives.
     */
    private LionTaskAddBean mAddBean;

    public static ApplyOutWorkFragment newInstance() {

        Bundle args = new Bundle();
        ApplyOutWorkFragment fragment = new ApplyOutWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContent(R.layout.activity_apply_out_work, inflater, container);
        setHasOptionsMenu(true);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        loadData();
    }

    private void loadData() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
        LionNetManager.getInstance().request(postParams, "/tax/task!add.do", 2, LionTaskAddBean.class, new LionResponseListener<LionTaskAddBean>() {
            @Override
            public void success(LionBaseData<LionTaskAddBean> response) {
                // The fragment may be detached when the reply arrives. Without an activity
                // getResources would fail, so the reply is ignored.
                if (getActivity() == null) {
                    return;
                }
                mAddBean = response.getT();
                // A missing current order or a zero plan price counts as no plan: remaining
                // out-work shows 0 and the combo row is hidden. Otherwise the server's remaining
                // count is shown, the price formatted by DataHandlingUtils is shown followed by
                // "/月", and the combo row is made visible.
                if (mAddBean.nowOrder != null && 0.0 != mAddBean.nowOrder.planPrice) {
                    tvOutWork.setText(getResources().getString(R.string.lion_task_out_work_remain, mAddBean.remainderOutWorkSum));
                    tvCombo.setText(DataHandlingUtils.doubleTrans(mAddBean.nowOrder.planPrice) + "/月");
                    layoutCombo.setVisibility(View.VISIBLE);
                } else {
                    tvOutWork.setText(getResources().getString(R.string.lion_task_out_work_remain, 0));
                    layoutCombo.setVisibility(View.GONE);
                }
                etPhone.setText(mAddBean.mobile);

            }
        });

    }

    private void setListener() {
        etDesc.clearFocus();
        etPhone.clearFocus();
        etDesc.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text;
                // Keeps the counter as length over 200, for example "37/200". Empty text shows
                // "0/200".
                if (TextUtils.isEmpty(s.toString())) {
                    text = "0/200";
                } else {
                    // Text longer than 200 characters loses its last character and is written
                    // back. That setText runs this watcher again, so a typed 201st character
                    // leaves 200, and the nested call sets the counter to "200/200". The outer
                    // call then returns without touching the counter.
                    if (s.length() > 200) {
                        ToastUtil.toast("输入的内容太多了!");
                        etDesc.setText(s.toString().substring(0, s.length() - 1));
                        etDesc.setSelection(etDesc.getText().length());
                        return;
                    }
                    text = s.length() + "/200";
                }
                tvDescNum.setText(text);
            }
        });
        etDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the description box flips its focus, so a second tap releases it.
                if (etDesc.hasFocus()) {
                    etDesc.clearFocus();
                } else {
                    etDesc.requestFocus();
                }

            }
        });
    }

    @OnClick(R.id.bt_commit)
    void commit() {
        // Checks run in order and stop at the first failure with a toast: a type must be chosen,
        // the description must have at least 10 characters (9 is rejected), and the phone must not
        // be empty.
        if (taskType == 5) {
            ToastUtil.toast("请选择事务类型！");
        } else {
            if (TextUtils.isEmpty(etDesc.getText().toString()) || etDesc.getText().toString().length() < 10) {
                ToastUtil.toast("输入的描述内容必须要不少于10个字！");
            } else {
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.toast("手机号码不能为空！");
                } else {
                    ProgressDialogUtil.show(getActivity(), "提交中...");
                    // All four values go to the server as strings. taskType is sent as its number,
                    // for example "1" for the first picker entry.
                    HashMap<String, String> postParams = new HashMap<>();
                    postParams.put("companyId", LionUserInfo.getInstance().getCompany().getCompanyId() + "");
                    postParams.put("taskType", taskType + "");
                    postParams.put("description", etDesc.getText().toString());
                    postParams.put("mobile", etPhone.getText().toString());
                    LionNetManager.getInstance().request(postParams, "/tax/task!doAdd.do", 2, LionPeriodList.class, new LionResponseListener<LionPeriodList>() {
                        @Override
                        public void success(LionBaseData<LionPeriodList> response) {
                            ToastUtil.toast("提交成功！");
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.layout_combo)
    void intoComboInfo() {
        Intent intent = new Intent(getActivity(), ComboInfoActivity.class);
        // The combo screen receives the data fetched by loadData under the key "mAddBean" and is
        // started with request code 1.
        intent.putExtra("mAddBean", mAddBean);

        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.layout_type)
    void intoSelectType() {
        OptionsPickerView pvOptions = new OptionsPickerView(getActivity());
        // Single-level picker over the out_work_type string array. It starts at the first entry
        // and does not wrap around.
        final String[] array = getResources().getStringArray(R.array.out_work_type);
        pvOptions.setPicker(DataHandlingUtils.arrToArrList(array));
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // Only the first level is used: picking index 0 sets taskType to 1 and shows array[0]
            // as the chosen type.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                taskType = options1 + 1;
                tvType.setText(array[options1]);
            }
        });
        pvOptions.show();

    }

}
