/*
 * Shows one document for editing or audit and lets the user change the quantity and price of a
 * line item. onCreate builds the item list and adapter, adds a hidden ProductInputFragment to the
 * number-input container and calls loadData. loadData fetches the document by podoId, stores it in
 * mPodoDetail, fills the header views, picks the title and the update url from the document type,
 * and refreshes the list. Tapping a row calls showNumEdit, which opens the fragment for that item.
 * The fragment's result callback posts every item, with the edited one replaced, to url and then
 * reloads; both steps depend on the first load having set mPodoDetail and url.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.PodoDetail;
import cn.selvolix.tiger.bean.PodoList;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.common.util.FmtUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.scm.base.BasePodoEditActivity;
import cn.selvolix.tiger.ui.adapter.PodoItemAdapter;
import cn.selvolix.tiger.ui.fragment.scm.ProductInputFragment;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseErrorListener;
import cn.selvolix.tiger.web.ResponseListener;
import cn.selvolix.tiger.widget.MyListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单据编辑
 */
public class PodoEditActivity extends BasePodoEditActivity {

    @Bind(R.id.list_view)
    public MyListView listView;
    /**
     * Update endpoint chosen in loadData from the document type; it stays unset for any type other
     * than 1, 2, 3, 4 or 9.
     */
    String url;
    @Bind(R.id.text_view_amount)
    public TextView tvAmount;
    @Bind(R.id.text_view_total_amount)
    public TextView tvTotalAmount;
    @Bind(R.id.tv_podoNo)
    public TextView tvPodoNo;
    @Bind(R.id.layout_payee)
    public RelativeLayout layoutPayee;
    PodoItemAdapter mPodoItemAdapter;
    /**
     * Backing list shared with mPodoItemAdapter; loadData clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    ArrayList<PodoList.Podo.PodoItem> podoItemList;
    ProductInputFragment mProductInputFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_podo_edit);
        // Both the audit-only flag and the already-audited flag hide mLayout and stop the remark
        // field from taking focus by touch.
        if (mJustAudit) {
            mLayout.setVisibility(View.GONE);
        } else if (isHasAudit) {
            mLayout.setVisibility(View.GONE);
        }

        if (mJustAudit || isHasAudit) {
            etRemark.setFocusableInTouchMode(false);
        }

        podoItemList = new ArrayList<>();
        mPodoItemAdapter = new PodoItemAdapter(PodoEditActivity.this, podoItemList);
        listView.setAdapter(mPodoItemAdapter);
        mProductInputFragment = new ProductInputFragment();
        // id is the product ID of the edited item, sum the new quantity, and price and
        // specialPrice the prices entered in the fragment.
        mProductInputFragment.setOnCalculateListener(new ProductInputFragment.onCalculateListener() {
            @Override
            public void onResult(int id, String sum, String price, String specialPrice) {
                // Only the exact string "0" skips the update; any other quantity posts the whole
                // document again.
                if (!"0".equals(sum)) {
                    ProgressDialogUtil.show(PodoEditActivity.this, "正在修改货品");
                    Map<String, String> postParams = new HashMap<String, String>();
                    // Items are sent under 1-based numbered keys (productId1, quantity1, price1,
                    // ...) in the order of mPodoDetail's item list, and piNum tells the server how
                    // many there are.
                    int i = 1;
                    double total = 0;
                    for (PodoList.Podo.PodoItem podoItem : mPodoDetail.getPodoItemList()) {
                        postParams.put("productId" + i, podoItem.getProductId() + "");
                        // This quantity is always overwritten below, by sum for the matched item
                        // or by the stored quantity for the rest.
                        postParams.put("quantity" + i, podoItem.getQuantity() + "");
                        postParams.put("costPrice" + i, podoItem.getCostPrice() + "");
                        postParams.put("podoItemId" + i, podoItem.getPodoItemId() + "");

                        // Items are matched by product ID, not by position, so every item carrying
                        // that product ID gets the new quantity and price.
                        if (podoItem.getProductId() == id) {
                            postParams.put("quantity" + i, sum);

                            // Type 9 documents price the edit with specialPrice, all others with
                            // price. Example: sum "3" and price "2.5" give amount "7.5" and add
                            // 7.5 to total.
                            if (mPodoDetail.getPodo().getPodoType() == 9) {
                                postParams.put("price" + i, specialPrice);
                                postParams.put("amount" + i, Double.parseDouble(sum) * Double.parseDouble(specialPrice) + "");
                                total += Double.parseDouble(sum) * Double.parseDouble(specialPrice);
                            } else {
                                postParams.put("price" + i, price);
                                postParams.put("amount" + i, Double.parseDouble(sum) * Double.parseDouble(price) + "");
                                total += Double.parseDouble(sum) * Double.parseDouble(price);
                            }
                        } else {
                            // Unchanged items are resent with their stored price and quantity so
                            // the posted list is complete; their amount is quantity times price.
                            postParams.put("price" + i, podoItem.getPrice() + "");
                            postParams.put("quantity" + i, podoItem.getQuantity() + "");
                            postParams.put("amount" + i, podoItem.getQuantity() * podoItem.getPrice() + "");
                            total += podoItem.getQuantity() * podoItem.getPrice();
                        }
                        i++;
                    }

                    postParams.put("piNum", mPodoDetail.getPodoItemList().size() + "");
                    postParams.put("podoId", podoId + "");
                    // The document total is the sum of every item's amount after the edit; for
                    // example, items of 7.5 and 4.0 give 11.5.
                    postParams.put("amount", total + "");

                    // The constants 2 and "Entry,Voucher" are passed to NetManager as they stand;
                    // the request body is the numbered item map built above.
                    NetManager.getInstance().requestOperate(postParams, url, 2,
                            "Entry,Voucher", String.class,
                            new ResponseListener<String>() {
                                @Override
                                public void fail(BaseData<String> responseJSON) {
                                    super.fail(responseJSON);
                                    // The progress dialog opened for the edit is hidden on a
                                    // failed response and on a network error.
                                    ProgressDialogUtil.hide();
                                }

                                @Override
                                public void success(BaseData<String> requestData) {
                                    ToastUtil.toast(requestData.getReturnMsg());
                                    // On success the document is fetched again, so the totals and
                                    // rows reflect what the server saved rather than the local
                                    // calculation.
                                    loadData();
                                }
                            }, new ResponseErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    ProgressDialogUtil.hide();
                                }
                            });
                }
            }
        });

        // The fragment is added to layout_num_input and hidden in the same transaction, so it
        // stays out of view until showNumEdit shows it.
        mProductInputFragment.setmFragmentManager(getSupportFragmentManager());

        getSupportFragmentManager().beginTransaction().add(R.id.layout_num_input, mProductInputFragment)
                .hide(mProductInputFragment).commit();
        listView.setCanClick(true);
        // The first load sets mPodoDetail and url, which the row tap and the edit callback both
        // read.
        loadData();
    }

    @OnItemClick(R.id.list_view)
    void showNumEdit(int position) {
        // A tap does nothing in audit-only mode, without the SCM_EDIT authority, or on a type 9
        // document.
        if (!mJustAudit) {
            if (AuthorityManager.getInstance().isHasAuthority(Constants.SCM_EDIT, this)) {
                if (mPodoDetail.getPodo().getPodoType() != 9) {
                    // position indexes mPodoDetail's item list; loadData copied that list into
                    // podoItemList in the same order, so the tapped row and the item match.
                    PodoList.Podo.PodoItem podoItem = mPodoDetail.getPodoItemList().get(position);

                    mProductInputFragment.show(podoItem.getProductId(), podoItem.getProductName()
                            , podoItem.getPrice() + "", podoItem.getQuantity() + "", mPodoDetail.getPodo().getPodoType(), true);
                }
            }
        }
    }


    @Override
    public void loadData() {
        // Fetches the document by podoId; on success every view on the screen is filled from the
        // response.
        ProgressDialogUtil.show(PodoEditActivity.this, "正在查询");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("podoId", podoId + "");
        NetManager.getInstance().request(paramsMap, "/mobile/scm/podo!get.do", 2, PodoDetail.class,
                new ResponseListener<PodoDetail>() {
                    @Override
                    public void success(BaseData<PodoDetail> requestData) {
                        // mPodoDetail is replaced on each load; showNumEdit and the edit callback
                        // read the latest one.
                        mPodoDetail = requestData.getT();
                        // An edit status other than "1" shows the server's failReason as a toast,
                        // except in audit-only mode.
                        if (!"1".equals(mPodoDetail.getEditStatus()) && !mJustAudit) {
                            ToastUtil.toast(mPodoDetail.getFailReason());
                        }

                        tvAmount.setText(FmtUtil.fmtNumber(mPodoDetail.getPodo().getAmount()));

                        // Types 2 and 4 show the account's subject name, all other types the
                        // category's; if that object is null the label keeps its previous text.
                        if (mPodoDetail.getPodo().getPodoType() == 2
                                || mPodoDetail.getPodo().getPodoType() == 4) {
                            if (mPodoDetail.getAccount() != null) {
                                tvAccount.setText(mPodoDetail.getAccount().getSubjectName());
                            }
                        } else {
                            if (mPodoDetail.getCategory() != null) {
                                tvAccount.setText(mPodoDetail.getCategory().getSubjectName());
                            }
                        }

                        tvPodoNo.setText(mPodoDetail.getPodo().getPodoNo());

                        // The camera icon shows whether the document has any attached files.
                        if (mPodoDetail.getPodo().getFileNum() > 0) {
                            takePic.setImageResource(R.drawable.ic_tally_camera_have_pic);
                        } else {
                            takePic.setImageResource(R.drawable.ic_tally_camera);
                        }

                        // 从审批页面跳转过来
                        if (mJustAudit) {
                            // Types 2 and 3 set exinType 1 and types 1 and 4 set 2. The draft
                            // branch below uses the same urls and exinType values and differs only
                            // in the titles, which carry the 编辑 suffix.
                            if (mPodoDetail.getPodo().getPodoType() == 2) {// 销售出货
                                setTitle("销售出货");
                                url = "/mobile/scm/sale!updateProduct.do";
                                exinType = 1;
                            } else if (mPodoDetail.getPodo().getPodoType() == 1) {// 采购入库
                                setTitle("采购进货");
                                url = "/mobile/scm/purchase!updateProduct.do";
                                exinType = 2;
                            } else if (mPodoDetail.getPodo().getPodoType() == 4) {//销售退货
                                setTitle("销售退货");
                                exinType = 2;
                                url = "/mobile/scm/saleReturn!updateProduct.do";
                            } else if (mPodoDetail.getPodo().getPodoType() == 3) {//采购退货
                                setTitle("采购退货");
                                exinType = 1;
                                url = "/mobile/scm/purchaseReturn!updateProduct.do";
                            } else if (mPodoDetail.getPodo().getPodoType() == 9) {// 调价
                                setTitle("调价");
                                // Type 9 hides the payee row and colours the total: an amount of
                                // zero or more is green with the 盘盈 label, a negative one red with
                                // the 盘亏 label.
                                layoutPayee.setVisibility(View.GONE);
                                if (mPodoDetail.getPodo().getAmount() >= 0) {
                                    tvAmount.setTextColor(getResources().getColor(R.color.amount_green));
                                    tvTotalAmount.setText("盘盈合计:");
                                    tvTotalAmount.setTextColor(getResources().getColor(R.color.amount_green));
                                } else {
                                    // Every '-' is removed from the formatted amount, so a
                                    // negative total is shown as its magnitude in red.
                                    String amount = FmtUtil.fmtNumber(mPodoDetail.getPodo().getAmount()).replace("-", "");
                                    tvAmount.setText(amount);
                                    tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
                                    tvTotalAmount.setText("盘亏合计:");
                                    tvTotalAmount.setTextColor(getResources().getColor(R.color.amount_red));
                                }
                            }
                        } else {// 草稿编辑
                            if (mPodoDetail.getPodo().getPodoType() == 2) {// 销售出货
                                setTitle("销售出货编辑");
                                url = "/mobile/scm/sale!updateProduct.do";
                                exinType = 1;
                            } else if (mPodoDetail.getPodo().getPodoType() == 1) {// 采购入库
                                setTitle("采购进货编辑");
                                url = "/mobile/scm/purchase!updateProduct.do";
                                exinType = 2;
                            } else if (mPodoDetail.getPodo().getPodoType() == 4) {//销售退货
                                setTitle("销售退货编辑");
                                exinType = 2;
                                url = "/mobile/scm/saleReturn!updateProduct.do";
                            } else if (mPodoDetail.getPodo().getPodoType() == 3) {//采购退货
                                setTitle("采购退货编辑");
                                exinType = 1;
                                url = "/mobile/scm/purchaseReturn!updateProduct.do";
                            } else if (mPodoDetail.getPodo().getPodoType() == 9) {// 调价
                                setTitle("调价编辑");
                                layoutPayee.setVisibility(View.GONE);
                                if (mPodoDetail.getPodo().getAmount() >= 0) {
                                    tvAmount.setTextColor(getResources().getColor(R.color.amount_green));
                                    tvTotalAmount.setText("盘盈合计:");
                                    tvTotalAmount.setTextColor(getResources().getColor(R.color.amount_green));
                                } else {
                                    String amount = FmtUtil.fmtNumber(mPodoDetail.getPodo().getAmount()).replace("-", "");
                                    tvAmount.setText(amount);
                                    tvAmount.setTextColor(getResources().getColor(R.color.amount_red));
                                    tvTotalAmount.setText("盘亏合计:");
                                    tvTotalAmount.setTextColor(getResources().getColor(R.color.amount_red));
                                }
                            }
                        }

                        // 收款人
                        if (mPodoDetail.getPayee() != null) {
                            // Payee, staff, branch and project are stored in the inherited fields
                            // as well as shown. When one is missing, only its label is blanked and
                            // the stored field keeps its earlier value.
                            payee = mPodoDetail.getPayee();
                            tvPayee.setText(mPodoDetail.getPayee().getPartyName());
                        } else {
                            tvPayee.setText("");
                        }

                        // 营业员
                        if (mPodoDetail.getStaff() != null) {
                            staff = mPodoDetail.getStaff();
                            tvStaff.setText(mPodoDetail.getStaff().getPartyName());
                        } else {
                            tvStaff.setText("");
                        }

                        // 所属网店
                        if (mPodoDetail.getBranch() != null) {
                            branch = mPodoDetail.getBranch();
                            tvBranch.setText(mPodoDetail.getBranch().getBranchName());
                        } else {
                            tvBranch.setText("");
                        }

                        // 项目
                        if (mPodoDetail.getProject() != null) {
                            project = mPodoDetail.getProject();
                            tvProject.setText(mPodoDetail.getProject().getProjectName());
                        } else {
                            tvProject.setText("");
                        }

                        etRemark.setText(mPodoDetail.getPodo().getRemark());

                        // Only the first ten characters of tradeTime are shown.
                        tvDate.setText(mPodoDetail.getPodo().getTradeTime().substring(0, 10));

                        // The list is refilled in place and the adapter is notified, so the rows
                        // follow the order of mPodoDetail's item list.
                        podoItemList.clear();
                        podoItemList.addAll(mPodoDetail.getPodoItemList());
                        mPodoItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(BaseData<PodoDetail> baseData) {
                        super.fail(baseData);
                        // A failed load switches the screen to audit-only mode, so showNumEdit
                        // ignores later row taps.
                        mJustAudit = true;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
