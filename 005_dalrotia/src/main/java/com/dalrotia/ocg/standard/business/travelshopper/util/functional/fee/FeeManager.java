package com.dalrotia.ocg.standard.business.travelshopper.util.functional.fee;

public abstract class FeeManager {

  /**
   * Returns the fee sign based on AirlineFee type
   * 
   * @param feeType fee type.
   * @return fee sign
   */
  public static final int getFeeSign(int feeType) {
    // Only fee type 1 gives -1. Every other value, including 0 and negatives, gives +1.
    int sign = 1;
    switch (feeType) {
      case 1:
        sign = -1;
        break;

      default:
        break;
    }
    return sign;
  }

  /**
   * Returns the fee sign based on AirlineFee type
   * 
   * @param feeType fee type.
   * @return fee sign
   */
  public static final int getFeeSign(Integer feeType) {
    // feeType must not be null, because unboxing a null Integer throws NullPointerException.
    return getFeeSign(feeType.intValue());
  }

  /**
   * Returns the fee sign based on AirlineFee type
   * 
   * @param feeType fee type.
   * @return fee sign
   */
  public static final int getFeeSign(String feeType) {
    // A null, blank or non-numeric string cannot be parsed and falls back to sign +1.
    try {
      return getFeeSign(Integer.valueOf(feeType));
    } catch (NumberFormatException e) {
      return 1;
    }
  }

}
