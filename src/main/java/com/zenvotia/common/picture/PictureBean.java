/*
 * Parcelable holder for a picture's path, content Uri and cropped flag, written and read field by
 * field so it can travel in a Bundle or Intent.
 */
package com.zenvotia.common.picture;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片信息
 */
public class PictureBean implements Parcelable {
    private String path;//图片路径
    private Uri uri;//图片内容URI
    private boolean isCut;//是否经过裁剪

    /**
     * Returns an empty string instead of null, so callers can use the path without a null check.
     */
    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeParcelable(this.uri, flags);
        // The flag is written as a single byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.isCut ? (byte) 1 : (byte) 0);
    }

    public PictureBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side would
     * assign values to the wrong fields.
     */
    protected PictureBean(Parcel in) {
        this.path = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.isCut = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
