/*
 * Numeric keypad fragment that edits a quantity, a price and a purchase price held as StringBuffer
 * text, one at a time, chosen by model. Views are bound in onCreateView, then one of three show
 * overloads preloads values and reveals the fragment with a transaction. Key handlers edit the
 * active buffer and refresh the labels through showNum or showNum2String. commit and close pass
 * the values to onCalculateListener and then hide, and after every refresh the optional
 * TextChangeListenerCallBack receives the raw quantity text.
 */
package cn.selvolix.tiger.ui.fragment.scm;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.fragment.base.BaseFragment;

public class ProductInputFragment extends BaseFragment {

    @Bind(R.id.text_view_purchasePrice_)
    TextView mTextViewSalePriceDesc;
    @Bind(R.id.text_view_purchasePrice)
    TextView mTextViewSalePrice;
    @Bind(R.id.layout_purchasePrice)
    RelativeLayout mLayoutSalePrice;
    @Bind(R.id.tv_judge_price)
    TextView tvJudgePrice;
    @Bind(R.id.text_view_quantity)
    TextView tvQuantity;
    @Bind(R.id.text_view_q)
    TextView tvQ;
    @Bind(R.id.text_view_price)
    TextView tvPrice;
    @Bind(R.id.text_view_p)
    TextView tvP;
    @Bind(R.id.layout_price)
    RelativeLayout layoutPrice;
    @Bind(R.id.layout_quantity)
    RelativeLayout layoutQuantity;
    @Bind(R.id.text_view_name)
    TextView tvName;
    /**
     * Set by show or setId and returned unchanged as the first argument of every onResult call.
     */
    private int id;
    private boolean isShow = false;
    /**
     * Receives the values from commit and close; both check for null, so with no listener set the
     * pad just hides.
     */
    onCalculateListener listener;
    /**
     * Used for show and hide transactions; when null it is taken lazily from getActivity(), which
     * needs the fragment attached.
     */
    private FragmentManager mFragmentManager;
    TextChangeListenerCallBack mTextChangeListenerCallBack;

    public void setId(int id) {
        this.id = id;
    }
    public void setmFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }
    public boolean getIsShow() {
        return isShow;
    }

    //进价
    StringBuffer purchasePrice = new StringBuffer("0");

    /**
     * Returns the buffer reference itself, so edits by the caller affect later keys and commit,
     * while a later replacement by a key handler leaves the caller's reference stale.
     */
    public StringBuffer getPrice() {
        return price;
    }
    //原成本价
    String costPrice;

    public StringBuffer getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(StringBuffer purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Copies the string into a new buffer and redraws all labels through showNum, so the string
     * must parse as a double.
     */
    public void setPrice(String price) {
        this.price = new StringBuffer(price);
        showNum();
    }
    //数量

    public StringBuffer getQuantity() {
        return quantity;
    }
    public void setQuantity(String quantity) {
        this.quantity = new StringBuffer(quantity);
        showNum();
    }


    //数量
    StringBuffer quantity = new StringBuffer("0");

    //价格
    StringBuffer price = new StringBuffer("0");

    //当前操作的输入项
    //0 数量 1 价格 2 进价
    int model = 0;

    //数量输入时第一个数字，当为0时直接生成输入的值
    boolean first1;

    //价格输入时第一个数字，当为0时直接生成输入的值
    boolean first2;
    //进价输入时第一个数字，当为0时直接生成输入的值
    boolean first3;

    @OnClick(R.id.layout_quantity)
    public void setQuantity() {
        setModel(0);

    }

    @OnClick(R.id.layout_price)
    public void setPrice() {
        setModel(1);
    }

    @OnClick(R.id.layout_purchasePrice)
    public void setPurchasePrice() {
        setModel(2);
    }

    /**
     * The selected row gets white text on colorPrimary and the other two get black text on white;
     * 2 highlights the purchase-price row even when show hid it, and any other value changes model
     * without recoloring.
     */
    void setModel(int model) {
        this.model = model;
        if (model == 0) {
            tvQuantity.setTextColor(getResources().getColor(R.color.white));
            tvQ.setTextColor(getResources().getColor(R.color.white));
            layoutQuantity.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            tvPrice.setTextColor(getResources().getColor(R.color.text_view_black));
            tvP.setTextColor(getResources().getColor(R.color.text_view_black2));
            layoutPrice.setBackgroundColor(getResources().getColor(R.color.white));

            mTextViewSalePrice.setTextColor(getResources().getColor(R.color.text_view_black2));
            mTextViewSalePriceDesc.setTextColor(getResources().getColor(R.color.text_view_black));
            mLayoutSalePrice.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (model == 1) {
            tvPrice.setTextColor(getResources().getColor(R.color.white));
            tvP.setTextColor(getResources().getColor(R.color.white));
            layoutPrice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            tvQuantity.setTextColor(getResources().getColor(R.color.text_view_black));
            tvQ.setTextColor(getResources().getColor(R.color.text_view_black2));
            layoutQuantity.setBackgroundColor(getResources().getColor(R.color.white));

            mTextViewSalePrice.setTextColor(getResources().getColor(R.color.text_view_black2));
            mTextViewSalePriceDesc.setTextColor(getResources().getColor(R.color.text_view_black));
            mLayoutSalePrice.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (model == 2) {
            mTextViewSalePrice.setTextColor(getResources().getColor(R.color.white));
            mTextViewSalePriceDesc.setTextColor(getResources().getColor(R.color.white));
            mLayoutSalePrice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            tvQuantity.setTextColor(getResources().getColor(R.color.text_view_black));
            tvQ.setTextColor(getResources().getColor(R.color.text_view_black2));
            layoutQuantity.setBackgroundColor(getResources().getColor(R.color.white));

            tvPrice.setTextColor(getResources().getColor(R.color.text_view_black));
            tvP.setTextColor(getResources().getColor(R.color.text_view_black2));
            layoutPrice.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * A digit replaces the active buffer when it is exactly "0" or the field's first flag is still
     * set, so prefilled 5 then 3 gives 3, not 53. Otherwise it is appended only while the value is
     * below 99999999 and has fewer decimals than allowed: 3 for quantity, and for both prices the
     * UserInfo scale parsed as an int.
     */
    @OnClick({R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num0})
    void inputNum(View view) {
        if (model == 0) {
            if ("0".equals(quantity.toString()) || first1) {
                quantity = new StringBuffer(((Button) view).getText());
            } else {
                //大于等于1亿不能输入
                if (Double.valueOf(quantity.toString()) < 99999999 && getDotNum(quantity) < 3){
                    // Worked limit: 12345678 takes a ninth digit to become 123456789, after which
                    // further digits are ignored; 1.25 has 2 decimals, takes one more to give
                    // 1.253, then stops.
                    quantity.append(((Button) view).getText());
                }
            }
            first1 = false;
        }
        else if (model == 1) {
            if ("0".equals(price.toString()) || first2) {
                price = new StringBuffer(((Button) view).getText());
            } else {
                //大于等于1亿不能输入(或是小数点)
                if (Double.valueOf(price.toString()) < 99999999 && getDotNum(price) <  Integer.parseInt(UserInfo.getInstance().getScale()))
                    price.append(((Button) view).getText());
            }
            first2 = false;
        }else if (model == 2) {
            if ("0".equals(purchasePrice.toString()) || first3) {
                purchasePrice = new StringBuffer(((Button) view).getText());
            } else {
                //大于等于1亿不能输入（或是小数点）
                if (Double.valueOf(purchasePrice.toString()) < 99999999 && getDotNum(purchasePrice) <  Integer.parseInt(UserInfo.getInstance().getScale()))
                    purchasePrice.append(((Button) view).getText());
            }
            first3 = false;
        }
        showNum2String();
    }

    /**
     * Counts characters after the first dot: for 12.5 indexOf gives 2, plus one is 3, and length 4
     * minus 3 is 1. With no dot the sum is 0 and the method returns 0, and a trailing dot as in
     * 12. also counts 0.
     */
    private int getDotNum(StringBuffer quantity) {
        String quantityStr = quantity.toString();
        int index = quantityStr.indexOf(".")+1;
        if(index==0) return 0;
        return quantityStr.length() - index;
    }

    /**
     * isDotInput allows one decimal point per field; otherwise a dot is appended and the first
     * flag cleared, so the next digit extends the value: prefilled 5, dot, then 3 gives 5.3.
     */
    @OnClick(R.id.dot)
    void inputDot() {
        if (model == 0) {
            if (isDotInput(quantity))
                return;
            if ("0".equals(quantity)) {
                quantity = new StringBuffer("0.");
            } else {
                quantity.append(".");
            }
            first1 = false;
        } else if (model == 1) {
            if (isDotInput(price))
                return;
            if ("0".equals(price)) {
                price = new StringBuffer("0.");
            } else {
                price.append(".");
            }
            first2 = false;
        } else if (model == 2) {
            if (isDotInput(purchasePrice))
                return;
            if ("0".equals(purchasePrice)) {
                purchasePrice = new StringBuffer("0.");
            } else {
                purchasePrice.append(".");
            }
            first3 = false;
        }
        showNum2String();
    }

    /**
     * Resets only the active field and redraws all labels formatted; the first flag is untouched,
     * but the "0" text already makes the next digit replace.
     */
    @OnClick(R.id.clear)
    void clear() {
        if (model == 0) {
            quantity = new StringBuffer("0");
        } else if (model == 1) {
            price = new StringBuffer("0");
        }else if (model == 2) {
            purchasePrice = new StringBuffer("0");
        }
        showNum();
    }

    @OnClick(R.id.image_view_clear)
    void allClear() {
        price = new StringBuffer("0");
        quantity = new StringBuffer("0");
        purchasePrice = new StringBuffer("0");
        showNum();
    }

    /**
     * The three zeros signal a close without changes; buffers and model are kept, and the next
     * show reloads quantity and price.
     */
    @OnClick(R.id.image_view_close)
    void close() {
        //表示隐藏不进行修改
        if (listener != null)
            listener.onResult(id, "0", "0", "0");
        hide();
    }

    /**
     * Deletes the last character, and a single remaining character becomes "0": 12.5 becomes 12.,
     * then 12, then 1, then 0. Clearing the first flag makes the next digit append to what is
     * left.
     */
    @OnClick(R.id.back)
    void back() {
        if (model == 0) {
            if (quantity.length() == 1) {
                quantity = new StringBuffer("0");
            } else {
                quantity.deleteCharAt(quantity.length() - 1);
            }
            first1 = false;
        } else if (model == 1) {
            if (price.length() == 1) {
                price = new StringBuffer("0");
            } else {
                price.deleteCharAt(price.length() - 1);
            }
            first2 = false;

        }else if (model == 2) {
            if (purchasePrice.length() == 1) {
                purchasePrice = new StringBuffer("0");
            } else {
                purchasePrice.deleteCharAt(purchasePrice.length() - 1);
            }
            first3 = false;
        }
        showNum2String();
    }

    /**
     * A zero quantity such as 0, 0. or 0.000 is rejected with a toast and the pad stays open. For
     * type 9 the listener gets the cost price saved by the third show and the typed new cost in
     * price; for other types it gets price and purchasePrice.
     */
    @OnClick(R.id.ok)
    void commit() {
        if (Double.parseDouble(quantity.toString()) == 0) {
            ToastUtil.toast("数量不可为零");
            return;
        }
        if (listener != null) {
            //新成本价类型回传原成本价与新成本价
            if (type == 9){
                listener.onResult(id, quantity.toString(), costPrice,price.toString());
            }else {
               listener.onResult(id, quantity.toString(), price.toString(),purchasePrice.toString());
            }
        }
        hide();
    }
    /**
     * Parses each buffer as a double and formats it through FmtUtil, fmtCostNumber for quantity
     * and fmtNum for both prices, so every buffer must hold a number.
     */
    void showNum() {
        tvQuantity.setText(FmtUtil.fmtCostNumber(Double.valueOf(Double.parseDouble(quantity.toString()))));
        tvPrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(price.toString()))));

        mTextViewSalePrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(purchasePrice.toString()))));

        if (mTextChangeListenerCallBack != null){
            mTextChangeListenerCallBack.afterTextChanged(quantity.toString());
        }
    }

    /**
     * Used while typing: the active field shows its raw buffer so text like 12. or 1.50 stays
     * visible, while the other two are parsed and formatted as in showNum.
     */
    void showNum2String() {
        if (model == 0) {
            tvQuantity.setText(quantity.toString());
            tvPrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(price.toString()))));

            mTextViewSalePrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(purchasePrice.toString()))));

        } else if(model == 1) {
            tvPrice.setText(price.toString());
            tvQuantity.setText(FmtUtil.fmtCostNumber(Double.valueOf(Double.parseDouble(quantity.toString()))));

            mTextViewSalePrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(purchasePrice.toString()))));

        }else if(model == 2){
            mTextViewSalePrice.setText(purchasePrice.toString());
            tvQuantity.setText(FmtUtil.fmtCostNumber(Double.valueOf(Double.parseDouble(quantity.toString()))));
            tvPrice.setText(FmtUtil.fmtNum(Double.valueOf(Double.parseDouble(price.toString()))));
        }
        if (mTextChangeListenerCallBack != null){
            mTextChangeListenerCallBack.afterTextChanged(quantity.toString());
        }
    }

    /**
     * Set by every show; commit treats 9 as the new-cost-price case, and the first show uses 0 and
     * 8 for labels and, with 1, 3 and 7, for zeroing the price.
     */
    int type;

    private boolean isDotInput(StringBuffer stringBuffer) {
        return stringBuffer.indexOf(".") != -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContent from BaseFragment fills contentView, which ButterKnife.bind populates and
        // which is returned as the fragment's view.
        setContent(R.layout.fragment_product_input, inflater, container);
        //默认先改数量
        setModel(0);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    public interface onCalculateListener {
        void onResult(int id, String quantity, String price, String purchasePrice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the eleven view fields are null, so show and the key handlers must not run
        // until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    public void setOnCalculateListener(onCalculateListener listener) {
        this.listener = listener;
    }

    public void setTextChangeListenerCallBack(TextChangeListenerCallBack textChangeListenerCallBack) {
        mTextChangeListenerCallBack = textChangeListenerCallBack;
    }

    /**
     * Opens the quantity and price rows with the purchase-price row hidden; type 8 also disables
     * the price row, and no overload shown re-enables it. Only first1 and first2 are set, and both
     * loaded values must parse as doubles for showNum.
     */
    public void show(int id, String name, String productPrice, String productQuantity, int type, boolean isCanEditCostPrice) {
        this.type = type;
        isShow = true;
        if (mLayoutSalePrice.getVisibility() == View.VISIBLE){
            mLayoutSalePrice.setVisibility(View.GONE);
        }
        if (type == 0) {
            tvQ.setText("初始数量");
            tvP.setText("成本价");
        } else if (type == 8) {
            tvQ.setText("实际数");
            tvP.setText("单价");
            //单价不可修改
            layoutPrice.setEnabled(false);
        }
        //无权限时以下类型单价置零
        if (isCanEditCostPrice) {
            // The given price is kept with edit permission, or for any type outside 0, 1, 3, 7 and
            // 8; type 2 keeps 12.5 without permission, while type 3 starts at 0.
            this.price = new StringBuffer(productPrice);
        } else if (type != 0 && type != 7 && type != 8 && type != 1 && type != 3) {
            this.price = new StringBuffer(productPrice);
        } else {
            this.price = new StringBuffer("0");
        }
        first1 = true;
        first2 = true;
        this.quantity = new StringBuffer(productQuantity);
        tvName.setText(name);
        this.id = id;
        showNum();
        if (mFragmentManager == null){
            mFragmentManager = getActivity().getSupportFragmentManager();
        }
        // commitAllowingStateLoss lets the transaction run even after the activity saved its
        // state, but the change may then be lost if the activity is restored.
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.show_cal, R.anim.hide_cal)
                .show(this)
                .commitAllowingStateLoss();
    }

    /**
     * Makes the purchase-price row visible and loads salePrice into it; price is loaded with no
     * permission or type check, and all three first flags are set so the first digit in any field
     * replaces its loaded value.
     */
    public void show(int id, String name, String productPrice, String productQuantity, int type, String salePrice) {
        mLayoutSalePrice.setVisibility(View.VISIBLE);
        this.type = type;
        isShow = true;
        first1 = true;
        first2 = true;
        first3 = true;

        this.quantity = new StringBuffer(productQuantity);
        this.price = new StringBuffer(productPrice);
        this.purchasePrice = new StringBuffer(salePrice);

        tvName.setText(name);
        mTextViewSalePriceDesc.setText("进价");
        tvP.setText("售价");

        this.id = id;
        showNum();
        if (mFragmentManager == null){
            mFragmentManager = getActivity().getSupportFragmentManager();
        }
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.show_cal, R.anim.hide_cal)
                .show(this)
                .commitAllowingStateLoss();
    }

    /**
     * Selects price for the new cost and shows the old cost in tvJudgePrice, or *** without
     * permission, in which case price starts at "0". productPrice is saved in costPrice either
     * way, and commit returns it when type is 9.
     */
    public void show(int id, int type,String name, String productPrice, String productQuantity, String newCostPrice,boolean isCanEditCostPrice) {
        this.type = type;
        if (mLayoutSalePrice.getVisibility() == View.VISIBLE){
            mLayoutSalePrice.setVisibility(View.GONE);
        }
        setModel(1);
        isShow = true;

        //数量不可编辑
        tvQuantity.setTextColor(getResources().getColor(R.color.text_view_black));
        tvQ.setTextColor(getResources().getColor(R.color.text_view_black2));
        layoutQuantity.setBackgroundColor(getResources().getColor(R.color.white));

        // Disabled views deliver no clicks, so setQuantity cannot move the keys to quantity; no
        // overload shown enables these again.
        layoutQuantity.setEnabled(false);
        tvQ.setEnabled(false);
        tvQuantity.setEnabled(false);
        tvJudgePrice.setVisibility(View.VISIBLE);
        //有权限时显示成本价
        if (isCanEditCostPrice) {
            tvJudgePrice.setText("成本价:"+productPrice);
            this.price = new StringBuffer(newCostPrice);
        } else {
            tvJudgePrice.setText("成本价: ***");
            this.price = new StringBuffer("0");
        }
        this.costPrice = productPrice;
        tvP.setText("新成本价");
        first1 = true;
        first2 = true;
        this.quantity = new StringBuffer(productQuantity);
        tvName.setText(name);
        this.id = id;
        showNum();
        if (mFragmentManager == null){
            mFragmentManager = getActivity().getSupportFragmentManager();
        }
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.show_cal, R.anim.hide_cal)
                .show(this)
                .commitAllowingStateLoss();
    }

    /**
     * Only clears isShow and commits the hide transaction; buffers, model and flags stay for the
     * next show.
     */
    public void hide() {
        isShow = false;
        if (mFragmentManager == null){
            mFragmentManager = getActivity().getSupportFragmentManager();
        }
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.show_cal, R.anim.hide_cal)
                .hide(this)
                .commitAllowingStateLoss();
    }

    public interface TextChangeListenerCallBack{
        public void afterTextChanged(String text);
    }
}
