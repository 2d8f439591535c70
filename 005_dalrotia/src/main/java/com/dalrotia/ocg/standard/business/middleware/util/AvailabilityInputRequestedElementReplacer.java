/*
 * Swaps the requested elements held in an availability input's common section for a new array of
 * the same length. It then repoints every requested element preference, in all product
 * preferences, that held one of the old elements to the new element at the same position. The
 * replacer changes the input it was built with in place. The old elements come back in their
 * original common order.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;

import java.util.Iterator;

/**
 *         <p>
 *         Manages replacement of requested elements from initial requested
 *         elements to cross elements.
 */
public class AvailabilityInputRequestedElementReplacer
{

    public AvailabilityInputRequestedElementReplacer(
	    final AvailabilityInput availInput)
    {
	super();
	m_AvailabilityInput = availInput;
    }

    /**
     * Replaces elements in this availability input.
     * 
     * @param newRequestedElement
     * @return old requested elements
     */
    public RequestedElement[] replaceRequestedElements(
	    final RequestedElement[] newRequestedElement)
    {
	// This length check is the precondition for the rest: replaceInCommon fills exactly
	// getElementsSize() slots, and newElements is indexed by positions found in the old array, so
	// a shorter array would fail only after common had already been cleared.
	if (newRequestedElement.length != m_AvailabilityInput.getCommon()
		.getElementsSize())
	{
	    throw new IllegalArgumentException("Incompatible replacement");
	}
	// Common goes first because the elements it captures are what the preferences are matched
	// against afterwards.
	final RequestedElement[] old = replaceInCommon(newRequestedElement);
	replaceInProductPreference(old, newRequestedElement);

	return old;

    }

    private void replaceInProductPreference(
	    final RequestedElement[] oldElements,
	    final RequestedElement[] newElements)
    {
	replaceInProductPreferences(m_AvailabilityInput.getRequestsIterator(),
		oldElements, newElements);
    }

    /**
     * Walks every RequestedElementPreference in every set of every product preference; where its
     * element is one of oldElements, it receives newElements at that index, and otherwise it stays
     * as it is. The iterator is fully consumed.
     */
    public static void replaceInProductPreferences(
	    final Iterator productPreferences, final RequestedElement[] oldElements,
	    final RequestedElement[] newElements)
    {

	for (; productPreferences.hasNext();)
	{
	    final ProductPreference pp = (ProductPreference) productPreferences
		    .next();

	    for (final Iterator it = pp.getRequestedElementSetsIterator(); it
		    .hasNext();)
	    {
		final RequestedElementSet res = (RequestedElementSet) it.next();
		for (final Iterator resit = res.getElementsIterator(); resit
			.hasNext();)
		{
		    final RequestedElementPreference elementPreference = (RequestedElementPreference) resit
			    .next();
		    final int index = getIndex(elementPreference, oldElements);
		    if (index >= 0)
		    {
			elementPreference.setElement(newElements[index]);
		    }
		}
	    }
	}
    }

    /**
     * Matching uses identity (==), not equals, and the first hit wins: with old = {A, B, A}, a
     * preference holding A gets index 0, so index 2 is never chosen.
     */
    private static int getIndex(
	    final RequestedElementPreference elementPreference,
	    final RequestedElement[] oldElement)
    {
	for (int i = 0; i < oldElement.length; i++)
	{
	    if (oldElement[i] == elementPreference.getElement())
	    {
		return i;
	    }

	}
	return -1;

    }

    private RequestedElement[] replaceInCommon(
	    final RequestedElement[] newRequestedElement)
    {
	final RequestedElement[] old = new RequestedElement[newRequestedElement.length];

	final int elementSize = m_AvailabilityInput.getCommon()
		.getElementsSize();
	for (int i = 0; i < elementSize; i++)
	{
	    // The current elements must be copied out before clearElements, or they would be lost.
	    old[i] = m_AvailabilityInput.getCommon().getElementAt(i);

	}
	m_AvailabilityInput.getCommon().clearElements();
	for (int i = 0; i < elementSize; i++)
	{
	    m_AvailabilityInput.getCommon().addElement(newRequestedElement[i]);
	}
	return old;
    }

    private AvailabilityInput m_AvailabilityInput;

}
