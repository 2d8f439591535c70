/*
 * Immutable, validated wrapper for one raw fee line with the passenger and segment it belongs to
 * and its product type; FeeLines reads the raw text, the passenger id and the product type from
 * it.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.util.Arrays;
import java.util.List;

public class AirlineFeeOTHSLine {

  private static final List<String> PRODUCT_TYPES = Arrays.asList("TP", "TPC");

  private final String m_lineStr;
  private final int m_passenger;
  private final int m_segment;
  private final String m_productType;

  public AirlineFeeOTHSLine(String lineStr, int passengerId, int segmentId, String productType) {
    // Ids must be 1 or more, and a null product type is rejected too because the list's
    // contains(null) is false.
    if (lineStr == null || passengerId <= 0 || segmentId <= 0
        || !PRODUCT_TYPES.contains(productType)) {
      throw new IllegalArgumentException("Invalid SSR OTHS line input");
    }
    m_lineStr = lineStr;
    m_passenger = passengerId;
    m_segment = segmentId;
    m_productType = productType;
  }

  public String lineStr() {
    return m_lineStr;
  }

  public int passenger() {
    return m_passenger;
  }

  public int segment() {
    return m_segment;
  }

  public String productType() {
    return m_productType;
  }

}
