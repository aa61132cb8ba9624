package common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Object helpers, and the safe-parcel writer: an object is one header (id 20293) holding its
 * fields, each a header word (length in the high 16 bits, field id in the low 16) and its data;
 * a length not known in advance follows as its own int after a 0xFFFF high half.
 */
public final class ApiExceptionMapper {

  /**
   * True when both are null or a equals b.
   */
  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  /**
   * Writes a header for id whose length finishHeader fills in; returns where the data starts.
   */
  public static int beginHeader(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /**
   * Fills in the length of the header that beginHeader wrote before start.
   */
  public static void finishHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    parcel.writeInt(4 << 16 | id);
    parcel.writeInt(value);
  }

  /**
   * Writes value as field id; a null value leaves the field out.
   */
  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    if (value != null) {
      int start = beginHeader(parcel, id);
      value.writeToParcel(parcel, flags);
      finishHeader(parcel, start);
    }
  }

  /**
   * Writes value as field id; a null value leaves the field out.
   */
  public static void writeString(Parcel parcel, int id, String value) {
    if (value != null) {
      int start = beginHeader(parcel, id);
      parcel.writeString(value);
      finishHeader(parcel, start);
    }
  }
}
