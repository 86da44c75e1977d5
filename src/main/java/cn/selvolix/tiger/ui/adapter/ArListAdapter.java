/*
 * Displays NewArApList.ListEntity records in one of two row styles chosen by type. Type 2 uses
 * item_summary_layout with Holder2, showing payee and outstanding amount; every other type uses
 * item_ar_ap with Holder, adding account label, total, balance and date. getView stores the holder
 * in each new view's tag and casts it back on reuse; since type is only set in the constructor,
 * the tag class always matches. For full rows the account label comes from comeFrom when type is
 * 1, otherwise from categoryName or, if that is empty, from setAccountName's actionType lookup.
 */
package cn.selvolix.tiger.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.NewArApList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ArListAdapter extends BaseAdapter {

    ArrayList<NewArApList.ListEntity> mList ;
    int type;
    int comeFrom;

    /**
     * The activity argument is not kept; rows are inflated with AppData.getContext() instead.
     */
    public ArListAdapter(Activity activity, ArrayList<NewArApList.ListEntity> itemArrayList,int type,int comeFrom) {
        super();
        this.mList = itemArrayList;
        this.type=type;
        this.comeFrom=comeFrom;


    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Uses the row position itself as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        Holder2 holder2=null;
        // Both the inflate branch and the reuse branch test type the same way, so exactly one of
        // holder and holder2 is non-null after this block.
        if (convertView == null) {
            if(type==2){
                convertView=View.inflate(AppData.getContext(), R.layout.item_summary_layout,null);
                holder2=new  Holder2(convertView);
                convertView.setTag(holder2);

            }else{
                 convertView =View.inflate(AppData.getContext(), R.layout.item_ar_ap,null);
                 holder=new Holder(convertView);
                convertView.setTag(holder);
            }
        }else{
            if(type==2){
                holder2 = (Holder2) convertView.getTag();
            }else{
                holder = (Holder) convertView.getTag();
            }

        }
        NewArApList.ListEntity journal = mList.get(position);
        if(type==2){
            holder2.tvPayee.setText(journal.payeeName);
            // Outstanding amount is amount minus paidAmount, passed through fmtNumber and then
            // formatNagative.
            holder2.tvAmount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(journal.amount-journal.paidAmount)));

        }else{
            holder.tvPayee.setText(journal.payeeName);
            // With type 1 the label depends only on comeFrom: 1003 shows the payable label and
            // 1002 the receivable label. Any other value leaves the text untouched.
            if(type==1){
                if(comeFrom==1003){
                    holder.tvAccountName.setText("应付");
                }else if(comeFrom==1002){
                    holder.tvAccountName.setText("应收");
                }
            } else{
                //流水的一些处理
                if (TextUtils.isEmpty(journal.categoryName)) {
                    setAccountName(holder.tvAccountName, journal);
                } else {
                    holder.tvAccountName.setText(journal.categoryName);
                }
            }
            holder.tvAmount.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(journal.amount)));
            // Balance uses the same amount minus paidAmount as the summary row; for example, 300
            // with 120 paid gives 180.
            holder.tvBalance.setText(FmtUtil.formatNagative(FmtUtil.fmtNumber(journal.amount-journal.paidAmount)));
            // Keeps the first 11 characters of tradeTime, one more than ArApPayeeAdapter keeps;
            // shorter strings throw.
            holder.tvDate.setText(journal.tradeTime.substring(0, 11));
        }

        return convertView;
    }


    /**
     * Maps an actionType code to a fixed label, for example "3" to the transfer label. The first
     * four tests call equals on actionType, so it must be non-null. An unlisted code sets nothing,
     * so the view keeps its previous text.
     */
    private void setAccountName(TextView tvItemName, NewArApList.ListEntity item) {
        if (item.actionType.equals("2")) {
            tvItemName.setText("支出");

        } else if (item.actionType.equals("1")) {
            tvItemName.setText("收入");
        } else if (item.actionType.equals("3")) {
            tvItemName.setText("转账");
        } else if (item.actionType.equals("0")) {
            tvItemName.setText("初始余额");
        } else if ("4".equals(item.actionType)) {
            tvItemName.setText("应付款");
        } else if ("8".equals(item.actionType)) {
            tvItemName.setText("对冲");
        } else if ("6".equals(item.actionType)) {
            tvItemName.setText("收款");
        } else if ("5".equals(item.actionType)) {
            tvItemName.setText("应收款");
        } else if ("7".equals(item.actionType)) {
            tvItemName.setText("付款");
        } else if ("60".equals(item.actionType)) {
            tvItemName.setText("初始库存");
        } else if ("61".equals(item.actionType)) {
            tvItemName.setText("采购进货");
        } else if ("62".equals(item.actionType)) {
            tvItemName.setText("销售出货");
        } else if ("63".equals(item.actionType)) {
            tvItemName.setText("采购退货");
        } else if ("64".equals(item.actionType)) {
            tvItemName.setText("销售退货");
        } else if ("65".equals(item.actionType)) {
            tvItemName.setText("借货销售");
        } else if ("67".equals(item.actionType)) {
            tvItemName.setText("盘点");
        } else if ("68".equals(item.actionType)) {
            tvItemName.setText("库存调价");
        } else if ("70".equals(item.actionType)) {
            tvItemName.setText("结转成本");
        } else if ("13".equals(item.actionType)) {
            tvItemName.setText("预收款退回");
        }else if ("14".equals(item.actionType)) {
            tvItemName.setText("预付款收回");
        }else if ("19".equals(item.actionType)) {
            tvItemName.setText("应收转支出");
        }else if ("20".equals(item.actionType)) {
            tvItemName.setText("应付转收入");
        }else if ("25".equals(item.actionType)) {
            tvItemName.setText("分红");
        } else if ("24".equals(item.actionType)) {
            tvItemName.setText("退股");
        } else if ("23".equals(item.actionType)) {
            tvItemName.setText("增股");
        }else if ("21".equals(item.actionType)) {
            tvItemName.setText("摊销");
        } else if("16".equals(item.actionType)){
            tvItemName.setText("预付转支出");
        } else if("15".equals(item.actionType)){
            tvItemName.setText("预收转收入");
        } else if("27".equals(item.actionType)){
            tvItemName.setText("固定资产折旧");
        }
    }



    /**
     * Static nested class, so holders keep no reference to the adapter;
     * ArListAdapter$Holder$$ViewBinder fills its six fields.
     */
    static class Holder{
        @Bind(R.id.tv_payee) TextView tvPayee;
        @Bind(R.id.tv_date) TextView tvDate;
        @Bind(R.id.tv_account_name) TextView tvAccountName;
        @Bind(R.id.tv_amount) TextView tvAmount;
        @Bind(R.id.tv_balance) TextView tvBalance;
        @Bind(R.id.tv_balance_name) TextView tvBalanceName;
        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds only payee and amount views, because the summary layout shows nothing else.
     */
    static class Holder2{
        @Bind(R.id.tv_payee) TextView tvPayee;
        @Bind(R.id.tv_amount) TextView tvAmount;
        public Holder2(View view){
            ButterKnife.bind(this, view);
        }

    }
}
