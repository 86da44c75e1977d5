/*
 * Drives a RecyclerView of subjects. Entries with subject id -1 are category headings; all others
 * are account rows with a name, balance, icon and click handler. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back by the same type. All three must agree on 0 for accounts and 1 for headings.
 * Clicking an account opens AccountDetailActivity for a result only when the user holds the
 * account index authority.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.ui.activity.account.AccountDetailActivity;

import java.util.ArrayList;

public class AccountManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<SubjectList.Subject> subjectArrayList;

    public AccountManageAdapter(Context context, ArrayList<SubjectList.Subject> subjectArrayList) {
        mContext = context;
        this.subjectArrayList = subjectArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 or 1 returns null, but getItemViewType only produces those
        // two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType)//两种不同的布局
        {
            case 0:
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_account_manage, parent, false);
                holder = new ViewHolder1(v);
                break;
            case 1:
                View v2 = LayoutInflater.from(mContext).inflate(R.layout.item_text_parent, parent, false);
                holder = new ViewHolder2(v2);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return subjectArrayList.get(position).getSubjectId() == -1 ? 1 : 0;  //id为-1的就是分类条目  0为账户
    }//0为账户, 1为分类

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectList.Subject subject = subjectArrayList.get(position);
        switch (getItemViewType(position))//两种不同的布局
        {
            case 0:
                double curBalance = subject.getCurBalance();
                final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                viewHolder1.accountName.setText(subject.getSubjectName());
                // The double is first formatted with the one-argument fmtAmount and turned into a
                // string. That string is then passed with the currency id to the two-argument
                // fmtAmount.
                viewHolder1.accountAmount.setText(FmtUtil.fmtAmount(FmtUtil.fmtAmount(curBalance) + "", subject.getCurrencyId()));
                //设置金额颜色
                if (subject.getSubjectCate().equals("1"))//资产的颜色是绿色
                {
                    // getSubjectCate() is the receiver of equals here, so a null category throws.
                    // Category "1" is green and any other category is red.
                    viewHolder1.accountAmount.setTextColor(mContext.getResources().getColor(R.color.amount_green));
                    // A negative asset balance overrides the text set above. It becomes the
                    // symbol, a space, and the amount with a space after its minus sign. For
                    // example, a formatted "-12.00" shows as symbol + " - 12.00".
                    if (curBalance < 0) {//如果是负数,改变一下显示的样式
                        String amount = FmtUtil.fmtAmount(curBalance) + "";
                        amount = amount.replace("-", "- ");
                        String symbol = FmtUtil.getSymbol(subject.getCurrencyId());
                        viewHolder1.accountAmount.setText(symbol + " " + amount);
                    }
                } else//负债的颜色是红色
                    viewHolder1.accountAmount.setTextColor(mContext.getResources().getColor(R.color.amount_red));

                // parseInt throws on a non-numeric type. An index past the icon table leaves the
                // existing drawable in place.
                if (Integer.parseInt(subject.getSubjectType()) < Constants.ICONACCOUNTTYPE.length) {
                    viewHolder1.ivIcon.setImageDrawable(mContext.getResources().getDrawable(Constants.ICONACCOUNTTYPE[Integer.parseInt(subject.getSubjectType())]));
                }

                // A new listener is set on every bind, replacing the one left by whichever subject
                // this holder showed before. It captures the final subject for this position.
                viewHolder1.layout.setOnClickListener(new View.OnClickListener()//进入账户详情
                {
                    @Override
                    public void onClick(View v) {
                        // Without the authority the click does nothing. The context must be an
                        // AppCompatActivity for the cast below, and the request code is 1.
                        if (AuthorityManager.getInstance().isHasAuthority(Constants.ACCOUNT_INDEX, mContext)) {//账户
                            Intent intent = new Intent(mContext, AccountDetailActivity.class);
                            // The subject goes in the "account" extra, so Subject must be a type
                            // that putExtra accepts, such as Serializable or Parcelable.
                            intent.putExtra("account", subject);
                            ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
                        }
                    }
                });

                break;
            case 1:
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                viewHolder2.textView.setText(subject.getSubjectName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return subjectArrayList.size();
    }

    /**
     * Holder for account rows inflated from item_account_manage.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.account_name)
        TextView accountName;
        @Bind(R.id.account_amount)
        TextView accountAmount;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.image_view_icon)//设置账户的图标
        ImageView ivIcon;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for category headings, showing only the name.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @Bind(R.id.text_view_name)
        TextView textView;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
