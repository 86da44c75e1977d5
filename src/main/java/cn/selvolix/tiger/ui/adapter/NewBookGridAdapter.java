/*
 * Feeds a grid of account books followed by one trailing cell for adding a book. Each book cell
 * shows its cover and name, plus badges for master ownership, a locked auth type and the currently
 * selected book; the selected badge is decided by comparing the book's id with bookId. The add
 * cell and the book cells inflate the same layout and share a recycled Holder. For that reason
 * each branch sets every badge it relies on.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class NewBookGridAdapter extends BaseAdapter {
    List<BookInfo> list = new ArrayList<>();
    Context mContext;
    boolean isEdit = false;
    boolean isMaster = false;
    Handler mHandler;
    /**
     * Id of the book to mark as selected. The constructor seeds it from the user's current book,
     * or 0 when there is none. setBookId changes it, and the change shows on the next getView
     * pass.
     */
    int bookId = 0;

    public NewBookGridAdapter(Context mContext, List<BookInfo> list, boolean isMaster, Handler handler) {
        super();
        this.mContext = mContext;
        this.isMaster = isMaster;
        this.list = list;
        this.mHandler = handler;
        bookId = UserInfo.getInstance().getBook() != null ? UserInfo.getInstance().getBook().getBookId() : 0;
    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // There is one more cell than there are books. With 3 books the count is 4: positions 0 to
        // 2 are books and position 3 is the add cell.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // The add cell has no BookInfo, so position list.size() yields the Integer 1 instead.
        return i == list.size() ? 1 : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing add cell and type 0 marks a book; getView branches on this
        // value.
        return position == list.size() ? 1 : 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        // The add cell gets an empty BookInfo only so that info is never null; its fields are not
        // read in that branch.
        BookInfo info = type == 0 ? list.get(i) : new BookInfo();
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bookgrid_new, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (type == 0) {
            if (info.getCover() == 0) {
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_1));
            } else if (info.getCover() == 1) {
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_2));
            } else if (info.getCover() == 2) {
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_3));
            }
            // Hides the add icon that a recycled add cell may have left visible.
            holder.add.setVisibility(View.GONE);
            if (info.getIsMaster() == 0) {
                holder.isMaster.setVisibility(View.INVISIBLE);
            } else {
                holder.isMaster.setVisibility(View.VISIBLE);
            }
            if("ndkey".equals(info.getAuthType())){
                holder.isLocked.setVisibility(View.VISIBLE);
            }else{
                holder.isLocked.setVisibility(View.INVISIBLE);
            }
            // Only the book whose id equals bookId gets the selected badge.
            if (bookId == info.getBookId()) {
                holder.isSelected.setVisibility(View.VISIBLE);
            } else {
                holder.isSelected.setVisibility(View.INVISIBLE);
            }
            holder.name.setText(info.getBookName());

            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.add.setVisibility(View.VISIBLE);
            // Clears the cover and hides every badge so that a recycled book cell leaves nothing
            // behind in the add slot.
            holder.facebook.setBackgroundDrawable(null);
            holder.isMaster.setVisibility(View.GONE);
            holder.isSelected.setVisibility(View.GONE);
            holder.isLocked.setVisibility(View.GONE);
            holder.name.setText("");
            holder.name.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class Holder {
        @Nullable
        @Bind(R.id.add)
        ImageView add;
        @Bind(R.id.face_book)
        ImageView facebook;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.iv_is_master)
        ImageView isMaster;
        @Bind(R.id.iv_selected)
        ImageView isSelected;
        @Bind(R.id.iv_is_locked)
        ImageView isLocked;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
