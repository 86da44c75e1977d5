/*
 * Monthly report search screen that only sets its layout on top of the base search activity.
 */
package cn.selvolix.tiger.ui.activity.search;

import android.os.Bundle;

import cn.selvolix.tiger.R;

/**
 * 报表查询
 */
public class SearchReportMonthActivity extends BaseSearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_search_report_month);
    }

}
