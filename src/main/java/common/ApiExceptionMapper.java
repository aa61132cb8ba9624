package common;

import java.util.Objects;

/**
 * Object helpers.
 */
public final class ApiExceptionMapper {

  /**
   * True when both are null or a equals b.
   */
  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }
}
