/*
 * Connects the sign-up form's views to LionCommitSignUp. Five text views and the complete button
 * are stored in fields, and the complete button also triggers commit. The province and city rows
 * open their pickers. unbind clears only the six fields; the listeners set here stay attached to
 * their views.
 */
package cn.selvolix.tiger.ui.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvolix.tiger.R;

public class LionCommitSignUp$$ViewBinder<T extends LionCommitSignUp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each required lookup throws if its id is absent, and castView fails if the view is not
        // the declared type, so a mismatched layout shows up at bind time.
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.<TextView>castView(view, R.id.tv_province, "field 'tvProvince'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_tel, "field 'etTel'");
        target.etTel = finder.<EditText>castView(view, R.id.edit_text_tel, "field 'etTel'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_company_name, "field 'etCompanyName'");
        target.etCompanyName = finder.<EditText>castView(view, R.id.edit_text_company_name, "field 'etCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_name, "field 'etName'");
        target.etName = finder.<EditText>castView(view, R.id.edit_text_name, "field 'etName'");
        // The same view serves as both field and click target, so the listener is set on the
        // button after it is stored in btnComlete.
        view = (View) finder.findRequiredView(source, R.id.btn_complete, "field 'btnComlete' and method 'commit'");
        target.btnComlete = finder.<Button>castView(view, R.id.btn_complete, "field 'btnComlete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.commit();
            }
        });
        // These rows are not stored; only their clicks matter, and they reach pickProvince and
        // pickCity with no view argument.
        view = (View) finder.findRequiredView(source, R.id.layout_province, "method 'pickProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.pickProvince();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_city, "method 'pickCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.pickCity();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this runs, the activity must not touch these fields.
        target.tvCity = null;
        target.tvProvince = null;
        target.etTel = null;
        target.etCompanyName = null;
        target.etName = null;
        target.btnComlete = null;
    }
}
