/*
 * Shows one raw list of mixed bean types as permission rows, and flag decides how each element is
 * read. Each row shows a name and toggles an icon: for flags 0 to 4 the icon shows when the
 * element's user id is nonzero, and for flag 5 when the token is selected. Rows are recycled
 * through a Holder1 stored as the view's tag.
 */
package cn.selvolix.tiger.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BranchList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.bean.TokenListBean;
import cn.selvolix.tiger.bean.UserAuthorityBean;
import cn.selvolix.tiger.bean.WareList;

import java.util.List;

public class FuncPermisSetAdapter extends BaseAdapter {
    /**
     * Raw list whose element type must match flag, because getView casts each element to the class
     * that flag selects.
     */
    List sublist;
    /**
     * Selects the element type: 0 UserAuthorityBean sublist entries, 1 and 2 subjects, 3 branches,
     * 4 warehouses, 5 tokens; any other value leaves a recycled row's old text and icon unchanged.
     */
    int flag;

    public FuncPermisSetAdapter(List sublist, int flag) {
        this.sublist = sublist;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return sublist.size();
    }

    @Override
    public Object getItem(int position) {
        return sublist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder1 holder1 = null;
        if (convertView == null) {
            // Inflates with the context from AppData.getContext() rather than the parent's
            // context.
            convertView = View.inflate(AppData.getContext(), R.layout.item_func_permis_set, null);
            holder1 = new Holder1(convertView);
            convertView.setTag(holder1);
        } else {
            holder1 = (Holder1) convertView.getTag();
        }
        switch (flag) {
            case 0:
                UserAuthorityBean.AuthorityListEntity.SublistEntity entity = (UserAuthorityBean.AuthorityListEntity.SublistEntity) sublist.get(position);
                holder1.tvName.setText(entity.authorityName);
                // A user id of 0 hides the icon; any other value, for example 7, shows it.
                if (entity.userId == 0) {
                    holder1.ivIcon.setVisibility(View.GONE);
                } else {
                    holder1.ivIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
            // Flags 1 and 2 both read Subject elements and display them the same way.
            case 2:
                SubjectList.Subject subject = (SubjectList.Subject) sublist.get(position);
                holder1.tvName.setText(subject.getSubjectName());
                if (subject.getUserId() == 0) {
                    holder1.ivIcon.setVisibility(View.GONE);
                } else {
                    holder1.ivIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                BranchList.Branch branch = (BranchList.Branch) sublist.get(position);
                holder1.tvName.setText(branch.getBranchName());
                if (branch.getUserId() == 0) {
                    holder1.ivIcon.setVisibility(View.GONE);
                } else {
                    holder1.ivIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                WareList.Ware warehouse = (WareList.Ware) sublist.get(position);
                holder1.tvName.setText(warehouse.getWarehouseName());
                if (warehouse.getUserId() == 0) {
                    holder1.ivIcon.setVisibility(View.GONE);
                } else {
                    holder1.ivIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                TokenListBean.TokenInfo tokenInfo = (TokenListBean.TokenInfo) sublist.get(position);
                // A null token leaves a recycled row showing whatever text and icon it had last.
                if (tokenInfo != null) {
                    // Appending "" converts tokenNo to a String before it is passed to setText.
                    holder1.tvName.setText(tokenInfo.tokenNo + "");
                    if (tokenInfo.isSelected){
                        holder1.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder1.ivIcon.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return convertView;
    }

    static class Holder1 {
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.default_icon) ImageView ivIcon;

        Holder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
