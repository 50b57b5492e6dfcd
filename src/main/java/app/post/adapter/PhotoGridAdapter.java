/*
 * Shows a post's photo URLs in a grid of at most nine cells, and opens PhotoPreviewActivity with
 * the full list when a cell is tapped. Four photos get five cells with the third left blank, so
 * cells above index 2 map back to photo index minus one, both when binding and when handling a
 * click. With more than nine photos, the ninth cell uses the item_photo_more layout through
 * PlaceholderViewHolder, which shares PhotoViewHolder's binding and click logic.
 */
package app.post.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;

import app.ui.util.AppUtils;

public class PhotoGridAdapter extends RecyclerView.Adapter {


    public Context context;
    public LayoutInflater inflater;
    /**
     * Passed whole to the preview activity as an extra, which is why it is kept as an ArrayList.
     */
    public ArrayList<String> photos;

    public PhotoGridAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        PhotoViewHolder photoViewHolder;
        // Type 1 inflates item_photo; any other type inflates item_photo_more as a placeholder.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_photo, viewGroup, false);
            photoViewHolder = new PhotoViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_photo_more, viewGroup, false);
            photoViewHolder = new PlaceholderViewHolder(itemView);
        }
        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

        // Any count but four binds cell i to photo i; counts above nine never ask for index 9 or
        // higher because getItemCount caps at nine.
        if (photos.size() != 4) {
            AppUtils.loadImage(context, holder.thumbnail, photos.get(position));
            return;
        }

        if (position < 2) {
            AppUtils.loadImage(context, holder.thumbnail, photos.get(position));
            return;
        }

        // 四张图时第三格留空
        if (position == 2) {
            // Clearing the bitmap removes any image left on a recycled holder.
            holder.thumbnail.setImageBitmap(null);
        } else {
            AppUtils.loadImage(context, holder.thumbnail, photos.get(position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // Four photos give five cells to make room for the blank third cell, more than nine are
        // shown as nine, and an empty list gives zero.
        if (photos.size() == 4) {
            return 5;
        }
        if (photos.size() > 9) {
            return 9;
        }
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 applies only to the ninth cell (index 8) of a list with more than nine photos.
        if (photos.size() > 9 && position == 8) {
            return 2;
        }

        return 1;
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.photo_image);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();

                    // Undoes the blank-cell shift: tapping cell 3 of a four-photo grid opens photo
                    // 2, and tapping the blank cell 2 does nothing.
                    if (photos.size() == 4) {
                        if (position == 2) {
                            return;
                        }

                        if (position > 1)
                            position -= 1;
                    }

                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("list", photos);
                    // The position sent is the index into the full photo list, so the ninth cell
                    // of a longer grid opens photo 8.
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                }
            });
        }

    }

    public class PlaceholderViewHolder extends PhotoViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
