package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven fixed tabs with exactly one selected at a time. selectedPosition must always index the
 * item whose selected flag is true.
 */
public class TabAdapter extends RecyclerView.Adapter {
  public Context context;

  public ItemClickListener listener;

  public LayoutInflater inflater;

  public List<TabItem> items;

  public int unselectedColor;

  public int selectedColor;

  public int selectedPosition = 0;

  public TabAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.unselectedColor = this.context.getResources().getColor(2131034395);
    this.selectedColor = this.context.getResources().getColor(2131034408);
    // Only the first tab starts selected, which matches the initial selectedPosition of 0.
    TabItem tabItem1 = new TabItem(2131623984, true);
    TabItem tabItem3 = new TabItem(2131624149, false);
    TabItem tabItem5 = new TabItem(2131624222, false);
    TabItem tabItem2 = new TabItem(2131624103, false);
    TabItem tabItem4 = new TabItem(2131624244, false);
    TabItem tabItem6 = new TabItem(2131624294, false);
    TabItem tabItem7 = new TabItem(2131624290, false);
    this.items = new ArrayList<TabItem>();
    // The add order fixes each title's position, and iconFor picks icons by position, so
    // reordering these calls changes which icon a title gets.
    this.items.add(tabItem1);
    this.items.add(tabItem3);
    this.items.add(tabItem5);
    this.items.add(tabItem2);
    this.items.add(tabItem4);
    this.items.add(tabItem6);
    this.items.add(tabItem7);
  }

  @Override
  public int getItemCount() {
    List<TabItem> list = this.items;
    return (list == null) ? 0 : list.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    TabViewHolder holder = (TabViewHolder) viewHolder;
    TabItem tabItem = this.items.get(position);
    holder.titleText.setText(tabItem.title);
    int color;
    if (tabItem.selected) {
      color = this.selectedColor;
    } else {
      color = this.unselectedColor;
    } 
    holder.titleText.setTextColor(color);
    int background = 2131165309;
    LinearLayout linearLayout = holder.container;
    if (tabItem.selected)
      background = 2131165312; 
    linearLayout.setBackgroundResource(background);
    // The first tab has no icon.
    if (position == 0) {
      holder.icon.setVisibility(8);
      // Clearing the image keeps a recycled holder from showing another tab's icon.
      holder.icon.setImageResource(0);
      return;
    } 
    holder.icon.setVisibility(0);
    holder.icon.setImageResource(tabItem.iconFor(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(2131427448, parent, false);
    return new TabViewHolder(view);
  }

  public class TabItem {
    public int title;

    public boolean selected;

    public TabItem(int title, boolean selected) {
      this.title = title;
      this.selected = selected;
    }

    /**
     * Positions 1 to 6 each map to a selected or unselected icon pair. Position 0 and anything
     * above 6 return 0.
     */
    public int iconFor(int position) {
      switch (position) {
        default:
          return 0;
        case 6:
          if (this.selected)
            return 2131165454; 
          return 2131165455;
        case 5:
          if (this.selected)
            return 2131165452; 
          return 2131165453;
        case 4:
          if (this.selected)
            return 2131165450; 
          return 2131165451;
        case 3:
          if (this.selected)
            return 2131165448; 
          return 2131165449;
        case 2:
          if (this.selected)
            return 2131165446; 
          return 2131165447;
        case 1:
          break;
      } 
      if (this.selected)
        return 2131165444; 
      return 2131165445;
    }
  }

  public class TabViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public LinearLayout container;

    public TextView titleText;

    public TabViewHolder(View view) {
      super(view);
      this.container = (LinearLayout)view.findViewById(2131231078);
      this.icon = (ImageView)view.findViewById(2131231043);
      this.titleText = (TextView)view.findViewById(2131231457);
      this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int position = TabAdapter.TabViewHolder.this.getLayoutPosition();
              // Clicking the already selected tab changes nothing and does not reach the listener.
              if (TabAdapter.this.selectedPosition == position)
                return; 
              // The old tab is cleared through the adapter, while this row's views are updated
              // directly instead of being rebound.
              TabAdapter.this.items.get(TabAdapter.this.selectedPosition).selected = false;
              TabAdapter.this.notifyItemChanged(TabAdapter.this.selectedPosition);
              TabAdapter.this.items.get(position).selected = true;
              TabAdapter.TabViewHolder.this.container.setBackgroundResource(2131165312);
              TabAdapter.TabViewHolder.this.titleText.setTextColor(TabAdapter.TabViewHolder.this.outerAdapter().selectedColor);
              if (position != 0)
                TabAdapter.TabViewHolder.this.icon.setImageResource(TabAdapter.TabViewHolder.this.outerAdapter().items.get(position).iconFor(position)); 
              // This is set before the listener runs, so the listener sees the new selection.
              TabAdapter.this.selectedPosition = position;
              ItemClickListener itemClickListener = TabAdapter.this.listener;
              if (itemClickListener != null)
                itemClickListener.onItemClick(position); 
            }
          });
    }

    final TabAdapter outerAdapter() {
      return TabAdapter.this;
    }
  }
}
