/*
 * Callback that receives the position of a clicked item as an int index.
 */
package cn.selvolix.tiger.widget.bannerview;

public interface OnItemClickListener {
    void onItemClick(int position);
}
