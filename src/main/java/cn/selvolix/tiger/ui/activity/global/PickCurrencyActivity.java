/*
 * Shows the app's currencies by name and returns the tapped currency to the caller. onCreate takes
 * currencyList from the CurrencyList singleton and builds a parallel list of names for a plain
 * ArrayAdapter, so each row position is also an index into currencyList. pickCurrency, wired up by
 * the binder, relies on that to look up the currency.
 */
package cn.selvolix.tiger.ui.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择币种，返回 "currency"（CurrencyList.Currency）。
 */
public class PickCurrencyActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView mListView;

    /**
     * Kept next to the adapter's name list; the two lists have the same order and size.
     */
    private ArrayList<CurrencyList.Currency> currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pick_currency);
        setTitle("选择币种");
        currencyList = CurrencyList.getInstance().getCurrencyList();
        ArrayList<String> names = new ArrayList<>();
        for (CurrencyList.Currency currency : currencyList) {
            names.add(currency.getCurrencyName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, R.layout.item_text_pick_manage, R.id.list_text_item, names));
    }

    @OnItemClick(R.id.listView)
    void pickCurrency(int position) {
        Intent intent = new Intent();
        // There is no un-pick here: every tap returns a currency.
        intent.putExtra("currency", currencyList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
