/*
 * Read-only result of a validating-carrier lookup: an int error code, the carrier and country
 * code, password data with its length, and merchant and acquirer identifiers.
 */
package com.dalrotia.ocg.standard.access.interfaces.common;

import com.dalrotia.ocg.standard.access.Response;

public interface GetValidatingCarrierResponse extends Response {

  public int getErrorCode();

  public String getPasswordBinaryData();

  public Integer getPasswordDataLength();

  public String getMerchantIdcompanyIdentification();

  public String getAcquirerIdReference();

  public String getAcquirerIdType();
  
  /**
   * @return Retrieved validating carrier.
   */
  public String getValCarrier();
  
  /**
   * @return Country Code
   * 
   */
  public String getCountryCode();

}
