/*
 * Bottom-docked dialog with one or two WheelViews. setPicker loads the first column and, if given,
 * a second one. With linkage on, a listener on the first wheel swaps the second wheel's items
 * whenever the first column's selection changes. mOption1Index records which first-column entry
 * the second wheel currently shows; that listener and setSelectOptions both use it. Submit reports
 * the wheel indices to the listener, and both buttons dismiss the dialog.
 */
package cn.selvolix.tiger.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的条件选择器，一列或两列滚轮（两列时第二列随第一列联动）。
 * 点“确定”把各列选中位置交给 OnOptionsSelectListener 后关闭，第三个位置恒为 0。
 */
public class OptionsPickerView<T> extends Dialog implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private WheelView wvOption1;
    private WheelView wvOption2;
    private TextView tvLabel1;
    private TextView tvLabel2;
    /**
     * Null when only one column is in use; onClick and setSelectOptions check it to decide whether
     * the second wheel counts.
     */
    private ArrayList<ArrayList<T>> mOptions2Items;
    private boolean linkage;
    /**
     * Starts at 0 to match setPicker loading options2Items.get(0) into the second wheel.
     */
    private int mOption1Index;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.widget_options_picker, null);
        // Requested before setContentView, which window features require in order to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        view.findViewById(R.id.widget_options_cancel).setOnClickListener(this);
        view.findViewById(R.id.widget_options_submit).setOnClickListener(this);
        wvOption1 = (WheelView) view.findViewById(R.id.widget_options_wheel1);
        wvOption2 = (WheelView) view.findViewById(R.id.widget_options_wheel2);
        tvLabel1 = (TextView) view.findViewById(R.id.widget_options_label1);
        tvLabel2 = (TextView) view.findViewById(R.id.widget_options_label2);
        wvOption1.setOffset(2);
        wvOption2.setOffset(2);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.widget_background);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /**
     * options2Items.get(i) 为第一列第 i 项下的第二列；linkage 为 true 时第一列滚动会换第二列
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.mOptions2Items = options2Items;
        this.linkage = linkage;
        mOption1Index = 0;
        // Each item is shown through String.valueOf, so T's toString decides the text.
        wvOption1.setItems(toStrings(options1Items));
        if (options2Items == null) {
            wvOption2.setVisibility(View.GONE);
            // Clears a listener left by an earlier linked setPicker call, so it cannot refill the
            // now hidden second wheel.
            wvOption1.setOnWheelViewListener(null);
            return;
        }
        wvOption2.setVisibility(View.VISIBLE);
        // Starts on the sub-list of first-column item 0; an empty outer list gives an empty second
        // wheel.
        wvOption2.setItems(toStrings(options2Items.isEmpty() ? null : options2Items.get(0)));
        // Without linkage the second wheel keeps options2Items.get(0) whatever is chosen in the
        // first column.
        if (linkage) {
            wvOption1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // 第一列换了项才重置第二列
                    if (selectedIndex != mOption1Index && selectedIndex < mOptions2Items.size()) {
                        // The size check skips a first-column index that has no sub-list, leaving
                        // the second wheel as it was.
                        mOption1Index = selectedIndex;
                        wvOption2.setItems(toStrings(mOptions2Items.get(selectedIndex)));
                    }
                }
            });
        }
    }

    /**
     * 滚轮不循环滚动，各调用方都传 false
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setSeletion(option1);
        if (mOptions2Items != null) {
            // Reads the index back from the wheel rather than using option1 directly, so the
            // second column follows what the first wheel actually selected.
            int index = wvOption1.getSeletedIndex();
            // Without linkage the second wheel keeps its current list and only its selection
            // moves.
            if (linkage && index < mOptions2Items.size()) {
                mOption1Index = index;
                wvOption2.setItems(toStrings(mOptions2Items.get(index)));
            }
            // option3 is not used, since at most two columns exist.
            wvOption2.setSeletion(option2);
        }
    }

    /**
     * 设置选择的单位，显示在各列右侧
     */
    public void setLabels(String label1, String label2) {
        setLabel(tvLabel1, label1);
        setLabel(tvLabel2, label2);
    }

    private void setLabel(TextView tvLabel, String label) {
        tvLabel.setText(label);
        // Passing null hides the label instead of showing blank text.
        tvLabel.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 点屏幕外是否关闭
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Ties outside touches to the same flag, so setCancelable(false) also stops an outside
        // touch from closing the dialog.
        setCanceledOnTouchOutside(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or submit with no listener set, just closes the dialog without reporting
        // anything.
        if (v.getId() == R.id.widget_options_submit && optionsSelectListener != null) {
            // Worked example: with one column, choosing item 4 reports (4, 0, 0); with two
            // columns, choosing items 4 and 1 reports (4, 1, 0).
            int option2 = mOptions2Items == null ? 0 : wvOption2.getSeletedIndex();
            optionsSelectListener.onOptionsSelect(wvOption1.getSeletedIndex(), option2, 0);
        }
        dismiss();
    }

    /**
     * Returns a new list even for null input, so setItems never receives null.
     */
    private List<String> toStrings(List<T> list) {
        List<String> strings = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                strings.add(String.valueOf(item));
            }
        }
        return strings;
    }
}
