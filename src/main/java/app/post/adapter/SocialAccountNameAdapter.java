/*
 * Shows a read-only list of social accounts, each row with a platform icon from
 * PostDataModel.getPlatformIcon2 and the page name. Unlike the other account adapters, it loads no
 * logo, keeps no Context and sets no click listener. It only mirrors the list it was given.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountModel;

import java.util.List;

import lib.common.ApiClient;

public class SocialAccountNameAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied. Changes to it show only after the caller notifies the
     * adapter.
     */
    public List<SocialAccountModel> accounts;

    public SocialAccountNameAdapter(Context context, List<SocialAccountModel> accounts) {
        inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_social_account_name, parent, false);
        return new SocialAccountNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SocialAccountNameViewHolder viewHolder = (SocialAccountNameViewHolder) holder;

        SocialAccountModel socialAccount = accounts.get(position);

        // Both the icon and the name are set on every bind, so a recycled row always matches the
        // account now at its position.
        viewHolder.platformIcon.setImageResource(PostDataModel.getPlatformIcon2(socialAccount.getPlatform()));
        viewHolder.pageName.setText(socialAccount.getPage_name());
    }

    @Override
    public int getItemCount() {
        // The count is zero when ApiClient.isListEmpty reports the list empty; otherwise it is the
        // list size.
        return ApiClient.isListEmpty(accounts) ? 0 : accounts.size();
    }

    public class SocialAccountNameViewHolder extends RecyclerView.ViewHolder {

        public ImageView platformIcon;
        public TextView pageName;

        public SocialAccountNameViewHolder(@NonNull View itemView) {
            super(itemView);

            platformIcon = itemView.findViewById(R.id.platform_icon);
            pageName = itemView.findViewById(R.id.tv_name);
        }
    }
}
