package com.dalrotia.ocg.standard.access.interfaces.common;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request for a validating carrier lookup, carrying MOP type, card data, office id, record locator
 * and carrier.
 */
public interface GetValidatingCarrierRequest extends Request {

  public String getMopType();

  public String getCreditCardVendorCode();

  public String getCreditCardNumber();
  
  /**
   * Get office id.
   * @return Office id.
   */
  public String getOfficeId();

  /**
   * Get record locator.
   * @return Record locator.
   */
  public String getRecordLocator();

  /**
   * Get validating carrier.
   * @return Validating carrier.
   */
  public String getValCarrier();
}
