package cn.selvolix.tiger.ui.activity.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class PodoSearchActivity$$ViewBinder<T extends PodoSearchActivity> extends BaseSearchActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.text_view_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.text_view_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.text_view_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.text_view_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.text_view_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.text_view_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.edit_text_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.edit_text_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.edit_text_podo_no, "field 'etNo'");
        target.etNo = finder.castView(view, R.id.edit_text_podo_no, "field 'etNo'");
        view = finder.findRequiredView(source, R.id.tv_writer, "field 'tvWriter'");
        target.tvWriter = finder.castView(view, R.id.tv_writer, "field 'tvWriter'");
        view = finder.findRequiredView(source, R.id.tv_ware, "field 'tvWare'");
        target.tvWare = finder.castView(view, R.id.tv_ware, "field 'tvWare'");
        view = finder.findRequiredView(source, R.id.layout_payee, "field 'layoutPayee'");
        target.layoutPayee = finder.castView(view, R.id.layout_payee, "field 'layoutPayee'");
        view = finder.findRequiredView(source, R.id.layout_date, "method 'showPickDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showPickDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_start_time, "method 'pickStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pickStartTime();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_end_time, "method 'pickEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pickEndTime();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_writer, "method 'pickWriter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pickWriter();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_ware, "method 'pickWare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pickWare();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etRemark = null;
        target.etNo = null;
        target.tvWriter = null;
        target.tvWare = null;
        target.layoutPayee = null;
    }
}
