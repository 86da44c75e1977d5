/*
 * RecyclerView decoration that pads every item by one dimension resource on all four sides.
 */
package cn.selvolix.lion.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rys.rongnuo.R;

/**
 * 给列表/网格的每一项四周留出相同的间距
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(Context context) {
        // Read once as whole pixels; a later change to the resource needs a new decoration.
        margin = context.getResources().getDimensionPixelSize(R.dimen.widget_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the full margin on every side, so neighbours end up twice apart. With an
        // 8px margin, two items are 16px apart while the list edges get 8px.
        outRect.set(margin, margin, margin, margin);
    }
}
