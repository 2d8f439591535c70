package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductPreferenceDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProcessingModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.util.RequestedElementPreferenceDeltaVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Static helpers that derive a new availability request or preference from deltas. The class only
 * has static members, so it is never instantiated or subclassed for behaviour.
 */
public abstract class SearchDataBuilder {

    /**
     * Create a new availability request by applying the given deltas on a shallow clone of the origin request.
     * The parts of the initial request that are not impacted by the deltas are shared with the new request.
     *
     * @param  initial
     *            a request that represents the basis of the request to build
     * @param  coreDelta
     *            a collection of deltas that should be applied to the initial request to create the new one
     * @param  changedElements
     *            if a delta was applied to an element, this map will be filled with an entry [originalElement,
     *            deltaedElement]
     * @return return a new request depending on the given delta.
     */
    public static CoreAvailabilityInput buildCore(CoreAvailabilityInput initial, Collection coreDelta,
            Map changedElements) {

        // clone the original request
        CoreAvailabilityInput result = (CoreAvailabilityInput) initial.shallowClone();

        // apply the delta on the request
        Iterator it = coreDelta.iterator();
        // Deltas are applied one after another to the same clone, so a later delta sees the
        // elements an earlier one already replaced.
        while (it.hasNext()) {
            // changedElements collects entries across all deltas of the collection, not just the
            // last one.
            buildDestinations(result, (CoreAvailabilityInputDelta) it.next(), changedElements);
        }

        // return the modified request
        return result;
    }

    /**
     * Apply the given delta on the origin preference.
     * If no delta is provided, the initial object is returned.
     * Otherwise, the initial object is updated
     *
     * @param  initial
     *            a preference that represents the basis of the preference to build
     * @param  prefDelta
     *            a delta that should be applied to the initial preference
     * @return the initial preference, updated with the given delta.
     */
    public static ProductPreference buildPreference(ProductPreference initial, ProductPreferenceDelta prefDelta) {

        // apply the delta on the request
        ProductPreference result = initial;

        // for a ProductPreference preference, all the attributes of the delta replace the one of the initial
        // preference: the override is done "full replacement", but the full tree is not included in the delta.
        if (prefDelta != null) {
            // The given preference is updated in place and also returned. No copy is made, so the
            // caller's object carries the delta afterwards.
            BackendAccessMethodEnum backendAccessMethod = prefDelta.getBackendAccessMethod();
            if (backendAccessMethod != null) {
                // This runs before the availability preference is replaced below. It therefore
                // strips supplier biasing from the preference already held, and a preference
                // supplied by the same delta keeps its own.
                if (BackendAccessMethodEnum.DIRECT.equals(backendAccessMethod)) {
                    // supplier biasing preferences are dropped when direct access is requested
                    removeSupplierBiasingPreferences(initial);
                }
                initial.setBackendAccessMethod(backendAccessMethod);
            }
            ProcessingModeEnum processingMode = prefDelta.getPanelProcessingMode();
            if (processingMode != null) {
                initial.setPanelProcessingMode(processingMode);            
            }
            // The global availability preference is replaced as a whole, not merged field by
            // field.
            GlobalAvailabilityPreference deltaPreference = prefDelta.getAvailabilityPreference();
            if (deltaPreference != null) {
                initial.setAvailabilityPreference(deltaPreference);
            }
            // Element sets are handled by the visitor after the global fields, so it sees the
            // updated backend access method and availability preference.
            buildElementSets(initial, prefDelta);
        }

        // return the modified request
        return result;
    }

    /**
     * Remove  the supplier biasing preferences of a transportation product preference
     * 
     * @param productPreference 
     *      Product preference
     */
    private static void removeSupplierBiasingPreferences(ProductPreference productPreference) {
        
        // If a transportation preference
        GlobalAvailabilityPreference globalAvailabilityPreference = productPreference.getAvailabilityPreference();
        // Only transportation preferences carry supplier biasing. Other kinds are left untouched.
        if (globalAvailabilityPreference instanceof GlobalTransportationAvailabilityPreference) {
            ((GlobalTransportationAvailabilityPreference) globalAvailabilityPreference).setSupplierBiasingPreference(null);
        }
        
        // Loop on the element preferences
        Iterator<RequestedElementSet> requestedElementSetIterator = productPreference.getRequestedElementSetsIterator();
        // Every element of every set is visited; an empty set list leaves only the global change
        // above.
        while (requestedElementSetIterator.hasNext()) {
            RequestedElementSet requestedElementSet = requestedElementSetIterator.next();
            Iterator<RequestedElementPreference> elementIterator = requestedElementSet.getElementsIterator();
            while (elementIterator.hasNext()) {
                RequestedElementPreference requestedElementPreference = elementIterator.next();
                ElementAvailabilityPreference elementAvailabilityPreference = requestedElementPreference.getAvailabilityPreference();
                // If the preference is a transportation one
                if (elementAvailabilityPreference instanceof TransportationElementAvailabilityPreference) {
                    ((TransportationElementAvailabilityPreference) elementAvailabilityPreference).setSupplierBiasingPreference(null);
                }
                
            }
        }
    }

    private static void buildElementSets(ProductPreference initial, ProductPreferenceDelta prefDelta) {
        // Also callable directly with a null delta, in which case the preference is left
        // unchanged.
        if (prefDelta != null) {
            RequestedElementPreferenceDeltaVisitor deltaVisitor = new RequestedElementPreferenceDeltaVisitor(prefDelta);
            initial.accept(deltaVisitor);
        }
    }

    private static boolean applyDeltaToRequestedElement(RequestedElementDelta elementDelta,
            RequestedElement element, Collection candidateElements, Map changedElements) {

        boolean result;
        // With no delta, or an element that is not a transportation element, the original instance
        // is kept as is and no change is reported.
        if (elementDelta == null || !(element instanceof RequestedTransportationElement)) {

            candidateElements.add(element);
            result = false;

        } else {

            RequestedTransportationElement dest = (RequestedTransportationElement) element;
            RequestedDate date = dest.getDate();
            // Only the first date change of the element delta is used.
            RequestedDate newDate = buildDate(date, elementDelta.getDateChangeAt(0));
            // buildDate returns the very same instance when nothing differs, so reference
            // inequality means a real date change.
            if (newDate != date) {

                // The element is cloned rather than modified, so the request it was shared with
                // keeps its original date.
                RequestedTransportationElement newDest = (RequestedTransportationElement) dest.shallowClone();
                newDest.setDate(newDate);
                candidateElements.add(newDest);
                changedElements.put(dest, newDest);
                result = true;

            } else {

                candidateElements.add(element);
                result = false;

            }
        }
        return result;
    }

    /**
     * Iterate on destinations and on the DestinationChanges to apply changes to internal flight requests.
     * When there is a destination, there is always a change to apply to its flight request, even if it is empty. If
     * there is more changes than destinations, the additional changes are ignored.
     * 
     * <li>if the delta descriptor use REMOVE_OTHER strategy, only those elements that are mentioned in
     * destinationChanges are kept in the new availability request
     * <li>otherwise, destinations are always mirrored, and if they are not impacted by the delta, the origin instance is
     * still in the new availability request
     * 
     * @param result the request to update
     * @param delta the delta to apply
     * @param changedElements map filled with the [originalElement, deltaedElement] entries
     */
    private static void buildDestinations(CoreAvailabilityInput result, CoreAvailabilityInputDelta delta, Map changedElements) {
        
        // Without destination changes the element list of the request is left exactly as it is.
        if (delta.getDestinationChangesSize() == 0) {
            // there are no changes for destinations
            return;
        }

        // Candidates are collected in element order and only replace the element list if some
        // element changed.
        Collection candidateElements = new ArrayList(result.getElementsSize());
        boolean elementsChanged = false;
        // The first change decides the matching mode for the whole delta: without an index,
        // changes are matched by position; with one, they are matched by element id.
        if (delta.getDestinationChangeAt(0).getElementIndex() == null) {
            // there is no destination index, this is the old way
            for (int i = 0; i < result.getElementsSize(); i++) {

                // Change i applies to element i. Elements beyond the number of changes get no
                // change and are kept, and changes beyond the number of elements are ignored.
                RequestedElementDelta elementDelta = i < delta.getDestinationChangesSize() ? delta.getDestinationChangeAt(i) : null;
                RequestedElement element = result.getElementAt(i);
                elementsChanged |= applyDeltaToRequestedElement(elementDelta, element, candidateElements, changedElements);
                
            }
        } else {
            // it has indexes, so it is the new way
            for (int i = 0; i < result.getElementsSize(); i++) {

                RequestedElement element = result.getElementAt(i);
                
                // Find the element in the delta that corresponds to that element
                RequestedElementDelta correspondingElementDelta = null;
                Iterator itElementDeltas = delta.getDestinationChangesIterator();
                while (itElementDeltas.hasNext()) {
                    
                    RequestedElementDelta elementDelta = (RequestedElementDelta)itElementDeltas.next();
                    Byte deltaIndex = elementDelta.getElementIndex();
                    Byte elementIndex = element instanceof RequestedTransportationElement
                            ? ((RequestedTransportationElement) element).getId() : null;
                    // Changes without an index never match. With several changes for the same id,
                    // the first one wins.
                    if (deltaIndex != null && deltaIndex.equals(elementIndex)) {   
                        correspondingElementDelta = elementDelta;
                        // found it so remove it
                        itElementDeltas.remove();
                        break;
                    }
                }
                
                // now apply the delta to the requested element 
                if (DeltaReplacementStrategyEnum.REMOVE_OTHER.equals(delta.getDeltaReplacementStrategy()) && correspondingElementDelta != null) {                    
                    // we have the right to remove all other elements than those explicitly mentioned
                    applyDeltaToRequestedElement(correspondingElementDelta, element, candidateElements, changedElements);
                    // An element that matched but was not modified is mapped to itself, so the map
                    // holds every element kept under REMOVE_OTHER.
                    if (!changedElements.containsKey(element)) {
                        changedElements.put(element, element);
                    }
                    // Under REMOVE_OTHER any match forces a rebuild, and elements without a
                    // matching change were never added to the candidates, so they are dropped.
                    elementsChanged = true;
                } else if (!DeltaReplacementStrategyEnum.REMOVE_OTHER.equals(delta.getDeltaReplacementStrategy())) {
                    // any other strategy mirrors every element, with its matching change if any
                    elementsChanged |= applyDeltaToRequestedElement(correspondingElementDelta, element, candidateElements, changedElements);
                }
            } 
        }

        // The element list is only rewritten when at least one element changed, keeping candidate
        // order.
        if (elementsChanged) {
            // correct destination list with the new features
            result.clearElements();
            Iterator it = candidateElements.iterator();
            while (it.hasNext()) {
                result.addElement((RequestedElement) it.next());
            }
        }
    }

    /**
     * The time part is always taken from the initial date; only the date info can change.
     */
    private static RequestedDate buildDate(RequestedDate initial, RequestedDate delta) {
        RequestedDateInfo date = buildDate(initial.getDateInfo(), delta.getDateInfo());
        RequestedTime time = initial.getTimeInfo();

        RequestedDate newDateInfo = null;
        // The initial instance is returned when nothing changed, which lets callers detect changes
        // by reference.
        if (date == initial.getDateInfo() && time == initial.getTimeInfo()) {
            newDateInfo = initial;
        } else {
            newDateInfo = new RequestedDate();
            newDateInfo.setDateInfo(date);
            newDateInfo.setTimeInfo(time);
        }
        return newDateInfo;
    }

    private static RequestedDateInfo buildDate(RequestedDateInfo initial, RequestedDateInfo delta) {
        // A delta without date info leaves the initial date info untouched.
        if (delta == null) {
            return initial;
        }
        Date date = delta.getDate();
        // A missing delta date keeps the initial date, but the ranges always come from the delta.
        // For example, initial range -3/+3 with a delta holding no date and range 1/0 gives the
        // initial date with range 1/0. Either the delta or the initial info must hold a date,
        // since it is dereferenced below.
        if (date == null) {
            date = initial.getDate();
        }
        byte rangeMinus = delta.getRangeMinus();
        byte rangePlus = delta.getRangePlus();
        RequestedDateInfo newDate = null;
        if (date.equals(initial.getDate()) && rangeMinus == initial.getRangeMinus()
                && rangePlus == initial.getRangePlus()) {
            newDate = initial;
        } else {
            newDate = new RequestedDateInfo();
            newDate.setDate(date);
            newDate.setRangeMinus(rangeMinus);
            newDate.setRangePlus(rangePlus);
        }
        return newDate;
    }
}
