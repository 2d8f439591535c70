/*
 * Preprocesses fare-detail requests. It first fills any empty list of requested detail types from
 * the site's default parameter, then checks the site flag that enables the feature. It returns the
 * mutated input together with any errors in a PreProcessorResult. Errors do not stop the update,
 * because the update runs before validation.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Iterator;

public class FareDetailsValidator implements
		FareDetailsService.PreProcessor {
	/**
	 * Names of the site parameter and the values it may hold, which are compared
	 * case-insensitively.
	 */
	private static String SITE_DEFAULT_FDETAIL_TYPE = "SITE_DEFAULT_FDETAIL_TYPE";
	private static String TICKET_IMAGE = "TICKET_IMAGE";
	private static String FARE_CALCULATION = "FARE_CALCULATION";
	private static String BOTH = "BOTH";
	private static String FUNCTIONALITY_ALLOWED_CONSTANT = "Y";
	
	/**
	 * Validates and updates fareDetailsInput
	 * 1) validation : checks whether the functionality is allowed for the site
	 * 2) update : updates actions (requestFareDetailsTypes) with default values (those stored in database), if necessary
	 */
	public PreProcessorResult preprocessFareDetails(FareDetailsInput input, SiteContext siteContext) throws BaseException {		

		ErrorList errorList = new ErrorList();
		
		// Runs before validate, so defaults are applied even when the feature turns out to be
		// disabled.
		update(input, siteContext);
		validate(input, errorList, siteContext);
		
		return new PreProcessorResult(input, errorList);
	}

	private void validate(FareDetailsInput input, ErrorList errorList, SiteContext siteContext) {
		// Any value other than "Y" in any case, including a missing parameter returned as null,
		// adds error code 26005.
		String fareDetailsAllowed = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FARE_DETAIL_ENABLED");
		if(!FUNCTIONALITY_ALLOWED_CONSTANT.equalsIgnoreCase(fareDetailsAllowed)){
			errorList.add(26005);		
		}
	}
	
	private void update(FareDetailsInput input, SiteContext siteContext){		
		// A null input is left untouched, and validate never reads the input.
		if (input !=null) {
			for (Iterator iterator = input.getRequestedFareDetailsIterator(); iterator.hasNext(); ) {
				RequestedFareElement requestedFareElement = (RequestedFareElement)iterator.next();
				//if requestedFareDetails section empty, replace with the default value
				if (requestedFareElement.isRequestedDetailTypesEmpty()){
					// The default is read again for each empty element. An unrecognised or missing
					// default leaves the element empty, and BOTH adds TICKET_IMAGE and then
					// FARE_CALCULATION.
					String defaultFareDetailType = FareDatabaseHandler.getStringParameter(siteContext, SITE_DEFAULT_FDETAIL_TYPE);
					if (TICKET_IMAGE.equalsIgnoreCase(defaultFareDetailType)){
						requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
					} else if (FARE_CALCULATION.equalsIgnoreCase(defaultFareDetailType)){
						requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
					}
					else if (BOTH.equalsIgnoreCase(defaultFareDetailType)){
						requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
						requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
					}
				}
			}
		}
	}

}
