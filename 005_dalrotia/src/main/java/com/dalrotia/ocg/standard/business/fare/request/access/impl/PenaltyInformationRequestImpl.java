/*
 * Holds the penalty codes and amount written by PenaltyInformationRequestFiller into its
 * package-private fields and returns them unchanged. penaltyAmount is a Float, so it can stay null
 * when no penalty kind was detected, which a primitive float could not express.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.common.PenaltyInformationRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestImpl;

public class PenaltyInformationRequestImpl extends FillableRequestImpl<PenaltyInformationRequestFiller> implements
    PenaltyInformationRequest {

  String discountQualifier;
  String penalty;
  String penaltyQualifier;
  Float penaltyAmount;
  
  public PenaltyInformationRequestImpl(PenaltyInformationRequestFiller requestFiller) {
    super(requestFiller);
  }

  public String getDiscountQualifier() {
    return this.discountQualifier;
  }

  public String getPenalty() {
    return this.penalty;
  }

  public String getPenaltyQualifier() {
    return this.penaltyQualifier;
  }

  public Float getPenaltyAmount() {
    return this.penaltyAmount;
  }

}
