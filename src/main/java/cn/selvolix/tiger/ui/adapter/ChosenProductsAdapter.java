/*
 * Shows a list of products as editable rows of price, quantity and, in one mode, purchase price.
 * The mode value given at construction decides which fields are shown and which can be edited.
 * Each field has a watcher that caps decimal places by dropping the last character typed. The
 * watcher then reports the row's product id, quantity, price, mode and purchase price to the
 * TextCallback. The watchers write to the product itself only when a field is emptied.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.ProductList;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.MyTextWatcher;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ToastUtil;

import java.util.ArrayList;

public class ChosenProductsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductList.Product> productList;
    private TextCallback editCallback;
    /**
     * Mode 8 locks the price field, 9 locks the quantity field and 10 shows the purchase price
     * row. Any other value leaves price and quantity editable and the purchase row hidden.
     */
    int type;

    public ChosenProductsAdapter(Context context, ArrayList<ProductList.Product> productList, TextCallback editCallback,
                                 int type) {
        this.context = context;
        this.productList = productList;
        this.editCallback = editCallback;
        this.type = type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductList.Product product = productList.get(position);
        // A new row is inflated on every call and convertView is ignored, so each EditText carries
        // only the watchers added below.
        View view = View.inflate(context, R.layout.item_chosen_products, null);
        TextView tvName = (TextView) view.findViewById(R.id.text_view_name);
        TextView tvPriceUnit = (TextView) view.findViewById(R.id.text_view_price_unit);
        final EditText etPrice = (EditText) view.findViewById(R.id.edit_text_price);
        LinearLayout llPurchasePrice=(LinearLayout) view.findViewById(R.id.ll_purchasePrice);
        TextView tvPurchasePriceUnit=(TextView) view.findViewById(R.id.text_view_purchasePrice_unit);
        final EditText etPurchasePrice=(EditText) view.findViewById(R.id.edit_text_purchasePrice);
        TextView tvUnit = (TextView) view.findViewById(R.id.text_view_unit);
        final EditText etQuantity = (EditText) view.findViewById(R.id.edit_text_quantity);
        if (type==10){
            llPurchasePrice.setVisibility(View.VISIBLE);
            etPurchasePrice.setText(product.getmPurchasePrice()+"");
            // This needs a current book in UserInfo, and so does the price unit below.
            tvPurchasePriceUnit.setText(FmtUtil.getSymbol(UserInfo.getInstance().getBook().getCurrencyId()));
        }else {
            llPurchasePrice.setVisibility(View.GONE);
        }

        tvName.setText(product.getProductName());
        tvPriceUnit.setText(FmtUtil.getSymbol(UserInfo.getInstance().getBook().getCurrencyId()));
        tvUnit.setText(product.getUnit());
        etPrice.setText(product.getmPrice() + "");
        etQuantity.setText(product.getmQuantity() + "");

        if (type ==9) {
            etQuantity.setFocusable(false);
            etQuantity.setFocusableInTouchMode(false);
        } else {
            etQuantity.setFocusable(true);
            etQuantity.setFocusableInTouchMode(true);
            // When both fields are editable, the price field's focus request is made later.
            etQuantity.requestFocus();
        }
        if (type == 8) {
            etPrice.setFocusable(false);
            etPrice.setFocusableInTouchMode(false);
        } else {
            etPrice.setFocusable(true);
            etPrice.setFocusableInTouchMode(true);
            etPrice.requestFocus();
        }

        // Watchers are added after the fields are filled, so filling a row does not trigger the
        // callback.
        etPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    product.setmPrice(0.00);
                }
                // The scale from UserInfo must be an integer string. The toast asks the user to
                // keep that many decimal places.
                if (FmtUtil.getDotNum(s.toString()) > Integer.parseInt(UserInfo.getInstance().getScale())) {
                    ToastUtil.toast("请保留" + UserInfo.getInstance().getScale() + "位小数");

                    // Dropping one character re-enters this watcher through setText. That inner
                    // pass checks again and calls back, and then the outer pass calls back too
                    // with the same shortened text, so one trimmed keystroke is reported twice.
                    String value = s.toString().substring(0, s.toString().length() - 1);
                    etPrice.setText(value);
                    etPrice.setSelection(value.length());
                }
                // The price is read from the field, while quantity and purchase price come from
                // the product, so only this field's edit is reflected.
                editCallback.onListen(product.getProductId(), product.getmQuantity() + "", etPrice.getText().toString(),
                        type, product.getPurchasePrice() + "");
            }
        });

        etQuantity.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    product.setmQuantity(0.0);
                }
                // Quantity is held to a fixed 3 decimal places rather than the scale from
                // UserInfo.
                if (FmtUtil.getDotNum(s.toString()) > 3) {
                    ToastUtil.toast("请保留3位小数");

                    String value = s.toString().substring(0, s.toString().length() - 1);
                    etQuantity.setText(value);
                    etQuantity.setSelection(value.length());
                }
                editCallback.onListen(product.getProductId(), etQuantity.getText().toString(), product.getmPrice() + "",
                        type, product.getPurchasePrice() + "");
            }
        });
        // This watcher is attached in every mode, although the row is visible only in mode 10.
        etPurchasePrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    product.setmPrice(0.00);
                }
                if (FmtUtil.getDotNum(s.toString()) > Integer.parseInt(UserInfo.getInstance().getScale())) {
                    ToastUtil.toast("请保留" + UserInfo.getInstance().getScale() + "位小数");

                    String value = s.toString().substring(0, s.toString().length() - 1);
                    etPurchasePrice.setText(value);
                    etPurchasePrice.setSelection(value.length());
                }
                // Passes the typed purchase price along with the product's stored quantity and
                // price.
                editCallback.onListen(product.getProductId(), product.getmQuantity() + "", product.getmPrice() + "",
                        type,  etPurchasePrice.getText().toString());
            }
        });

        return view;
    }

    /**
     * Each call carries one row's product id, its values as text, and the adapter's mode.
     */
    public interface TextCallback {
        void onListen(int productId, String quantity, String price,int type,String purchasePrice);
    }
}
