package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.SpanishDiscountUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Updates the Availability request in the case of Spanish Resident / Large Family Discounts:
 * <br>- adds the PTC discounts
 */
public class SpanishDiscountsAvailRequestUpdater {

    // reference to the request
    private final DataMap m_requestData;
    
    // stores the site context to find out whether it is resident input by region.
    private SiteContext m_siteContext;
    
    private ErrorList m_errorList;
    
    // needed to retrieve discount applicable to the trip
    private String m_eLocationCode;
    /**
     * m_bLocationCode and m_eLocationCode start null and are set only by
     * retrieveSpanishResidentDiscountCodeOriginAndDest for trip types "O" and "R". Because they
     * are fields, values from an earlier call stay when a later call sees another trip type.
     */
    private String m_bLocationCode;
    
    // sets error status to true if there were input errors
    public boolean m_error = false;
    
    // Map storing codes of regions & eligible discounts
    private final HashMap<String, ArrayList<String>> m_regionCodeToEligibleDiscount = SpanishDiscountUtils.getRegionToEligibleDiscountMapping();
    
    // String values of SPANISH RESIDENT DISCOUNTS PTC, possible LARGE FAMILY DISCOUNT codes.
    private final ArrayList<String> SPANISH_RESIDENT_PTC_DISCOUNTS = SpanishDiscountUtils.getResidentDiscountCodes();

    private final ArrayList<String> LARGE_FAMILY_DISCOUNTS = SpanishDiscountUtils.getLargeFamilyCodes();
    
    // codes of spanish residents regions
    private final ArrayList<String> SPANISH_RESIDENT_REGIONS_CODES = SpanishDiscountUtils.getSpanishRegionCodes();
    
    /**
     * These prefixes are cut off DISCOUNT_TYPE, and the rest is checked against the region,
     * resident PTC or large family code lists. For example, "SPANISH_RESIDENT_XX" leaves "XX".
     */
    private final String SPANISH_RESIDENT_ = "SPANISH_RESIDENT_";
    private final String LARGE_FAMILY_ = "LARGE_FAMILY_";    
    
    /**
     * 
     * @param aRequest DataMap representing the whole availability request
     * @param aSiteContext the site context of the user
     * @param anErrorList the list of errors that will be prompted to the user
     */
    public SpanishDiscountsAvailRequestUpdater(DataMap aRequest, SiteContext aSiteContext, ErrorList anErrorList) {
        // The request map is kept by reference, so every update below writes into the caller's
        // map.
        m_requestData = aRequest;
        m_siteContext = aSiteContext;
        m_errorList = anErrorList;
        m_eLocationCode = null;
        m_bLocationCode = null;
    }

    /**
     * Updates the availability request with the <b>VALID</b> spanish resident / large family discounts
     * requested.
     */
    public void updateRequestWithSpanishPTCDiscounts() {
        // IDs must be filled before any discount is written. Discounts are placed in
        // LIST_TRAVELLER_INFO by calling equals on each traveller's TRAVELLER_ID, and that call
        // needs a non-null ID.
        DataList listTraveller = m_requestData.getAsDataList("LIST_TRAVELLER");
        // before handling the discounts we need to be sure all pax have at
        // least a TRAVELLER_ID filled
        // Check that the OCG request has the information needed to continue and if not, populate it
        checkAndAddTravellerIdToTravellerList(listTraveller);
        
        
        // Only the first pricing option's LIST_DISCOUNTS is read. If either list is missing or
        // empty, the request changes only by the traveller IDs added above.
        DataList pricingOptions = m_requestData.getAsDataList("LIST_PRICING_OPTIONS");
        if (pricingOptions == null || pricingOptions.isEmpty()) {
            return;
        }
        
        DataList listDiscounts = pricingOptions.getDataMapAt(0).getAsDataList("LIST_DISCOUNTS");
        if (listDiscounts == null || listDiscounts.isEmpty()) {
            return;
        }
        
        checkDiscountValidityAndUpdateRequest(listDiscounts);
    }

    /**
     * This method verifies that the user passenger information have traveller IDs.
     * If not will generate them and will re-let them in the original list.
     * 
     * @param listTraveller traveller from the user
     */
    private void checkAndAddTravellerIdToTravellerList(DataList listTraveller) {
        // The existing IDs are collected first so that generated IDs never reuse one already
        // present. A null traveller list is left alone.
        if (listTraveller != null) {
            List<String> travellerIdList = new ArrayList<String>();
            Iterator iterListTraveller = listTraveller.iterator();
            while (iterListTraveller.hasNext()) {
                DataMap currentTraveller = (DataMap) iterListTraveller.next();
                String travellerId = currentTraveller.getString("TRAVELLER_ID");
                if (travellerId != null) {
                    travellerIdList.add(travellerId);
                }
            } 
            completeListTravellerWithIds(listTraveller, travellerIdList);
        }
    }

    /**
     * This method goes through the list of travellers and check if they have travellerIDs,
     * if they do not have one, it will add one.
     * @param listTraveller traveller portion of the listed user
     * @param travellerIdList the aggregated list of traveller IDs
     */
    private void completeListTravellerWithIds(DataList listTraveller, List<String> travellerIdList) {
        // Each traveller without an ID gets the lowest free number, as a string. With "1" and "3"
        // already taken, two travellers without IDs get "2" and then "4". IDs are compared as
        // strings, so "01" does not block "1".
        Iterator iterListTraveller = listTraveller.iterator();
        while (iterListTraveller.hasNext()) {
            DataMap currentTraveller = (DataMap) iterListTraveller.next();
            String travellerId = currentTraveller.getString("TRAVELLER_ID");
            if (travellerId == null) {
                boolean foundNonUsedId = false;
                int tId = 1;
                while (foundNonUsedId == false) {
                    if (travellerIdList.contains(Integer.toString(tId))) {
                        // id already used, try the next one
                    } else { 
                        foundNonUsedId = true;
                        travellerId = Integer.toString(tId);
                        currentTraveller.put("TRAVELLER_ID", travellerId);
                        travellerIdList.add(travellerId);
                    }
                    tId++;
                }
            }
        }          
    }

    /**
     * Checks the validity of the requested PTC discounts and proceeds to updating the request accordingly
     * @param listDiscounts list of discount as defined in the OCG availability request
     */
    private void checkDiscountValidityAndUpdateRequest(DataList listDiscounts) {
        // These counters count accepted discounts of each kind. An invalid PTC or family code
        // returns at once, so the discounts already written stay in the request and the count
        // check after the loop is not reached.
        List listSpanishResidentDiscountsOriginAndDest;
        int nOfResidentDiscounts = 0;
        int nOfFamilyDiscounts = 0;
        Iterator listDiscountsIterator = listDiscounts.iterator();
        while (listDiscountsIterator.hasNext()) {
            DataMap currentDiscount = (DataMap) listDiscountsIterator.next();
            String discountType = currentDiscount.getString("DISCOUNT_TYPE");
            // An entry matching neither prefix is ignored. The two prefixes differ, so at most one
            // of the two branches acts on an entry.
            if (discountType.startsWith(SPANISH_RESIDENT_)) {
                // The itinerary's discount list is fetched again for each resident entry. In the
                // region case, isUserDiscountable shrinks the list it is given down to one code.
                // A null list (no locations known for the trip type) makes no discount eligible.
                listSpanishResidentDiscountsOriginAndDest = retrieveSpanishResidentDiscountCodeOriginAndDest();
                if (isResidentInputByRegion()) { 
                    // Case Region => need to check region code
                    String regionCode = discountType.substring(SPANISH_RESIDENT_.length());
                    if (SPANISH_RESIDENT_REGIONS_CODES.contains(regionCode) && listSpanishResidentDiscountsOriginAndDest != null && isUserDiscountable(regionCode, listSpanishResidentDiscountsOriginAndDest)) {//checks eligibility of chosen discount
                        String eligibleDiscount = getApplicableDiscount(listSpanishResidentDiscountsOriginAndDest);
                        updateRequestWithDiscount(eligibleDiscount);
                        ++nOfResidentDiscounts;
                    }
                    // region code does not appear in set of veritable region codes for the discount, throw an error.
                    // If the region code was veritable, but did not match its associated discounts, throw a specific error
                    else {
                        // Unlike the PTC case, a region failure does not return; the loop goes on
                        // with the next entry.
                        handleWrongInputOrNonEligibleDiscount(regionCode);
                    }
                } 
                else { // Case PTC - need to check PTC code
                    // PTC case: the suffix must be a known resident PTC that matches, ignoring
                    // case, the first element of one of the itinerary's entries. The loop stops at
                    // the first match, so the code is added once.
                    String requestedDiscount = discountType.substring(SPANISH_RESIDENT_.length());
                    if (SPANISH_RESIDENT_PTC_DISCOUNTS.contains(requestedDiscount)) { // if inputed ptc correct
                        boolean isEligibleResidentDiscount = false;
                        // Need to check whether the discount applies to the itinerary
                        for (int i = 0; listSpanishResidentDiscountsOriginAndDest != null && i < listSpanishResidentDiscountsOriginAndDest.size() && !isEligibleResidentDiscount; i++) {
                            if (((String[]) listSpanishResidentDiscountsOriginAndDest.get(i))[0].equalsIgnoreCase(requestedDiscount)) {
                                isEligibleResidentDiscount = true;
                                updateRequestWithDiscount(requestedDiscount);
                                nOfResidentDiscounts++;
                            }
                        }
                        // requested discount is not eligible for itinerary => error
                        if (!isEligibleResidentDiscount) {
                            handleNonEligibleDiscount();
                            return;
                        }
                    } else {// PTC not correct, throw error
                        handleInvalidInput("The requested discount does not match any discount in database");
                        return;
                    }
                } 
            }
            
            // checks for confirmation Large family card
            if (discountType.startsWith(LARGE_FAMILY_)) {
                String familyDiscount = discountType.substring(LARGE_FAMILY_.length());
                if (LARGE_FAMILY_DISCOUNTS.contains(familyDiscount)) {
                    nOfFamilyDiscounts++;
                    updateRequestWithDiscount(familyDiscount);
                } else { // inputed PTC is not allowed
                    handleInvalidInput("The requested discount does not match any discount in database");
                    return;
                }
            }
        }
        // throw an error if more than one  Spanish Resident / Large Family cards of the same kind has been added
        if (nOfFamilyDiscounts > 1 || nOfResidentDiscounts > 1) {
            FunctionalLogger.log(SpanishDiscountsAvailRequestUpdater.class, 5, "Availability", -1, "Number of spanish discounts of the same type exceeded");
            ListMessageHandler.addUserMessage(FareMessages.WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT, "Number of spanish discounts of the same type exceeded", m_errorList);
            m_error = true;
            return;
        }
    }
    
    /**
     * Generic method to handle input errors.
     * @param aMessage the message logged and prompted to the user
     */
    private void handleInvalidInput(String aMessage) {
        FunctionalLogger.log(SpanishDiscountsAvailRequestUpdater.class, 5, "Availability", -1, aMessage);
        ListMessageHandler.addUserMessage(FareMessages.WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT, aMessage, m_errorList);
        m_error = true;
    }

    /**
     * A known region means its discounts do not fit this itinerary; an unknown region is reported
     * as invalid input. Both paths set the error flag.
     */
    private void handleWrongInputOrNonEligibleDiscount(String aRegionCode) {
        // Input region IS a valid region
        if (SPANISH_RESIDENT_REGIONS_CODES.contains(aRegionCode)) {
            handleNonEligibleDiscount();
        }
        // Input region IS NOT a valid region
        else {
            handleInvalidInput("The selected region does not entitle to a discount on this itinerary");
        }
        // in any case we throw an error.
        m_error = true;
    }

    /**
     * Return the eligible discount for the itinerary.
     * The intent is to only offer 1 discount to the user.
     * Hence, the list of eligible discounts should only countain one discount.
     * If more are present, this method returns null.
     * @param listSpanishResidentDiscountsOriginAndDest list of spanish discounts retrieved using the FareDiscountTools method
     * @return the discount code (String) or null if none or if more than one
     */
    private String getApplicableDiscount(List listSpanishResidentDiscountsOriginAndDest) {
        // The result is a code only when the list holds exactly one entry; zero or several entries
        // give null. In the region case, isUserDiscountable has just reduced the list to the
        // single chosen code, so that code is returned.
        if (listSpanishResidentDiscountsOriginAndDest.size() == 1) { //only 1 discount for resident user
            return ((String) listSpanishResidentDiscountsOriginAndDest.get(0));
        } else { // more than 1 discount or 0 discounts for itinerary
            return null;
        }
    }
    
    /**
     * The user has entered a discount, but it does not apply to his itinerary.
     * Throw the appropriate error.
     */
    private void handleNonEligibleDiscount() {
        FunctionalLogger.log(SpanishDiscountsAvailRequestUpdater.class, 5, "Availability", -1, "The requested discount is not eligible for the requested itinerary");
        ListMessageHandler.addUserMessage(FareMessages.WARNING_WRONG_INPUT_UNELIGIBLE_DISCOUNT, "The requested discount is not eligible for the requested itinerary", m_errorList);
        m_error = true;
    }

    /**
     * Returns true if one of the eligible discounts for the given region appears in one of the proposed discounts
     * for the itinerary. Enables us to check whether or not the user is chosing the right region or whether the 
     * given region does not apply to his itinerary.
     * When a discount is found, the given list is replaced by that single discount code.
     * @param regionCode the code for the given region
     * @param listSpanishResidentDiscountsOriginAndDest the list of discounts that apply for the itinerary, the user has
     *  the possibility to choose between.
     * @return True if one of the discounts of the region applies to the itinerary
     */
    private boolean isUserDiscountable(String regionCode, List listSpanishResidentDiscountsOriginAndDest) {
        // The itinerary entries are String arrays whose first element is the discount code. The
        // region's eligible codes are tried in their stored order, and the first one the itinerary
        // offers wins.
        List<String> eligibleDiscountForUserRegion = m_regionCodeToEligibleDiscount.get(regionCode);
        boolean result = false;
        boolean foundDiscount = false;
        String currentEligibleDiscountForUserRegion;
        ArrayList<String> listEligibleDiscountForItinerary = new ArrayList<String>();
        
        // Stores all the code of discounts eligible for the itinerary
        for (int j = 0; j < listSpanishResidentDiscountsOriginAndDest.size(); j++) {
            listEligibleDiscountForItinerary.add(j, ((String[]) listSpanishResidentDiscountsOriginAndDest.get(j))[0]);
        }

        for (int i = 0; i < eligibleDiscountForUserRegion.size(); i++) {
            currentEligibleDiscountForUserRegion = eligibleDiscountForUserRegion.get(i);
            foundDiscount = listEligibleDiscountForItinerary.contains(currentEligibleDiscountForUserRegion);
            if (foundDiscount) {
                // On a match, the given list is replaced in place by that single code. From then
                // on the list holds a String, not a String[].
                listSpanishResidentDiscountsOriginAndDest.clear();
                listSpanishResidentDiscountsOriginAndDest.add(currentEligibleDiscountForUserRegion);
                return true;
            }
        }
        // If nothing matches, the list is left untouched and false is returned.
        return result;
    }

    /**
     * returns true if the user is eligible with a financial discount by region, false if he
     * has the possibility of a direct input as resident.
     * @return true if the resident discount is input by region
     */
    private boolean isResidentInputByRegion() {
        return FareDatabaseHandler.isResidentInputByRegion(m_siteContext);
    }
    
    /**
     * Retrieve the discount codes applying to an itinerary (taking into account both the origin city and the destination city)
     * @return a list containing the codes of 'spanish discounts applying to the given itinerary', or null if the
     * origin or the destination is not known.
     */
    public List retrieveSpanishResidentDiscountCodeOriginAndDest() {
        // Only trip types "O" and "R" (ignoring case) read locations, and only from the first
        // LIST_DESTINATION entry. The result is null whenever either location is still null.
        List proposedDiscounts = null;
        String tripType = m_requestData.getString("TRIP_TYPE");
        if ((tripType != null) 
            && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R"))) {
            DataList listDestination = m_requestData.getAsDataList("LIST_DESTINATION");
            m_bLocationCode = listDestination.getDataMapAt(0).getString("B_LOCATION");
            m_eLocationCode = listDestination.getDataMapAt(0).getString("E_LOCATION");
        }
        if (m_bLocationCode != null && m_eLocationCode != null) {
            proposedDiscounts = FareDiscountTools.getApplicableResidentDiscounts(m_bLocationCode, m_eLocationCode, m_siteContext);
        }
        return proposedDiscounts;
    }
    
    /**
     * Updates the request with the discount requested by the user, for every traveller
     */
    public void updateRequestWithDiscount(String spanishDiscount) {
        // The same code goes to every traveller in LIST_TRAVELLER. LIST_TRAVELLER_INFO is read
        // again for each traveller because the first one may have just created it.
        DataList listTraveller = m_requestData.getAsDataList("LIST_TRAVELLER");
        if (listTraveller != null) {
            Iterator iterListTraveller = listTraveller.iterator();
            boolean hasInfant;
            String travellerId;
            DataList listTravellerInfo;
            while (iterListTraveller.hasNext()) {
                DataMap currentTraveller = (DataMap) iterListTraveller.next();
                hasInfant = currentTraveller.getBool("HAS_INFANT");
                travellerId = currentTraveller.getString("TRAVELLER_ID");
                listTravellerInfo = m_requestData.getAsDataList("LIST_TRAVELLER_INFO");
                if (listTravellerInfo == null) {
                    addPTCDiscountFromScratch(travellerId, spanishDiscount, hasInfant);
                } else {
                    addPTCDiscountAtListTravellerInfoLevel(listTravellerInfo, travellerId, spanishDiscount, hasInfant);
                }
            }
        }
    }
 
    /**
     * This method creates the LIST_TRAVELLER_INFO of the request in the case where there is none, then adds the discount
     * @param travellerId ID of the traveller
     * @param discountCode the discount code to add
     * @param hasInfant specifies whether the traveller has an infant
     */
    private void addPTCDiscountFromScratch(String travellerId, String discountCode, boolean hasInfant) {
        // The new list is put in the request before it is filled, so the following travellers find
        // and reuse it.
        DataList listTravellerInfo = new DataList();
        m_requestData.put("LIST_TRAVELLER_INFO", listTravellerInfo);
        addPTCDiscountAtListTravellerInfoLevel(listTravellerInfo, travellerId, discountCode, hasInfant);
        
    }
       
    /**
     * Goes through the list of travellers info order to distribute the spanish PTC depending on the
     * traveller ID and if he has an infant.
     * 
     * @param listTravellerInfo the list of all travellers
     * @param travellerId ID of the traveller
     * @param spanishDiscount the spanish discount
     * @param hasInfant specifies whether the traveller has an infant
     */
    private void addPTCDiscountAtListTravellerInfoLevel(DataList listTravellerInfo, String travellerId,
                                                        String spanishDiscount, boolean hasInfant) {
        // Only the first entry with a matching TRAVELLER_ID gets the code. An infant copy is
        // appended after the adult entry, so later lookups by the same ID still reach the adult
        // first.
        Iterator iterListTravellerInfo = listTravellerInfo.iterator();
        boolean foundMatchingId = false;
        while (iterListTravellerInfo.hasNext() && !foundMatchingId) {// as soon as we find the corresponding traveller ID, stop iterating
            DataMap currentListTravellerInfo = (DataMap) iterListTravellerInfo.next();
            String listTravellerInfoTravellerId = currentListTravellerInfo.getString("TRAVELLER_ID");
            if (travellerId.equals(listTravellerInfoTravellerId)) {
                foundMatchingId = true;
                DataMap discountInfo = currentListTravellerInfo.getDataMap("DISCOUNT_INFO");

                addPTCDiscountAtDiscountInfoLevel(discountInfo, spanishDiscount); 
                // The infant copy is appended once and refreshed when a later code is added.
                if (hasInfant) {
                    addTravellerListForInfant(listTravellerInfo, currentListTravellerInfo);
                }
            }
        }
        // If the traveller has no entry yet, a new one is built with its ID and an empty
        // DISCOUNT_INFO, then appended.
        if (!foundMatchingId) {
            DataMap currentListTravellerInfo = new DataMap();
            DataMap discountInfo = new DataMap();
            currentListTravellerInfo.put("DISCOUNT_INFO", discountInfo);
            currentListTravellerInfo.put("TRAVELLER_ID", travellerId);
            
            addPTCDiscountAtDiscountInfoLevel(discountInfo, spanishDiscount);
            listTravellerInfo.add(currentListTravellerInfo);
           
            if (hasInfant) {
                addTravellerListForInfant(listTravellerInfo, currentListTravellerInfo);
            }
        }
    }
    
    /**
     * Adds a traveller to the list of travellers, this new traveller is simply a clone of the adult,
     * the only difference is that the variable "is_infant" is set to true.
     * @param listTravellerInfo the whole traveller info list of the request 
     * @param adultListTravellerInfo the distributed value for the current adult
     */
    private void addTravellerListForInfant(DataList listTravellerInfo, DataMap adultListTravellerInfo) {
        // The copy is taken after the code was written, so the infant entry carries the same PTC
        // codes as the adult.
        DataMap infantListTravellerInfo = (DataMap) adultListTravellerInfo.clone();
        infantListTravellerInfo.put("IS_INFANT", true);
        String adultTravellerId = adultListTravellerInfo.getString("TRAVELLER_ID");
        Iterator iterListTravellerInfo = listTravellerInfo.iterator();
        while (iterListTravellerInfo.hasNext()) {
            DataMap currentListTravellerInfo = (DataMap) iterListTravellerInfo.next();
            if (currentListTravellerInfo.getBool("IS_INFANT") && adultTravellerId.equals(currentListTravellerInfo.getString("TRAVELLER_ID"))) {
                currentListTravellerInfo.put("DISCOUNT_INFO", infantListTravellerInfo.getDataMap("DISCOUNT_INFO"));
                return;
            }
        }
        listTravellerInfo.add(infantListTravellerInfo);
    }
    /**
     * Goes through the discount info to distribute the spanish discounts.
     * @param discountInfo current discount info we will be working on
     * @param spanishDiscount current spanish discount
     */
    private void addPTCDiscountAtDiscountInfoLevel(DataMap discountInfo, String spanishDiscount) {
        DataMap PTCInfo = discountInfo.getDataMap("PTC_INFO");
        if (PTCInfo == null) {// create PTC info
            PTCInfo = new DataMap();
            discountInfo.put("PTC_INFO", PTCInfo);
        }
        addPTCDiscountAtPTCInfoLevel(PTCInfo, spanishDiscount);
    }
    
    /**
     * Goes through the PTC info to distribute the spanish discount.
     * @param currentPTCInfo the current PTC info
     * @param spanishDiscount the current spanish discount
     */
    private void addPTCDiscountAtPTCInfoLevel(DataMap currentPTCInfo, String spanishDiscount) {
        // Every PTC_INFO that receives a Spanish code is marked cumulative; a value that is
        // already true is left as is.
        if (!currentPTCInfo.getBool("IS_CUMULATIVE_DISCOUNT")) {
            currentPTCInfo.put("IS_CUMULATIVE_DISCOUNT", true);
        }
        DataList listPTC = currentPTCInfo.getAsDataList("LIST_PTC");
        if (listPTC == null) {// create list PTC
            listPTC = new DataList();
            currentPTCInfo.put("LIST_PTC", listPTC);
        }
        addPTCDiscountAtListPTCLevel(listPTC, spanishDiscount);
    }
    
    /**
     * Goes through list PTC to add the discount.
     * @param listPTC list of discounts
     * @param discountCode discount code to be added
     */
    private void addPTCDiscountAtListPTCLevel(DataList listPTC, String discountCode) {
        // The code is appended without checking for duplicates, so adding the same code twice
        // lists it twice.
        DataMap PTCCode = new DataMap();
        PTCCode.put("CODE", discountCode);
        listPTC.add(PTCCode);
    } 
    
    /**
     * m_error belongs to this updater, so it reports only the input errors of its own request.
     */
    public boolean checkForError() {
        return m_error;
    }
}
