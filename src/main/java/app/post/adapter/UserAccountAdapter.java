/*
 * Lists user accounts by username and avatar. Each avatar is loaded through AppUtils.loadImageUrl,
 * with R.drawable.avatar_default passed as its default image. The users list is held by reference
 * from the constructor. A row tap forwards the row's adapter position to listener, which is read
 * when the tap happens, so it can be set after rows are built.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.braralio.os.model.account.UserAccountModel;

import java.util.List;

public class UserAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;

  public ItemClickListener listener;

  public LayoutInflater inflater;

  /**
   * Held by reference and must not be null, since getItemCount reads its size.
   */
  public List<UserAccountModel> users;

  public UserAccountAdapter(Context context, List<UserAccountModel> users) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.users = users;
  }

  @Override
  public int getItemCount() {
    return this.users.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    UserViewHolder holder = (UserViewHolder) viewHolder;
    UserAccountModel userAccountModel = this.users.get(position);
    holder.nameText.setText(userAccountModel.getUsername());
    AppUtils.loadImageUrl(this.context, holder.avatar, userAccountModel.getAvatar(), R.drawable.avatar_default, true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.item_filtrate_user, parent, false);
    return new UserViewHolder(view);
  }

  public class UserViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;

    public TextView nameText;

    public UserViewHolder(View view) {
      super(view);
      this.avatar = (ImageView)view.findViewById(R.id.iv_avatar);
      this.nameText = (TextView)view.findViewById(R.id.tv_name);
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A null listener means the tap does nothing; the position may be
              // RecyclerView.NO_POSITION (-1) when the row has no current adapter position.
              ItemClickListener itemClickListener = UserAccountAdapter.UserViewHolder.this.outerAdapter().listener;
              if (itemClickListener != null)
                itemClickListener.onItemClick(UserAccountAdapter.UserViewHolder.this.getAdapterPosition()); 
            }
          });
    }

    final UserAccountAdapter outerAdapter() {
      return UserAccountAdapter.this;
    }
  }
}
