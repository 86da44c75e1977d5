/*
 * Shows journal entries awaiting audit in a RecyclerView and turns row clicks into edit screens.
 * onCreateViewHolder inflates one row per holder. onBindViewHolder fills a row from the Journal at
 * that position, using its action-type code to pick a title, an amount colour and the click
 * behaviour, and intoEdit maps the same code to the activity that edits it. The arapType given to
 * the constructor decides for every row whether the checkbox is made visible and whether a click
 * opens an editor or only shows a toast. Checkbox changes are written back to each Journal's
 * chosen flag and reported to the callback registered through setOnCheckBoxChangeListener.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.account.TransferEditActivity;
import cn.selvolix.tiger.ui.activity.arap.AdvToExPrePayToInEditActivity;
import cn.selvolix.tiger.ui.activity.arap.ArApEditActivity;
import cn.selvolix.tiger.ui.activity.exin.ExpenseIncomeEditActivity;
import cn.selvolix.tiger.ui.activity.scm.BeginningStockEditActivity;
import cn.selvolix.tiger.ui.activity.scm.LPSEditActivity;
import cn.selvolix.tiger.ui.activity.scm.PodoEditActivity;
import cn.selvolix.tiger.ui.activity.scm.StockTakingEditActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddRedEditActivity;

import java.util.ArrayList;

public class AuditManagerAdapter extends RecyclerView.Adapter<AuditManagerAdapter.ViewHolder> {

    private Context mContext;
    Fragment mFragment;

    /**
     * Rows come straight from this list, which is held by reference: position i shows element i,
     * so the caller must notify the adapter after changing the list.
     */
    private ArrayList<Journal> payeeArrayList;
    /**
     * Zero makes rows selectable and editable here; any other value makes this screen read-only.
     */
    private int arapType;

    public AuditManagerAdapter(Context context, Fragment fragment, ArrayList<Journal> payeeArrayList, int arapType) {
        this.mContext = context;
        this.payeeArrayList = payeeArrayList;
        this.arapType = arapType;
        this.mFragment = fragment;
    }

    @Override
    public AuditManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_audit_manager, parent,
                false);
        // The checkbox is only forced visible in mode 0; other modes leave whatever visibility the
        // layout gives it.
        if (arapType == 0) {
            v.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Journal item = payeeArrayList.get(position);

        // A new listener is set on each bind and replaces the one from the holder's previous row,
        // so a click always acts on the item now shown.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arapType == 0) {
                    intoEdit(item);
                } else {
                    ToastUtil.toast("如需查看或撤销审核，请到电脑端操作。");
                }
            }
        });

        // This listener is attached before the setChecked call below. When a recycled box's state
        // differs from this item's flag, that call fires the listener and reports the item to
        // mCallBack with its own stored value. mCallBack is called without a null check, so a
        // callback must be registered before any box can change.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCallBack.onCheckBoxChangeListener(item, isChecked);
                item.setChoosed(isChecked);
            }
        });

        // Restores the box from the item's flag so selections survive scrolling and view
        // recycling.
        if (item.isChoosed()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        // The photo icon is hidden only when the picture count is exactly zero.
        if (item.getPicNum() == 0) {
            holder.ivPhoto.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setVisibility(View.VISIBLE);
        }


        // Each branch picks a title from the action-type code. The first three checks call equals
        // on the code, so a null code throws here; the later checks put the literal first. A code
        // with no branch leaves whatever title the recycled row last had.
        if (item.getActionType().equals("2") || item.getActionType().equals("1")) {
            holder.tvItemName.setText(item.getAccountName());
        } else if (item.getActionType().equals("3")) {
            holder.tvItemName.setText(item.getAccountName() + " 转 " + item.getCategoryName());
        } else if (item.getActionType().equals("0")) {
            holder.tvItemName.setText("初始余额 - " + item.getAccountName());
        } else if ("4".equals(item.getActionType())) {
            holder.tvItemName.setText("应付款 - " + item.getPayeeName());
        } else if ("8".equals(item.getActionType())) {
            // The payee name is optional for code 8; without it only the fixed label is shown.
            holder.tvItemName.setText(item.getPayeeName() == null ? "对冲" : "对冲 - " + item.getPayeeName());
        } else if ("6".equals(item.getActionType())) {
            holder.tvItemName.setText("收款 - " + item.getPayeeName());
        } else if ("5".equals(item.getActionType())) {
            holder.tvItemName.setText("应收款 - " + item.getPayeeName());
        } else if ("7".equals(item.getActionType())) {
            holder.tvItemName.setText("付款 - " + item.getPayeeName());
        } else if ("60".equals(item.getActionType())) {
            holder.tvItemName.setText("初始库存");
        } else if ("61".equals(item.getActionType())) {
            holder.tvItemName.setText("采购进货 - " + item.getPayeeName());
        } else if ("62".equals(item.getActionType())) {
            holder.tvItemName.setText("销售出货 - " + item.getPayeeName());
        } else if ("63".equals(item.getActionType())) {
            holder.tvItemName.setText("采购退货 - " + item.getPayeeName());
        } else if ("64".equals(item.getActionType())) {
            holder.tvItemName.setText("销售退货 - " + item.getPayeeName());
        } else if ("65".equals(item.getActionType())) {
            holder.tvItemName.setText("借货销售 - " + item.getPayeeName());
        } else if ("67".equals(item.getActionType())) {
            holder.tvItemName.setText("盘点");
        } else if ("68".equals(item.getActionType())) {
            holder.tvItemName.setText("库存调价");
        } else if ("70".equals(item.getActionType())) {
            holder.tvItemName.setText("结转成本");
        } else if ("13".equals(item.getActionType())) {
            holder.tvItemName.setText("预收款退回");
        } else if ("14".equals(item.getActionType())) {
            holder.tvItemName.setText("预付款收回");
        } else if ("19".equals(item.getActionType())) {
            holder.tvItemName.setText("应收 转 支出");
        } else if ("20".equals(item.getActionType())) {
            holder.tvItemName.setText("应付 转 收入");
        } else if ("25".equals(item.getActionType())) {
            holder.tvItemName.setText("分红 - " + item.getStaffName());
        } else if ("24".equals(item.getActionType())) {
            holder.tvItemName.setText("退股 - " + item.getCategoryName());
        } else if ("23".equals(item.getActionType())) {
            holder.tvItemName.setText("增股 - " + item.getCategoryName());
        } else if ("21".equals(item.getActionType())) {
            holder.tvItemName.setText(item.getCategoryName());
        } else if ("16".equals(item.getActionType())) {
            holder.tvItemName.setText("预付转支出 - " + item.getCategoryName());
        } else if ("15".equals(item.getActionType())) {
            holder.tvItemName.setText("预收转收入 - " + item.getCategoryName());
        } else if ("27".equals(item.getActionType())) {
            holder.tvItemName.setText(item.getAccountName() + "-" + item.getCategoryName());
        }

        String remark = item.getRemark();
        // A null remark becomes empty text, so a recycled row's old remark is cleared.
        holder.mTvDetailDesc.setText(remark == null ? "" : remark);

        // Keeps only the first ten characters of the trade time. A null value or one shorter than
        // ten characters throws.
        holder.tvItemDate.setText(item.getTradeTime().substring(0, 10));
        holder.tvAmount.setText(FmtUtil.fmtForAmount(item.getAmount()));
        // Colour comes from fixed code lists. Codes in the first list are green and codes in the
        // second list are red. Code 8 depends on its arap type, and every other code falls back to
        // the exin type.
        if ("15".equals(item.getActionType())
                || "25".equals(item.getActionType())
                || "23".equals(item.getActionType())
                || "13".equals(item.getActionType())
                || "1".equals(item.getActionType())
                || "5".equals(item.getActionType())
                || "7".equals(item.getActionType())
                || "20".equals(item.getActionType())) {//绿色
            holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
        }else if ("16".equals(item.getActionType())
                || "24".equals(item.getActionType())
                || "14".equals(item.getActionType())
                || "2".equals(item.getActionType())
                || "4".equals(item.getActionType())
                || "6".equals(item.getActionType())
                || "19".equals(item.getActionType())){
            holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));
        } else if ("8".equals(item.getActionType())) {
            // For code 8, an arap type of "1" is red; anything else, including null, is green.
            if ("1".equals(item.getArapType())) {
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));
            } else {
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
            }
        } else {
            // Fallback by exin type: 0 is green, 1 is red with the sign removed, and any other
            // value is red.
            if (item.getExinType() == 0) {
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
            } else if (item.getExinType() == 1) {
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));
                // For exin type 1 a negative amount has every '-' stripped from its formatted
                // text, so an amount of -30 shows as the formatted 30. Non-negative amounts keep
                // the text set above.
                String amount = FmtUtil.fmtForAmount(item.getAmount());
                if (item.getAmount() < 0) {
                    amount = amount.replace("-", "");
                    holder.tvAmount.setText(amount);
                }
            } else {
                holder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));
            }
        }

    }

    /**
     * Opens the editor that matches the entry's action-type code, and every intent carries
     * justAudit set to true. Journal-based screens receive journalId and stock screens receive
     * podoId. Codes without a branch, such as 27 or 70, only show a toast. The code must be
     * non-null, since the first checks call equals on it.
     */
    private void intoEdit(Journal journal) {
        String actionType = journal.getActionType();

        Intent intent = new Intent();
        // Activities are started through AppData.getContext() instead of an activity, and Android
        // rejects starts from a non-activity context unless this flag is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("justAudit", true);

        // Codes 1, 2 and 21 all open the expense/income editor with the journal id.
        if (actionType.equals("1")) {
            intent.setClass(mContext, ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("2") || "21".equals(actionType)) {
            intent.setClass(mContext, ExpenseIncomeEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("3")) {
            intent.setClass(mContext, TransferEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("0")) {
            intent.setClass(mContext, BeginningEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("4")
                || actionType.equals("5")
                || actionType.equals("6")
                || actionType.equals("7")
                || actionType.equals("8")
                || actionType.equals("19")
                || actionType.equals("20")
                || actionType.equals("13")
                || actionType.equals("14")) {
            intent.putExtra("journalId", journal.getJournalId());
            // The arap editor learns which of the nine codes it is editing from the numeric value,
            // e.g. "19" becomes 19. Every code that reaches this branch is numeric, so parseInt
            // cannot fail here.
            intent.putExtra("type", Integer.parseInt(actionType));
            intent.setClass(mContext, ArApEditActivity.class);
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("65")) {
            intent.setClass(mContext, LPSEditActivity.class);
            // Stock documents are identified by podoId rather than journalId.
            intent.putExtra("podoId", journal.getPodoId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("68")
                || actionType.equals("61")
                || actionType.equals("62")
                || actionType.equals("63")
                || actionType.equals("64")) {
            intent.setClass(mContext, PodoEditActivity.class);
            intent.putExtra("podoId", journal.getPodoId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("67")) {
            intent.setClass(mContext, StockTakingEditActivity.class);
            intent.putExtra("podoId", journal.getPodoId());
            AppData.getContext().startActivity(intent);
        } else if (actionType.equals("60")) {
            intent.setClass(mContext, BeginningStockEditActivity.class);
            intent.putExtra("podoId", journal.getPodoId());
            AppData.getContext().startActivity(intent);
        } else if ("23".equals(actionType) || "24".equals(actionType)
                || "25".equals(actionType)) {
            intent.setClass(mContext, EquityAddRedEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            AppData.getContext().startActivity(intent);
        } else if ("16".equals(actionType) || "15".equals(actionType)) {
            // Codes 15 and 16 share one editor, which receives the code as a string to tell the
            // two apart.
            intent.setClass(mContext, AdvToExPrePayToInEditActivity.class);
            intent.putExtra("journalId", journal.getJournalId());
            intent.putExtra("actionType", actionType);
            AppData.getContext().startActivity(intent);
        } else {
            ToastUtil.toast("亲!请到web端修改");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return payeeArrayList.size();
    }

    /**
     * A null argument is ignored, so any earlier callback stays registered.
     */
    public void setOnCheckBoxChangeListener(AuditCheckBoxChangeCallBack callBack) {

        if (callBack != null) {
            this.mCallBack = callBack;
        }
    }

    AuditCheckBoxChangeCallBack mCallBack;

    /**
     * Receives each checkbox change together with the journal it belongs to; the journal's chosen
     * flag is updated right after this call returns.
     */
    public interface AuditCheckBoxChangeCallBack {
        void onCheckBoxChangeListener(Journal journal, boolean isChecked);
    }

    /**
     * ButterKnife fills the annotated fields from the row view in the constructor, through the
     * generated binder; each id must be present in the inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.checkbox)
        AppCompatCheckBox checkbox;
        @Bind(R.id.tv_account)
        TextView tvItemName;
        @Bind(R.id.tv_date)
        TextView tvItemDate;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.rl_item)
        RelativeLayout item;
        @Bind(R.id.tv_detail_desc)
        TextView mTvDetailDesc;
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
