/*
 * Fills list rows that each summarise one record: its date, number, total and up to two of its
 * items, plus a "total N" tip when there are more. getView reuses a recycled row through the
 * Holder kept in the view tag. It then takes one of two paths, chosen by the type passed to the
 * constructor. Type 9 shows signed amounts coloured green or red, with cost prices. Any other type
 * shows quantity times price. Rows for records with no items go through clearRow, so text from an
 * earlier record does not remain.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class PodoAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<PodoList.Podo> podoArrayList;
    private Context context;
    /**
     * 9 selects the count layout in getView; every other value uses the quantity-times-price
     * layout.
     */
    int type;

    public PodoAdapter(Context context, ArrayList<PodoList.Podo> list, int type) {
        this.context = context;
        podoArrayList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return podoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record, so callers needing the record must index
        // the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PodoList.Podo podo = podoArrayList.get(position);
        Holder holder;
        if (view == null) {
            // The row is inflated without a parent, so its root layout attributes are not applied
            // from the list. The Holder is stored in the tag so that later calls with this
            // recycled view skip the id lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_podo, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Takes the first ten characters of the trade time; a shorter string throws
        // StringIndexOutOfBoundsException. The date is set on every path, including cleared rows.
        holder.tvDate.setText(podo.getTradeTime().substring(0, 10));
        // The count branch tests the stored item count rather than the list size. A nonzero count
        // therefore assumes the list holds at least one item for the get(0) calls below.
        if (type == 9) {
            //盘点
            if (podo.getPodoItemNum() != 0) {


                // Zero counts as a gain and is shown green. For a negative total every '-' is
                // stripped from the formatted text, so only the red colour marks the loss.
                if (podo.getAmount() >= 0) {
                    holder.tvWare.setText("盘盈");
                    holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_green));
                    holder.tvAmount.setText(FmtUtil.fmtAmount(podo.getAmount() + "" ));
                } else {
                    holder.tvWare.setText("盘亏");
                    holder.tvAmount.setTextColor(context.getResources().getColor(R.color.amount_red));
                    String itemAmount = FmtUtil.fmtAmount(podo.getAmount() + "" );
                    String itemAmounts = itemAmount.replace("-", "");
                    holder.tvAmount.setText(itemAmounts);
                }
                //第一条
                if (podo.getPodoItemList().get(0).getAmount() * podo.getPodoItemList().get(0).getSign() >= 0) {
                    holder.tvAmount1.setTextColor(context.getResources().getColor(R.color.amount_green));
                } else {
                    holder.tvAmount1.setTextColor(context.getResources().getColor(R.color.amount_red));
                }
                holder.tvName1.setText(podo.getPodoItemList().get(0).getProductName());
                // In the count layout the quantity column shows the item's cost price rather than
                // a quantity.
                holder.tvQuantity1.setText(FmtUtil.fmtNum(podo.getPodoItemList().get(0).getCostPrice()));
                holder.tvAmount1.setText(FmtUtil.fmtAmount(podo.getPodoItemList().get(0).getAmount() + "" ));

                holder.tvID.setText(podo.getPodoNo());
                // When the stored count is two or more, the list must hold a second entry for
                // get(1). The tips layout is made visible here and then settled below by the exact
                // count.
                if (podo.getPodoItemNum() >= 2) {
                    holder.layoutPodo2.setVisibility(View.VISIBLE);
                    holder.layoutTips.setVisibility(View.VISIBLE);

                    //第二条
                    holder.tvName2.setText(podo.getPodoItemList().get(1).getProductName());
                    holder.tvQuantity2.setText(FmtUtil.fmtNum(podo.getPodoItemList().get(1).getCostPrice()));
                    //第二条
                    if (podo.getPodoItemList().get(1).getAmount() * podo.getPodoItemList().get(1).getSign() >= 0) {
                        holder.tvAmount2.setTextColor(context.getResources().getColor(R.color.amount_green));
                    } else {
                        holder.tvAmount2.setTextColor(context.getResources().getColor(R.color.amount_red));
                    }
                    holder.tvAmount2.setText(podo.getPodoItemList().get(1).getAmount() + "" );
                    // A count of 5 keeps the tip visible with the text total 5 items. A count of
                    // exactly 2 hides it, because both items are already on screen.
                    if (podo.getPodoItemNum() != 2) {
                        holder.layoutTips.setVisibility(View.VISIBLE);
                        holder.tvTips.setText("总共" + podo.getPodoItemNum() + "件");
                    } else {
                        holder.layoutTips.setVisibility(View.GONE);
                    }
                } else {
                    // Both visibilities are set on every path, because a recycled row may still
                    // show the second item from its previous record.
                    holder.layoutPodo2.setVisibility(View.GONE);
                    holder.layoutTips.setVisibility(View.GONE);
                }
            } else {
                clearRow(holder);
            }

        } else {
            // Non-count records check the real list size; an empty item list clears the row
            // beyond the date.
            if (podo.getPodoItemList().size() != 0) {
                //第一条
                holder.tvName1.setText(podo.getPodoItemList().get(0).getProductName());
                // Quantity and price are joined as quantity*price, and the line amount is
                // recomputed from them instead of read from the item. For example, quantity 4 and
                // price 2.5 give an amount formatted from 10.
                holder.tvQuantity1.setText(FmtUtil.fmtCostNumber(podo.getPodoItemList().get(0).getQuantity()) + "*" + FmtUtil.fmtNum(podo.getPodoItemList().get(0).getPrice()));
                holder.tvAmount1.setText(FmtUtil.fmtAmount(podo.getPodoItemList().get(0).getQuantity() * podo.getPodoItemList().get(0).getPrice() + "" ));

                holder.tvID.setText(podo.getPodoNo());
                // The total is formatted with its sign kept, unlike the count branch.
                holder.tvAmount.setText(FmtUtil.fmtAmount(podo.getAmount() + "" ));
                // TextUtils.isEmpty treats null and empty alike, so the warehouse name shows
                // whenever there is no payee name.
                if(TextUtils.isEmpty(podo.getPayeeName())){
                    holder.tvWare.setText(podo.getWarehouseName());
                }else {
                    holder.tvWare.setText(podo.getPayeeName());
                }
                // The stored count decides whether the second line appears, so with a count of two
                // or more the list must hold a second entry.
                if (podo.getPodoItemNum() >= 2) {
                    holder.layoutPodo2.setVisibility(View.VISIBLE);
                    holder.layoutTips.setVisibility(View.VISIBLE);

                    //第二条
                    holder.tvName2.setText(podo.getPodoItemList().get(1).getProductName());
                    holder.tvQuantity2.setText(FmtUtil.fmtCostNumber(podo.getPodoItemList().get(1).getQuantity()) + "*" + FmtUtil.fmtNum(podo.getPodoItemList().get(1).getPrice()));
                    holder.tvAmount2.setText(FmtUtil.fmtAmount(podo.getPodoItemList().get(1).getQuantity() * podo.getPodoItemList().get(1).getPrice() + "" ));
                    if (podo.getPodoItemNum() != 2) {
                        holder.layoutTips.setVisibility(View.VISIBLE);
                        holder.tvTips.setText("总共" + podo.getPodoItemNum() + "件");
                    } else {
                        holder.layoutTips.setVisibility(View.GONE);
                    }
                } else {
                    holder.layoutPodo2.setVisibility(View.GONE);
                    holder.layoutTips.setVisibility(View.GONE);
                }
            } else {
                clearRow(holder);
            }
        }
        return view;
    }

    /** A record without items shows nothing beyond its date on a recycled row. */
    private void clearRow(Holder holder) {
        // Only the summary and first-item fields are blanked. The second item's text stays in
        // place but is hidden along with layoutPodo2 and the tips.
        holder.tvWare.setText("");
        holder.tvAmount.setText("");
        holder.tvID.setText("");
        holder.tvName1.setText("");
        holder.tvQuantity1.setText("");
        holder.tvAmount1.setText("");
        holder.layoutPodo2.setVisibility(View.GONE);
        holder.layoutTips.setVisibility(View.GONE);
    }

    /**
     * Keeps one row's views so that getView avoids repeated lookups. The fields are
     * package-private so the binder in this package can assign them.
     */
    class Holder {
        @Bind(R.id.text_view_ware)
        TextView tvWare;
        @Bind(R.id.text_view_amount)
        TextView tvAmount;
        @Bind(R.id.text_view_date)
        TextView tvDate;
        @Bind(R.id.text_view_id)
        TextView tvID;
        @Bind(R.id.text_view_name1)
        TextView tvName1;
        @Bind(R.id.text_view_quantity1)
        TextView tvQuantity1;
        @Bind(R.id.text_view_amount1)
        TextView tvAmount1;
        @Bind(R.id.text_view_name2)
        TextView tvName2;
        @Bind(R.id.text_view_quantity2)
        TextView tvQuantity2;
        @Bind(R.id.text_view_amount2)
        TextView tvAmount2;
        @Bind(R.id.layout_podo2)
        RelativeLayout layoutPodo2;
        @Bind(R.id.layout_tips)
        RelativeLayout layoutTips;
        @Bind(R.id.text_view_tips)
        TextView tvTips;

        public Holder(View view) {
            // Fills the @Bind fields from view. It must run before any field is read, since the
            // fields start as null.
            ButterKnife.bind(this, view);
        }
    }

}
