/*
 * Stand-in for Material's CalendarConstraints (minified): the first and last month, the month to
 * open at, a date validator and the first day of the week, parcelable through signin2.ParcelCreator.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import signin2.ParcelCreator;

public final class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new ParcelCreator(2);
    public final r_2 start;
    public final r_2 end;
    public final b_2 validator;
    public final r_2 openAt;
    public final int firstDayOfWeek;

    public c_2(r_2 start, r_2 end, b_2 validator, r_2 openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(start, 0);
        dest.writeParcelable(end, 0);
        dest.writeParcelable(openAt, 0);
        dest.writeParcelable(validator, 0);
        dest.writeInt(firstDayOfWeek);
    }
}
