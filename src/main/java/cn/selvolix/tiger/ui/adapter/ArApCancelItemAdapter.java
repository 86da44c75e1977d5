/*
 * Lists the transactions recorded against a receivable or payable entry, one row per ArAp item
 * showing an action label, a date and the paid amount. getView reuses recycled rows through the
 * Holder kept as the view's tag. setAccountName turns the item's action type code into a Chinese
 * label.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ArApList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ArApCancelItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArApList.ArAp> itemList;

    public ArApCancelItemAdapter(Context context, ArrayList<ArApList.ArAp> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArApList.ArAp item = itemList.get(position);
        Holder holder;
        // Only new rows are inflated; a recycled row already holds its bound Holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ar_apcancel_new, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        setAccountName(holder.tvItemName,item.getActionType());
        // A null trade time shows as empty; otherwise the first 10 characters are kept, so a
        // non-null value must have at least 10.
        holder.tvItemDate.setText(item.getTradeTime() == null ? "" : item.getTradeTime().substring(0,10));
        // The row amount is the item's paid amount, not its total amount.
        holder.tvAmount.setText(FmtUtil.fmtNumber(item.getPaidAmount()));
        return convertView;
    }

    /**
     * Chooses the label by exact string comparison of the action type code, trying the codes in
     * turn and stopping at the first match. The first four checks call equals on actionType, so it
     * must not be null. Because codes are compared as strings, "02" does not match "2".
     */
    private void setAccountName(TextView tvItemName,String actionType){
        if(actionType.equals("2")){
            tvItemName.setText("支出");
        }else if(actionType.equals("1")){
            tvItemName.setText("收入");
        }else if(actionType.equals("3")){
            tvItemName.setText("转账");
        }else if(actionType.equals("0")){
            tvItemName.setText("初始余额");
        }else if("4".equals(actionType)){
            tvItemName.setText("应付款");
        }else if("8".equals(actionType)){
            tvItemName.setText("对冲");
        }else if("6".equals(actionType)){
            tvItemName.setText("收款");
        }else if("5".equals(actionType)){
            tvItemName.setText("应收款");
        }else if("7".equals(actionType)){
            tvItemName.setText("付款");
        }else if("60".equals(actionType)){
            tvItemName.setText("初始库存");
        }else if("61".equals(actionType)){
            tvItemName.setText("采购进货");
        }else if("62".equals(actionType)){
            tvItemName.setText("销售出货");
        }else if("63".equals(actionType)){
            tvItemName.setText("采购退货");
        }else if("64".equals(actionType)){
            tvItemName.setText("销售退货");
        }else if("65".equals(actionType)){
            tvItemName.setText("借货销售");
        }else if("67".equals(actionType)){
            tvItemName.setText("盘点");
        }else if("68".equals(actionType)){
            tvItemName.setText("库存调价");
        }else if("70".equals(actionType)){
            tvItemName.setText("结转成本");
        }else if("13".equals(actionType)){
            tvItemName.setText("预收款退回");
        }else if("14".equals(actionType)){
            tvItemName.setText("预付款收回");
        }else if("19".equals(actionType)){
            tvItemName.setText("应收转支出");
        }else if("20".equals(actionType)){
            tvItemName.setText("应付转收入");
        }else if("25".equals(actionType)){
            tvItemName.setText("分红");
        }else if("24".equals(actionType)){
            tvItemName.setText("退股");
        }else if("23".equals(actionType)){
            tvItemName.setText("增股");
        }else if("21".equals(actionType)){
            tvItemName.setText("摊销");
        }else if("16".equals(actionType)){
            tvItemName.setText("预付转支出");
        }else if("15".equals(actionType)){
            tvItemName.setText("预收转收入");
        }else if("27".equals(actionType)){
            tvItemName.setText("固定资产折旧");
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, once per inflated row.
     */
    class Holder {
        @Bind(R.id.text_view_item_name)
        TextView tvItemName;
        @Bind(R.id.text_view_item_date)
        TextView tvItemDate;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
