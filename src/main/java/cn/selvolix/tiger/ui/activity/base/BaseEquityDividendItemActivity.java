package cn.selvolix.tiger.ui.activity.base;

import android.content.Intent;

import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.Journal;
import cn.selvolix.tiger.ui.activity.account.BeginningEditActivity;
import cn.selvolix.tiger.ui.activity.set.EquityAddRedEditActivity;
import cn.selvolix.tiger.ui.adapter.EquityDividendItemAdapter;

import java.util.ArrayList;

/**
 * 股本、分红流水列表
 */
public class BaseEquityDividendItemActivity extends BaseRefreshListViewActivity {

    protected ArrayList<Journal> itemArrayList = new ArrayList<>();
    protected EquityDividendItemAdapter mItemAdapter;

    @Override
    protected void setContent(int layoutId) {
        super.setContent(layoutId);
        mItemAdapter = new EquityDividendItemAdapter(this, itemArrayList, getIntent().getIntExtra("type", 0));
        mListView.setAdapter(mItemAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(2, true);
    }

    @Override
    public void loadMore() {
        loadData(3, false);
    }

    public void loadData(int handleType, boolean isRefresh) {
    }

    /**
     * Opens the entry's edit page with request code 1, so a change refreshes the list.
     */
    @OnItemClick(R.id.listView)
    void intoEdit(int position) {
        // The load-more footer is the row after the last entry.
        if (position >= itemArrayList.size()) {
            return;
        }
        Journal journal = itemArrayList.get(position);
        Intent intent;
        if ("0".equals(journal.getActionType())) {
            intent = new Intent(this, BeginningEditActivity.class);
        } else {
            intent = new Intent(this, EquityAddRedEditActivity.class);
        }
        intent.putExtra("journalId", journal.getJournalId());
        startActivityForResult(intent, 1);
    }
}
