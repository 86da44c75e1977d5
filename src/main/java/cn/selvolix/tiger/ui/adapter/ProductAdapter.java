/*
 * Shows products from a caller-owned list as three text lines inflated from item_product, with the
 * views cached in a Holder kept in the row tag. The name goes on the first line, and the code,
 * spec and unit are joined on the second. The third line holds the sale price as formatted by
 * FmtUtil.fmtNum.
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
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

/**
 * 货品列表：名称、编码、规格、单位和售价
 */
public class ProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductList.Product> productArrayList;

    public ProductAdapter(Context context, ArrayList<ProductList.Product> productArrayList) {
        this.context = context;
        this.productArrayList = productArrayList;
    }

    @Override
    public int getCount() {
        return productArrayList.size();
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
        ProductList.Product product = productArrayList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(product.getProductName());
        // Java string concatenation would print a null spec as the word null, so it is swapped for
        // an empty string. For example, code A01 with no spec and unit 个 gives 编码：A01  规格：  单位：个.
        holder.tvCode.setText("编码：" + product.getProductCode() + "  规格：" + (product.getSpec() == null ? "" : product.getSpec())
                + "  单位：" + product.getUnit());
        // Every text is rewritten on each call, so a recycled row never shows text from the
        // product it displayed before.
        holder.tvPrice.setText("售价：" + FmtUtil.fmtNum(product.getSalePrice()));
        return convertView;
    }

    class Holder {
        @Bind(R.id.text_view_name)
        TextView tvName;
        @Bind(R.id.text_view_code)
        TextView tvCode;
        @Bind(R.id.text_view_price)
        TextView tvPrice;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
