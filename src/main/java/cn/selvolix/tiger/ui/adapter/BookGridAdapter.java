/*
 * Fills a grid of account books, with each cell showing a book's cover, name and state, plus one
 * trailing cell for adding a book when the user is a master. Two fields set by the owner control
 * cell state: the id of the book to mark as selected, and an edit flag that swaps the selection
 * mark for edit and delete icons. Tapping delete leaves the list unchanged and instead posts a
 * message carrying the book id to the handler given at construction.
 */
package cn.selvolix.tiger.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

public class BookGridAdapter extends BaseAdapter {

    Context mContext;

    List<BookInfo> list = new ArrayList<BookInfo>();

    /**
     * Only isEdit has an initializer; isMaster is set solely by the constructor. setEdit flips
     * isEdit, and the change shows on each cell's next getView.
     */
    boolean isMaster, isEdit = false;

    Handler mHandler;

    int bookId;

    public boolean isEdit() {
        return isEdit;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public BookGridAdapter(Context mContext, List<BookInfo> list, boolean isMaster, Handler handler) {
        this.mContext = mContext;
        this.isMaster = isMaster;
        this.list = list;
        this.mHandler = handler;
        // Starts out as the id of the current book in UserInfo, or 0 when there is no current
        // book.
        bookId = UserInfo.getInstance().getBook() != null ? UserInfo.getInstance().getBook().getBookId() : 0;
    }

    @Override
    public int getCount() {

        // For example, three books and a master user give 4 cells, and position 3 is the add cell.
        return isMaster ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no book, so it returns the Integer 1 instead of a BookInfo.
        return position == list.size() ? 1 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a master user's grid reaches position list.size(); otherwise every cell is type 0.
        // Both kinds inflate item_bookgrid, so either kind can reuse the other's recycled view.
        return position == list.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BookInfo info;
        if (type == 0) {
            info = list.get(position);
        } else
            info = new BookInfo();
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bookgrid, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (type == 0) {
            // Covers 0 to 2 each pick one of three backgrounds. Any other value keeps whatever
            // background the reused view already had.
            if (info.getCover() == 0)
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_1));
            else if (info.getCover() == 1)
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_2));
            else if (info.getCover() == 2)
                holder.facebook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_face_book_3));
            // A recycled view may have been the add cell, so its icon is hidden again here.
            holder.add.setVisibility(View.GONE);
            final BookInfo finalInfo = info;
            holder.deleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message has what set to 0 and arg1 set to the book id; the handler
                    // decides what deleting means.
                    Message message = Message.obtain(mHandler, 0);
                    message.arg1 = finalInfo.getBookId();
                    message.sendToTarget();
                }
            });
            if (bookId == info.getBookId()) {
                holder.isselected.setVisibility(View.VISIBLE);
            } else {
                holder.isselected.setVisibility(View.GONE);
            }
            // Edit mode hides the selection mark that was set just above.
            if (isEdit) {
                holder.isselected.setVisibility(View.GONE);
                holder.deleted.setVisibility(View.VISIBLE);
                holder.edit.setVisibility(View.VISIBLE);
            } else {
                holder.deleted.setVisibility(View.GONE);
                holder.edit.setVisibility(View.GONE);
            }

            holder.name.setText(info.getBookName());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            // Every overlay is reset because this view may last have shown a book.
            holder.add.setVisibility(View.VISIBLE);
            holder.facebook.setBackgroundDrawable(null);
            holder.deleted.setVisibility(View.GONE);
            holder.isselected.setVisibility(View.GONE);
            holder.edit.setVisibility(View.GONE);

            holder.name.setText("");
            holder.name.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    static class Holder {
        @Bind(R.id.add)
        ImageView add;
        @Bind(R.id.face_book)
        ImageView facebook;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.edit)
        ImageView edit;
        @Bind(R.id.selected)
        ImageView isselected;
        @Bind(R.id.deleted)
        ImageView deleted;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
