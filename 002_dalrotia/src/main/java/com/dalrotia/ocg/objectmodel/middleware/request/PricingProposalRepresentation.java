/*
 * Declares an Entity subtype that adds no members of its own.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public interface PricingProposalRepresentation
		extends com.dalrotia.ocg.objectmodel.Entity {

}
