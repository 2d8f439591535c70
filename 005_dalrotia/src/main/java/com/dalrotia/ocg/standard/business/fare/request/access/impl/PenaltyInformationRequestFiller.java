/*
 * Fills a penalty information request for one rate restriction of a price itinerary request.
 * fillRequest runs the base filling first, then sets the fixed discount qualifier and penalty
 * codes, and finally asks the private helpers whether the restriction carries a percentage or an
 * amount penalty, setting the qualifier and amount accordingly.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestFillerImpl;

public class PenaltyInformationRequestFiller  extends FillableRequestFillerImpl<PenaltyInformationRequestImpl> {
  private static final long serialVersionUID = 8845849381386250783L;
  PriceItineraryRequestInterface priceItineraryRequest;
  int restrictionIdx;
  
  public PenaltyInformationRequestFiller(PriceItineraryRequestInterface priceItineraryRequest, final int restrictionIdx) {
    this.priceItineraryRequest = priceItineraryRequest;
    this.restrictionIdx = restrictionIdx;
  }

  @Override
  public void fillRequest(PenaltyInformationRequestImpl request) {
    super.fillRequest(request);
    
    request.discountQualifier = "700";
    request.penalty = "705";

    // The percentage test comes first, so if both tests held the percentage would be used; when
    // neither holds, penaltyQualifier and penaltyAmount stay unset.
    if (isPercentagePenalty(priceItineraryRequest, this.restrictionIdx)) {
      request.penaltyQualifier = "708";
      // The float result is autoboxed into the request's Float field.
      request.penaltyAmount = getPenaltyPercentage(priceItineraryRequest, this.restrictionIdx);
    }
    else if(isAmountPenalty(priceItineraryRequest, this.restrictionIdx)) {
      request.penaltyQualifier = "708";
      request.penaltyAmount = getPenaltyAmount(priceItineraryRequest, this.restrictionIdx);
    }
  }

  // Penalty detection is not implemented: the helpers below return fixed defaults.
  private float getPenaltyAmount(PriceItineraryRequestInterface priceItineraryRequest, int restrictionIdx) {
    return 0;
  }

  private float getPenaltyPercentage(
      PriceItineraryRequestInterface priceItineraryRequest, int restrictionIdx) {
    return 0;
  }

  private boolean isAmountPenalty(PriceItineraryRequestInterface priceItineraryRequest, int restrictionIdx) {
    return false;
  }

  private boolean isPercentagePenalty(PriceItineraryRequestInterface priceItineraryRequest, int restrictionIdx) {
    return false;
  }

}
