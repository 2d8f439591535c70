package com.dalrotia.cdp.adapters.airfare;

/**
 * Utility class for airfare adapters.
 *
 */
public final class AdapterUtils {

  /**
   * Private so the class is only used through its static methods.
   */
  private AdapterUtils() {
  }

  /**
   * The max allowed width of an address line.
   */
  public static final int DEFAULT_ADDRESS_LINE_MAX_LENGTH = 50;

  /**
   * Splits the given address line into two based on a length of
   * {@value #DEFAULT_ADDRESS_LINE_MAX_LENGTH}.
   *
   * @param addressLine
   *          the line of address to split
   * @return an array of two strings, the first is mandatory the second can be
   *         null
   *
   * @see AdapterUtils#splitLineAddress(String, int)
   */
  public static String[] splitLineAddress(String addressLine) {
    return splitLineAddress(addressLine, DEFAULT_ADDRESS_LINE_MAX_LENGTH);
  }

  /**
   * Splits the given address line into two based on a length of
   * {@code maxLength}. <code>AdapterUtils.splitLineAddress(my line address, 50)</code> =>
   * <ul>
   * <li>first element of array will have a length &lt;= 50</li>
   * <li>second element is null if my line address length is at most 50 characters otherwise it holds
   * the rest of address line</li>
   * </ul>
   *
   * @param addressLine
   *          the line of address to split
   * @param maxLength
   *          the maximum allowed length
   * @return an array of two strings, the first is mandatory the second can be
   *         null
   *
   * @see AdapterUtils#splitLineAddress(String)
   */
  public static String[] splitLineAddress(String addressLine, int maxLength) {

    int addressLineLength = addressLine.length();

    // Length is taken before trimming, so spaces alone can push a line into the split.
    if (maxLength >= addressLineLength) {
      return new String[] { addressLine.trim(), null };
    }

    String line1 = "";
    String line2 = "";

    // From twice maxLength up both lines are hard cut and the rest is dropped: max 50, length 120
    // keeps characters 0-99.
    if (maxLength * 2 <= addressLineLength) {
      line1 = addressLine.substring(0, maxLength);
      line2 = addressLine.substring(maxLength, maxLength * 2);
    } else {
      // No space gives -1, which always passes the next test, so substring never sees -1.
      int spaceCandidate = addressLine.lastIndexOf(' ', maxLength);
      // Line two of a space split would exceed maxLength; max 10, length 15, space at 3 gives 12 >
      // 11.
      if ((addressLineLength - spaceCandidate) > (maxLength + 1)) {
        line1 = addressLine.substring(0, maxLength);
        line2 = addressLine.substring(maxLength);
      } else {
        line1 = addressLine.substring(0, spaceCandidate);
        line2 = addressLine.substring(spaceCandidate + 1);
      }
    }
    line1 = line1.trim();
    line2 = line2.trim();

    return new String[] { line1, line2 };
  }
}
