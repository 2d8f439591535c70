/*
 * Builds a TravellerGroup from a fare request map. It first stores the group-level settings:
 * external fares, the family-fare flag, discounts, discount credentials and resident discounts. It
 * then creates one NonInfant per entry of LIST_TRAVELLER, or of the booked trip's list in
 * ticket-change flows, and initialises each through NonInfantInitImpl. Each traveller then gets
 * external fares, e-ticket and family-fare flags, resident discounts and discount credentials from
 * the group, and relationships linked to the primary traveller. The group-level data must be
 * stored before the loop because the per-traveller lookups read it, and the travellers are sorted
 * by passenger type at the end.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.FamiliaNumerosaDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 *
 * Initialises the TravellerGroup from the fare request
 *
 */
public class TravellerGroupInitImpl extends AbstractTravellerGroupInit {
    /**
     * Shared by all instances and returned by getLogger, so logging through getLogger goes to this
     * class's logger.
     */
    protected static Logger s_logger = LoggerFactory.getLogger(TravellerGroupInitImpl.class);
    /**
     * Fare request map that initTravellerGroup reads; it is set once by the constructor.
     */
    private DataMap m_input = null;

    /**
     * @param request
     *            fare request
     */
    public TravellerGroupInitImpl(final DataMap request) {
        this.m_input = request;
    }

    @Override
    protected Logger getLogger() {
        return s_logger;
    }
    
    /**
     * initialize a TravellerGroup
     *
     * @param fareContext
     *            fare context
     * @param travellerGroup
     *            traveller group to initialize
     * @return the initialized traveller group
     * @throws FareBaseException
     *             fare type base exception
     */
    @Override
    protected TravellerGroup initTravellerGroup(final FareContext fareContext, final TravellerGroup travellerGroup) throws FareBaseException {
        getLogger().info("init(FareContext fareContext, Entity travellerGroupEntity)");

        DataList DLExternalFares = null;
        String ExternalCurrencyCode = "";

        // The currency code is read only when the fare list is present; otherwise DLExternalFares
        // stays null and setExternalFares is skipped for every traveller.
        if (this.m_input.isThere("LIST_EXTERNAL_FARES")) {
            // external fares exist
            travellerGroup.setHasExternalFares(true);
            DLExternalFares = this.m_input.getAsDataList("LIST_EXTERNAL_FARES");
            ExternalCurrencyCode = this.m_input.getString("EXTERNAL_CURRENCY_CODE");

        }
        travellerGroup.setFamilyFareRequest(this.m_input.getBool("FAMILY_FARE"));

        // Fare -> Discount
        if (this.m_input.isThere("LIST_DISCOUNT")) {
            travellerGroup.setListDiscount(this.m_input.getAsDataList("LIST_DISCOUNT"));
        }

        // Discount Credentials
        if (this.m_input.isThere("LIST_DISCOUNT_CREDENTIALS")) {
            // Credentials from the top-level list and from FARE_CONTEXT are both added to the
            // group, so supplying both accumulates them; either source also clears the entity
            // pre-initialised setting.
            setListDiscountCredentials(travellerGroup, this.m_input.getAsDataList("LIST_DISCOUNT_CREDENTIALS"));
            fareContext.settings().setEntityPreInitialized(false);
        }
        
        if (this.m_input.isThere("FARE_CONTEXT")){
        	DataMap fareContextMap = this.m_input.getDataMap("FARE_CONTEXT");
        	if (fareContextMap.isThere("LIST_DISCOUNT_CREDENTIALS")){
        		setListDiscountCredentials(travellerGroup, fareContextMap.getAsDataList("LIST_DISCOUNT_CREDENTIALS"));
        		fareContext.settings().setEntityPreInitialized(false);
        	}
        }
        
        // Resident Discount
        if (this.m_input.isThere("LIST_RESIDENT_DISCOUNT")) {
            travellerGroup.setListResidentDiscount(this.m_input.getAsDataList("LIST_RESIDENT_DISCOUNT"));
        }
        
        // The FARE_CONTEXT resident list is applied after the top-level one, so it is the last
        // list set on the group.
        if (this.m_input.isThere("FARE_CONTEXT")){
        	DataMap fareContextMap = this.m_input.getDataMap("FARE_CONTEXT");
        	if (fareContextMap.isThere("LIST_RESIDENT_DISCOUNT")){
        		travellerGroup.setListResidentDiscount(fareContextMap.getAsDataList("LIST_RESIDENT_DISCOUNT"));
        	}
        }

        DataList listTraveller = this.m_input.getAsDataList("LIST_TRAVELLER");
        
        //Ticket Changer
        DataMap bookedTrip = this.m_input.getDataMap("BOOKED_TRIP");
        // The booked-trip travellers replace the request's only in a ticket-changer flow that is
        // not an ATC upgrade flow, and only when the booked trip carries LIST_TRAVELLER.
        if( bookedTrip != null && fareContext.settings().isTicketChangerFlow() && bookedTrip.isThere("LIST_TRAVELLER") 
        		&& !fareContext.settings().isATCUpgradeFlow() ){
        	// Use the travellers of the booked trip
        	listTraveller = bookedTrip.getAsDataList("LIST_TRAVELLER");
        }
        
        // The count covers every list entry, including travellers that their pricing indicator
        // later leaves out of the group.
        final int numberOfNonInfants = listTraveller.getElementCount();
        travellerGroup.setNumberOfNonInfants(numberOfNonInfants);
        for (int indexListTraveller = 0; indexListTraveller < numberOfNonInfants; indexListTraveller++) {
            final NonInfant nonInfant = new NonInfant();
            // Each entry's own map goes to NonInfantInitImpl, which fills the new NonInfant before
            // any group data is applied to it.
            final InitInterface<NonInfant> nonInfantInitImpl = new NonInfantInitImpl((DataMap) listTraveller.getAt(indexListTraveller));
            nonInfantInitImpl.init(fareContext, nonInfant);
            // External Fares
            if (DLExternalFares != null) {
                setExternalFares(nonInfant, DLExternalFares, ExternalCurrencyCode);
            }

            nonInfant.setTravellerGroup(travellerGroup);
            
            // The pricing indicator decides membership: PRICE_WITHOUT_INFANT adds only the adult,
            // PRICE_INFANT_ONLY only the infant, and PRICE_ALL both. A null or other value adds
            // neither, though the traveller still gets its group reference and discounts below.
            final String paxPricingIndicator = nonInfant.getPaxPricingIndicator();
            if (paxPricingIndicator != null
                    && (paxPricingIndicator.equals("PRICE_WITHOUT_INFANT") || paxPricingIndicator.equals("PRICE_ALL"))) {
                travellerGroup.add(nonInfant);
            }

            if (nonInfant.hasInfant()) {
                final Infant infant = nonInfant.getInfant();
                infant.setTravellerGroup(travellerGroup);

                if (paxPricingIndicator != null
                        && (paxPricingIndicator.equals("PRICE_INFANT_ONLY") || paxPricingIndicator
                                .equals("PRICE_ALL"))) {
                    travellerGroup.add(infant);
                }
            }

            if (travellerGroup.isFamilyFareRequested()) {
                nonInfant.setFamilyFareRequested(true);
            }
            
            final DataMap listTravellerMap = listTraveller.getDataMapAt(indexListTraveller);
            if (listTravellerMap != null){
            	// The e-ticket flag is set only when TRAVELLER_TYPE has a CODE for which the group
            	// reports that an e-ticket fare discount is requested.
            	final DataMap travellerType = listTravellerMap.getDataMap("TRAVELLER_TYPE");
            	if (travellerType != null
            			&& travellerType.isThere("CODE")
            			&& travellerGroup.isETicketFareDiscountRequested(travellerType.getString("CODE"))){
            		nonInfant.setETicketDiscountRequested(true);
            	}
            }
            
            // Set ResidentDiscount
            String paxType = nonInfant.getTypeAttribute().getCode();
            // Resident discounts are looked up by 1-based list position, so the third entry uses
            // 3; the infant shares its adult's position but uses its own passenger type.
            nonInfant.setResidentDiscount(travellerGroup.getResidentDiscount(indexListTraveller +1, paxType));
            if (nonInfant.hasInfant()){
            	paxType = nonInfant.getInfant().getTypeAttribute().getCode();
            	nonInfant.getInfant().setResidentDiscount(travellerGroup.getResidentDiscount(indexListTraveller +1, paxType));
            }
            
            // Set DiscountCredential
            paxType = nonInfant.getTypeAttribute().getCode();
            // CMA and HOF adults are treated as ADT for the credential lookup only; the resident
            // lookup above used the raw code.
            if( paxType.equalsIgnoreCase("CMA") || paxType.equalsIgnoreCase("HOF") ){
            	paxType = "ADT";
            }
            // An entry with TRAVELLER_ID is looked up by that id; a null result falls back to the
            // 1-based position, so entry 0 uses 1.
            List discountCredentialsList = getDiscountCredentialsFromTravellerId((DataMap) listTraveller.getAt(indexListTraveller), travellerGroup, paxType);
            if (discountCredentialsList == null){
            	discountCredentialsList = travellerGroup.getDiscountCredentials(indexListTraveller +1, paxType);
            }
            nonInfant.setDiscountCredentials(discountCredentialsList);
            if (nonInfant.hasInfant()){
            	paxType = nonInfant.getInfant().getTypeAttribute().getCode();
            	discountCredentialsList = getDiscountCredentialsFromTravellerId((DataMap) listTraveller.getAt(indexListTraveller), travellerGroup, paxType);
                if (discountCredentialsList == null){
                	discountCredentialsList = travellerGroup.getDiscountCredentials(indexListTraveller +1, paxType);
                }
            	nonInfant.getInfant().setDiscountCredentials(discountCredentialsList);
            }

            // Both relationships point to the group's primary traveller, and only when the adult
            // has both a relationship and an infant; TravellerInitImpl leaves the person null.
            if (nonInfant.hasRelationship() && nonInfant.hasInfant()) {
                if (nonInfant.getInfant().hasRelationship())
                    nonInfant.getInfant().getRelationship().setPerson(travellerGroup.getPrimaryTraveller());
                nonInfant.getRelationship().setPerson(travellerGroup.getPrimaryTraveller());
            }

        }
        // Sorting runs once, after every traveller has been added.
        travellerGroup.sortTravellersByPaxType();
        return travellerGroup;
    }
    
    /**
     * Returns null when the map has no TRAVELLER_ID, which callers take as the signal to use the
     * positional lookup instead.
     */
    private List getDiscountCredentialsFromTravellerId(DataMap travellerMap, TravellerGroup travellerGroup, String paxType){
    	final Integer travellerId = travellerMap.getInteger("TRAVELLER_ID");
    	if (travellerId == null) return null;
    	return travellerGroup.getDiscountCredentials(travellerId, paxType);
    }

    /**
     * @param traveller
     *            traveller
     * @param DLExternalFares
     *            Data list
     * @param ExternalFaresCurrencyCode
     *            External Fares Currency Code
     * @throws FareBaseException
     *             fare type base exception
     */
    private void setExternalFares(final Traveller traveller, final DataList DLExternalFares, final String ExternalFaresCurrencyCode)
            throws FareBaseException {


        // Linear search for the first external fare whose TRAVELLER_TYPE equals the traveller's
        // type, ignoring case.
        boolean found = false;
        DataMap DMExternalFare = null;
        String ExternalFareType = "";
        /*
         * try to find External Fares for this non infant in the External Fares
         * list (based on TRAVELLER_TYPE)
         */
        int extFareIndex = 0;


        while (extFareIndex < DLExternalFares.getElementCount() && found == false) {

            DMExternalFare = (DataMap) DLExternalFares.getAt(extFareIndex);

            if (DMExternalFare != null) {
                ExternalFareType = DMExternalFare.getString("TRAVELLER_TYPE");

            }

            if (ExternalFareType != null && (ExternalFareType.compareToIgnoreCase(traveller.getType()) == 0)) {
                found = true;
                break;
            }

            extFareIndex++;
        }

        // An empty list or a missing type fails the whole request, so once the list is supplied
        // every traveller type needs a matching entry.
        if (found == false) {
            throw new FareFunctionalException(FareMessages.EXTERNAL_FARES_TRAVELLER_TYPE_ERROR,
                    "Traveller type corresponding to non infant type not found in External Fares provided !!!",
                    new EventLogItem(6, "EXTERNAL FARES"));
        }

        /*
         * External Fares found for a particular traveller type, traveller type
         * linked to current non infant -> populate current non infant with
         * correct External Fares
         */

        final Amount externalFare = new Amount();

        // DMExternalFare still holds the matched entry because the loop breaks before the index
        // advances.
        final float traveller_type_amount = DMExternalFare.getFloat("TRAVELLER_TYPE_AMOUNT");
        externalFare.setAmount(traveller_type_amount);

        // With a null currency code, the Amount keeps whatever currency it was constructed with.
        if (ExternalFaresCurrencyCode != null) {
            externalFare.setCurrency(ExternalFaresCurrencyCode);
        }
        traveller.setExternalFare(externalFare);
    }
    
    /**
     * Initializes a list of Discount Credentials
     * 
     * @param travellerGroup
     *          a traveller group
     * @param listDiscountCredentials
     *          a list of discount credentials
     * @throws FareBaseException 
     */
    private void setListDiscountCredentials(final TravellerGroup travellerGroup, final DataList listDiscountCredentials) throws FareBaseException{
    	// Each entry's DISCOUNT_NAME, compared ignoring case, picks the credential class, and a
    	// missing or unknown name yields a plain DiscountCredentials. Every object is built from
    	// the entry map and then initialised from that same map before it is added; an empty list
    	// adds nothing.
    	final int discountCredentialsSize = listDiscountCredentials.size();
    	String discountName = null;
    	if(discountCredentialsSize > 0){
    		for(int index = 0; index < listDiscountCredentials.size(); index++){
    			final DataMap discountCredentialsDataMap = listDiscountCredentials.getDataMapAt(index);
    			discountName = discountCredentialsDataMap.getString("DISCOUNT_NAME");
    			DiscountCredentials discountCredential;
    			if ("SPANISH_RESIDENT".equalsIgnoreCase(discountName)){
    				discountCredential = new ResidentDiscountCredentials(discountCredentialsDataMap);
    				discountCredential.initialize(discountCredentialsDataMap);
    			} else if ("FAMILIA_NUMEROSA".equalsIgnoreCase(discountName)){
    				discountCredential = new FamiliaNumerosaDiscountCredentials(discountCredentialsDataMap);
    				
    				discountCredential.initialize(discountCredentialsDataMap);
    			} else {
    				discountCredential = new DiscountCredentials(discountCredentialsDataMap);
    				discountCredential.initialize(discountCredentialsDataMap);
    			}
    			travellerGroup.addDiscountCredential(discountCredential);
    		}
    	}
    }
    
}
