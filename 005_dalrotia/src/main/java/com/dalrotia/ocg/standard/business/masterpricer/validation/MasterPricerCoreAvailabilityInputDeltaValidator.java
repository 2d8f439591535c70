/*
 * Checks a follow-up availability request against the previous one, which must have one
 * destination change per previous element. If any previous element used a date range, every
 * follow-up date must be a single date lying inside the matching previous range. If none did, at
 * least one follow-up date must use a range. The first problem found adds one error code and
 * returns false. A single eagerly created instance is shared through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.SubsequentEntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public class MasterPricerCoreAvailabilityInputDeltaValidator implements SubsequentEntityValidatorInterface
{
	private final static MasterPricerCoreAvailabilityInputDeltaValidator s_instance = new MasterPricerCoreAvailabilityInputDeltaValidator();

	private MasterPricerCoreAvailabilityInputDeltaValidator()
	{

	}

	public static MasterPricerCoreAvailabilityInputDeltaValidator getInstanceOf()
	{
		return s_instance;
	}

	public boolean validate(Entity subsequentEntity, Entity previousEntity, ErrorList errorList, ValidationContext validationContext)
	{
		CoreAvailabilityInputDelta coreAvailabilityInputDelta = (CoreAvailabilityInputDelta) subsequentEntity;
		CoreAvailabilityInput coreAvailabilityInput = (CoreAvailabilityInput) previousEntity;

		// Once the size check below passes, both sizes are equal, so this minimum is simply the
		// element count.
		int numberOfElements = Math.min(coreAvailabilityInput.getElementsSize(), coreAvailabilityInputDelta.getDestinationChangesSize());
		int numberOfSubsequentSegments = coreAvailabilityInputDelta.getDestinationChangesSize();

		// A differing count, for example 3 previous elements against 2 destination changes, adds
		// 66014 and stops before any date is read.
		if (coreAvailabilityInput.getElementsSize() != numberOfSubsequentSegments)
		{
			errorList.add(66014);
			return false;
		}

		boolean isPreviousWideRequest = isPreviousWideRequest(coreAvailabilityInput, numberOfElements);

		// Only the first date change of each destination change is inspected.
		if (isPreviousWideRequest)
		{
			// all the subsequent requests must be single date requests
			for (int i = 0; i < numberOfElements; i++)
			{
				// subsequentRequest
				RequestedDateInfo subsequentDateInfo = coreAvailabilityInputDelta.getDestinationChangeAt(i).getDateChangeAt(0).getDateInfo();
				if (isDateRangeUsed(subsequentDateInfo))
				{
					errorList.add(66010);
					return false;
				}
			}
			// Ranges are checked for all elements before any window, so a range anywhere reports
			// 66010 ahead of a date outside the window (66013).
			for (int i = 0; i < numberOfElements; i++)
			{
				RequestedTransportationElement previousRequestedTransportationElement = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(i);
				RequestedDateInfo previousDateInfo = previousRequestedTransportationElement.getDate().getDateInfo();

				RequestedDateInfo subsequentDateInfo = coreAvailabilityInputDelta.getDestinationChangeAt(i).getDateChangeAt(0).getDateInfo();
				if (!isDeepDateWithinWideRange(subsequentDateInfo.getDate(), previousDateInfo))
				{
					errorList.add(66013);
					return false;
				}
			}
			return true;
		}
		else
		{
			boolean someSubsequentUseRange = false;
			for (int i = 0; i < numberOfElements; i++)
			{
				RequestedDateInfo subsequentDateInfo = coreAvailabilityInputDelta.getDestinationChangeAt(i).getDateChangeAt(0).getDateInfo();
				if (isDateRangeUsed(subsequentDateInfo))
				{
					someSubsequentUseRange = true;
					break;
				}
			}

			// An empty previous and follow-up request also ends here with 66011, since nothing is
			// ranged on either side.
			if (!someSubsequentUseRange)
			{
				errorList.add(66011);
			}

			return someSubsequentUseRange;
		}
	}

	private static boolean isPreviousWideRequest(CoreAvailabilityInput coreAvailabilityInput, int numberOfElements)
	{
		boolean isPreviousWide = false;
		for (int i = 0; i < numberOfElements; i++)
		{
			RequestedTransportationElement previousRequestedTransportationElement = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(i);
			RequestedDateInfo previousDateInfo = previousRequestedTransportationElement.getDate().getDateInfo();
			if (isDateRangeUsed(previousDateInfo))
			{
				isPreviousWide = true;
				break;
			}
		}
		return isPreviousWide;
	}

	private static boolean isDateRangeUsed(RequestedDateInfo dateInfo)
	{
		// Only positive offsets count, so zero or negative values mean a single date.
		return dateInfo.getRangeMinus() > 0 || dateInfo.getRangePlus() > 0;
	}

	private boolean isDeepDateWithinWideRange(Date deepSearchDate, RequestedDateInfo wideSearchDateInfo)
	{

		// Calendar.getInstance uses the default time zone, so day boundaries follow it.
		Calendar wideSearchCal = Calendar.getInstance();
		wideSearchCal.setTime(wideSearchDateInfo.getDate());

		// Example: previous date the 10th at 14:00 with minus 2 and plus 3 gives a lower bound of
		// the 8th at midnight. The calendar then moves forward 5 days to an upper bound of the
		// 13th at 14:00, which keeps its time. A follow-up on the 13th at 09:00 is truncated to
		// midnight and passes; one on the 7th fails.
		wideSearchCal.add(Calendar.DAY_OF_MONTH, -wideSearchDateInfo.getRangeMinus());
		Date minWideSearchDate = DateUtils.truncate(wideSearchCal.getTime(), Calendar.DATE);

		wideSearchCal.add(Calendar.DAY_OF_MONTH, wideSearchDateInfo.getRangeMinus() + wideSearchDateInfo.getRangePlus());
		Date maxWideSearchDate = (wideSearchCal.getTime());

		deepSearchDate = DateUtils.truncate(deepSearchDate, Calendar.DATE);
		return (!deepSearchDate.before(minWideSearchDate) && !deepSearchDate.after(maxWideSearchDate));
	}

}
