/*
 * Holds the values an ExpandedParameterRequestFiller writes into its package-private fields and
 * exposes them through the ExpandedParameterRequest getters. As filled, the attribute is "PTC" for
 * FORCE_PTC and "PRM" otherwise, penalty is non-null only for a PENALTY restriction, and type()
 * returns the copied restriction.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.ExpandedParameterRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PenaltyInformationRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestImpl;

public class ExpandedParameterRequestImpl extends FillableRequestImpl<ExpandedParameterRequestFiller> implements
    ExpandedParameterRequest {

  String attribute;
  String attributeDescription;
  PenaltyInformationRequest penalty;
  RateRestrictionEnum type;
  
  public ExpandedParameterRequestImpl(ExpandedParameterRequestFiller requestFiller) {
    super(requestFiller);
  }

  public String getAttribute() {
    return this.attribute;
  }

  public String getAttributeDescription() {
    return this.attributeDescription;
  }

  public PenaltyInformationRequest getPenalty() {
    return this.penalty;
  }

  @Override
  public RateRestrictionEnum type() {
    return this.type;
  }

}
