package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * ProductPreferencesPerRequestedElementSet. <br>
 * Link between a {@link RequestedElementSet} and one or several {@link ProductPreference}.
 */
public class ProductPreferencesPerRequestedElementSet {

    /**
     * Keys are TreeSets of element indices, which compare by content. Two RequestedElementSet
     * objects targeting the same elements therefore share one preference list.
     */
    private HashMap m_RequestedElementSetToProductPreferences = new HashMap();
    private HashMap m_ElementIndexToRequestedElementSet = new HashMap();
    private CoreAvailabilityInput m_AvailabilityInput;
    private int m_MaxNumberOfProductPreferences = Integer.MAX_VALUE;

    /**
     * Constructor.
     * @param coreAvailabilityInput coreAvailabilityInput.
     */
    public ProductPreferencesPerRequestedElementSet(final CoreAvailabilityInput coreAvailabilityInput) {
        m_AvailabilityInput = coreAvailabilityInput;
    }

    /**
     * Add a product preference for a RequestedElementSet.
     * @param requestedElementSet RequestedElementSet.
     * @param productPreference ProductPreference.
     */
    public void addProductPreferenceForRequestedElement(
            final RequestedElementSet requestedElementSet,
            final ProductPreference productPreference) {
        Set boundIndices = getTargetedRequestedElementIndex(requestedElementSet);
        List productPreferences =
            (List) m_RequestedElementSetToProductPreferences.get(boundIndices);
        if (productPreferences == null) {
            productPreferences = new ArrayList();
            m_RequestedElementSetToProductPreferences.put(boundIndices, productPreferences);
            // Only the first RequestedElementSet seen for an index set is kept here. Later sets
            // with the same indices reuse its entry.
            m_ElementIndexToRequestedElementSet.put(boundIndices, requestedElementSet);
        }

        // valdiate that we don't have more product preferences than expected
        if (productPreferences.size() >= getMaxNumberOfProductPreferences()) {
            // The limit defaults to Integer.MAX_VALUE, so it only applies after
            // setMaxNumberOfProductPreferences. A preference that would exceed the limit is
            // rejected, not added.
            throw new IllegalStateException("Full product preference list for requestedElementSet");
        }

        productPreferences.add(productPreference);
    }

    /**
     * Get the product preference for a given RequestedElementSet.
     * @param requestedElementSet RequestedElementSet.
     * @return the corresponding product preferences
     */
    public ProductPreference[] getProductPreferencesForRequestedElement(
            final RequestedElementSet requestedElementSet) {
        Set boundIndices = getTargetedRequestedElementIndex(requestedElementSet);
        List productPreferences =
            (List) m_RequestedElementSetToProductPreferences.get(boundIndices);
        // Throws NullPointerException when no preference was ever added for these indices.
        return (ProductPreference[]) productPreferences
        .toArray(new ProductPreference[productPreferences.size()]);
    }

    /**
     * Get the requested element index for RequestedElementSet.
     * @param legs RequestedElementSet.
     * @return the requested element index if one-way, null otherwise.
     */
    public Byte getRequestedElementIndexIfOneWay(final RequestedElementSet legs) {
        TreeSet indexSet = getTargetedRequestedElementIndex(legs);
        // Returns null both for several elements and for an empty index set (itinerary-less
        // request).
        return indexSet.size() == 1 ? (Byte) indexSet.first() : null;
    }

    private TreeSet getTargetedRequestedElementIndex(final RequestedElementSet legs) {
        TreeSet result = new TreeSet();
        // Itinerary-less requests give an empty index set, so they all share a single entry.
        if (!FareDrivenHelper.isItineraryLessAvailabilityRequest(legs)) {
            for (int i = 0; i < legs.getElementsSize(); i++) {
                byte index = getElementIndex(legs.getElementAt(i).getElement());

                result.add(index);
            }
        }

        return result;
    }

    private byte getElementIndex(final RequestedElement element) {
        // Elements are matched by identity, not equals. The element must be the very object held
        // by the core availability input.
        for (byte i = 0; i < m_AvailabilityInput.getElementsSize(); i++) {
            RequestedElement availabilityInputElement = m_AvailabilityInput.getElementAt(i);
            if (element == availabilityInputElement) {
                return i;
            }
        }
        throw new IllegalStateException(
        "RequestedElementSet doesn't refer properly to the common input part");
    }

    /**
     * Get the RequestedElementSet iterator.
     * @return the RequestedElementSet iterator.
     */
    public Iterator getRequestedElementSets() {
        // Iteration follows HashMap order, not the order in which sets were added.
        return m_ElementIndexToRequestedElementSet.values().iterator();
    }

    /**
     * Set max number of product preferences.
     * @param maxNumberOfProductPreferences max number of product preferences.
     */
    public void setMaxNumberOfProductPreferences(final int maxNumberOfProductPreferences) {
        m_MaxNumberOfProductPreferences = maxNumberOfProductPreferences;
    }

    /**
     * Get max number of product preferences.
     * @return the max number of product preferences. 
     */
    public int getMaxNumberOfProductPreferences() {
        return m_MaxNumberOfProductPreferences;
    }

}
