/*
 * Shows payees in a RecyclerView with header rows mixed into the same list, for choosing whom an
 * ArAp entry concerns. Tapping the header has the host activity open CustomerGroupListActivity.
 * Tapping a payee reuses the host activity's own intent and picks a target screen and account URL
 * from arapType. It then fetches the account list through NetManager under a progress dialog. It
 * starts the target for result code 2, at once when exactly one account comes back, or after a
 * chooser dialog otherwise. Both tap paths cast the context to PickArApPayeeActivity, so the
 * adapter must be created with one.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PayeeList;
import cn.selvolix.tiger.bean.SubjectList;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.ui.activity.arap.BorrowActivity;
import cn.selvolix.tiger.ui.activity.arap.LendActivity;
import cn.selvolix.tiger.ui.activity.arap.PaymentReceiptCancelActivity;
import cn.selvolix.tiger.ui.activity.arap.PickArApPayeeActivity;
import cn.selvolix.tiger.ui.activity.global.CustomerGroupListActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickArApPayeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied. getItemViewType, onBindViewHolder,
     * getItemCount and the click handlers all index into it.
     */
    private ArrayList<PayeeList.Payee> payeeArrayList;
    /**
     * Chooses the target and account list on a payee tap. 1 and 3 go to
     * PaymentReceiptCancelActivity with type 1 or 2, 2 goes to LendActivity and 4 to
     * BorrowActivity. 1 and 2 request the myArAccounts URL, 3 and 4 the myApAccounts URL.
     */
    private int arapType;
    /**
     * Passed on unchanged to CustomerGroupListActivity when the header is tapped.
     */
    private String payeeType;
    Fragment mFragment;

    public PickArApPayeeAdapter(Context mContext, Fragment mFragment, ArrayList<PayeeList.Payee> payeeArrayList, int arapType, String payeeType) {
        this.mContext = mContext;
        this.payeeArrayList = payeeArrayList;
        this.arapType = arapType;
        this.mFragment = mFragment;
        this.payeeType = payeeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         RecyclerView.ViewHolder holder;
        // getItemViewType yields only 0 or 1, so the else branch builds the header holder.
        if (viewType == 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_pick_payee_manager, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_r_text_pick_manage_head_view, parent, false);
            holder = new ViewHolderHead(v);
        }
        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry marks the header row
        PayeeList.Payee payee = payeeArrayList.get(position);
        return payee == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        // Read before the type check; for a header position this is null and is not used further.
        final PayeeList.Payee payee = payeeArrayList.get(position);
        if (getItemViewType(position)==1) {
            ViewHolder holder = (ViewHolder) holders;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's launching intent is reused, so extras it already carries
                    // travel on to the next screen with the payee and account added here.
                    final Intent intent = ((AppCompatActivity) mContext).getIntent();
                    intent.putExtra("payeeId", payeeArrayList.get(position).getPartyId());
                    intent.putExtra("payeeName", payeeArrayList.get(position).getPartyName());

                    String url = null;
                    if (arapType == 2) {
                        url = "/mobile/global/subject!myArAccounts.do";
                        intent.setClass(mContext, LendActivity.class);
                    } else if (arapType == 1) {
                        url = "/mobile/global/subject!myArAccounts.do";
                        intent.putExtra("type", 1);
                        intent.setClass(mContext, PaymentReceiptCancelActivity.class);
                    } else if (arapType == 4) {
                        url = "/mobile/global/subject!myApAccounts.do";
                        intent.setClass(mContext, BorrowActivity.class);
                    } else if (arapType == 3) {
                        url = "/mobile/global/subject!myApAccounts.do";
                        intent.putExtra("type", 2);
                        intent.setClass(mContext, PaymentReceiptCancelActivity.class);
                    }

                    // The request sends no parameters; only the URL chosen above differs between
                    // ArAp types.
                    Map<String, String> paramsMap = new HashMap<>();
                    ProgressDialogUtil.show(mContext, "正在加载数据");
                    // SubjectList.class tells NetManager what to parse the reply into, matching
                    // the listener's type, whose list holds the accounts.
                    NetManager.getInstance().request(paramsMap, url, 2, SubjectList.class, new ResponseListener<SubjectList>() {
                        @Override
                        public void success(BaseData<SubjectList> requestData) {
                            final ArrayList<SubjectList.Subject> subjectArrayList = requestData.getT().getList();
                            // Example: a reply with one account [A] starts the target at once with
                            // A's id. A reply with [A, B] instead shows a dialog titled with the
                            // payee's name listing both names.
                            if (subjectArrayList.size() == 1) {
                                intent.putExtra("accountId", subjectArrayList.get(0).getSubjectId());
                                ((PickArApPayeeActivity) mContext).startActivityForResult(intent, 2);
                            } else {
                                // Names are copied in list order so the dialog's which index maps
                                // straight back to subjectArrayList.
                                String[] list = new String[subjectArrayList.size()];
                                for (int i = 0; i < subjectArrayList.size(); i++) {
                                    list[i] = subjectArrayList.get(i).getSubjectName();
                                }
                                DialogUtil.show(mContext, payee.getPartyName(), list, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        intent.putExtra("accountId", subjectArrayList.get(which).getSubjectId());
                                        ((PickArApPayeeActivity) mContext).startActivityForResult(intent, 2);
                                    }
                                });

                            }
                        }
                    });
                }
            });
            holder.textView.setText(payee.getPartyName());
        }else {
            ViewHolderHead viewHolderHead = (ViewHolderHead) holders;
            // The header tap passes payeeType and arapType on with flags marking a customer pick
            // from this ArAp screen. It uses request code 2, like payee rows, so the activity's
            // result handler receives both.
            viewHolderHead.tvHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CustomerGroupListActivity.class);
                    intent.putExtra("payeeType", payeeType);
                    intent.putExtra("is_pick_customer", true);
                    intent.putExtra("fromArApFragment",true);
                    intent.putExtra("arapType",arapType);
                    ((PickArApPayeeActivity) mContext).startActivityForResult(intent, 2);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts header entries too, since they are null items in the same list.
        return payeeArrayList.size();
    }

    /**
     * Header row holder; its only bound view is the clickable container.
     */
    public class ViewHolderHead extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_item)
        RelativeLayout tvHeadView;

        ViewHolderHead(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Payee row holder: the name text and the container that takes the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_text_item)
        TextView textView;
        @Bind(R.id.layout_item)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
