package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

/**
 * Makes the handlers of the elements found directly in a fare driven reply.
 */
public interface FareDrivenHandlerFactory extends HandlerFactory {

	/** @return the handler of "errorMessage" */
	ElementHandler newFlexPricerMessageErrorMessageHandler();

	/** @return the handler of "conversionRate" */
	ElementHandler newConversionRateHandler();

	/** @return the handler of "feeDetails" */
	ElementHandler newFeeDetailsHandler();

	/** @return the handler of "familyInformation" */
	ElementHandler newFamilyInformationHandler();

	/** @return the handler of "companyIdText" */
	ElementHandler newCompanyIdTextHandler();

	/** @return the handler of "flightIndex" */
	ElementHandler newFlightIndexHandler();

	/** @return the handler of "recommendation" */
	ElementHandler newRecommendationHandler();

	/** @return the handler of "serviceFeesGrp" */
	ElementHandler newServiceFeesGroupHandler();

	/** @return the handler of "warningInfo" */
	ElementHandler newWarningInfoHandler();
}
