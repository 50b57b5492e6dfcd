/*
 * Wrapped rows keep their positions and view types. Footers come after them and get view types
 * counted up from Integer.MIN_VALUE, one per footer index. onCreateViewHolder maps such a type
 * back to its footer view.
 */
package lib.refresh.app.paging.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of the adapter it wraps, then its footer views. It is the wrapped adapter's
 * itemChangeListener.
 */
public class FooterAdapter<T extends MessageAdapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MessageAdapter.ItemChangeListener {
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    public final T adapter;
    public final List<View> footerViews = new ArrayList<>();

    public FooterAdapter(T adapter) {
        this.adapter = adapter;
        // Only itemChangeListener is set here; the wrapped adapter's footerAdapter field, which
        // its notify methods use, has to be set separately.
        adapter.itemChangeListener = this;
    }

    @Override
    public void onItemChanged(int position) {
        // Rows come first, so a row's position is the same in both adapters.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = adapter.getItemCount();
        // Example: with 10 rows and 2 footers, position 11 gets MIN_VALUE + 1, and
        // onCreateViewHolder wraps footerViews.get(1).
        return position < rows ? adapter.getItemViewType(position) : FOOTER_TYPE + position - rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - FOOTER_TYPE)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer views are shown as given and need no binding.
        if (position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
        }
    }
}
