/*
 * Pricing review exception raised when a journey's runtime class is not the one accepted type.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.exceptions;

import com.dalrotia.ocg.objectmodel.common.journey.JourneyInterface;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.PricingReviewException;

public class UnsupportedJourneyInterfaceImplementation extends PricingReviewException
{
	private static final long serialVersionUID = -6773873694361711762L;

	public UnsupportedJourneyInterfaceImplementation(JourneyInterface journey)
	{
		// The message names the rejected journey's runtime class and the accepted JourneyReference
		// class; a null journey raises NullPointerException here.
		super("'"
				+ journey.getClass().getName()
				+ "' implementation is not supported by TravelShopper. Only '"
				+ JourneyReference.class.getName() + "' runtime type is allowed.");
	}
}
