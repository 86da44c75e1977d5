/*
 * Builds a fixed-width, centered tips dialog that presents one of eight paid features, each with
 * an icon, a title and one or two description lines. The constructor loads the icons and titles
 * into two parallel arrays, then inflates the layout, binds the views and sizes the window.
 * Callers then call setTipsTypeAndLocation to fill the views before showing it. Tapping ok only
 * hides the dialog, so the same instance can be filled again and shown again.
 */
package cn.selvolix.tiger.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.common.util.DimensionUtility;
import cn.selvolix.tiger.common.util.ViewUtil;

public class VipFuncTipsDialog extends Dialog {
    /**
     * Icons at indexes 0 to 7, matched by position to mTitleArr; setTipsTypeAndLocation reads the
     * entry at location minus 1.
     */
    Drawable[] arrInt;

    private String[] mTitleArr;

    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_num_one)
    TextView tvNumOne;
    @Bind(R.id.tv_num_two)
    TextView tvNumTwo;
    @Bind(R.id.tv_num_one_desc)
    TextView tvNumOneDesc;
    @Bind(R.id.tv_num_two_desc)
    TextView tvNumTwoDesc;
    @Bind(R.id.ok)
    ImageView ok;

    public VipFuncTipsDialog(Context context) {
        super(context);
        // All eight drawables are loaded eagerly, so every new dialog resolves them from the
        // context's resources, even though only one is shown.
        arrInt = new Drawable[]{
                context.getResources().getDrawable(R.drawable.ic_vip1),
                context.getResources().getDrawable(R.drawable.ic_vip2),
                context.getResources().getDrawable(R.drawable.ic_vip3),
                context.getResources().getDrawable(R.drawable.ic_vip4),
                context.getResources().getDrawable(R.drawable.ic_vip5),
                context.getResources().getDrawable(R.drawable.ic_vip6),
                context.getResources().getDrawable(R.drawable.ic_vip7),
                context.getResources().getDrawable(R.drawable.ic_vip8)
        };

        // Titles follow the same order as arrInt, so the two arrays must keep the same length and
        // order.
        mTitleArr = new String[]{"多用户权限", "审核",
                "回收站", "excel", "操作历史", "销售分析", "批量记账", "定时记账"};

        // Views are bound inside initView, so setTipsTypeAndLocation can only touch them once the
        // constructor has returned.
        initView();
    }

    private void initView() {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before setContentView because Android requires window
        // features to be set before content is added.
        View v = ViewUtil.getContentView(R.layout.dialog_vip_func_tips);
        // Binding against v fills the @Bind fields and attaches the ok listener through the
        // generated ViewBinder.
        ButterKnife.bind(this, v);
        setCanceledOnTouchOutside(true);
        (this).setContentView(v);
        setDialogStyle();
    }

    @OnClick(R.id.ok)
    void close() {
        // hide keeps the dialog and its bound views alive, unlike dismiss, so a later show reuses
        // them with their current content.
        this.hide();
    }

    /**
     * 设置Dialog大小
     */
    private void setDialogStyle() {
        Window window = (this).getWindow();
        // The width is a fixed 280 dip converted to pixels with the app-wide context, and the
        // height follows the content.
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置窗口的位置
        wlp.gravity = Gravity.CENTER;
        //设置窗口的宽度
        wlp.width = DimensionUtility.dip2px(AppData.getContext(), 280);
        //设置窗口的高度
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * 设置不同类型的提示
     *
     * @param location 1 - 8
     * @param tipsType 1 ，2
     */
    public void setTipsTypeAndLocation(int location, int tipsType) {
        // Type 1 shows only the first description; any other value shows both number labels and
        // the second description. tvNumOneDesc is never hidden here.
        if (tipsType == 1) {
            tvNumOne.setVisibility(View.GONE);
            tvNumTwo.setVisibility(View.GONE);
            tvNumTwoDesc.setVisibility(View.GONE);
        } else {
            tvNumOne.setVisibility(View.VISIBLE);
            tvNumTwo.setVisibility(View.VISIBLE);
            tvNumTwoDesc.setVisibility(View.VISIBLE);
        }
        // Picks the icon, title and text by location; for example, location 4 uses arrInt[3] and
        // mTitleArr[3] and sets both descriptions. Locations 2, 3, 5, 7 and 8 set only the first
        // description, so tvNumTwoDesc keeps the text it last held. A value outside 1 to 8 matches
        // no case and changes no content.
        switch (location) {
            case 1:
                ivIcon.setImageDrawable(arrInt[0]);
                tvTitle.setText(mTitleArr[0]);
                tvNumOneDesc.setText("解决多名股东随时监管公司日常财务开销的需要，" +
                        "也就是说各个股东不必要每次到公司让财务拉账，" +
                        "只要开通子账号各股东即可随时监督，告别糊涂账");
                tvNumTwoDesc.setText("给股东，给出纳，给行政，给会计等各岗位定义不同的管理权限，上下监督，360度确保财务健康");
                break;
            case 2:
                ivIcon.setImageDrawable(arrInt[1]);
                tvTitle.setText(mTitleArr[1]);
                tvNumOneDesc.setText("防止和员工之间扯皮，防止员工私自修改账目，审核通过，账目不可修改");
                break;
            case 3:
                ivIcon.setImageDrawable(arrInt[2]);
                tvTitle.setText(mTitleArr[2]);
                tvNumOneDesc.setText("给误删除提供找回功能。暂时认为不需要的数据删除后，" +
                        "或者误操作被删除掉，结果给账本的准确性带来隐患，有此功能可保无忧");
                break;
            case 4:
                ivIcon.setImageDrawable(arrInt[3]);
                tvTitle.setText(mTitleArr[3]);
                tvNumOneDesc.setText("可以把之前的表格上传，省却一一记录的麻烦，" +
                        "担心数据异常，可以把记录的数据下载到本地留用备份");
                tvNumTwoDesc.setText("随时随地迁移数据，确保数据的私密性");
                break;
            case 5:
                ivIcon.setImageDrawable(arrInt[4]);
                tvTitle.setText(mTitleArr[4]);
                tvNumOneDesc.setText("日志功能，记录每个人的操作痕迹，谁修改了，谁记录了，记录了哪些，" +
                        "直接查找到源头，为账本保驾护航");
                break;
            case 6:
                ivIcon.setImageDrawable(arrInt[5]);
                tvTitle.setText(mTitleArr[5]);
                tvNumOneDesc.setText("为进货提供依据，避免压库存，提高现金的周转率");
                tvNumTwoDesc.setText("分析销售员业绩状况，分析产品销路，提供决策依据");
                break;
            case 7:
                ivIcon.setImageDrawable(arrInt[6]);
                tvTitle.setText(mTitleArr[6]);
                tvNumOneDesc.setText("一条一条记录相当麻烦，此功能可以一次性录入多条数据，一键搞定，省时省力");
                break;
            case 8:
                ivIcon.setImageDrawable(arrInt[7]);
                tvTitle.setText(mTitleArr[7]);
                tvNumOneDesc.setText("自动记录重复性的账目，比如发工资，水电费，房租费");
                break;
        }


    }
}
