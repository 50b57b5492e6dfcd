/*
 * Lets the user pick at most one video from a library of uploaded videos, and opens a detail
 * screen when a row is tapped. Each row loads a thumbnail from the video's upload URL, shows a
 * selection mark and shows the formatted duration. Selection is held in two places: each model's
 * selected flag, which bind reads back, and selectedPosition, which tracks the chosen index so the
 * previous choice can be cleared. The adapter writes directly to VideoLibraryActivity, recolouring
 * its tv_done view and showing a toast, so it works only with that activity.
 */
package app.post.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.VideoDetailActivity;
import com.braralio.os.ui.activity.publish.VideoLibraryActivity;

import java.util.List;

import app.ui.util.AppUtils;

public class VideoLibraryAdapter extends RecyclerView.Adapter {

    /**
     * Index of the single selected video, or -1 when none is selected. It is kept in step with the
     * selected flags in items.
     */
    public int selectedPosition = -1;

    public VideoLibraryActivity activity;
    public LayoutInflater inflater;
    public List<VideoLibraryModel> items;

    public VideoLibraryAdapter(VideoLibraryActivity activity, List<VideoLibraryModel> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_video_local, parent, false);
        return new VideoLibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoLibraryViewHolder viewHolder = (VideoLibraryViewHolder) holder;

        VideoLibraryModel video = items.get(position);
        // 通过 OSS 截取视频首帧作为缩略图
        AppUtils.loadImage(activity, viewHolder.thumbnail, video.upload_url + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
        viewHolder.selectionMark.setSelected(video.selected);
        // The duration comes from mat_base_info and is formatted by
        // VideoLocalModel.getDurationStr, the same formatter the local-video list uses.
        double durationSec = video.mat_base_info.duration;
        viewHolder.duration.setText(VideoLocalModel.getDurationStr(durationSec));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class VideoLibraryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView selectionMark;
        public TextView duration;

        public VideoLibraryViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            selectionMark = itemView.findViewById(R.id.selection_mark);
            duration = itemView.findViewById(R.id.duration);

            // Tapping anywhere except the mark opens the detail screen with the model as an extra.
            // Request code 1 lets the activity recognise the returned result.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("video_library", items.get(getAdapterPosition()));
                    activity.startActivityForResult(intent, 1);
                }
            });

            selectionMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    VideoLibraryModel video = items.get(position);
                    // A video that is still being processed cannot be chosen. The click ends after
                    // the toast, leaving selection and tv_done unchanged.
                    if (video.mat_extend_info.isInProgress()) {
                        activity.showToastRes(R.string.video_in_progress_cannot_publish);
                        return;
                    }
                    // There are three cases. If nothing is chosen, this video is selected and
                    // tv_done gets selectedColor. If the same video is tapped again, the choice is
                    // cleared and tv_done turns unselectedColor. If a different video is tapped,
                    // the choice moves: with 2 selected, tapping 5 flags 5, clears 2 and rebinds
                    // row 2 so its mark turns off. tv_done keeps selectedColor because one video
                    // stays chosen.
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
                        // Only the old row is rebound. The tapped row's mark was already set
                        // directly above.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                    }
                }
            });
        }
    }
}
