/*
 * When a "serviceCenterEntity" extra is present, its openUrl and title are copied into the "url"
 * and "title" extras; otherwise the intent is passed on unchanged. The copy happens before
 * super.onCreate, so TipsDetailActivity's onCreate already finds those extras in the intent.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;

import cn.selvolix.tiger.bean.AdTipListBean;

/**
 * 融易算课堂/服务中心一条图文的详情：extra "entity"（课堂贴士）或 "serviceCenterEntity"
 * （服务中心图文），按其 openUrl 打开网页
 */
public class ClassOfZhangWangDetailActivity extends TipsDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdTipListBean.AdTipListEntity entity =
                (AdTipListBean.AdTipListEntity) getIntent().getSerializableExtra("serviceCenterEntity");
        if (entity != null) {
            getIntent().putExtra("url", entity.getOpenUrl());
            getIntent().putExtra("title", entity.getTitle());
        }
        super.onCreate(savedInstanceState);
    }
}
