/*
 * Lets the user pick one video file from the device. Thumbnails are loaded with Glide from a file
 * URI built from each model's path, and the duration comes from the model. selectedPosition and
 * each model's selected flag together record the single chosen video. VideoLocalActivity's tv_done
 * colour is switched as the choice is made or cleared. Tapping a row opens VideoDetailActivity
 * with the model under "video_local".
 */
package app.post.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braralio.os.R;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.VideoDetailActivity;
import com.braralio.os.ui.activity.publish.VideoLocalActivity;

import java.io.File;
import java.util.List;

public class VideoLocalAdapter extends RecyclerView.Adapter {

    /**
     * -1 means nothing is selected; otherwise it is the index whose model flag is true.
     */
    public int selectedPosition = -1;

    public VideoLocalActivity activity;
    public LayoutInflater inflater;
    public List<VideoLocalModel> items;

    public VideoLocalAdapter(VideoLocalActivity activity, List<VideoLocalModel> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_video_local, parent, false);
        return new VideoLocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoLocalViewHolder viewHolder = (VideoLocalViewHolder) holder;

        VideoLocalModel video = items.get(position);
        // The URI is built with new File, so path must be a plain filesystem path.
        Glide.with(activity)
                .load(Uri.fromFile(new File(video.path)))
                .into(viewHolder.thumbnail);
        // The flag and the mark are copied on every bind, so a recycled holder shows only its own
        // video's state.
        viewHolder.selectionMark.setSelected(video.selected);
        viewHolder.duration.setText(VideoLocalModel.getDurationStr(video.duration));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class VideoLocalViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView selectionMark;
        public TextView duration;

        public VideoLocalViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            selectionMark = itemView.findViewById(R.id.selection_mark);
            duration = itemView.findViewById(R.id.duration);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    // The model goes into the Intent as an extra. Request code 1 lets
                    // VideoLocalActivity tell this result apart.
                    intent.putExtra("video_local", items.get(getAdapterPosition()));
                    activity.startActivityForResult(intent, 1);
                }
            });

            selectionMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Unlike the library list, no processing check blocks a choice. For example,
                    // with selectedPosition 0, tapping row 3 flags 3, clears 0, rebinds row 0 and
                    // sets selectedPosition to 3. tv_done keeps selectedColor.
                    if (selectedPosition == -1) {
                        items.get(position).selected = true;
                        selectionMark.setSelected(true);
                        selectedPosition = position;
                        activity.tv_done.setTextColor(activity.selectedColor);
                    } else if (selectedPosition == position) {
                        items.get(position).selected = false;
                        selectionMark.setSelected(false);
                        selectedPosition = -1;
                        activity.tv_done.setTextColor(activity.unselectedColor);
                    } else {
                        items.get(position).selected = true;
                        selectionMark.setSelected(true);
                        items.get(selectedPosition).selected = false;
                        // The tapped row's mark was set directly above, so only the previously
                        // chosen row needs a rebind.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                    }
                }
            });
        }
    }
}
