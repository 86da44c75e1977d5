/*
 * Wires the audit list row's views into an AuditManagerAdapter.ViewHolder and releases them again.
 * bind looks up each of seven ids in the source view, casts the view found and stores it in the
 * matching holder field. unbind clears the same seven fields so the holder no longer holds the
 * row's views.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvolix.tiger.R;

public class AuditManagerAdapter$ViewHolder$$ViewBinder<T extends AuditManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView treats a missing id as an error rather than leaving the field null, and
        // the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tv_account, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvItemDate'");
        target.tvItemDate = finder.castView(view, R.id.tv_date, "field 'tvItemDate'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.rl_item, "field 'item'");
        target.item = finder.castView(view, R.id.rl_item, "field 'item'");
        view = finder.findRequiredView(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
        target.mTvDetailDesc = finder.castView(view, R.id.tv_detail_desc, "field 'mTvDetailDesc'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    }

    /**
     * Must clear exactly the fields that bind sets.
     */
    @Override public void unbind(T target) {
        target.checkbox = null;
        target.tvItemName = null;
        target.tvItemDate = null;
        target.tvAmount = null;
        target.item = null;
        target.mTvDetailDesc = null;
        target.ivPhoto = null;
    }
}
