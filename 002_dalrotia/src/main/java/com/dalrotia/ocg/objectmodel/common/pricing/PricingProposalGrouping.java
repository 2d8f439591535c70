package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Base interface for pricing proposal grouping.
 */
public interface PricingProposalGrouping extends Entity
{
   
}
