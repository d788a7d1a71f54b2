/*
 * Rebuilds MediaModel objects from a Parcel and allocates typed arrays for MediaModel.CREATOR.
 */
package com.soldaria.mobileshow.mediachooser;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaModelCreator implements Parcelable.Creator {
    @Override
    public MediaModel createFromParcel(Parcel in) {
        return new MediaModel(in);
    }

    @Override
    public MediaModel[] newArray(int size) {
        return new MediaModel[size];
    }
}
