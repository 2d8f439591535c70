package com.dalrotia.ocg.standard.business.masterpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.middleware.filter.AbstractFilterContext;
import com.dalrotia.ocg.standard.business.middleware.filter.AvailabilityElementInfoFilter;
import com.dalrotia.ocg.standard.business.middleware.filter.AvailabilityElementInfoFilterComposite;
import com.dalrotia.ocg.standard.business.middleware.filter.CachedFilterFactory;
import com.dalrotia.ocg.standard.business.middleware.filter.DateSpanFilter;
import com.dalrotia.ocg.standard.business.middleware.filter.EnhancedExcludedSuppliersFilter;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;

/**
*
* This filter factory embed the cached filters which can not be used when retrieving data from the cache.
* they have to be applied further on the fresh request data.
* Here is the place to add filters which will prevent fallback mechanism to be performed
*/
public class MasterPricerNonFallbackableFilterFactory extends CachedFilterFactory {
	/**
	 * Supplies the GMT date service and the minimum and maximum date span strings used by the date
	 * span filter.
	 */
	private AbstractFilterContext m_filterContext;

	/**
	 * @param filterContext context to instantiate the factory.
	 */
	public MasterPricerNonFallbackableFilterFactory(AbstractFilterContext filterContext) {
		m_filterContext = filterContext;
	}
	
	 /**
	 * Creates a filter which corresponds to the given input
	 * No filter is created if the availability input does not implement a filter
	 * @param input: availability input
	 * @param sitecontext
	 * @return the requested filter or null if there is no filter
	 */
	@Override
	protected AvailabilityElementInfoFilter createCachedFilter(AvailabilityInput input, SiteContext siteContext) {
		// create filter composite
		AvailabilityElementInfoFilterComposite filterComposite = new AvailabilityElementInfoFilterComposite();
		
		// add a filter that filters by the minimum and maximum availability date spans of the filter context.
		addDateSpanFilter(filterComposite, input);
		
		// add a filter to support Enhanced Excluded Suppliers preference
		addEnhancedExcludedSuppliersFilter(filterComposite,input);
		
		// An empty composite becomes null, so callers get null when neither the date span filter
		// nor the supplier filter applies.
		return (filterComposite.isFilterListEmpty() ? null : filterComposite);
	}

	
	 /**
	 * Add a filter for the Enhanced Excluded Suppliers preferences.<br> 
	 * Depending on the preference value, all, none, fully-supported or non-fully supported segments of an itinerary can have their operating supplier filtered;
	 * all, none, fully-supported or non-fully supported fares can have their marketing supplier filtered.
	 * 
	 * @param filterComposite the composite filter object.
	 * @param input the availability input containing the preference.
	 */
	private static void addEnhancedExcludedSuppliersFilter(AvailabilityElementInfoFilterComposite filterComposite, AvailabilityInput input) {
		// we get the first preference
		GlobalAvailabilityPreference pref = input.getRequestAt(0).getAvailabilityPreference();
		// Only the first request's preference is consulted; if it is not an
		// AvailabilityPreference, no supplier filter is added, whatever later requests ask for.
		if (pref instanceof AvailabilityPreference) {
			boolean fullyProviderSupportedOnly = ((AvailabilityPreference)pref).getFullyProviderSupportedOnly();
			boolean excludeFullyProviderSupported = ((AvailabilityPreference)pref).getExcludeFullyProviderSupported();
			
			Iterator<CodeDescriptor> excludedFullySupportedSuppliersIterator = ((AvailabilityPreference)pref).getExcludedFullySupportedSuppliersIterator();
			Iterator<CodeDescriptor> excludedNonFullySupportedSuppliersIterator = ((AvailabilityPreference)pref).getExcludedNonFullySupportedSuppliersIterator();
			// The iterators are drained into lists so their emptiness can be tested and the same
			// contents handed to the filter.
			List<CodeDescriptor> excludedFullySupportedSuppliers = IteratorUtils.toList(excludedFullySupportedSuppliersIterator);
			List<CodeDescriptor> excludedNonFullySupportedSuppliers = IteratorUtils.toList(excludedNonFullySupportedSuppliersIterator);
			
			// fullyProviderSupportedOnly alone never enables the filter; it is only passed along
			// when an exclusion setting is active. E.g. fullyProviderSupportedOnly true,
			// excludeFullyProviderSupported false and both lists empty adds nothing.
			if (isEnhancedExcludedSuppliersFilterNeeded(excludeFullyProviderSupported, excludedFullySupportedSuppliers, excludedNonFullySupportedSuppliers)) {
				AvailabilityElementInfoFilter enhancedExcludedSuppliersFilter = new EnhancedExcludedSuppliersFilter(fullyProviderSupportedOnly, excludeFullyProviderSupported,
						excludedFullySupportedSuppliers, excludedNonFullySupportedSuppliers);
				filterComposite.addElementFilter(enhancedExcludedSuppliersFilter);
			}
		}
	}

	
	 /**
	 * Determines if a EnhancedExcludedSuppliersFilter must be enabled or not.<br> 
	 * This filtering is needed when one of the excluded preferences is used: exclude all fully provider supported, exclude fully supported suppliers list or exclude non-fully supported suppliers list. 
	 * 
	 * @param excludeFullyProviderSupported whether all fully provider supported elements are excluded.
	 * @param excludedFullySupportedSuppliers the excluded fully supported suppliers.
	 * @param excludedNonFullySupportedSuppliers the excluded non-fully supported suppliers.
	 * @return true if the filter is needed.
	 */
	private static boolean isEnhancedExcludedSuppliersFilterNeeded(boolean excludeFullyProviderSupported, List<CodeDescriptor> excludedFullySupportedSuppliers, List<CodeDescriptor> excludedNonFullySupportedSuppliers) {		
		
		// Any one of the three exclusion settings is enough; a null list and an empty list count
		// the same.
		if (excludeFullyProviderSupported || 
				(excludedFullySupportedSuppliers != null && !excludedFullySupportedSuppliers.isEmpty()) ||
				(excludedNonFullySupportedSuppliers != null && !excludedNonFullySupportedSuppliers.isEmpty())) {
			return true;
		} else {
			return false;
		} 
	}
	
	
	 /**
	 * @param filterComposite the composite filter object.
	 * @param input the availability input containing the preference.
	 */
	private void addDateSpanFilter(AvailabilityElementInfoFilterComposite filterComposite, AvailabilityInput input) {
		// we add the date span filter ONLY if the request has a date span (first or last transportation element without a departure date).
		if (isDateSpanFilteringNeeded(input)) {
			// define the filter
			Date currentDate = Calendar.getInstance().getTime();
			// Both bounds are offset from the same current instant, read once, so the window is
			// relative to when the filter is built.
			AvailabilityElementInfoFilter dateSpanFilter = new DateSpanFilter(m_filterContext.getLocalToGmtDateService(),
					DateTimeUtils.adjustDateWithDateSpan(currentDate, m_filterContext.getMinimumAvailDateSpan()),
					DateTimeUtils.adjustDateWithDateSpan(currentDate, m_filterContext.getMaximumAvailDateSpan()));
			// add the filter
			filterComposite.addElementFilter(dateSpanFilter);
		}
	}

	/**
	 * @param input input request
	 * @return true if the first or the last transportation element does not use a departure date
	 */
	private boolean isDateSpanFilteringNeeded(AvailabilityInput input) {
		// we check the transportation requested elements for the first element (outbound) or the last one (inbound)
		
		boolean isTAUsed = false;
		// With no requested elements there is nothing to check and no date span filter is added.
		int numberOfRequestedElems = input.getCommon().getElementsSize();
		if(numberOfRequestedElems > 0) {
			// we check the first element 
			RequestedElement first = input.getCommon().getElementAt(0);
			// Non-transportation elements never count as using a date span.
			if(first instanceof RequestedTransportationElement) {
				// a date span is used when it is not a departure date
				isTAUsed = !((RequestedTransportationElement) first).getIsDepartureDate();
			}
			// With a single element, first and last are the same, so it is checked only once.
			if (numberOfRequestedElems > 1) {
				// if a second element is present, we check the last element
				RequestedElement last = input.getCommon().getElementAt(numberOfRequestedElems - 1);
				// Once the first element has set the flag, the last element cannot clear it.
				if(last instanceof RequestedTransportationElement) {
					// a date span is used when it is not a departure date
					isTAUsed = isTAUsed || !((RequestedTransportationElement) last).getIsDepartureDate();
				}
			}
		}
		return isTAUsed;
	}
	
}
