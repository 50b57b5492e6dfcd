/*
 * Shows a fixed row of seven message-category tabs, exactly one of them selected. The selected tab
 * gets selectedColor text, the selected background and its colored icon, and the other tabs get
 * the gray versions. selectedPosition has to point at the one TabItem whose flag is true. A tap
 * clears the old tab's flag and rebinds that row. It then styles the tapped holder directly,
 * stores the new position and reports it to listener. Position 0 has no icon, and positions 1 to 6
 * each map to a pair of icons in iconFor.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.braralio.os.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter {
  public Context context;

  public ItemClickListener listener;

  public LayoutInflater inflater;

  /**
   * Built in the constructor; the list order gives each tab the position iconFor uses.
   */
  public List<TabItem> items;

  public int unselectedColor;

  public int selectedColor;

  /**
   * Starts at 0 to match allTab, the only tab created as selected.
   */
  public int selectedPosition = 0;

  public TabAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // Both colors are resolved once here, so binding a tab does no resource lookup.
    this.unselectedColor = this.context.getResources().getColor(R.color.text_gray);
    this.selectedColor = this.context.getResources().getColor(R.color.text_white);
    TabItem allTab = new TabItem(R.string.all, true);
    TabItem reviewTab = new TabItem(R.string.msg_tab_audit, false);
    TabItem postsTab = new TabItem(R.string.msg_tab_type2, false);
    TabItem systemTab = new TabItem(R.string.msg_tab_default, false);
    TabItem accountsTab = new TabItem(R.string.msg_tab_type4, false);
    TabItem securityTab = new TabItem(R.string.msg_tab_password, false);
    TabItem welcomeTab = new TabItem(R.string.msg_tab_first, false);
    this.items = new ArrayList<TabItem>();
    this.items.add(allTab);
    this.items.add(reviewTab);
    this.items.add(postsTab);
    this.items.add(systemTab);
    this.items.add(accountsTab);
    this.items.add(securityTab);
    this.items.add(welcomeTab);
  }

  @Override
  public int getItemCount() {
    List<TabItem> list = this.items;
    // A null list gives 0 tabs.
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
    // Background follows the same flag as the text color, so the two always agree after a bind.
    int background = R.drawable.bg_tab_normal;
    if (tabItem.selected)
      background = R.drawable.bg_tab_selected; 
    holder.container.setBackgroundResource(background);
    // The first tab has no icon.
    if (position == 0) {
      holder.icon.setVisibility(View.GONE);
      // Resource 0 clears any icon a recycled holder still shows from another position.
      holder.icon.setImageResource(0);
      return;
    } 
    holder.icon.setVisibility(View.VISIBLE);
    // e.g. position 3 shows icon_msg_tab_3 when selected and icon_msg_tab_3_gray otherwise.
    holder.icon.setImageResource(tabItem.iconFor(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.item_message_tab, parent, false);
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
     * Any position outside 1 to 6, including negative ones, returns 0, which clears the icon.
     */
    public int iconFor(int position) {
      switch (position) {
        default:
          return 0;
        case 6:
          if (this.selected)
            return R.drawable.icon_msg_tab_6; 
          return R.drawable.icon_msg_tab_6_gray;
        case 5:
          if (this.selected)
            return R.drawable.icon_msg_tab_5; 
          return R.drawable.icon_msg_tab_5_gray;
        case 4:
          if (this.selected)
            return R.drawable.icon_msg_tab_4; 
          return R.drawable.icon_msg_tab_4_gray;
        case 3:
          if (this.selected)
            return R.drawable.icon_msg_tab_3; 
          return R.drawable.icon_msg_tab_3_gray;
        case 2:
          if (this.selected)
            return R.drawable.icon_msg_tab_2; 
          return R.drawable.icon_msg_tab_2_gray;
        case 1:
          // Breaking out leads to the position 1 icons after the switch.
          break;
      } 
      if (this.selected)
        return R.drawable.icon_msg_tab_1; 
      return R.drawable.icon_msg_tab_1_gray;
    }
  }

  public class TabViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public LinearLayout container;

    public TextView titleText;

    public TabViewHolder(View view) {
      super(view);
      this.container = (LinearLayout)view.findViewById(R.id.ll_container);
      this.icon = (ImageView)view.findViewById(R.id.iv_type_icon);
      this.titleText = (TextView)view.findViewById(R.id.tv_text);
      this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int position = TabAdapter.TabViewHolder.this.getLayoutPosition();
              // Tapping the current tab changes nothing and does not call listener.
              if (TabAdapter.this.selectedPosition == position)
                return; 
              TabAdapter.this.items.get(TabAdapter.this.selectedPosition).selected = false;
              // The old tab is rebound from its cleared flag, while the tapped tab is restyled
              // below without a rebind.
              TabAdapter.this.notifyItemChanged(TabAdapter.this.selectedPosition);
              TabAdapter.this.items.get(position).selected = true;
              TabAdapter.TabViewHolder.this.container.setBackgroundResource(R.drawable.bg_tab_selected);
              TabAdapter.TabViewHolder.this.titleText.setTextColor(TabAdapter.TabViewHolder.this.outerAdapter().selectedColor);
              // Tab 0 keeps its hidden icon.
              if (position != 0)
                TabAdapter.TabViewHolder.this.icon.setImageResource(TabAdapter.TabViewHolder.this.outerAdapter().items.get(position).iconFor(position)); 
              // Stored before listener runs, so the listener sees the new selection.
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
