/*
 * Stand-in for Material's CalendarConstraints.DateValidator (minified): a parcelable date validator.
 */
package com.google.android.material.datepicker;

import android.os.Parcelable;

public interface b_2 extends Parcelable {
}
