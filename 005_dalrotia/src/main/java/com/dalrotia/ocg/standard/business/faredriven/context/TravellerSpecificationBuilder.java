package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Builder for TravellerSpecification that creates the object and add it to the
 * command context.
 * 
 * @see TravellerSpecification
 * @see FareDrivenCommandContext
 * 
 */
public class TravellerSpecificationBuilder {
    /**
     * If null is passed to the constructor, the equals checks below are false, so null acts like
     * the non-PNR flavor.
     */
    private MasterPricerFlavorEnum m_flavor = MasterPricerFlavorEnum.FLAVOR_MASTERPRICER;
    
    /**
     * Construct the TravellerSpecificationBuilder.
     *
     * @param flavor Request flavor (used to determine whether we are using starPricer or masterPricer).
     */
    public TravellerSpecificationBuilder(MasterPricerFlavorEnum flavor) {
        m_flavor = flavor;
    }

    /**
     * Fills the command context travellers specification based on the
     * travellers specified from the API input message.
     * 
     * The builder builds the "per traveller" information for the infants based
     * on linked chain information.
     * 
     * Note: Currently only uses chain linking to accompanied traveller.
     * 
     * 
     * @param commandContext
     *            The command context for a single request to fill with the
     *            travellers specification.
     * @param coreJourneyRequest
     *            coreJourneyRequest input from which commandContext is filled.
     */
    public final void buildCommandContextTravellerInformation(
            FareDrivenCommandContext commandContext,
            CoreAvailabilityInput coreJourneyRequest) {
        // Get traveller size
        int numberOfTravellers = coreJourneyRequest.getTravellersSize();

        // Variable to hold all regular travellers
        Map<Integer, Traveller> nonInfantMap = new HashMap<Integer, Traveller>();

        // Variable to hold all infant travellers
        Map<Integer, Traveller> infantMap = new HashMap<Integer, Traveller>();
        
        // By default, the API ref set is simply a number that increment sequentially. 
        int refCount = 1;

        // Run on all travellers to fill the Map holding all regular travellers
        // and variable to map each linked travellers.
        Map<Traveller, Integer> travellerWithSeatToApiRef = new IdentityHashMap<Traveller, Integer>(
                numberOfTravellers);
        Map<Traveller, Traveller> infantToAccompanyingTravellerMap = new HashMap<Traveller, Traveller>();

        for (int travellerIndex = 0; travellerIndex < numberOfTravellers; travellerIndex++) {
            Traveller currentTraveller = coreJourneyRequest.getTravellerAt(travellerIndex);
            // Infants are told apart only by type code, as judged by the command context.
            if (!commandContext.isInfant(currentTraveller.getType().getCode())) {
                Integer refInteger;
                
                // For a starPricer by PNR, the reference is the backend id of the traveller,
                // or its id when no provider context is set.
                if (MasterPricerFlavorEnum.FLAVOR_STARPRICER_FROM_PNR.equals(m_flavor)) {
                    // Get the back end ID for the traveller (NOT having a type.code equal to a infant type code)
                    ProviderContext providerContext = currentTraveller.getProviderContext();
                    if (providerContext != null) {
                        refInteger = Integer.valueOf(providerContext.getBackendId());
                    } else {
                        refInteger = currentTraveller.getId();
                    }
                    
                } else {
                    // Only non-infants take numbers, in request order. For example, adult, infant,
                    // child gives 1 to the adult and 2 to the child.
                    refInteger = refCount;
                }

                
                travellerWithSeatToApiRef.put(currentTraveller, refInteger);
                nonInfantMap.put(refInteger, currentTraveller);
                // The counter advances in every flavor but is read only outside the PNR flavor.
                refCount++;
            } else {
                // Map the current infant with the traveller accompanying him
                Traveller accompanyingTraveller = currentTraveller.getTravellerLinkAt(0).getLinkedTraveller();
                infantToAccompanyingTravellerMap.put(currentTraveller, accompanyingTraveller);
            }
        }

        // Run on all infants to fill the Map holding all infant travellers.
        for (Map.Entry<Traveller, Traveller> infantToAccompanyingTravellerMapEntry : infantToAccompanyingTravellerMap.entrySet()) {
            Traveller infant = infantToAccompanyingTravellerMapEntry.getKey();
            Integer refInteger;
            // For a starPricer by PNR, the reference is the id of the infant.
            if (MasterPricerFlavorEnum.FLAVOR_STARPRICER_FROM_PNR.equals(m_flavor)) {
                int ref = infant.getId();
                refInteger = ref;
                
            } else {
                // Get the associated unique ID for the traveller accompanying this infant
                refInteger = travellerWithSeatToApiRef.get(infantToAccompanyingTravellerMapEntry.getValue());
            }
            infantMap.put(refInteger, infant);
            
        }

        // Run on all travellers to store the reference of each one.
        Integer[] refArray = new Integer[numberOfTravellers];
        for (int travelerIndex = 0; travelerIndex < numberOfTravellers; travelerIndex++) {
            Traveller traveller = coreJourneyRequest.getTravellerAt(travelerIndex);
            // Non-infants are checked first, so a traveller found in both maps gets its non-infant
            // reference.
            Integer reference = getRefFromMap(traveller, nonInfantMap);
            if (reference == null) {
                reference = getRefFromMap(traveller, infantMap);
            }
            refArray[travelerIndex] = reference;
        }

        // TravellerSpecification copies refArray, so later changes to it here have no effect.
        commandContext.setTravellerSpecification(new TravellerSpecification(
                infantMap, nonInfantMap, refArray));
    }

    /**
     * Utility method that retrieves a traveler reference from the
     * travellerMap. Return null if not found.
     * 
     * @param traveller
     *            the traveler to be mapped to a reference.
     * @param travellerMap
     *            the map holding either regular travelers or infant travelers.
     * @return the reference number.
     */
    private Integer getRefFromMap(Traveller traveller,
            Map<Integer, Traveller> travellerMap) {
        Integer result = null;
        for (Map.Entry<Integer, Traveller> travellerMapEntry : travellerMap.entrySet()) {
            // The match is by identity, so an equal but distinct object does not match. There is
            // no break, so an object stored under two keys returns the last key iterated.
            if (travellerMapEntry.getValue() == traveller) {
                result = travellerMapEntry.getKey();
            }
        }
        return result;
    }
}
