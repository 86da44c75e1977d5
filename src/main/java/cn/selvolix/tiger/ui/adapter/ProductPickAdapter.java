/*
 * Shows products with a checkbox for picking, with the price column chosen by type and permission.
 * Each getView inflates a fresh row and wires a click on the row layout. The click flips the
 * product's chosen flag, reports the new state through the TextCallback given to the constructor,
 * then flips the checkbox. The checkbox is set from the product's stored chosen flag each time a
 * row is built, so selections persist when rows are rebuilt.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.common.util.FmtUtil;

import java.util.ArrayList;

public class ProductPickAdapter extends BaseAdapter {
    private ArrayList<ProductList.Product> productList;
    private Context context;
    private ProductPickAdapter.TextCallback editCallback;
    private boolean hasPermission;
    private int type;

    public ProductPickAdapter(Context context, ArrayList<ProductList.Product> list, int type, boolean hasPermission, ProductPickAdapter.TextCallback editCallback) {
        this.context = context;
        this.productList = list;
        this.editCallback = editCallback;
        this.type = type;
        this.hasPermission = hasPermission;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ProductList.Product getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ProductList.Product product = productList.get(position);
        // The recycled view argument is ignored and a new row is inflated on every call, so no
        // state from another product carries over.
        View rootView = View.inflate(context, R.layout.item_product_pick, null);
        final AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox);
        TextView tvName = (TextView) rootView.findViewById(R.id.text_view_name);
        TextView tvPrice = (TextView) rootView.findViewById(R.id.text_view_price);
        TextView tvQuantity = (TextView) rootView.findViewById(R.id.text_view_quantity);
        TextView textView = (TextView) rootView.findViewById(R.id.text_view);
        RelativeLayout layout_rl = (RelativeLayout) rootView.findViewById(R.id.layout_rl);
        // Types 2 and 4 show the sale price to everyone. Types 1 and 3 show the purchase price
        // only with permission, and keep the layout's label text.
        if (type == 2 || type == 4) {
            textView.setText("参考售价:");
            tvPrice.setText(FmtUtil.fmtNum(product.getSalePrice()));
        } else if (type == 1 || type == 3) {
            if (hasPermission) {
                tvPrice.setText(FmtUtil.fmtNum(product.getPurchasePrice()));
            } else {
                tvPrice.setText("***");
            }

        } else {
            // Any other type shows the cost price. With permission it always appears; without
            // permission it is masked only for types 10, 0, 7, 8 and 9. So type 5 shows the figure
            // while type 7 shows ***.
            textView.setText("成本价:");
            if (hasPermission) {
                tvPrice.setText(FmtUtil.fmtNum(product.getCostPrice()));
            } else {
                if (type == 10 || type == 0 || type == 7 || type == 8 || type == 9) {
                    tvPrice.setText("***");
                } else {
                    tvPrice.setText(FmtUtil.fmtNum(product.getCostPrice()));
                }
            }
        }
        tvName.setText(product.getProductName());
        tvQuantity.setText(FmtUtil.fmtCostNumber(product.getQuantity()));
        checkbox.setChecked(product.isChosen());

        //点击切换选中状态
        layout_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before toggling. An unchecked row sets chosen to true, passes
                // true to the callback and then checks the box. editCallback must not be null, or
                // the click throws.
                product.setChosen(!checkbox.isChecked());
                editCallback.onListen(product, !checkbox.isChecked());
                checkbox.setChecked(!checkbox.isChecked());
            }
        });

        return rootView;
    }

    //选中状态变化回调
    public interface TextCallback {
        /**
         * Receives the product and its new checked state, which is already stored in the product
         * when this is called.
         */
        public void onListen(ProductList.Product product, boolean checked);
    }
}
