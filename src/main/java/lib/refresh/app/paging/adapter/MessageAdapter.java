/*
 * Keeps the rows in one List that it reads and changes in place, and sends every change notice
 * through footerAdapter. footerAdapter must be set before notifyItemsChanged, refreshData or a
 * removeItem with a valid position runs, or those calls throw NullPointerException.
 */
package lib.refresh.app.paging.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The base of the paged lists: it holds the rows (data) that PagingHelper fills page by page, and
 * the FooterAdapter that shows them with the load-more footer under them. The list is bound to
 * the footer adapter, so a change of the rows is announced on it.
 */
public abstract class MessageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declares nothing; it only gives the listener field a type.
     */
    public interface MessageAdapterListener {
    }

    /** Told of a row that changed; the footer adapter, which the list shows, redraws it. */
    public interface ItemChangeListener {
        void onItemChanged(int position);
    }

    public Context context;
    /**
     * May be null, which reads as no rows. removeItem changes this list object itself, so whoever
     * passed it in sees the removal.
     */
    public List<T> data;
    public FooterAdapter footerAdapter;
    public MessageAdapterListener listener;
    public ItemChangeListener itemChangeListener;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /** The row at position, or null past the end. */
    public T getItem(int position) {
        return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The rows changed: the footer adapter, which the list shows, redraws them. */
    public void notifyItemsChanged() {
        footerAdapter.notifyDataSetChanged();
    }

    /** The same as notifyItemsChanged. */
    public void refreshData() {
        notifyItemsChanged();
    }

    /** Takes the row at position out of the list. */
    public void removeItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            // remove(int) removes by index, since position is a primitive int.
            data.remove(position);
            // The position is the same in the footer adapter because its rows come first.
            footerAdapter.notifyItemRemoved(position);
        }
    }
}
