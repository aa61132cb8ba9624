/*
 * Checks an argument for null, and reads a length-prefixed parcel format. Each object or field
 * starts with an int header whose high 16 bits give its size; when those bits are all ones, the
 * size comes from the next int instead. A reader calls validateObjectHeader to get the end
 * position, reads each field with the typed readers or skipUnknownField, and then calls
 * ensureAtEnd with that end.
 */
package util;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Argument checks, and the safe-parcel reader (the inverse of common.ApiExceptionMapper's writer).
 */
public final class Preconditions {

  /**
   * Returns reference, or throws NullPointerException when it is null.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  /**
   * Reads an object header (id 20293); returns the position where its fields end.
   */
  public static int validateObjectHeader(Parcel parcel) {
    int header = parcel.readInt();
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    // The cast keeps only the low 16 bits, which carry the id; the high half was already used for
    // the size.
    if ((char) header != 20293) {
      throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
    }
    int end = start + size;
    // end < start catches an int overflow caused by a huge size.
    if (end < start || end > parcel.dataSize()) {
      throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
    }
    return end;
  }

  public static int readInt(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    if (size != 4) {
      throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
    }
    return parcel.readInt();
  }

  public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return readField(parcel, header, creator::createFromParcel);
  }

  public static String readString(Parcel parcel, int header) {
    return readField(parcel, header, Parcel::readString);
  }

  public static ArrayList<String> createStringList(Parcel parcel, int header) {
    return readField(parcel, header, Parcel::createStringArrayList);
  }

  public static void skipUnknownField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    // Moves on by size alone, so a field the reader does not know is passed over without being
    // interpreted.
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static void ensureAtEnd(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new BadParcelableException("Overread allowed size end=" + end);
    }
  }

  private static int readSize(Parcel parcel, int header) {
    // Example: header 0x00040002 gives size 4 from its top half, while 0xFFFF0002 has all-ones top
    // bits, so its size is read from the following int.
    return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
  }

  /** Reads a field's data and leaves the parcel after it, however much the reader took. */
  private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> reader) {
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    T value = reader.apply(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }
}
