/*
 * Immutable holder tying an airline code and a status string to one FeeCalc; the constructor
 * rejects a null in any of the three, so readers of the public final fields never see null.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

public class AirlineFee {
  public final String airlineCode;
  public final String status;
  public final FeeCalc feeCalc;


  public AirlineFee(String airlineCode, String status, FeeCalc feeCalc) {
    if (airlineCode == null || feeCalc == null || status == null) {
      throw new IllegalArgumentException(
          "Invalid airline fee");
    }
    this.airlineCode = airlineCode;
    this.feeCalc = feeCalc;
    this.status = status;
  }

  @Override
  public String toString() {
    return "[AirlineFee:AirlineCode=" + airlineCode + ",\n" + "status=" + status + ",\n"
        + "FeeCalc = " + feeCalc + "]";
  }

}
