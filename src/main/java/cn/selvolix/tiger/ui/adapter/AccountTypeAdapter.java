/*
 * Fills a list of account types. Entries with sort -1 are category headings; all others are type
 * rows with an icon, name, remark and divider. getView inflates a fresh view on every call and
 * ignores convertView, so it needs no holder or tag and the two layouts never get mixed. The
 * divider of a type row is hidden when the next entry is a heading.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.AccountTypeList;
import cn.selvolix.tiger.common.support.Constants;

import java.util.ArrayList;

public class AccountTypeAdapter extends BaseAdapter {
    private ArrayList<AccountTypeList.AccountType> accountTypeArrayList;
    private Context context;

    public AccountTypeAdapter(Context context, ArrayList<AccountTypeList.AccountType> accountTypeArrayList) {
        this.context = context;
        this.accountTypeArrayList = accountTypeArrayList;
    }

    @Override
    public int getCount() {
        return accountTypeArrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return accountTypeArrayList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup patrnt) {
        AccountTypeList.AccountType accountType = accountTypeArrayList.get(position);
        View view;
        if (accountType.getSort() != -1) {//一级账户
            view = LayoutInflater.from(context).inflate(R.layout.item_account_type, null);
            TextView tvAccountName = (TextView) view.findViewById(R.id.account_name);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.icon);
            ImageView ivDivider = (ImageView) view.findViewById(R.id.divider);
            TextView tvRemark = (TextView) view.findViewById(R.id.remark);

            String subjectType = accountType.getSubjectType();
            // parseInt throws on a non-numeric subject type. A value at or beyond the icon table
            // length leaves the layout's default icon.
            if (Integer.parseInt(subjectType) < Constants.ICONACCOUNTTYPE.length) {
                ivIcon.setImageDrawable(context.getResources().getDrawable(Constants.ICONACCOUNTTYPE[Integer.parseInt(subjectType)]));
            }

            tvAccountName.setText(accountType.getSubjectTypeName());
            // The remark is looked up in accountRemarkMap by the raw subject type string, not by
            // the parsed int.
            tvRemark.setText(Constants.accountRemarkMap.get(subjectType));
            // The divider is visible by default. Only a following heading hides it. The bound
            // check skips the look-ahead for the last row, which keeps its divider. INVISIBLE
            // keeps the divider's space in the row.
            ivDivider.setVisibility(View.VISIBLE);
            if (position < accountTypeArrayList.size() - 1 && accountTypeArrayList.get(position + 1).getSort() == -1)
                ivDivider.setVisibility(View.INVISIBLE);
        } else {
            // Heading rows use their own layout and show only the type name.
            view = LayoutInflater.from(context).inflate(R.layout.item_account_type_cate, null);
            TextView tvCate = (TextView) view.findViewById(R.id.cate);
            tvCate.setText(accountType.getSubjectTypeName());
        }
        return view;
    }
}
