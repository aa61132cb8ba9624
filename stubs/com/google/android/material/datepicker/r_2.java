/*
 * Stand-in for Material's date picker Month (minified): a year and a month, parcelable through
 * signin2.ParcelCreator.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import signin2.ParcelCreator;

public final class r_2 implements Parcelable {
    public static final Parcelable.Creator<r_2> CREATOR = new ParcelCreator(4);
    public final int year;
    public final int month;

    private r_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /** The month of year (Calendar's month numbers). */
    public static r_2 h(int year, int month) {
        return new r_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
