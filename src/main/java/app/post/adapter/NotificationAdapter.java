/*
 * Lists NotificationModel.Post entries, each as a name and a switch. The list is held by reference
 * from the constructor, so a caller that changes a post must call refreshItem, or another notify
 * method, before the row shows it. The switch state is set from the model on each bind. A tap on
 * the row reports its position through listener, which is looked up at tap time.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.NotificationModel;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
  public ItemClickListener listener;

  public LayoutInflater inflater;

  /**
   * Held by reference and may be null; getItemCount then reports 0 rows, so onBindViewHolder is
   * never reached.
   */
  public List<NotificationModel.Post> notifications;

  public NotificationAdapter(Context context, List<NotificationModel.Post> notifications) {
    this.inflater = LayoutInflater.from(context);
    this.notifications = notifications;
  }

  @Override
  public int getItemCount() {
    List<NotificationModel.Post> list = this.notifications;
    return (list == null) ? 0 : list.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
    NotificationModel.Post post = this.notifications.get(position);
    holder.titleText.setText(post.tag_name);
    // Only is_getui equal to 1 turns the switch on; 0 or any other value shows it off.
    holder.toggle.setChecked(post.is_getui == 1);
  }

  /**
   * Rebinds one row after the caller has changed that post, e.g. flipped its is_getui value.
   */
  public void refreshItem(int position) {
    notifyItemChanged(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.item_notification, parent, false);
    return new NotificationViewHolder(view);
  }

  public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public Switch toggle;

    public NotificationViewHolder(View view) {
      super(view);
      this.titleText = (TextView)view.findViewById(R.id.tv_name);
      this.toggle = (Switch)view.findViewById(R.id.switch_notification);
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A null listener means the tap does nothing.
              ItemClickListener itemClickListener = NotificationAdapter.NotificationViewHolder.this.outerAdapter().listener;
              if (itemClickListener != null)
                itemClickListener.onItemClick(NotificationAdapter.NotificationViewHolder.this.getAdapterPosition()); 
            }
          });
    }

    final NotificationAdapter outerAdapter() {
      return NotificationAdapter.this;
    }
  }
}
