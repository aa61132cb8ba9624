/*
 * Stand-in for Material's DateValidatorPointForward (minified): a date validator from a point in
 * time (milliseconds), parcelable through signin2.ParcelCreator.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import signin2.ParcelCreator;

public final class f_2 implements b_2 {
    public static final Parcelable.Creator<f_2> CREATOR = new ParcelCreator(3);
    public final long point;

    public f_2(long point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(point);
    }
}
