package cn.selvolix.tiger.ui.activity.arap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseTallyEditActivity$$ViewBinder;

public class AdvToExPrePayToInEditActivity$$ViewBinder<T extends AdvToExPrePayToInEditActivity> extends BaseTallyEditActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.layout_account, "method 'intoPickCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoPickCategory();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_save, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout_save, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.layout_payee, "field 'mLayoutPayee'");
        target.mLayoutPayee = finder.castView(view, R.id.layout_payee, "field 'mLayoutPayee'");
        view = finder.findRequiredView(source, R.id.layout_deferred, "field 'mLayoutDeferred' and method 'intoDeferred'");
        target.mLayoutDeferred = finder.castView(view, R.id.layout_deferred, "field 'mLayoutDeferred'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intoDeferred();
            }
        });
        view = finder.findRequiredView(source, R.id.et_deferred, "field 'etDeferred'");
        target.etDeferred = finder.castView(view, R.id.et_deferred, "field 'etDeferred'");
        view = finder.findRequiredView(source, R.id.tv_deferred_des, "field 'tvDeffered'");
        target.tvDeffered = finder.castView(view, R.id.tv_deferred_des, "field 'tvDeffered'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvAccount = null;
        target.mLayout = null;
        target.mLayoutPayee = null;
        target.mLayoutDeferred = null;
        target.etDeferred = null;
        target.tvDeffered = null;
    }
}
