/*
 * Calendar variant of the MasterPricer input check: it runs the standard MasterPricer validation,
 * then also requires at least one requested element to carry a date range. It plugs in calendar
 * journey features and the MasterPricer settings factory, and rejects subsequent requests by
 * throwing.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;

import java.util.Iterator;

public class MasterPricerCalendarInputValidator extends StandardMasterPricerInputValidator
{

	public boolean validate(AvailabilityInput input, ErrorList errorList, SiteContext siteContext)
	{
		// The base validation runs first so its errors are recorded even when the range check
		// fails too.
		boolean success = super.validate(input, errorList, siteContext);
		boolean dateRangeFound = false;
		// The scan stops at the first element with a nonzero range, and every element is cast to a
		// transportation element. Example: ranges (0,0) then (0,2) set the flag on the second
		// element.
		for (Iterator requestedElementIterarot = input.getCommon().getElementsIterator(); requestedElementIterarot.hasNext() && !dateRangeFound;)
		{
			RequestedTransportationElement element = (RequestedTransportationElement) requestedElementIterarot.next();
			RequestedDateInfo dateInfo = element.getDate().getDateInfo();
			dateRangeFound = dateInfo.getRangeMinus() != 0 || dateInfo.getRangePlus() != 0;
		}
		
		// With no elements at all the flag stays false, so an empty request also gets this error.
		if (!dateRangeFound) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(10003);
			SubError subError = new SubError(1003, 0);
			error.setSubError(subError);
			errorList.add(error, true);
		}
		
		// True only when both the base validation and the range check pass.
		success &= dateRangeFound;
		
		return success;
	}

	@Override
	protected AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(SiteContext siteContext)
	{
		return new MasterPricerCalendarJourneyValidationFeatures(siteContext);
	}

	@Override
	protected SettingsValidationFactory getSettingsFactory()
	{
		return MasterPricerSettingsValidationFactory.getMasterPricerInstance();
	}

	public boolean validate(SubsequentAvailabilityInput subsequentInput, ErrorList errorList, SiteContext siteContext)
	{
		throw new UnsupportedOperationException("subsequent MasterPricer calendar requests are not supported");
	}
}
