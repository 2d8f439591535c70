package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Class to build a {@link TravellerGroup} from the {@link RequestedPNRTicketGroup} or from a {@link Iterator} of
 * {@link Traveller}.
 * 
 */
public class TravellerListConverter {
    /**
     * Instantiates a new traveller list converter.
     */
    private TravellerListConverter() {
    }

    /**
     * Create the entity corresponding to the {@link RequestedPNRTicketGroup} passed in parameter.
     * 
     * @param requestedPnr
     *            The {@link RequestedPNRTicketGroup} that has to be converted.
     * @param adapterContext
     *            the adapter context
     * @return a TravellerGroup
     * @throws FareBaseException
     *             If the operation fails.
     */
    public static TravellerGroup createTravellerGroup(RequestedPNRTicketGroup requestedPnr,
            AdapterContext adapterContext) throws FareBaseException {
        /*
         * get all travellers from all tickets
         */
        List<Traveller> travellerList = new ArrayList<>();
        // A traveller listed on several tickets is added once per ticket. The later identity check
        // in updateTravellerGroupWithTravellers converts each such object only once.
        Iterator<RequestedTicket> ticketIterator = requestedPnr.getTicketsIterator();
        while (ticketIterator.hasNext()) {
            RequestedTicket ticket = ticketIterator.next();
            Iterator<Traveller> ticketTravellersIter = ticket.getTravellersIterator();
            while (ticketTravellersIter.hasNext()) {
                Traveller temp = ticketTravellersIter.next();
                travellerList.add(temp);
            }
        }

        /*
         * Pass all travellers to the other version of the method
         */
        TravellerGroup travellerGroup = createTravellerGroup(travellerList.iterator(), adapterContext);
        // Names are generated only on this PNR path, after the ids have been renumbered.
        travellerGroup.generateNames(); // Generate names
        return travellerGroup;
    }

    /**
     * Create a list of entity for the {@link Iterator} of {@link Traveller} passed in parameter.
     * 
     * 
     * @param travellerListIter
     *            An {@link Iterator} of {@link Traveller} that has to be converted.
     * @param adapterContext
     *            adapter context
     * 
     * @return the traveller group
     * 
     * @throws FareBaseException
     *             If the operation fails.
     */
    public static TravellerGroup createTravellerGroup(Iterator<Traveller> travellerListIter,
            AdapterContext adapterContext) throws FareBaseException {
        // The steps must run in this order. Links and PTC updates look up entities in the map, so
        // every traveller must be converted first. Ids are renumbered last, after
        // updateFEMTraveller has set the initial ones.
        TravellerGroup travellerGroup = new TravellerGroup();

        // Associates each object model traveller (by identity) with its entity NonInfant or Infant
        Map travellersToEntityTravellers = new IdentityHashMap();

        // Create Travellers
        updateTravellerGroupWithTravellers(travellerGroup, travellerListIter, travellersToEntityTravellers,
                adapterContext);
        // Updates NonInfants with their Infants
        updateTravellerGroupWithNonInfantInfantLinks(travellersToEntityTravellers);
        // Updates PTCs if Spouse or Companion
        updateTravellerGroupWithAccompanyingPTC(travellersToEntityTravellers);
        // Generate the travellers id
        updateTravellerGroupWithTravellerIds(travellerGroup);

        return travellerGroup;
    }

    /**
     * Update the traveller group with travellers.
     * 
     * @param travellerGroup
     *            the traveller group that has to be updated
     * @param travellerListIter
     *            the iterator on {@link Traveller}
     * @param travellersToEntityTravellers
     *            the hash map that helps to find the corresponding {@link NonInfant} and {@link Infant}
     * @param adapterContext
     *            adapter context
     * 
     * @throws FareBaseException
     *             if the operation fails
     */
    private static void updateTravellerGroupWithTravellers(TravellerGroup travellerGroup,
            Iterator<Traveller> travellerListIter, Map travellersToEntityTravellers, AdapterContext adapterContext)
            throws FareBaseException {
        // Create Travellers
        // We need it to set the number of non-infants in the group
        int numberOfNonInfants = 0;
        while (travellerListIter.hasNext()) {
            Traveller traveller = travellerListIter.next();
            // The check is by identity, not equals(). It skips a traveller repeated in the
            // iterator and an adult already created as an infant's companion. Without it that
            // adult would get a second NonInfant and be counted twice.
            if (!travellersToEntityTravellers.containsKey(traveller)) {
                if (TravellerObjectHelper.isInfant(traveller)) {
                    // Reaching an infant before its adult makes the adult here. Counting it keeps
                    // numberOfNonInfants equal to the number of NonInfant entities.
                    boolean isNonInfantCreated = updateCaseInfant(travellerGroup, traveller,
                            travellersToEntityTravellers, adapterContext);
                    if (isNonInfantCreated) {
                        // Also increase the number of non-infants, if we had to create a NonInfant for the
                        // associated passenger
                        numberOfNonInfants++;
                    }
                } else {
                    updateCaseNonInfant(travellerGroup, traveller, travellersToEntityTravellers, adapterContext);
                    numberOfNonInfants++;
                }
            }
        }
        // Infants are never counted. Two adults with one infant give 2.
        travellerGroup.setNumberOfNonInfants(numberOfNonInfants);
    }

    /**
     * Update the traveller group with the non-infants and the infants which are linked together.
     * 
     * @param travellersToEntityTravellers
     *            the hash map that helps to find corresponding {@link NonInfant} and {@link Infant}
     */
    private static void updateTravellerGroupWithNonInfantInfantLinks(Map travellersToEntityTravellers) {

        // Update NonInfants to associate them with their Infants
        Iterator travellerIterator = travellersToEntityTravellers.entrySet().iterator();
        // The Infant already refers to its NonInfant through its constructor. This pass sets the
        // reverse link. It relies on each infant's first linked traveller being in the map as a
        // NonInfant.
        while (travellerIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) travellerIterator.next();
            Traveller traveller = (Traveller) entry.getKey();
            if (TravellerObjectHelper.isInfant(traveller)) {
                Infant infant = (Infant) entry.getValue();
                NonInfant nonInfant = (NonInfant) travellersToEntityTravellers.get(traveller.getTravellerLinkAt(0)
                        .getLinkedTraveller());
                nonInfant.setInfant(infant);
            }
        }
    }

    /**
     * Update the traveller group with the type of non-infants in case of SPS or CMP.
     * 
     * @param travellersToEntityTravellers
     *            the hash map that helps to find the {@link NonInfant}
     */
    private static void updateTravellerGroupWithAccompanyingPTC(Map travellersToEntityTravellers) {
        // This runs after every NonInfant was created. The fare discount check in
        // updateCaseNonInfant therefore saw the primary traveller's original type, not HOF or CMA.
        Iterator travellerIterator = travellersToEntityTravellers.keySet().iterator();
        while (travellerIterator.hasNext()) {
            Traveller traveller = (Traveller) travellerIterator.next();
            if (isSpouse(traveller)) {
                // The first link of an SPS traveller must point to a traveller mapped as a
                // NonInfant, or the cast fails.
                NonInfant primaryTraveller = (NonInfant) travellersToEntityTravellers.get(traveller
                        .getTravellerLinkAt(0).getLinkedTraveller());
                primaryTraveller.setType("HOF");
            }
            if (isCompanion(traveller)) {
                NonInfant primaryTraveller = (NonInfant) travellersToEntityTravellers.get(traveller
                        .getTravellerLinkAt(0).getLinkedTraveller());
                primaryTraveller.setType("CMA");
            }
        }
    }

    /**
     * Test if the traveller is spouse or not, we assume that if the type of the traveller is SPS and he has a
     * link it's a spouse.
     * 
     * @param traveller
     *            the traveller that has to be tested
     * @return <code>true</code> if it's a spouse
     */
    private static boolean isSpouse(Traveller traveller) {
        // The type code must be non-null. The comparison ignores case, so "sps" matches too.
        return traveller.getType().getCode().equalsIgnoreCase("SPS") && traveller.getTravellerLinksSize() > 0;
    }

    /**
     * Test if the traveller is companion or not, we assume that if the type of the traveller is CMP and he has a
     * link it's a companion.
     * 
     * @param traveller
     *            the traveller that has to be tested
     * @return <code>true</code> if it's a companion
     */
    private static boolean isCompanion(Traveller traveller) {
        return traveller.getType().getCode().equalsIgnoreCase("CMP") && traveller.getTravellerLinksSize() > 0;
    }

    /**
     * In case it's a non-infant traveller, update the entity {@link TravellerGroup} with a new {@link NonInfant} and
     * add an entry into the hash map (travellersToEntityTravellers) with the traveller as the key and the
     * {@link NonInfant} as the value.
     * 
     * @param travellerGroup
     *            the traveller group that has to be updated
     * @param traveller
     *            the traveller used to create the new {@link NonInfant}
     * @param travellersToEntityTravellers
     *            the hash map (traveller, NonInfants or Infants) that has to be updated
     * @param adapterContext
     *            adapter context
     * @return the entity {@link NonInfant}
     * @throws FareBaseException
     *             if the operation fails
     */
    private static NonInfant updateCaseNonInfant(TravellerGroup travellerGroup, Traveller traveller,
            Map travellersToEntityTravellers, AdapterContext adapterContext) throws FareBaseException {
        NonInfant nonInfant = new NonInfant();
        // The type is set before the discount check because isFareDiscountRequired reads
        // nonInfant.getType().
        nonInfant.setTypeAttribute(ConversionUtils.convertToEntityCodeDescriptor(traveller.getType()));
        updateFEMTraveller(nonInfant, traveller, travellerGroup);
        if (FareDatabaseHandler.isFareDiscountRequired(adapterContext.getSiteContext(), nonInfant.getType())) {
            nonInfant.setHasDiscount(Boolean.TRUE);
        }
        travellerGroup.add(nonInfant);

        // The same pairing goes into the map, used for this conversion only, and into the adapter
        // context, which outlives it.
        travellersToEntityTravellers.put(traveller, nonInfant);
        adapterContext.addTravellerAssociation(nonInfant, traveller);

        return nonInfant;
    }

    /**
     * In case it's a infant traveller, update the entity {@link TravellerGroup} with a new {@link Infant} and add an
     * entry into the hash map (travellersToEntityTravellers) with the traveller as the key and the {@link Infant} as
     * the value.
     * 
     * @param travellerGroup
     *            the traveller group that has to be updated
     * @param traveller
     *            the traveller used to create the new {@link Infant}
     * @param travellersToEntityTravellers
     *            the hash map (traveller, NonInfants or Infants) that has to be updated
     * @param adapterContext
     *            adapter context
     * @return <code>true</code> if we had to create the associated {@link NonInfant} as a result.
     * @throws FareBaseException
     *             if the operation fails
     */
    private static boolean updateCaseInfant(TravellerGroup travellerGroup, Traveller traveller,
            Map travellersToEntityTravellers, AdapterContext adapterContext) throws FareBaseException {
        boolean isNonInfantCreated = false;

        // The accompanying non-infant is the first linked traveller
        Traveller accompanyingTraveller = traveller.getTravellerLinkAt(0).getLinkedTraveller();

        NonInfant accompanyingNonInfant;
        // we do not know if the accompanying NonInfant already exists
        if (travellersToEntityTravellers.containsKey(accompanyingTraveller)) {
            // Get the non_infant
            accompanyingNonInfant = (NonInfant) travellersToEntityTravellers.get(accompanyingTraveller);

        } else {
            // Once created here, the adult is in the map. When the iterator reaches it later, it
            // is skipped.
            isNonInfantCreated = true;
            // Create non_infant
            accompanyingNonInfant = updateCaseNonInfant(travellerGroup, accompanyingTraveller,
                    travellersToEntityTravellers, adapterContext);
        }
        // Infant
        Infant infant = null;
        // Both constructors attach the infant to accompanyingNonInfant. The second one also
        // receives the decode cache when the context has one.
        if (adapterContext.getEntityDecodeCache() == null) {
            infant = new Infant(accompanyingNonInfant);
        } else {
            infant = new Infant(accompanyingNonInfant, adapterContext.getEntityDecodeCache());
        }
        updateFEMTraveller(infant, traveller, travellerGroup);
        travellerGroup.add(infant);
        travellersToEntityTravellers.put(traveller, infant);

        adapterContext.addTravellerAssociation(infant, traveller);

        return isNonInfantCreated;
    }

    /**
     * Update the {@link com.dalrotia.ocg.standard.business.farecommon.entity.Traveller} with the {@link Traveller} (More
     * precisely, it will be a {@link NonInfant} or a {@link Infant}.
     * 
     * 
     * @param stdTraveller
     *            entity Traveller object.
     * @param traveller
     *            Traveller Object.
     */
    private static void updateEntityTravellerDetails(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller stdTraveller, Traveller traveller) {

        // A missing identity or name leaves the matching entity fields unset rather than failing.
        if (null != traveller.getIdentity()) {
            PersonIdentity identity = traveller.getIdentity();
            if (null != identity.getName()) {
                stdTraveller.setFirstName(identity.getName().getFirstName());
                stdTraveller.setLastName(identity.getName().getLastName());
            }
            stdTraveller.setDateOfBirth(identity.getDateOfBirth());
        }

    }

    /**
     * Update the {@link com.dalrotia.ocg.standard.business.farecommon.entity.Traveller} with the {@link Traveller} (More
     * precisely, it will be a {@link NonInfant} or a {@link Infant}.
     * 
     * @param femTraveller
     *            entity Traveller object.
     * @param semTraveller
     *            Traveller Object.
     * @param travellerGroup
     *            The travellerGroup object for association with traveller.
     */
    private static void updateFEMTraveller(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller,
            Traveller semTraveller, TravellerGroup travellerGroup) {

        updateEntityTravellerDetails(femTraveller, semTraveller);
        // Set Ids
        Integer semTravellerId = semTraveller.getId();
        // A traveller with a null id keeps the entity's default id. A non-infant gets its own id +
        // 1, so 0 becomes 1. An infant's own id is only tested for null. Its value is never used.
        if (null != semTravellerId) {
            // If it is an infant then id should be of its parent+1.
            if (femTraveller instanceof Infant) {
                // An infant gets its parent's id + 1, which equals the parent entity's id.
                // Example: parent id 2 gives 3 for both. This needs a first link of type 1 and a
                // parent with a non-null id; otherwise the infant keeps its default id.
                if (semTraveller.getTravellerLinksSize() > 0 && 1 == (semTraveller.getTravellerLinkAt(0).getType())) {
                    Integer semParentId = semTraveller.getTravellerLinkAt(0).getLinkedTraveller().getId();
                    if (null != semParentId) {
                        femTraveller.setTravellerId(semParentId.intValue() + 1);
                    }
                }
            } else {
                femTraveller.setTravellerId(semTravellerId.intValue() + 1);
            }
        }
        // Associate the Traveller to the travellerGroup
        femTraveller.setTravellerGroup(travellerGroup);

    }

    /**
     * Update the traveller group setting the non infant's ids. Ids are renumbered consecutively starting from 1, in
     * ascending order of the current ids (e.g. ids 2 and 4 become 1 and 2). To find the traveller having the smallest
     * id we use the sorting of the SortedMap interface's implementation (TreeMap). An infant gets the same id as its
     * non infant.
     * 
     * @param travellerGroup
     *            traveller group
     */
    private static void updateTravellerGroupWithTravellerIds(TravellerGroup travellerGroup) {

        // Choose the best data structure to store traveller id and non infants
        // we choose a sorted map because key are automatically sorted and if we have
        // to shift the list of traveller id we have to shift first those with the shortest
        // id to prevent any id duplication.
        SortedMap<Integer, NonInfant> idNonInfantMapping = new TreeMap<Integer, NonInfant>();
        // The keys are sorted ascending. A non-infant whose id equals an earlier one replaces it
        // in the map, so only the last of them is renumbered.
        Iterator<NonInfant> nonInfantIterator = travellerGroup.nonInfantIterator();
        while (nonInfantIterator.hasNext()) {
            NonInfant nonInfant = nonInfantIterator.next();
            idNonInfantMapping.put(nonInfant.getTravellerId(), nonInfant);
        }

        // check to see if we have any ids missing
        int nextExpectedId = 1;
        // Ids become 1..n in ascending order. Ids 1 and 3 become 1 and 2, with 1 left as is. Ids 2
        // and 4 become 1 and 2.
        for (Map.Entry<Integer, NonInfant> idNonInfant : idNonInfantMapping.entrySet()) {
            if (idNonInfant.getKey().intValue() != nextExpectedId) {
                // id missing found, apply it !
                NonInfant nonInfant = idNonInfant.getValue();
                nonInfant.setTravellerId(nextExpectedId);
                if (nonInfant.hasInfant()) {
                    // The infant always takes its adult's new id, matching the rule set in
                    // updateFEMTraveller.
                    nonInfant.getInfant().setTravellerId(nextExpectedId);
                }

            }
            // increment the next expected id
            ++nextExpectedId;
        }

    }

}
