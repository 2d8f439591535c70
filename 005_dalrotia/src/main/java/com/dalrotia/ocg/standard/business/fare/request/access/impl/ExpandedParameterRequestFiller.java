/*
 * Fills an expanded parameter request for one rate restriction: it copies the restriction type,
 * picks the attribute code from it and, for a penalty restriction, attaches a nested penalty
 * request built from the same itinerary request and restriction index.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestFillerImpl;

public class ExpandedParameterRequestFiller extends FillableRequestFillerImpl<ExpandedParameterRequestImpl> {

  private static final long serialVersionUID = -1980212777709257887L;
  private PriceItineraryRequestInterface priceItineraryRequest;
  RateRestrictionEnum type;
  int restrictionIdx;

  public ExpandedParameterRequestFiller(PriceItineraryRequestInterface priceItineraryRequest,
      final RateRestrictionEnum type,
      final int restrictionIdx) {
    this.priceItineraryRequest = priceItineraryRequest;
    this.type = type;
    this.restrictionIdx = restrictionIdx;
  }

  @Override
  public void fillRequest(ExpandedParameterRequestImpl request) {
    super.fillRequest(request);
    request.type = this.type;
    
    // equals is called on the constant, so a null type takes this branch and reaches the mapper
    // with null.
    if(!RateRestrictionEnum.FORCE_PTC.equals(request.type)) {
      request.attribute = "PRM";
    
      request.attributeDescription = AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(request.type);
      if (RateRestrictionEnum.PENALTY.equals(request.type)) {
        request.penalty = new PenaltyInformationRequestImpl(new PenaltyInformationRequestFiller(this.priceItineraryRequest, this.restrictionIdx));
      }
    }
    else {
      // For FORCE_PTC only the attribute is set; description and penalty keep whatever they held,
      // null on a fresh request.
      request.attribute = "PTC";      
    }
  }

}
