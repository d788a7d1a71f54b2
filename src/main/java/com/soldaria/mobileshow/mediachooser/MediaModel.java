/*
 * Describes one video (path, display title, duration, size and a selection flag) and can travel
 * inside an Intent as a Parcelable.
 */
package com.soldaria.mobileshow.mediachooser;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {

    public String path = null;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always has selected set to false.
     */
    public boolean selected = false;
    public String title = null;
    public long duration;
    public long size;

    @Override
    public int describeContents() {
        return 0;
    }

    public MediaModel(String path, String title, long duration, long size, boolean selected) {
        this.path = path;
        this.title = title;
        this.selected = selected;
        this.duration = duration;
        this.size = size;
    }

    public MediaModel(Parcel in) {
        // This order must match the order in writeToParcel()
        path = in.readString();
        title = in.readString();
        duration = in.readLong();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the order in MediaModel(Parcel in)
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeLong(size);
    }

    /**
     * Android looks up this exact public static field by name when rebuilding MediaModel objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<MediaModel> CREATOR = new MediaModelCreator();
}
