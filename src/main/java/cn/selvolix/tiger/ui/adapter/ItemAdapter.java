/*
 * Feeds a list of Journal entries to a list view, one recycled row per entry, through the standard
 * BaseAdapter calls. getView inflates a row or reuses one, then fills the Holder's views. It
 * writes a label built from actionType, the remark, the first ten characters of tradeTime, and the
 * formatted amount. The amount is coloured by actionType, falling back to arapType or exinType. A
 * photo icon is shown only when picNum is non-zero. Holder fills its fields through ButterKnife
 * when a row is first inflated.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so later changes to this list are seen by the next getCount
	 * and getView calls.
	 */
	private ArrayList<Journal> itemList;
	private Context context;
	private int type;

	public ItemAdapter(Context context, ArrayList<Journal> itemList,int type) {
		super();
		this.context = context;
		this.itemList = itemList;
		this.type = type;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, the same value as getItemId. The Journal
		// itself is reached through itemList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Journal itemEntity = itemList.get(position);

		Holder holder;
		// Rows are recycled with their Holder kept in the tag. Each row must set every field
		// again, or it keeps the last row's text, colour or visibility. An actionType not listed
		// below clears the label in tvItemName.
		if (convertView == null) {
			// With a null root, the layout parameters declared on the row layout's root are not
			// applied at inflation.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_item_list, null);
			holder = new Holder( convertView );
			convertView.setTag( holder );
		} else {
			holder = (Holder) convertView.getTag();
		}


		// The label is chosen by actionType. Codes 1, 2 and 21 show only the category name. Code 3
		// shows the account, then the category. Code 27 joins account and category with a dash.
		// Most other codes put a fixed label before the payee, staff or category name. The first
		// four tests call equals on getActionType, so a null actionType throws here.
		if (itemEntity.getActionType().equals("2") || itemEntity.getActionType().equals("1")) {
			holder.tvItemName.setText(itemEntity.getCategoryName());
		} else if(itemEntity.getActionType().equals("3")){
			//转账
			holder.tvItemName.setText(itemEntity.getAccountName()+" 转 "+itemEntity.getCategoryName());
		}else if(itemEntity.getActionType().equals("0")){
			//初始余额
			holder.tvItemName.setText("初始余额 - "+itemEntity.getAccountName());
		}else if("4".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("应付款 - "+itemEntity.getPayeeName());
		}else if("8".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("对冲 - "+itemEntity.getPayeeName());
		} else if("6".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("收款 - "+itemEntity.getPayeeName());
		}else if("5".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("应收款 - "+itemEntity.getPayeeName());
		}else if("7".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("付款 - "+itemEntity.getPayeeName());
		}else if("60".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("初始库存");
		} else if("61".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("采购进货 - "+itemEntity.getPayeeName());
		}else if("62".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("销售出货 - "+itemEntity.getPayeeName());
		} else if("63".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("采购退货 - "+itemEntity.getPayeeName());
		}else if("64".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("销售退货 - "+itemEntity.getPayeeName());
		} else if("65".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("借货销售 - "+itemEntity.getPayeeName());
		}else if("67".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("盘点");
		} else if("68".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("库存调价");
		}else if("70".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("结转成本");
		}else if("13".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("预收款退回");
		} else if("14".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("预付款收回");
		}else if("19".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("应收转支出");
		} else if("20".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("应付转收入");
		}	else if("25".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("分红" + " - " +itemEntity.getStaffName());
		}else if("24".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("退股" + " - " +itemEntity.getCategoryName());
		} else if("23".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("增股" + " - " +itemEntity.getCategoryName());
		}else if("21".equals(itemEntity.getActionType())){
			holder.tvItemName.setText(itemEntity.getCategoryName());
		}else if("16".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("预付转支出" + " - " +itemEntity.getCategoryName());
		} else if("15".equals(itemEntity.getActionType())){
			holder.tvItemName.setText("预收转收入" + " - " +itemEntity.getCategoryName());
		}    else if ("27".equals(itemEntity.getActionType())) {
			holder.tvItemName.setText(itemEntity.getAccountName()+"-"+itemEntity.getCategoryName());
		} else {
			holder.tvItemName.setText("");
		}




		String description = itemEntity.getRemark();
		// An empty or null remark is written as an empty string, so a reused row never keeps the
		// previous remark.
		holder.mTvDetailDesc.setText(TextUtils.isEmpty(description)?"":description);

		// substring(0, 10) keeps the leading ten characters of tradeTime and throws if tradeTime
		// is shorter than that.
		holder.tvItemDate.setText(itemEntity.getTradeTime().substring(0, 10));

		// In the exinType 1 branch below, this text can be replaced for negative amounts.
		holder.tvAmount.setText(FmtUtil.fmtForAmount(Double.valueOf(itemEntity.getAmount())));

		// A picNum of 0 hides the icon, and any other value shows it. Both cases set visibility,
		// because the row may be reused.
		if (itemEntity.getPicNum()==0){
			holder.ivPhoto.setVisibility(View.GONE);
		}else{
			holder.ivPhoto.setVisibility(View.VISIBLE);
		}

		// The first list of codes turns the amount green and the second turns it red. Code 8 is
		// red when arapType is "1" and green otherwise. Every other code, including 0, 3, 27 and
		// the 60 to 70 codes, falls through to exinType.
		if ("15".equals(itemEntity.getActionType())||"23".equals(itemEntity.getActionType())||"13".equals(itemEntity.getActionType())||"1".equals(itemEntity.getActionType())
				||"5".equals(itemEntity.getActionType())||"7".equals(itemEntity.getActionType())||"20".equals(itemEntity.getActionType())){
			holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
		}else if("16".equals(itemEntity.getActionType())||"25".equals(itemEntity.getActionType())||"21".equals(itemEntity.getActionType())||"24".equals(itemEntity.getActionType())
				||"14".equals(itemEntity.getActionType())||"2".equals(itemEntity.getActionType())||"4".equals(itemEntity.getActionType())||"6".equals(itemEntity.getActionType())
				||"19".equals(itemEntity.getActionType())){
			holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
		} else if ("8".equals(itemEntity.getActionType())) {
			if ("1".equals(itemEntity.getArapType())){
				holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
			}else{
				holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
			}

		}else {
			// exinType 0 gives green, 1 gives red with the sign removed below, and any other value
			// gives red.
			if (itemEntity.getExinType() == 0) {
				holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
			} else if (itemEntity.getExinType() == 1) {
				holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
				String amount = FmtUtil.fmtForAmount(itemEntity.getAmount());

				// For a negative amount, every "-" is removed from the formatted text, so an
				// amount of -12.5 shows without its minus sign in red. Non-negative amounts keep
				// the text set above.
				if (itemEntity.getAmount()<0){
					String amountTxt = amount.replace("-", "");
					holder.tvAmount.setText(amountTxt);
				}

			} else {
				holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
			}
		}




		return convertView;
	}




	/**
	 * Holds the five row views in package-visible fields, which ItemAdapter$Holder$$ViewBinder
	 * assigns and clears.
	 */
	class Holder {
		
		@Bind(R.id.text_view_item_name)
		TextView tvItemName;//项目名称
		@Bind(R.id.text_view_item_date)
		TextView tvItemDate;//项目时间
		@Bind(R.id.text_view_amount)
		TextView tvAmount;//项目金额
		@Bind(R.id.tv_detail_desc)
		TextView mTvDetailDesc;
		@Bind(R.id.iv_photo)
		ImageView ivPhoto;

		
		


		public Holder(View view){
			ButterKnife.bind(this,view);
		}

	}


}
