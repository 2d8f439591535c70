package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.RequestedElementPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.IDGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The BoundSplitter is a strategy class to split a single input with many
 * requested elements into several input which each have a single requested
 * element.
 */
class BoundSplitter implements InputSplitter {

    /**
     * Needed because InputSplitter extends Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The initial Availability Input
     */
    AvailabilityInput m_originalInput;

    /**
     * The bounds left to split.
     */
    private int boundsLeftToSplit;

    /**
     * Defines from which bound element to start to deliver split inputs.
     */
    private byte startFromBound = 0;

    /**
     * Constructor
     * 
     * @param originalInput
     *            the initial Availability Input
     */
    BoundSplitter(AvailabilityInput originalInput) {
        m_originalInput = originalInput;

        // Starts at the element count. With no elements, hasMoreInputToSplit is false from the
        // start.
        boundsLeftToSplit = m_originalInput.getCommon().getElementsSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Input getOriginalInput() {
        return m_originalInput;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Input getNextInput(int numBounds) {
        AvailabilityInput nextInput = m_originalInput;
        // No split means the original input itself is returned, not a copy. Callers must not
        // modify it.
        boolean splitNeeded = isSplitNeeded(nextInput, numBounds);
        if (splitNeeded) {
            try {
                // The split rewrites requests and elements, so it works on a deep copy and leaves
                // m_originalInput intact.
                nextInput = (AvailabilityInput) nextInput.deepClone();
            } catch (DeepCloneException e) {
                AssertionFailedHandler.shouldNeverHappen(BoundSplitter.class, e);
            }
            int numSectors = nextInput.getCommon().getElementsSize();
            
            // Seeded with every existing preference id, so generated ids never collide with the
            // input's own.
            Collection<Integer> occupiedPrefIds = new ArrayList<Integer>();
            List<RequestedElementPreference> requestedElementPrefToSplit = new ArrayList<RequestedElementPreference>(
                    numSectors);
            List<ProductPreference> splitProductPreferences = new ArrayList<ProductPreference>(
                    numSectors);

              Iterator idIt = nextInput.getRequestsIterator();
                while (idIt.hasNext()){
                    occupiedPrefIds.add(((ProductPreference) idIt.next()).getId());
                }

              Iterator it = nextInput.getRequestsIterator();
                while (it.hasNext()){
                    ProductPreference productPref = (ProductPreference) it.next();
                    occupiedPrefIds.add(productPref.getId());
                    requestedElementPrefToSplit.clear();
                    // This removes the eligible elements from the preference's own sets before the
                    // clones are built from it.
                    splitRequestedElementPreference(requestedElementPrefToSplit, productPref);
                    if (requestedElementPrefToSplit != null) {
                        splitProductPreference(occupiedPrefIds, requestedElementPrefToSplit,
                                splitProductPreferences, productPref);
                    }
                }

            if (splitProductPreferences != null) {
                // Added only after the request loop has ended, so the loop never visits its own
                // additions.
                for (ProductPreference splitProductPref : splitProductPreferences) {
                    nextInput.addRequest(splitProductPref);
                }
            }

            // Must come last: it re-points the elements of every preference, including the split
            // ones just added.
            synchronizeRequestedElements(nextInput);
        }
        // Cleared on every call, whether or not a split happened. Only one input is ever
        // delivered, and hasMoreInputToSplit then returns false.
        boundsLeftToSplit = 0;
        return nextInput;
    }

    /**
     * Split product preference.
     * 
     * @param occupiedPrefIds
     *            the occupied pref ids
     * @param requestedElementPrefToSplit
     *            the requested element pref to split
     * @param splitProductPreferences
     *            the split product preferences
     * @param templateProductPref
     *            the template product pref
     */
    private void splitProductPreference(Collection<Integer> occupiedPrefIds,
            List<RequestedElementPreference> requestedElementPrefToSplit,
            List<ProductPreference> splitProductPreferences, ProductPreference templateProductPref) {
        try {
            ProductPreference productPrefCloned;
            RequestedElementSet reqElementSet;
            for (RequestedElementPreference reqElemPref : requestedElementPrefToSplit) {
                productPrefCloned = (ProductPreference) templateProductPref
                        .deepClone();
                // The new id is recorded at once, so the next clone in this loop gets a different
                // one.
                Integer newId = IDGenerator.generateNumericID(occupiedPrefIds);
                occupiedPrefIds.add(newId);
                productPrefCloned.setId(newId);
                // The clone keeps the template's other settings but carries only one set holding
                // one element.
                productPrefCloned.clearRequestedElementSets();
                // build 1 requested element set per requested element
                reqElementSet = new RequestedElementSet();
                productPrefCloned.addRequestedElementSet(reqElementSet);
                reqElementSet.addElement(reqElemPref);
                // force asynchronous processing at product level
                productPrefCloned.setForceAsynchronous(true);
                // add product preference
                splitProductPreferences.add(productPrefCloned);
            }
        } catch (DeepCloneException e) {
            AssertionFailedHandler.shouldNeverHappen(BoundSplitter.class, e);
        }
    }

    /**
     * Split requested element preference.
     * 
     * @param requestedElementPrefToSplit
     *            the requested element pref to split
     * @param productPref
     *            the product pref
     */
    private void splitRequestedElementPreference(
            List<RequestedElementPreference> requestedElementPrefToSplit,
            ProductPreference productPref) {
        Iterator<RequestedElementSet> it2 = productPref
                .getRequestedElementSetsIterator();
        while (it2.hasNext()) {
            RequestedElementSet requestedElementSet = it2.next();
            // iterates over requested elements
            int n = requestedElementSet.getElementsSize();
            // Index 0 is never removed, so every set keeps at least its first element.
            for (int i = 1; i < n; i++) { // element 0 is not eligible to
                                          // removal
                // check if element has informative infos
                if (!RequestedElementPreferenceHelper
                        .hasInformativeElement(requestedElementSet
                                .getElementAt(i))) { // can be removed
                    // Removal shifts later elements down. The decrements recheck the same index
                    // against the shorter list. Example: with [A, B, C] and B removable, B is
                    // taken at i=1, then C now at index 1 is checked and n goes from 3 to 2.
                    requestedElementPrefToSplit.add(requestedElementSet
                            .removeElementAt(i));
                    i--;
                    n--;
                }
            }
        }
    }

    /**
     * Set up a forward ref to the element of the original requested elements.
     * This is necessary to synchronize the original element and the ones in the
     * preferences in order to be able to easily retrieve the designated panel
     * state from the panel state manager.
     * 
     * @param nextInput
     *            the next input
     */
    private void synchronizeRequestedElements(AvailabilityInput nextInput) {
        CoreAvailabilityInput originalCore = m_originalInput.getCommon();
        CoreAvailabilityInput clonedCore = nextInput
                .getCommon();
        // The copy's elements are replaced with the original's objects, in the same order, so
        // index i names the same bound in both inputs.
        clonedCore.clearElements();
        Iterator it = originalCore.getElementsIterator();
        while (it.hasNext()) {
            RequestedElement originalRequestedElt = (RequestedElement) it
                    .next();
            clonedCore.addElement(originalRequestedElt);
        }

        // Synchronize with the external entity RequestedElement.
        it = nextInput.getRequestsIterator();
        while (it.hasNext()) {
            ProductPreference productPref = (ProductPreference) it.next();
            Iterator it2 = productPref.getRequestedElementSetsIterator();
            while (it2.hasNext()) {
                RequestedElementSet requestedElementSet = (RequestedElementSet) it2
                        .next();
                int n = requestedElementSet.getElementsSize();
                // iterates over requested elements

                for (int i = 0; i < n; i++) {
                    RequestedElementPreference reqElemPref = requestedElementSet
                            .getElementAt(i);
                    RequestedTransportationElement reqElement = (RequestedTransportationElement) reqElemPref
                            .getElement();
                    // Each element must be a RequestedTransportationElement whose non-null id is a
                    // valid index into the elements list. The preference is re-pointed to the
                    // element at that index.
                    Byte id = reqElement.getId();
                    reqElemPref.setElement(clonedCore
                            .getElementAt(id.byteValue()));
                }
            }
        }
    }

    /**
     * Checks if is split is needed.
     * 
     * @param availInput
     *            the availability input
     * @param numInitialBounds
     *            the num initial bounds
     * 
     * @return true, if is split needed
     */
    private boolean isSplitNeeded(AvailabilityInput availInput, int numInitialBounds) {
        // True only when the input has strictly more elements than numBounds. Example: 3 elements
        // with numBounds 2 splits, and 2 elements does not.
        return (availInput.getCommon().getElementsSize() > numInitialBounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasMoreInputToSplit(TransactionContext transactionContext) {
        return boundsLeftToSplit > 0;
    }

}
