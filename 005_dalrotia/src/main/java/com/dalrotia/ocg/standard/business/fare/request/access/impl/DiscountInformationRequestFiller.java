/*
 * Carries one discount code and writes it into a discount information request's package-private
 * field, doing nothing for a null request; the request then exposes it through getDiscountCode.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestFillerImpl;

public class DiscountInformationRequestFiller  extends FillableRequestFillerImpl<DiscountInformationRequestImpl> {

  private static final long serialVersionUID = 1L;
  private String discountCode;
  
  public DiscountInformationRequestFiller(String discountCode) {
    this.discountCode = discountCode;
  }
  
  @Override
  public void fillRequest(DiscountInformationRequestImpl request) {
    if (request != null) {
      request.discountCode = this.discountCode; 
    }
  }

}
