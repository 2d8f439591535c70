package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementGroupValidator;

/**
 * This class checks whether the Requested Transport elements are given.
 * 
 */
public class ItineraryInfQuotTransportationElemGroupValidator extends
	RequestedTransportationElementGroupValidator {

    /**
     * Nullary constructor
     */
    protected ItineraryInfQuotTransportationElemGroupValidator() {
	super();
    }

    /**
     * Static instance of this class
     * 
     */
    private volatile static ItineraryInfQuotTransportationElemGroupValidator s_instance = null;

    /**
     * Static instance of this class
     * 
     * 
     * @return single instance of this class
     */
    public static ItineraryInfQuotTransportationElemGroupValidator getInformativePricingInstance() {
	// Creates the shared instance on first use and hands out that instance afterwards.
	return (null != s_instance) ? s_instance
		: (s_instance = new ItineraryInfQuotTransportationElemGroupValidator());
    }

    /**
     * Validates a single element; the date is only mandatory for the first one.
     */
    protected boolean validateElement(RequestedTransportationElement element, int elementIndex,
	    ValidationContext context) {
	// Index 0 keeps whatever date rule the features hold. Elements at index 1 and above are
	// validated with the date not mandatory. The flag is set on the context's features and is not
	// reset here.
	if (0 < elementIndex) {
	    getFeatures(context).setIsRequestedTransportationElementDateMandatory(false);
	}
	// Each element is handed to the element validator from the context factory, and that
	// validator's result is returned unchanged.
	return getFactory(context).getRequestedTransportationElementValidator().validate(element,
		context);
    }
}
