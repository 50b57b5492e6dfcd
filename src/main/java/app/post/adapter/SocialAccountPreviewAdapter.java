/*
 * Renders a short preview of social accounts, showing logo, platform icon, page name and username
 * for at most the first four entries of the list. Rows show whether each account is selected but
 * offer no way to change it, since no click listener is attached. The selected state comes only
 * from the flag already in each model.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountModel;

import java.util.List;

import app.ui.util.AppUtils;

public class SocialAccountPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Kept because AppUtils.loadImage needs a Context for the logo.
     */
    public Context context;

    public LayoutInflater inflater;
    public List<SocialAccountModel> accounts;

    public SocialAccountPreviewAdapter(Context context, List<SocialAccountModel> accounts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_social_account_preview, parent, false);
        return new SocialAccountPreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SocialAccountPreviewViewHolder viewHolder = (SocialAccountPreviewViewHolder) holder;

        SocialAccountModel socialAccount = accounts.get(position);

        // The selected state is only read here; nothing in this adapter writes it back to the
        // model.
        viewHolder.container.setSelected(socialAccount.isSelected());
        AppUtils.loadImage(context, viewHolder.logo, socialAccount.getPage_logo());
        viewHolder.platformIcon.setImageResource(PostDataModel.getPlatformIcon(socialAccount.getPlatform()));
        viewHolder.pageName.setText(socialAccount.getPage_name());
        // Unlike the toggle list, each preview row also shows the page username.
        viewHolder.pageUsername.setText(socialAccount.getPage_username());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. Otherwise the count is capped, so with 6 accounts only
        // positions 0 to 3 are ever bound and the last two never appear.
        if (accounts == null) return 0;
        // 最多显示 4 个账号
        return accounts.size() <= 4 ? accounts.size() : 4;
    }

    public class SocialAccountPreviewViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView logo;
        public ImageView platformIcon;
        public TextView pageName;
        public TextView pageUsername;

        public SocialAccountPreviewViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            logo = itemView.findViewById(R.id.logo);
            platformIcon = itemView.findViewById(R.id.platform_icon);
            pageName = itemView.findViewById(R.id.tv_name);
            pageUsername = itemView.findViewById(R.id.page_username);
        }
    }
}
