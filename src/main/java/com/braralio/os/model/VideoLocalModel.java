/*
 * Describes one video picked on the device and moves it between components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, so a new
 * field has to be inserted at the same position in both. getWidth and getHeight correct for
 * rotation. The static getDurationStr helpers format a count of seconds as clock text.
 */
package com.braralio.os.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoLocalModel implements Parcelable {

    /**
     * 文件名称
     */
    public String name;
    /**
     * 文件id
     */
    public long id;
    /**
     * video文件uri
     */
    public Uri uri;
    /**
     * video文件路径
     */
    public String path;
    /**
     * 文件播放时长
     */
    public long duration;
    /**
     * 文件最后更改时间戳
     */
    public long lastModified;
    /**
     * 文件大小
     */
    public long size;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
    /**
     * 标题
     */
    public String title;
    /**
     * 文件类型
     */
    public String mimeType;
    /**
     * 旋转角度
     */
    public int rotation;
    /**
     * 播放时长字符串
     */
    public String durationStr;
    /**
     * 是否选择
     */
    public boolean selected;

    // 是否来自intent中
    public boolean fromIntent;
    // 视频url
    public String videoUrl;

    public VideoLocalModel() {
    }

    /**
     * The read order mirrors writeToParcel: fromIntent and videoUrl come before durationStr and
     * selected, not in declaration order.
     */
    public VideoLocalModel(Parcel in) {
        name = in.readString();
        id = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        duration = in.readLong();
        lastModified = in.readLong();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        title = in.readString();
        mimeType = in.readString();
        rotation = in.readInt();
        // Booleans travel as one byte, with nonzero meaning true.
        fromIntent = in.readByte() != 0;
        videoUrl = in.readString();
        durationStr = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<VideoLocalModel> CREATOR = new Creator<VideoLocalModel>() {
        @Override
        public VideoLocalModel createFromParcel(Parcel in) {
            return new VideoLocalModel(in);
        }

        @Override
        public VideoLocalModel[] newArray(int size) {
            return new VideoLocalModel[size];
        }
    };

    /**
     * Any rotation other than 0 or 180 swaps the axes; width 1920, height 1080 and rotation 90
     * return 1080.
     */
    public int getWidth() {
        return this.rotation == 0 || this.rotation == 180 ? this.width : this.height;
    }

    public int getHeight() {
        return this.rotation == 0 || this.rotation == 180 ? this.height : this.width;
    }

    /**
     * Rounds to the nearest whole second first, so 59.6 becomes 60 and prints "01:00".
     */
    public static String getDurationStr(double duration) {
        return getDurationStr(Math.round(duration));
    }

    /**
     * Treats duration as seconds. Hours appear only when nonzero and are not padded, while minutes
     * and seconds always take two digits: 3725 gives "1:02:05" and 65 gives "01:05".
     */
    public static String getDurationStr(long duration) {
        StringBuffer str = new StringBuffer();
        long s = duration % 60;
        long min = duration / 60 % 60;
        long hours = duration / 60 / 60;
        if (hours > 0) {
            str.append(hours);
            str.append(":");
        }
        if (min < 10) {
            str.append("0");
        }
        str.append(min);
        str.append(":");
        if (s < 10) {
            str.append("0");
        }
        str.append(s);
        return str.toString();
    }

    @Override
    public String toString() {
        return "VideoLocalModel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", uri=" + uri.toString() +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", lastModified=" + lastModified +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", title='" + title + '\'' +
                ", rotation=" + rotation +
                ", fromIntent=" + fromIntent +
                ", videoUrl='" + videoUrl + '\'' +
                ", durationStr='" + durationStr + '\'' +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        // The uri is written in its own Parcelable form and read back with Uri's class loader.
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(lastModified);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(title);
        dest.writeString(mimeType);
        dest.writeInt(rotation);
        dest.writeByte((byte) (fromIntent ? 1 : 0));
        dest.writeString(videoUrl);
        dest.writeString(durationStr);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
