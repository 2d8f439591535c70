package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;

import java.util.Iterator;

/**
 * <code>MasterPricerHelper</code> provides static helper methods to build MasterPricer requests and their contexts
 */
public class MasterPricerHelper
{
	private static final Logger s_logger = LoggerFactory.getLogger(MasterPricerHelper.class);

	/**
	 * Creates a FareDrivenSingleRequestContext for a request with one grouping
	 * 
	 * @param id
	 *            the identifier used in the mapping context
	 * @param productPreferences
	 *            an array of <code>ProductPreference</code>
	 * @param targetedRequestedElementIndex
	 *            the index of the <code>RequestedElement</code> to fare price within the list.
	 * @return a new instance of <code>FareDrivenSingleRequestContext</code>
	 */
	public static FareDrivenSingleRequestContext createSingleMasterPricerRequestContext(int id,
			ProductPreference[] productPreferences, Byte targetedRequestedElementIndex)
	{
		// Every preference id is recorded. A fare group mapping is added only for preferences with
		// non-empty groupings, keyed by the marker of their first grouping.
		FareDrivenSingleRequestContext result = new FareDrivenSingleRequestContext(id);
		for (int prodPrefIdx = 0; prodPrefIdx < productPreferences.length; prodPrefIdx++)
		{
			ProductPreference productPreference = productPreferences[prodPrefIdx];
			Integer prodPrefId = productPreference.getId();
			result.addProductPreferenceId(prodPrefId);
			if (productPreference.getPricingOption() instanceof FareSelectionGroupingPreference
					&& !((FareSelectionGroupingPreference) productPreference.getPricingOption()).isFareSelectionGroupingsEmpty())
			{
				result.addFareGroupMapping(((FareSelectionGroupingPreference) productPreference.getPricingOption())
						.getFareSelectionGroupingAt(0).getMarkerIdentifier(), prodPrefId);
			}
		}
		// Max recos come from the first preference, so the array must not be empty.
		ProductPreference productPreference = productPreferences[0];
		result.setMaxNumberOfRecos(productPreference.getMaxResults());
		result.setRequstedSegmentIndex(targetedRequestedElementIndex);
		return result;
	}

	/**
	 * Create a new <code>CoreAvailabilityInput</code> that has only the <code>RequestedElement</code>s
	 * referenced by the passed <code>RequestedElementSet</code>.
	 * 
	 * @param coreAvail
	 *            the common part
	 * @param requestedElementSet
	 *            The set refering the requested elements
	 * @return A new <code>CoreAvailabilityInput</code> with only the request elements refered by the
	 *         <code>RequestedElementSet</code>
	 * @throws UnsupportedOperationException
	 *             if the <code>CoreAvailabilityInput</code> can't be cloned
	 */
	public static CoreAvailabilityInput cloneCoreAvailabilityInputForRequestedElementSet(CoreAvailabilityInput coreAvail,
			RequestedElementSet requestedElementSet) throws FareTechnicalException
	{
		try
		{
			// Deep clone, so clearing and refilling elements leaves the caller's input untouched.
			CoreAvailabilityInput result = (CoreAvailabilityInput) coreAvail.deepClone();
			result.clearElements();

			Iterator requestedElementPrefIt = requestedElementSet.getElementsIterator();
			while (requestedElementPrefIt.hasNext())
			{
				RequestedElementPreference reqElementPref = (RequestedElementPreference) requestedElementPrefIt
						.next();
				// Each element is cloned too, so the result shares no element with the set.
				RequestedElement reqElement = (RequestedElement) reqElementPref.getElement().deepClone();
				result.addElement(reqElement);
			}

			// A single element makes the trip one-way. With several elements, or none, the cloned
			// trip type is kept.
			if (result.getElementsSize() == 1)
			{
				result.setTripType(TripTypeEnum.ONE_WAY);
			}

			return result;
		}
		catch (DeepCloneException e)
		{
			// Clone failure surfaces as an unchecked exception, not as the declared
			// FareTechnicalException.
			s_logger.error("CoreAvailabilityInput can't be cloned", e);
			throw new UnsupportedOperationException("CoreAvailabilityInput can't be cloned");
		}
	}

	/**
	 * Create a <code>CoreAvailabilityInput</code> cloned from the existing one with in addition an eventual
	 * reduction of the number of legs. After the call the <code>CoreAvailabilityInput</code> will have
	 * only one RequestedElement the one targeted by targetedRequestedElementIndex. If
	 * targetedRequestedElementIndex is null it has no impact on the returned
	 * <code>CoreAvailabilityInput</code>
	 * 
	 * @param coreAvail
	 *            the common part
	 * @param targetedRequestedElementIndex
	 *            the index of the requested element that we want to be kept.
	 * @return A deep cloned or reduced version of the <code>CoreAvailabilityInput</code>
	 */
	public static CoreAvailabilityInput cloneCoreAvailabilityInput(CoreAvailabilityInput coreAvail,
			Byte targetedRequestedElementIndex)
	{
		try
		{
			CoreAvailabilityInput result = (CoreAvailabilityInput) coreAvail.deepClone();

			// With a null index the full clone is returned with every element.
			if (targetedRequestedElementIndex != null)
			{
				// The index must be below the element count of the source input.
				if (targetedRequestedElementIndex.byteValue() >= coreAvail.getElementsSize())
				{
					throw new IllegalStateException(
							"targetedRequestedElementIndex doesn't refer properly to the common input part");
				}

				// Keep only one leg
				RequestedElement elementToBeKept = (RequestedElement) coreAvail.getElementAt(
						targetedRequestedElementIndex.byteValue()).deepClone();
				result.clearElements();
				result.addElement(elementToBeKept);
				// Always true after adding one element, so a kept leg always makes the trip
				// one-way.
				if (result.getElementsSize() == 1)
				{
					result.setTripType(TripTypeEnum.ONE_WAY);
				}
			}
			return result;

		}
		catch (DeepCloneException e)
		{
			s_logger.error("CoreAvailabilityInput can't be cloned", e);
			throw new UnsupportedOperationException("CoreAvailabilityInput can't be cloned");
		}
	}

	/**
	 * Return the index of the <code>RequestedElement</code> of the <code>CoreAvailabilityInput</code> referenced
	 * by the <code>RequestedElementSet</code>
	 * 
	 * @param legs
	 *            the <code>RequestedElementSet</code> to investigate
	 * @param coreAvail
	 *            the <code>CoreAvailabilityInput</code>
	 * @return the index or <code>null</code>
	 */
	public static Byte getTargetedRequestedElementIndex(RequestedElementSet legs, CoreAvailabilityInput coreAvail)
	{
		Byte result = null;
		// Only a single-element set targets one leg; larger or empty sets return null, meaning all
		// legs.
		if (legs.getElementsSize() == 1)
		{
			RequestedElement targetedElement = legs.getElementAt(0).getElement();

			for (byte i = 0; i < coreAvail.getElementsSize(); i++)
			{
				RequestedElement element = coreAvail.getElementAt(i);
				// Identity comparison: the set must hold the same object as coreAvail, not an
				// equal copy, or the exception below is thrown.
				if (element == targetedElement)
				{
					result = i;
					break;
				}
			}

			if (result == null)
			{
				throw new IllegalStateException("RequestedElementSet doesn't refer properly to the common input part");
			}

			return result;
		}
		return result;

	}

	/**
	 * Clones the <code>ProductPreference</code> setting the <code>RequestedElementSet</code> of the
	 * clone by the one of the parameter
	 * 
	 * @param productPreference
	 *            the <code>ProductPreference</code> to clone
	 * @param reqElementSet
	 *            the <code>RequestedElementSet</code>
	 * @return the <code>ProductPreference</code> cloned
	 * @throws UnsupportedOperationException
	 *             if we can't clone an object
	 */
	public static ProductPreference cloneProductPreference(ProductPreference productPreference,
			RequestedElementSet reqElementSet) throws FareTechnicalException
	{
		ProductPreference clonedProductPreference = null;
		try
		{
			// Both are cloned so the result shares no state with the originals. The clone ends up
			// with exactly one set: the one passed in.
			clonedProductPreference = (ProductPreference) productPreference.deepClone();
			RequestedElementSet clonedReqElementSet = (RequestedElementSet) reqElementSet.deepClone();
			clonedProductPreference.clearRequestedElementSets();
			clonedProductPreference.addRequestedElementSet(clonedReqElementSet);
		}
		catch (DeepCloneException e)
		{
			// Should not happen
			s_logger.error("ProductPreference can't be cloned", e);
			throw new UnsupportedOperationException("ProductPreference can't be cloned");
		}
		return clonedProductPreference;
	}

	/**
	 * Check if the calendar flag is activated in the <code>DisplayPreference</code>
	 * 
	 * @param displayPreference
	 *            the <code>DisplayPreference</code>
	 * @return true if it is a calendar, false otherwise
	 * @throws UnsupportedOperationException
	 *             if a calendar mode other then <code>CalendarModeEnum.CALENDAR_ONLY</code> is defined.
	 */

	public static boolean isMasterPricerCalendar(DisplayPreference displayPreference)
	{

		// A null preference or null mode means no calendar. Any mode other than CALENDAR_ONLY
		// throws rather than returning false.
		if (displayPreference != null)
		{
			CalendarModeEnum calendarMode = displayPreference.getCalendarMode();

			if (calendarMode != null)
			{
				if (calendarMode == CalendarModeEnum.CALENDAR_ONLY)
				{
					return true;
				}
				else
				{
					throw new UnsupportedOperationException(calendarMode.name() + " is not supported by MasterPricer");
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
