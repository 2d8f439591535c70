/*
 * Picks a calendar or standard MasterPricer validator for each request and delegates to it. A new
 * request is routed by its first request's display preference. A follow-up request is routed by
 * the display preference of the initial input recorded in its first transaction's history. The
 * chosen validator is stored in a field and replaced on every call.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenHelper;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;

public class MasterPricerInputValidator implements AvailabilityInputValidatorInterface
{

	private StandardMasterPricerInputValidator m_inputValidator;

	public boolean validate(AvailabilityInput input, ErrorList errorList, SiteContext siteContext)
	{

		// Only the first request decides; further requests in the same input are not consulted
		// here.
		DisplayPreference displayPreference = input.getRequestAt(0).getDisplayPreference();

		if (FareDrivenHelper.isCalendar(displayPreference))
		{
			m_inputValidator = new MasterPricerCalendarInputValidator();
		}
		else
		{
			m_inputValidator = new StandardMasterPricerInputValidator();
		}

		return m_inputValidator.validate(input, errorList, siteContext);
	}

	public boolean validate(SubsequentAvailabilityInput input, ErrorList errorList, SiteContext siteContext)
	{

		AvailabilityTransactionData transactionData = (AvailabilityTransactionData) input.getAvailabilityTransactionAt(0);

		DisplayPreference displayPreference = transactionData.getRequestHistory().getInitialInput().getProductPreference().getDisplayPreference();

		// A missing display preference or calendar mode means the standard validator, and any
		// calendar mode other than CALENDAR_ONLY throws UnsupportedOperationException.
		// CALENDAR_ONLY picks the calendar validator, whose subsequent-request validate throws as
		// well, so only follow-ups without a calendar mode reach actual validation.
		if (displayPreference != null)
		{
			CalendarModeEnum calendarMode = displayPreference.getCalendarMode();
			if (calendarMode != null)
			{
				if (calendarMode == CalendarModeEnum.CALENDAR_ONLY)
				{
					m_inputValidator = new MasterPricerCalendarInputValidator();
				}
				else
				{
					throw new UnsupportedOperationException(calendarMode.name() + " is not supported by MasterPricer");
				}
			}
			else
			{
				m_inputValidator = new StandardMasterPricerInputValidator();
			}
		}
		else
		{
			m_inputValidator = new StandardMasterPricerInputValidator();
		}
		return m_inputValidator.validate(input, errorList, siteContext);
	}
}
