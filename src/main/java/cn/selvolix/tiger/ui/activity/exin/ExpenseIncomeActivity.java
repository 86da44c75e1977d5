/*
 * Screen for entering one ledger entry, whose kind comes from the exinType extra: 2 and 4 post to
 * the expense endpoint, and 1 and 3 post to the income endpoint. Each kind has its own title,
 * amount colour and cache-key prefix. onCreate chooses these settings, then setDefaultView fills
 * account, category, payee, staff, branch and project from cached defaults under that prefix. The
 * pick screens return new choices through onActivityResult. save and continueSave validate the
 * choices, then either call commit directly or hand the selected images to dealPic. commit posts
 * the form and, on success, stores the choices as defaults.
 */
package cn.selvolix.tiger.ui.activity.exin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseTallyActivity;
import cn.selvolix.tiger.ui.activity.global.PickAccountActivity;
import cn.selvolix.tiger.ui.activity.global.PickCategoryActivity;
import cn.selvolix.tiger.ui.activity.my.CacheManager;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpenseIncomeActivity extends BaseTallyActivity {

    /**
     * Endpoint path posted by commit; it is set in onCreate for types 1 to 4 and left null for any
     * other exinType.
     */
    private String url;
    /**
     * Cache-key prefix for the defaults read in setDefaultView; for example, exinType 3 gives keys
     * such as ar_account and ar_category.
     */
    private String prefix;

    /**
     * Entry kind from the intent, 0 when the extra is absent. It drives the title, endpoint,
     * prefix, picker extras and which default set is saved.
     */
    private int exinType;

    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    /**
     * These stay null until a cached default or a picker result supplies them, and paramIsInvalid
     * refuses to save while either is null.
     */
    SubjectList.Subject account;
    SubjectList.Subject category;

    @Bind(R.id.layout_deferred)
    RelativeLayout mLayoutDeferred;
    @Bind(R.id.et_deferred)
    EditText etDeferred;
    @Bind(R.id.tv_deferred_des)
    TextView tvDeffered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_expense_income);

        exinType = getIntent().getIntExtra("exinType", 0);
        // Only the expense type shows the amortisation row and listens to its month field; the
        // other three kinds hide the row.
        if (exinType == 2) {
            mLayoutDeferred.setVisibility(View.VISIBLE);
            setTitle("支出");
            url = "/mobile/exin/expense!doAdd.do";
            prefix = "expense_";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_red));

            initEditTextListener();

        } else if (exinType == 1) {
            mLayoutDeferred.setVisibility(View.GONE);
            setTitle("收入");
            prefix = "income_";
            url = "/mobile/exin/income!doAdd.do";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_green));

        } else if (exinType == 3) {
            mLayoutDeferred.setVisibility(View.GONE);
            setTitle("应收");
            prefix = "ar_";
            url = "/mobile/exin/income!doAdd.do";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_green));
        } else if (exinType == 4) {
            mLayoutDeferred.setVisibility(View.GONE);
            setTitle("应付");
            url = "/mobile/exin/expense!doAdd.do";
            prefix = "ap_";
            tvMoney.setTextColor(getResources().getColor(R.color.amount_red));
        }
        addCalculator();
        setDefaultView();
    }

    /**
     * Keeps the unit label beside the month field in step with its text. Any digit string
     * containing a nonzero digit, such as 12 or 007, shows the plain months label. "0" or empty
     * shows the no-amortisation label. Text such as "00" matches neither branch and leaves the
     * label as it was.
     */
    private void initEditTextListener() {
        etDeferred.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Pattern p = Pattern.compile("^[0-9]*[1-9][0-9]*$");
                Matcher m = p.matcher(s.toString());
                if (m.matches()) {
                    tvDeffered.setText("  个月");
                } else if (("0").equals(s.toString()) || TextUtils.isEmpty(s.toString())) {
                    tvDeffered.setText("  个月(不摊销)");
                }
            }
        });
    }

    /**
     * Tapping the row toggles focus on the month field. If focus lands there and the text is
     * exactly "0", the field is cleared so typing starts from empty instead of after the zero.
     */
    @OnClick(R.id.layout_deferred)
    void deferred() {
        if (etDeferred.hasFocus()) {
            etDeferred.clearFocus();
        } else {
            etDeferred.requestFocus();
        }
        if (etDeferred.hasFocus() && ("0").equals(etDeferred.getText().toString())) {
            etDeferred.setText("");
        }
    }

    /**
     * Reads the six cached defaults stored under prefix and shows the name of each one found;
     * payee, staff, branch and project are inherited fields.
     */
    void setDefaultView() {
        account = CacheManager.getInstance().getDefaultSet(prefix + "account", SubjectList.Subject.class);
        category = CacheManager.getInstance().getDefaultSet(prefix + "category", SubjectList.Subject.class);
        payee = CacheManager.getInstance().getDefaultSet(prefix + "payee", PayeeList.Payee.class);
        staff = CacheManager.getInstance().getDefaultSet(prefix + "staff", StaffList.Staff.class);
        branch = CacheManager.getInstance().getDefaultSet(prefix + "branch", BranchList.Branch.class);
        project = CacheManager.getInstance().getDefaultSet(prefix + "project", ProjectList.Project.class);

        if (account != null) {
            tvAccount.setText(account.getSubjectName());
            // The account decides whether amortisation applies, so visibility is rechecked once a
            // default account is known.
            deferredLayoutIsShow();
        }
        if (category != null) {
            tvCategory.setText(category.getSubjectName());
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
    }

    /**
     * 支出：账户类型不为21，且账户币种与账簿币种一致时，显示摊销
     */
    private void deferredLayoutIsShow() {
        // Does nothing for types other than 2, so rows hidden in onCreate stay hidden.
        if (exinType == 2) {
            if (!"21".equals(account.getSubjectType()) && UserInfo.getInstance().getBook().getCurrencyId() == account.getCurrencyId()) {
                mLayoutDeferred.setVisibility(View.VISIBLE);
            } else {
                /**
                 * 隐藏前，清空EditText数值，显示时，若清空，则次数按0不摊销算
                 */
                mLayoutDeferred.setVisibility(View.GONE);
                etDeferred.setText("");
            }
        }
    }

    @OnClick(R.id.layout_account)
    void intoPickAccount() {
        Intent intent = new Intent(this, PickAccountActivity.class);
        // Receivable and payable map to picker types 7 and 8, while expense and income pass
        // exinType itself. The choice comes back under request code 1210.
        if (exinType == 3) {
            intent.putExtra("type", 7);
        } else if (exinType == 4) {
            intent.putExtra("type", 8);
        } else {
            intent.putExtra("type", exinType);
        }
        startActivityForResult(intent, 1210);
    }

    @OnClick(R.id.layout_category)
    void intoPickCategory() {
        Intent intent = new Intent(this, PickCategoryActivity.class);
        // Receivable asks for the same category type as income (1), and payable the same as
        // expense (2). The choice comes back under request code 1220.
        if (exinType == 3) {
            intent.putExtra("categoryType", 1);
        } else if (exinType == 4) {
            intent.putExtra("categoryType", 2);
        } else {
            intent.putExtra("categoryType", exinType);
        }
        startActivityForResult(intent, 1220);
    }

    @Override
    @OnClick(R.id.btn_save)
    public void save() {
        // With saveAgain false, a successful commit closes the screen with RESULT_OK.
        saveAgain = false;
        if (!paramIsInvalid()) {
            // With no selected images the entry is posted directly; otherwise dealPic receives the
            // images and commit is not called here.
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                commit();
            } else {
                dealPic(ImageListContent.SELECTED_IMAGES);
            }
        }
    }

    @OnClick(R.id.btn_continue_save)
    void continueSave() {
        // With saveAgain true, the screen stays open after success and the amount is reset for the
        // next entry.
        saveAgain = true;
        if (!paramIsInvalid()) {
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                commit();
            } else {
                dealPic(ImageListContent.SELECTED_IMAGES);
            }
        }
    }

    /**
     * 检查参数是否合法,合法返回false,非法返回true
     */
    private boolean paramIsInvalid() {
        // Account is checked before category, so only the first missing choice is reported per
        // tap.
        if (account == null) {
            ToastUtil.toast("请选择账户");
            return true;
        }
        if (category == null) {
            ToastUtil.toast("请选择类别");
            return true;
        }
        return false;
    }

    @Override
    public void commit() {
        // Strips grouping commas from the displayed amount; for example, "1,250.50" becomes
        // "1250.50", which is both checked and sent as amount.
        String tvMoney = this.tvMoney.getText().toString().replace(",", "");

        // Negative amounts are rejected only when the account's subject type is "21" or "6"; other
        // accounts accept them.
        if (("21").equals(account.getSubjectType()) || ("6").equals(account.getSubjectType())) {
            if (Double.parseDouble(tvMoney) < 0) {
                ToastUtil.toast("金额不能为负数");
                return;
            }
        }

        Map<String, String> postParams = new HashMap<>();
        String etDeferredMonths = etDeferred.getText().toString();
        // "0" and empty both mean no amortisation and send an empty months value. Any other value
        // above 120 aborts, so 121 is refused and 120 is sent.
        if ("0".equals(etDeferredMonths) || TextUtils.isEmpty(etDeferredMonths)) {
            postParams.put("months", "");
        } else {
            if (Long.parseLong(etDeferredMonths) > 120) {
                ToastUtil.toast("摊销月份不能大于120个月");
                return;
            }
            postParams.put("months", etDeferredMonths);
        }

        // The dialog is opened only after the validation returns above, so those early exits need
        // no matching hide.
        ProgressDialogUtil.show(this, "正在保存");
        postParams.put("amount", tvMoney);
        // Optional parties are added only when chosen; unchosen ones are left out of the map
        // rather than sent empty.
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
        postParams.put("categoryId", category.getSubjectId() + "");
        postParams.put("remark", etRemark.getEditableText().toString());
        postParams.put("tradeTime", tvDate.getText().toString());
        postParams.put("picNum", ImageListContent.SELECTED_IMAGES.size() + "");
        // pic is the image builder's text without its final character, and empty when no image is
        // selected.
        postParams.put("pic", ImageListContent.SELECTED_IMAGES.size() == 0 ? "" : ImageListContent.mPicBuilder.toString().substring(0, ImageListContent.mPicBuilder.toString().length() - 1));
        NetManager.getInstance().requestOperate(postParams,
                url,
                2, "Entry,Voucher", String.class, new ResponseListener<String>() {
                    @Override
                    public void fail(BaseData<String> responseJSON) {
                        super.fail(responseJSON);
                        // On failure, the base handling runs and the dialog is closed, while the
                        // form keeps its values for another attempt.
                        ProgressDialogUtil.hide();
                    }

                    @Override
                    public void success(BaseData<String> requestData) {
                        // On success, the current selections are stored through the CacheManager
                        // setter that matches this type.
                        if (exinType == 2) {
                            CacheManager.getInstance().setExDefaultSet(account, category, payee, staff, branch, project);

                        } else if (exinType == 1) {
                            CacheManager.getInstance().setInDefaultSet(account, category, payee, staff, branch, project);

                        } else if (exinType == 3) {
                            CacheManager.getInstance().setArDefaultSet(account, category, payee, staff, branch, project);

                        } else if (exinType == 4) {
                            CacheManager.getInstance().setApDefaultSet(account, category, payee, staff, branch, project);
                        }
                        ToastUtil.toast(requestData.getReturnMsg());
                        // picCommitCallBack receives saveAgain before the branch below either
                        // finishes the activity or resets the form.
                        picCommitCallBack(saveAgain);
                        if (!saveAgain) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Continue mode clears the amount, the picture parameter and the
                            // calculator, but keeps account, category and the other selections for
                            // the next entry.
                            ExpenseIncomeActivity.this.tvMoney.setText("0");
                            picParam = null;
                            calculator.allClear();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 1210 and 1220 replace the account or category and update its label; every
        // other result, and any cancelled one, goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1210:
                    account = (SubjectList.Subject) data.getSerializableExtra("account");
                    // A new account may change whether amortisation applies, so visibility is
                    // recomputed; hiding the row also clears the month field.
                    deferredLayoutIsShow();
                    tvAccount.setText(account.getSubjectName());
                    break;
                case 1220:
                    category = (SubjectList.Subject) data.getSerializableExtra("category");
                    tvCategory.setText(category.getSubjectName());
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the amortisation row removes focus from the month field. The event is
        // then always passed on, so normal touch handling continues.
        int eventX = (int) ev.getX();
        int eventY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isViewTouched(mLayoutDeferred, eventX, eventY)) {
                    etDeferred.clearFocus();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
