/*
 * Lists social accounts as rows the user can toggle, each showing the page logo, a platform icon
 * and the page name. Selection lives in each SocialAccountModel. A tap flips both the row's
 * selected state and the model flag, and binding reads that flag back, so the choice survives
 * scrolling and rebinding. The list is held by reference, so the caller can read the chosen
 * accounts straight from the models it passed in.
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
import lib.common.ApiClient;

public class SocialAccountAdapter2 extends RecyclerView.Adapter {
    /**
     * Kept for AppUtils.loadImage, which needs a Context as well as the inflater.
     */
    public Context context;

    public LayoutInflater inflater;
    public List<SocialAccountModel> accounts;

    public SocialAccountAdapter2(Context context, List<SocialAccountModel> accounts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_social_account_1, parent, false);
        return new SocialAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SocialAccountViewHolder viewHolder = (SocialAccountViewHolder) holder;

        SocialAccountModel socialAccount = accounts.get(position);

        // Selection is restored from the model on every bind. Without this, a recycled row would
        // keep the previous account's highlight.
        viewHolder.container.setSelected(socialAccount.isSelected());
        AppUtils.loadImage(context, viewHolder.logo, socialAccount.getPage_logo());
        viewHolder.platformIcon.setImageResource(PostDataModel.getPlatformIcon(socialAccount.getPlatform()));
        viewHolder.pageName.setText(socialAccount.getPage_name());
    }

    @Override
    public int getItemCount() {
        // The count is zero when ApiClient.isListEmpty reports the list empty; otherwise it is the
        // list size.
        return ApiClient.isListEmpty(accounts) ? 0 : accounts.size();
    }

    public class SocialAccountViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView logo;
        public ImageView platformIcon;
        public TextView pageName;

        public SocialAccountViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            logo = itemView.findViewById(R.id.logo);
            platformIcon = itemView.findViewById(R.id.platform_icon);
            pageName = itemView.findViewById(R.id.tv_name);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is derived from the view rather than the model. The two agree
                    // because bind copies the model flag into the view first.
                    boolean isSelected = !container.isSelected();
                    container.setSelected(isSelected);
                    // getAdapterPosition gives the row's position at click time rather than at
                    // bind time, so the flag is written to the account now shown in this row.
                    SocialAccountModel socialAccount = accounts.get(getAdapterPosition());
                    socialAccount.setSelected(isSelected);
                }
            });
        }
    }
}
