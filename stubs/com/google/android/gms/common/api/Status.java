/*
 * Stand-in for Play services' Status (minified members): a status code and message, parcelable.
 * p is success, r a failed sign-in, t the non-success of a response.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {

    public static final Status p = new Status(0, null);
    public static final Status r = new Status(8, null);
    public static final Status t = new Status(13, null);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    /** The status code; 0 or below is success. */
    public final int l;
    public final String m;

    public Status(int code, String message) {
        l = code;
        m = message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Status && ((Status) o).l == l && java.util.Objects.equals(((Status) o).m, m);
    }

    @Override
    public int hashCode() {
        return l;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + l + ", message=" + m + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(l);
        dest.writeString(m);
    }
}
