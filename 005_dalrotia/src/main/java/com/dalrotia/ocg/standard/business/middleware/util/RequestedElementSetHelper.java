package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.RequestedElementPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Manages the requested element sets.
 */
public class RequestedElementSetHelper
{

    /**
     * 
     * Returns the requested elements of each requested element set.
     * 
     * @param req
     * @return list holding one list of requested elements per set
     */
    public static List getRequestedElementSets(final ProductPreference req)
    {

	// There is one inner list per set, in the order the sets are iterated.
	// FareSelectionGroupingHelper uses these lists as map keys, so element order is part of the
	// key.
	final List list = new LinkedList();
	for (final Iterator it = req.getRequestedElementSetsIterator(); it
		.hasNext();)
	{
	    final RequestedElementSet res = (RequestedElementSet) it.next();
	    final List requestedElementList = getRequestedElements(res);
	    list.add(requestedElementList);
	}
	return list;
    }

    public static List getRequestedElements(final RequestedElementSet res)
    {
	// Elements are taken in preference order, and duplicates are kept.
	final List requestedElementList = new LinkedList();
	for (final Iterator prefIt = res.getElementsIterator(); prefIt
		.hasNext();)
	{
	    final RequestedElementPreference rep = (RequestedElementPreference) prefIt
		    .next();
	    requestedElementList.add(rep.getElement());
	}
	return requestedElementList;
    }

    /**
     * Search the first occurance of element availability preference in multiple
     * requested element sets for specified element id in product preference.
     * 
     * 
     * @param id element id
     * @param prodPref product preference
     * @return element availability preference if found, <code>null</code>
     *         otherwise
     */
    public static ElementAvailabilityPreference getElementPreference(
	    final Byte id, final ProductPreference prodPref)
    {

	if (id == null || prodPref == null)
	{
	    throw new IllegalArgumentException("Parameters cannot be null.");
	}

	// A product preference without sets yields null without further searching.
	if (!prodPref.isRequestedElementSetsEmpty())
	{
	    return getElementPreference(id,
		    prodPref.getRequestedElementSetsIterator());
	}

	return null;
    }

    /**
     * Search the first occurance of element availability preference in multiple
     * requested element sets for specified element id.
     * 
     * 
     * @param id
     * @param reqElementSets
     * @return element availability preference if found, <code>null</code>
     *         otherwise
     */
    public static ElementAvailabilityPreference getElementPreference(
	    final Byte id, final Iterator<RequestedElementSet> reqElementSets)
    {

	if (id == null || reqElementSets == null)
	{
	    throw new IllegalArgumentException("Parameters cannot be null.");
	}

	// The first match wins, scanning sets and then their elements in iteration order. The iterator
	// is left advanced just past the set holding the match.
	while (reqElementSets.hasNext())
	{
	    final RequestedElementSet reqElementSet = reqElementSets.next();
	    for (final Iterator it = reqElementSet.getElementsIterator(); it
		    .hasNext();)
	    {
		final ElementAvailabilityPreference elementPref = RequestedElementPreferenceHelper
			.getElementAvailabilityPreference(id,
				(RequestedElementPreference) it.next());
		if (elementPref != null)
		{
		    return elementPref;
		}
	    }
	}

	return null;
    }

    public static boolean hasExclusivelyInformativeElements(
	    final RequestedElementSet requestedElementSet)
    {
	// A null set gives false. An empty set has no non-informative element, so it gives true.
	if (requestedElementSet == null)
	{
	    return false;
	}
	for (final Iterator<RequestedElementPreference> it = requestedElementSet
		.getElementsIterator(); it.hasNext();)
	{
	    final RequestedElementPreference re = it.next();
	    if (!RequestedElementPreferenceHelper.hasInformativeElement(re))
	    {
		return false;
	    }
	}

	return true;
    }

    public static int numNonInformativeElements(
	    final Iterator<RequestedElementSet> requestedElementSetIterator)
    {
	int numInformativeElements = 0;
	// A null iterator counts as zero. A given iterator is fully consumed.
	if (requestedElementSetIterator != null)
	{
	    while (requestedElementSetIterator.hasNext())
	    {
		final RequestedElementSet requestedElementSet = requestedElementSetIterator
			.next();
		numInformativeElements += numNonInformativeElements(requestedElementSet);
	    }
	}

	return numInformativeElements;
    }

    public static int numNonInformativeElements(
	    final RequestedElementSet requestedElementSet)
    {
	int informativeElements = 0;
	// A null set counts as zero.
	if (requestedElementSet != null)
	{
	    for (final Iterator<RequestedElementPreference> it = requestedElementSet
		    .getElementsIterator(); it.hasNext();)
	    {
		final RequestedElementPreference re = it.next();
		if (!RequestedElementPreferenceHelper.hasInformativeElement(re))
		{
		    informativeElements++;
		}
	    }
	}

	return informativeElements;
    }
}
