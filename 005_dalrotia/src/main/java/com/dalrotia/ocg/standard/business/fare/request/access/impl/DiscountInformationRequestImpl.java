/*
 * Read side of the discount information pair: discountCode is package-private so the filler in
 * this package can set it, and getDiscountCode returns it unchanged, null until filled.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.common.DiscountInformationRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestImpl;

public class DiscountInformationRequestImpl extends FillableRequestImpl<DiscountInformationRequestFiller> implements
    DiscountInformationRequest {

  String discountCode;
  
  public DiscountInformationRequestImpl(DiscountInformationRequestFiller requestFiller) {
    super(requestFiller);
  }

  public String getDiscountCode() {
    return this.discountCode;
  }

}
