// Stand-in for the ImageSelector library's RequestConfig (com.github.donkingliang:ImageSelector, not served).
package com.donkingliang.imageselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the picker is asked for; it travels to ImageSelectorActivity under "key_config".
 */
public class RequestConfig implements Parcelable {
    public boolean useCamera;
    public boolean isSingle;
    public boolean canPreview;
    public int maxSelectCount;
    public int requestCode;

    public RequestConfig() {
    }

    protected RequestConfig(Parcel in) {
        useCamera = in.readByte() != 0;
        isSingle = in.readByte() != 0;
        canPreview = in.readByte() != 0;
        maxSelectCount = in.readInt();
        requestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (useCamera ? 1 : 0));
        dest.writeByte((byte) (isSingle ? 1 : 0));
        dest.writeByte((byte) (canPreview ? 1 : 0));
        dest.writeInt(maxSelectCount);
        dest.writeInt(requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestConfig> CREATOR = new Creator<RequestConfig>() {
        @Override
        public RequestConfig createFromParcel(Parcel in) {
            return new RequestConfig(in);
        }

        @Override
        public RequestConfig[] newArray(int size) {
            return new RequestConfig[size];
        }
    };
}
