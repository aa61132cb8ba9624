/*
 * Stand-in for Material's time picker TimeModel (minified): an hour and a minute, parcelable
 * through signin2.ParcelCreator.
 */
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

import signin2.ParcelCreator;

public final class g_2 implements Parcelable {
    public static final Parcelable.Creator<g_2> CREATOR = new ParcelCreator(5);
    public final int hour;
    public final int minute;

    public g_2(Parcel in) {
        hour = in.readInt();
        minute = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
    }
}
