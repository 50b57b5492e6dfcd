/*
 * Shows message rows from the data list held by the inherited paging adapter, using the
 * item_message layout for each row. Binding picks the text color and dot from the message status,
 * shows the time text and sets a type icon chosen by the model. Each holder sets its click
 * listener once, when it is created. That listener reads the adapter's listener field only when a
 * tap happens, so the field can be set or replaced after rows already exist.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.MessageModel;

/**
 * Binds MessageModel rows read from the inherited data. Each row click is passed to listener by
 * position.
 */
public class MessageAdapter extends lib.refresh.app.paging.adapter.MessageAdapter {
  /**
   * Read once in the constructor from R.color.text_black and used for rows whose status is 0.
   */
  public int unreadColor;

  public ItemClickListener listener;

  public int normalColor;

  public LayoutInflater inflater;

  /**
   * Both colors are resolved here once, so binding a row does no resource lookup.
   */
  public MessageAdapter(Context context) {
    super(context);
    this.inflater = LayoutInflater.from(context);
    this.unreadColor = context.getResources().getColor(R.color.text_black);
    this.normalColor = context.getResources().getColor(R.color.text_gray_light);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
    MessageViewHolder holder = (MessageViewHolder) viewHolder;
    // Every element of the inherited data must be a MessageModel, or this cast throws
    // ClassCastException.
    MessageModel messageModel = (MessageModel)this.data.get(position);
    // Title and content are joined with no separator, e.g. "Hi" and "there" show as "Hithere".
    holder.titleText.setText(messageModel.getTitle() + messageModel.getContent());
    int color;
    // Status 0 gets unreadColor and shows the dot. Any other status gets normalColor and hides it,
    // so both checks must change together.
    if (messageModel.getMessag_status() == 0) {
      color = this.unreadColor;
    } else {
      color = this.normalColor;
    } 
    holder.titleText.setTextColor(color);
    holder.unreadDot.setVisibility(messageModel.getMessag_status() == 0 ? View.VISIBLE : View.GONE);
    holder.timeText.setText(messageModel.getCreatedStr());
    // The model maps its own type value to a drawable resource.
    holder.icon.setImageResource(messageModel.getMessageTypeRes(messageModel.getMessag_type()));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.item_message, parent, false);
    return new MessageViewHolder(view);
  }

  public class MessageViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public View unreadDot;

    public TextView timeText;

    public TextView titleText;

    public MessageViewHolder(View view) {
      super(view);
      this.icon = (ImageView)view.findViewById(R.id.iv_type);
      this.unreadDot = view.findViewById(R.id.view_red_dot);
      this.titleText = (TextView)view.findViewById(R.id.tv_content);
      this.timeText = (TextView)view.findViewById(R.id.tv_time);
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The listener is looked up at tap time rather than captured here; while it is null
              // the tap is ignored.
              ItemClickListener itemClickListener = MessageAdapter.MessageViewHolder.this.outerAdapter().listener;
              if (itemClickListener != null)
                itemClickListener.onItemClick(MessageAdapter.MessageViewHolder.this.getAdapterPosition()); 
            }
          });
    }

    /**
     * Gives the anonymous click listener a way to reach the enclosing adapter instance.
     */
    final MessageAdapter outerAdapter() {
      return MessageAdapter.this;
    }
  }
}
