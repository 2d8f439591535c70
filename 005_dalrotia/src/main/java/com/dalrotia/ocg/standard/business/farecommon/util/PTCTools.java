package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class provides a list of useful tools to manipulate PTC discounts.
 *
 */
public class PTCTools {
    
    
    /** Special PTC code for previous PTC option. */
    public static final String PTC_PREVIOUS = "PREVIOUS";
    
    /**
     * Logger to log messages.
     */
    private static Logger s_logger = LoggerFactory.getLogger(PTCTools.class);

    /**
     * Get the default PTCs for a passenger.
     * 
     * @param fareOptions
     *        current customer options
     * @param requestedPaxType
     *        the requested PTC for a passenger
     * @param siteContext
     *        context of the site
     * @return a list containing the requested PTC and the default ADT PTC
     */
    public static List getDefaultPTCs(FareOptions fareOptions, String requestedPaxType,
            SiteContext siteContext) {
        // Neither fareOptions nor siteContext is read. The requested type comes first and "ADT"
        // second, so a request of "ADT" appears twice and a null request stays as a null entry.
        List result = new ArrayList();
        result.add(requestedPaxType);
        result.add("ADT");
        return result;

    }

    /**
     * Returns the list of discounts associated with the traveller index passed in the fare options.
     * 
     * @param fareOptions
     * @param travellerIndex
     *        The index of the traveller.
     * @param isInfant
     * @return The list of discounts associated to traveller index or an empty list if nothing
     *         is found.
     */
    public static List getDiscountListOfTraveller(FareOptions fareOptions, int travellerIndex,
            boolean isInfant) {
        if (fareOptions == null) {
            return new ArrayList();
        }
        // The lookup uses an index and an infant flag because an infant and a non-infant can share
        // a traveller id.
        DiscountInfo discountInfo = fareOptions.getDiscountInfo(travellerIndex, "PTC", isInfant);
        if (discountInfo == null) {
            return new ArrayList();
        }
        else {
            // This returns whatever getDiscounts gives, with no null check. Only missing options
            // or a missing info produce a new empty list.
            return discountInfo.getDiscounts();
        }
    }
    
    /**
     * Method to set the same PTC discount code for all the travellers.
     * 
     * @param tripList
     *        the trip to add the discounts.
     * @param ptcDiscountCodes
     *        the code of the discount tobe added.
     */
    public static void setAllTravellersSamePtcDiscountCodes(TripList tripList,
            String[] ptcDiscountCodes, boolean isCumulativeDiscount,
            boolean hasTravellerInfoWithPTCs) {
        // A null code array is passed through, and the group overload still clears the existing
        // discount info.
        if (tripList != null) {
            setAllTravellersSamePtcDiscountCodes(tripList.getTravellerGroup(), ptcDiscountCodes,
                    isCumulativeDiscount, hasTravellerInfoWithPTCs);
        }
    }
    
    /**
     * Method to set the same PTC discount code for all the travellers.
     * 
     * @param tripList
     *        the trip to add the discounts.
     * @param ptcDiscountCodesList
     *        the codes of the discounts to be added.
     */
    public static void setAllTravellersSamePtcDiscountCodes(TripList tripList,
            List ptcDiscountCodesList, boolean isCumulativeDiscount,
            boolean hasTravellerInfoWithPTCs) {
        
        if (tripList != null) {
            // A null or empty list becomes a zero-length array, which clears the discounts without
            // adding any.
            String[] ptcDiscountCodes = new String[0];
            if (ptcDiscountCodesList != null && ptcDiscountCodesList.size() > 0) {
                ptcDiscountCodes = (String[]) ptcDiscountCodesList.toArray(ptcDiscountCodes);
            }
            setAllTravellersSamePtcDiscountCodes(tripList.getTravellerGroup(), ptcDiscountCodes,
                    isCumulativeDiscount, hasTravellerInfoWithPTCs);
        }
    }

    /**
     * Method to set the same PTC discount code for all the travellers.
     * 
     * @param travellerGroup
     *         the travellergroup to add the discounts.
     * @param ptcDiscountCodes
     *         array of the PTC codes to be added to all the Travellers.
     * @param isCumulativeDiscount is  it is a cumulative discount.
     */
    public static void setAllTravellersSamePtcDiscountCodes(TravellerGroup travellerGroup,
            String[] ptcDiscountCodes, boolean isCumulativeDiscount,
            boolean hasTravellerInfoWithPTCs) {
        if (travellerGroup == null || travellerGroup.getFareOptions() == null) {
            return;
        }

        FareOptions fareOptions = travellerGroup.getFareOptions();
        // The options are cleared before the code check, so a null or empty code array still
        // removes the existing traveller discount info and adds nothing.
        fareOptions.clearTravellerDiscountInfo();

        if (ptcDiscountCodes != null && ptcDiscountCodes.length > 0) {
            Iterator travellerIterator = travellerGroup.getTravellers().iterator();
            while (travellerIterator.hasNext()) {
                Traveller traveller = (Traveller) travellerIterator.next();
                if (hasTravellerInfoWithPTCs) {
                    // Source 2 is recorded only when the caller says the PTCs came with the
                    // traveller info. Otherwise the traveller's source is left as it was.
                    traveller.setPTCDiscountSource(2);

                }
                TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo(traveller);
                // Each traveller gets a new PTC info keyed by its own type and holding every code
                // in array order. Repeated codes are kept, unlike in
                // addAllTravellersSamePtcDiscountCodes.
                PTCDiscountInfo discountInfo = new PTCDiscountInfo(traveller.getType());
                discountInfo.setIsCumulativeDiscount(isCumulativeDiscount);

                for (int ptcIndex = 0; ptcIndex < ptcDiscountCodes.length; ptcIndex++) {
                    Discount discount = new Discount(new CodeDescriptor(ptcDiscountCodes[ptcIndex]));
                    discountInfo.addDiscount(discount);
                }
                travellerDiscountInfo.addDiscountInfo(discountInfo);
                fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);

            }

        }
    }

    /**
     * Fill the pricingCustomerOption with the ptcDiscountCodes for each customers
     * 
     * @param pricingCustomerOption
     *        : the pricingCustomerOption to fill
     * @param travellers
     *        : the travellers to which apply the ptcDiscountCodes
     * @param fareOptions
     *        : contains the list of all the ptcDiscountCodes
     * @return : the filled pricingCustomerOption
     */
    public static PricingCustomerOption setAllTravellersSamePTCDiscountCodes(
            PricingCustomerOption pricingCustomerOption, List travellers, FareOptions fareOptions) {

        // Main PTCs are left out and codes come in alphabetical order. Each distinct code becomes
        // one CustomerDiscount that lists every traveller passed in.
        Set ptcs = buildSetPtcDiscountCodes(fareOptions, true);
        Iterator ptcIterator = ptcs.iterator();
        while (ptcIterator.hasNext()) {
            CustomerDiscount currentPTCDiscount = buildCustomerPTCDiscount((String) ptcIterator
                    .next());
            // The list elements must be object-model travellers, not farecommon ones, or the cast
            // fails.
            for (int i = 0; i < travellers.size(); i++) {
                currentPTCDiscount
                        .addCustomer((com.dalrotia.ocg.objectmodel.common.traveller.Traveller) travellers
                                .get(i));
            }
            pricingCustomerOption.addCustomerDiscount(currentPTCDiscount);
        }
        // The option is flagged cumulative when any traveller's PTC info is cumulative, not only
        // when all are.
        pricingCustomerOption.setIsCumulativeDiscount(hasTravellerWithCumulativeDiscount(fareOptions));
        return pricingCustomerOption;
    }

    /**
     * Build a ptcDiscotuntCode for a customeeDiscount from its string value.
     * 
     * @param ptcCode
     *        : The string value of the ptc.
     * @return a new CustomerDiscount.
     */
    private static CustomerDiscount buildCustomerPTCDiscount(String ptcCode) {

        CustomerDiscount ptc = new CustomerDiscount();

        com.dalrotia.ocg.objectmodel.common.CodeDescriptor ptcCodeDescr = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
        ptcCodeDescr.setCode(ptcCode);
        ptc.setCode(ptcCodeDescr);
        ptc.setType(CustomerDiscountTypeEnum.PTC);

        return ptc;
    }

    /**
     * Checks if a private fare is requested and return it, else return the list of PTC discount
     * codes.
     * 
     * @param fareCommandsGlobalList
     * @param cabinType
     * @return array of PTC codes from global list
     * @throws FareSystemException
     */
    private static String[] getPTCDiscountCode(
            FareCommandsGlobalListInterface fareCommandsGlobalList, int cabinType)
            throws FareSystemException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("getPTCDiscountCodes(cabinType)");
        }
        String[] ptcDiscountCode = null;
        // A requested adult private fare takes precedence. Its cryptic request becomes the only
        // code, and the cabin's PTC codes are not read.
        boolean hasPrivateFare = fareCommandsGlobalList.adultPrivateFareRequested(cabinType);
        if (hasPrivateFare) {
                ptcDiscountCode = new String[] { fareCommandsGlobalList.getCrypticAdultPrivateFareRequest() };
        }
        else {
            ptcDiscountCode = fareCommandsGlobalList.getPTCDiscountCodes(cabinType);
        }
        return ptcDiscountCode;
    }

        
    /**
     * Method to set the same PTC discount code for all the travellers.
     * 
     * @param travellerGroup
     *            the travellergroup to add the discounts will be retrieved
     *            from GL.
     */
    public static void setAllTravellersSamePtcFromGL(TravellerGroup travellerGroup, int cabinType, SiteContext siteContext) throws FareSystemException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("setAllTravellersSamePtcs(cabinType)");
        }
        // get cryptic code from GL

        FareCommandsGlobalListInterface fareCommandsGlobalList = new FareCommandsGlobalListImpl(siteContext, false);
        // The global list must be initialised for the cabin before codes or the cumulative flag
        // are read from it.
        fareCommandsGlobalList.initFareCommandAndOptionsWithCabin(cabinType);
        String[] ptcDiscountCodes = getPTCDiscountCode(fareCommandsGlobalList, cabinType);
        boolean isCumulativeDiscount = fareCommandsGlobalList.isCumulativeDiscountRequested(cabinType);
        // A null result leaves the travellers untouched. An empty array still clears them through
        // the set method.
        if (ptcDiscountCodes != null) {

            // Passing false leaves each traveller's PTC discount source unchanged.
            setAllTravellersSamePtcDiscountCodes(travellerGroup, ptcDiscountCodes, isCumulativeDiscount, false);
            if (s_logger.isInfoEnabled()) {
                s_logger.info("PTC Discount code to apply for each traveller is : " + Arrays.asList(ptcDiscountCodes));
            }
        }
    }
    

    /**
     * Method to add the same PTC discount code for all the travellers.
     * 
     * @param travellerGroup
     *            the travellergroup to add the discounts will be retrieved
     *            from GL.
     */
    public static void addAllTravellersSamePtcFromGL(TravellerGroup travellerGroup, int cabinType, SiteContext siteContext) throws FareSystemException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("addAllTravellersSamePtcs(cabinType)");
        }
        // get cryptic code from GL

        FareCommandsGlobalListInterface fareCommandsGlobalList = new FareCommandsGlobalListImpl(siteContext, false);
        fareCommandsGlobalList.initFareCommandAndOptionsWithCabin(cabinType);
        String[] ptcDiscountCodes = getPTCDiscountCode(fareCommandsGlobalList, cabinType);
        boolean isCumulativeDiscount = fareCommandsGlobalList.isCumulativeDiscountRequested(cabinType);
        // A null result from the global list adds nothing.
        if (ptcDiscountCodes != null) {
            addAllTravellersSamePtcDiscountCodes(travellerGroup, ptcDiscountCodes, isCumulativeDiscount);
            if (s_logger.isInfoEnabled()) {
                s_logger.info("PTC Discount codes to add to each traveller is : " + Arrays.asList(ptcDiscountCodes));
            }
        }
    }
    
    /**
     * Method to add the same PTC discount code for all the travellers.
     * 
     * @param travellerGroup
     *            the travellergroup to add the discounts.
     * @param ptcDiscountCodes
     *            list of discount codes to add to all travellers.
     */
    public static void addAllTravellersSamePtcDiscountCodes(TravellerGroup travellerGroup,
            String[] ptcDiscountCodes, boolean isCumulativeDiscount) {

        if (travellerGroup == null || travellerGroup.getFareOptions() == null) return;

        FareOptions fareOptions = travellerGroup.getFareOptions();
        // Nothing is cleared here. Existing infos and codes are kept, and a null or empty array
        // changes nothing.
        if (ptcDiscountCodes != null && ptcDiscountCodes.length > 0) {
            Iterator travellerIterator = travellerGroup.getTravellers().iterator();
            while (travellerIterator.hasNext()) {
                Traveller traveller = (Traveller) travellerIterator.next();
                // Use an existing TravellerDiscountInfo object or create a new one.
                TravellerDiscountInfo travellerDiscountInfo = fareOptions.getTravellerDiscountInfo(traveller);
                if(travellerDiscountInfo == null){
                    travellerDiscountInfo = new TravellerDiscountInfo(traveller);
                }

                // Use an existing PTCDiscountInfo object or create a new one.
                PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo) fareOptions.getDiscountInfo(traveller, "PTC");
                // A new TravellerDiscountInfo is registered only together with a new PTC info.
                // When the PTC info already exists, it is updated in place.
                if (ptcDiscountInfo == null) {
                    ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
                    travellerDiscountInfo.addDiscountInfo(ptcDiscountInfo);
                    fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);
                }
                // The cumulative flag is overwritten on every traveller's PTC info, including
                // infos that already held codes.
                ptcDiscountInfo.setIsCumulativeDiscount(isCumulativeDiscount);

                // Add the new discount to the existing PTC discount info, if it is not already present.
                for (int ptcIndex = 0; ptcIndex < ptcDiscountCodes.length; ptcIndex++) {
                    Discount discount = new Discount(new CodeDescriptor(ptcDiscountCodes[ptcIndex]));
                    // A code the info already holds is skipped, going by Discount equality. When
                    // the info's discount list is null, nothing is added.
                    if (ptcDiscountInfo.getDiscounts() != null
                            && !ptcDiscountInfo.getDiscounts().contains(discount))
                    {
                        ptcDiscountInfo.addDiscount(discount);
                    }
                }

            }
        }
    }
    
    /**
     * Tells whether a FareOptions is tagged with a cumulative discount.
     * 
     * @param fareOptions
     *            the FareOptions
     * @return boolean
     */
    public static boolean hasTravellerWithCumulativeDiscount(FareOptions fareOptions) {
        boolean ret = false;
        
        // The result is true as soon as any traveller's PTC info is cumulative. Null options give
        // an empty list and false.
        List ptcDiscountList = getPTCDiscounts(fareOptions);
        Iterator ptcDiscountIterator = ptcDiscountList.iterator();
        while (ptcDiscountIterator.hasNext()) {
            PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo) ptcDiscountIterator.next();
            if (ptcDiscountInfo.isCumulativeDiscount()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Verify if a passenger is flagged with cumulative discount.
     * 
     * @param fareOptions
     * @param travellerIndex
     * @param isInfant
     * @return <code>true</code> if passenger is flagged for cumulative discount, <code>false</code>
     *         otherwise.
     */
    public static boolean isTravellerWithCumulativeDiscount(FareOptions fareOptions,
            int travellerIndex, boolean isInfant) {
        if (fareOptions == null) {
            return false;
        }
        DiscountInfo discountInfo = fareOptions.getDiscountInfo(travellerIndex, "PTC", isInfant);
        // A non-PTC info stored under the PTC key counts as not cumulative.
        if (discountInfo != null && discountInfo instanceof PTCDiscountInfo) {
            return ((PTCDiscountInfo) discountInfo).isCumulativeDiscount();
        }
        else {
            return false;
        }
    }

    /**
     * Verify if a traveller is flagged with cumulative discount.
     * 
     * @param traveller
     * @return <code>true</code> if traveller is flagged for cumulative discount, <code>false</code>
     *         otherwise.
     */
    public static boolean isTravellerWithCumulativeDiscount(Traveller traveller) {
        if (traveller == null) {
            return false;
        }
        else if (traveller.getTravellerGroup() == null
                || traveller.getTravellerGroup().getFareOptions() == null) {
            return false;
        }
        else {
            // The infant flag selects which of two travellers sharing an id is looked up.
            return isTravellerWithCumulativeDiscount(traveller.getTravellerGroup().getFareOptions(), traveller
                    .getTravellerId(), traveller instanceof Infant);
        }

    }

    /**
     * Returns <code>true</code> if the given fareOptions is associated with the given discount type.
     * 
     * @param travellerGroup
     *        TravellerGroup
     * @param discountType
     *        discountType to look in fareOptions
     * @return <code>true</code> if the given fareOptions is associated with the discount type.
     * @see DiscountInfo
     */
    public static boolean fareOptionsContainDiscount(TravellerGroup travellerGroup,
            String discountType) {
        // A null or empty discount type is rejected before any lookup.
        if (travellerGroup == null || travellerGroup.getFareOptions() == null || discountType == null || "".equals(discountType)) {
            return false;
        }

        FareOptions fareOptions = travellerGroup.getFareOptions();

        Iterator travellerIterator = travellerGroup.getTravellers().iterator();
        while (travellerIterator.hasNext()) {
            Traveller traveller = (Traveller) travellerIterator.next();
            DiscountInfo discountInfo = fareOptions.getDiscountInfo(traveller, "PTC");
            if (discountInfo == null) {
                // missing discount info for a Traveller
            }
            else {
                List discounts = discountInfo.getDiscounts();
                if (discounts == null) {
                    // no discount for a Traveller
                }
                else {
                    Iterator discountsIterator = discounts.iterator();
                    while (discountsIterator.hasNext()) {
                        Discount discount = (Discount) discountsIterator.next();

                        // Only PTC infos are searched, and codes match ignoring case.
                        if (discount.getType() != null
                                && discount.getType().getCode().equalsIgnoreCase(discountType)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;

    }

    /**
     * Returns the total number of PTC discount codes in this fareOptions for all travellers.
     * Depending on the boolean ignoreMainPTC param, it will either return the total number of PTCs
     * for all travellers excluding the main PTC discount codes (ignoreMainPTC = true) or including
     * them (ignoreMainPTC = false).
     * 
     * @param fareOptions
     *        FareOptions
     * @param ignoreMainPTC
     *        boolean : true o ignore main PTC discount code, false otherwise.
     * @return int : the total number of PTC discount codes
     */
    public static int getNumberPtcDiscountCodes(FareOptions fareOptions, boolean ignoreMainPTC) {
        // This counts distinct codes across all travellers, not the sum per traveller. For
        // example, [CD, BB] and [CD] give 2.
        return buildSetPtcDiscountCodes(fareOptions, ignoreMainPTC).size();
    }

    /**
     * Returns the total number of PTC discount codes in this fareOptions for all travellers.
     * Depending on the boolean ignoreMainPTC param, it will either return the total number of PTCs
     * for all travellers excluding the main PTC discount codes (ignoreMainPTC = true) or including
     * them (ignoreMainPTC = false).
     * 
     * @param travellerGroup
     *        TravellerGroup
     * @param ignoreMainPTC
     *        boolean : true o ignore main PTC discount code, false otherwise.
     * @return int : the total number of PTC discount codes
     */
    public static int getNumberPtcDiscountCodes(TravellerGroup travellerGroup, boolean ignoreMainPTC) {
        // A null group gives 0. A group with null options also gives 0 through
        // buildCollectionPtcDiscountCodes.
        if (travellerGroup == null) return 0;

        FareOptions fareOptions = travellerGroup.getFareOptions();
        return buildSetPtcDiscountCodes(fareOptions, ignoreMainPTC).size();
    }

    /**
     * Build list of all PTC codes associated to the trip.
     * 
     * @param fareOptions
     *         FareOptions
     * @param ignoreMainPTC
     *            boolean : true o ignore main PTC discount code, false otherwise.
     * @return the list of PTC discount codes
     */
    public static Set buildSetPtcDiscountCodes(FareOptions fareOptions, boolean ignoreMainPTC) {
        // The TreeSet keeps distinct codes in alphabetical order.
        Set ptcsSet = new TreeSet();
        buildCollectionPtcDiscountCodes(ptcsSet, fareOptions, ignoreMainPTC);
        return ptcsSet;
    }

    /**
     * Build list of all PTC codes associated to the trip.
     * 
     * @param fareOptions
     *         FareOptions.
     * @param ignoreMainPTC
     *            boolean : true o ignore main PTC discount code, false otherwise.
     * @return the list of PTC discount codes
     */
    public static List buildListPtcDiscountCodes(FareOptions fareOptions, boolean ignoreMainPTC) {
        // The list keeps repeats and follows traveller-info order, so it can be longer than the
        // set for the same options.
        List ptcsList = new ArrayList();
        buildCollectionPtcDiscountCodes(ptcsList, fareOptions, ignoreMainPTC);
        return ptcsList;
    }
    
    /**
     * Build list of all PTC codes associated to the trip, for ticketChanger
     * 
     * @param fareOptions
     *         FareOptions.
     * @param defaultADTPTC
     *            the default ADT PTC used in place of ADT.
     * @return the list of PTC discount codes
     */
    public static List<String> buildTicketChangerListPtcDiscountCodes(FareOptions fareOptions,String defaultADTPTC) {
        List<String> ptcsList = new ArrayList<String>();
        buildCollectionTicketChangerPtcDiscountCodes(ptcsList, fareOptions,defaultADTPTC);
        return ptcsList;
    }
    
    /**
     * Build set of all PTC codes associated to the trip, for ticketChanger
     * 
     * @param fareOptions
     *         FareOptions
     * @param defaultADTPTC
     *            the default ADT PTC used in place of ADT.
     * @return the set of PTC discount codes
     */
    public static Set<String> buildTicketChangerSetPtcDiscountCodes(FareOptions fareOptions,String defaultADTPTC) {
        // The HashSet holds distinct codes in no particular order.
        Set<String> ptcsSet = new HashSet<String>();
        buildCollectionTicketChangerPtcDiscountCodes(ptcsSet, fareOptions,defaultADTPTC);
        return ptcsSet;
    }
    
    public static Set<String> buildTicketChangerSetPtcDiscountCodes(List<DiscountInfo> discountInfoList,String defaultADTPTC) {
        Set<String> ptcsSet = new HashSet<String>();

        // Non-PTC infos are dropped, and a null list gives an empty set.
        List<PTCDiscountInfo> ptcDiscountList = new ArrayList<PTCDiscountInfo>();
        if (discountInfoList != null)
        {
            for (DiscountInfo discountInfo : discountInfoList) {
                if (discountInfo instanceof PTCDiscountInfo)
                    ptcDiscountList.add((PTCDiscountInfo) discountInfo);
            }
        }
        
        buildCollectionTicketChangerPtcDiscountCodes(ptcsSet, ptcDiscountList, defaultADTPTC);
        
        return ptcsSet;
    }

    /**
     * Build a list of PTC codes depending of the ignoreMainPTC param.
     * 
     * @param ptcDiscountCodes
     *        the collection to build
     * @param fareOptions
     *        FareOptions
     * @param ignoreMainPTC
     *        if <code>true</code>, ignore the first PTC discount(the ancestor)
     */
    private static void buildCollectionPtcDiscountCodes(Collection ptcDiscountCodes, FareOptions fareOptions, boolean ignoreMainPTC) {
        if (ptcDiscountCodes == null || fareOptions == null) return;

        List ptcDiscountList = getPTCDiscounts(fareOptions);
        Iterator ptcDiscountIterator = ptcDiscountList.iterator();
        while (ptcDiscountIterator.hasNext()) {
            PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo) ptcDiscountIterator.next();
            List discountList = ptcDiscountInfo.getDiscounts();

            Iterator discountIterator = discountList.iterator();
            while (discountIterator.hasNext()) {
                Discount discount = (Discount) discountIterator.next();
                // Add the PTC discount code.
                String discountCode = discount.getType().getCode();
                // The main PTC comparison here is case-sensitive, unlike in
                // getDiscountAssociatedTravellerInfo.
                if (ignoreMainPTC && ptcDiscountInfo.getMainPTC().equals(discountCode)) {
                    continue;
                }
                ptcDiscountCodes.add(discountCode);
            }
        }
    }
    
    /**
     * Build a collection of ticketChanger PTC codes from the PTC discounts of the fare options.
     * 
     * @param ptcDiscountCodes
     *        the collection to build
     * @param fareOptions
     *        FareOptions
     * @param defaultADTPTC
     *        the default ADT PTC used in place of ADT
     */
    private static void buildCollectionTicketChangerPtcDiscountCodes(Collection<String> ptcDiscountCodes,
            FareOptions fareOptions,String defaultADTPTC) {
        
        List<PTCDiscountInfo> ptcDiscountList = getPTCDiscounts(fareOptions);
        
        buildCollectionTicketChangerPtcDiscountCodes(ptcDiscountCodes, ptcDiscountList, defaultADTPTC);
    }
    

    /**
     * Builds the ticket-changer target PTCs from each PTC info in list order. The main PTC goes
     * through ApiPassengerTypeResolver first and is never added as a target itself, and an "ADT"
     * discount code is replaced by defaultADTPTC. For example, take a converted main PTC "STU",
     * discounts ["ADT", "STU"], the cumulative flag set and a default of "XAD". A list then
     * receives "XAD", "STU", "STU", and a set receives {"XAD", "STU"}.
     */
    private static void buildCollectionTicketChangerPtcDiscountCodes(Collection<String> ptcDiscountCodes,
            List<PTCDiscountInfo> ptcDiscountList, String defaultADTPTC) {
        
        if (ptcDiscountCodes == null || ptcDiscountList == null) return;

        for (PTCDiscountInfo ptcDiscountInfo : ptcDiscountList)
        {
            // Every PTC info reaching this point must hold a non-null discount list and non-null
            // discount types, because neither is checked here.
            List<Discount> discountList = ptcDiscountInfo.getDiscounts();

            Iterator<Discount> discountIterator = discountList.iterator();
            while (discountIterator.hasNext()) {
                Discount discount = discountIterator.next();
                // Add the PTC discount code.
                String discountCode = discount.getType().getCode();

                String mainPTC = ptcDiscountInfo.getMainPTC();
                
                
                // By convention, we map 'ADT' or <blank> Orig PTC for the reservation to the default ADT PTC for the site.
                
                // In case of "ADT*C" as PTC disocunt, replace by the dafult ADT PTC
                
                // This Main PTC is the one selected when a new reservation was initiated 
                // The PTC discount code is the one added when using "FD/AP" or "*ADT*C sort of cryptic to apply discounts?
                
                String mainPTCconverted = ApiPassengerTypeResolver.getApiPaxType(mainPTC);

                // Do not add the MainPTC as a target PTC
                if (!mainPTCconverted.equals(discountCode))
                {
                    // Add 1) requestedPaxType as target PTC
                    // Except, if ADT*C the default Site ADT PTC will be used.
                    
                    if ("ADT".equalsIgnoreCase(discountCode))
                        discountCode = defaultADTPTC;

                    ptcDiscountCodes.add(discountCode);
                }

                // Add 2) Original requestedPaxType as a target PTC if the PTC used at init was something different than ADT
                // No ADT Target added if to what we mapped a main PTC type like ADT or blank because this will create 2 IA segments
                if (ptcDiscountInfo.isCumulativeDiscount() && !"ADT".equalsIgnoreCase(mainPTCconverted))
                    if (!ptcDiscountCodes.isEmpty())
                        ptcDiscountCodes.add(mainPTCconverted);

                // Add 3) "ADT*B" -> PTC = "ADT"
                // if ADT*B only. Would add ADT PTC. No 2nd IA for it (see 2))
                
                if (ptcDiscountCodes.isEmpty()) {
                    // This runs only when nothing has been collected so far, from this info or
                    // from any earlier one, because the emptiness checks look at the whole
                    // collection being filled. In that case a main PTC of "ADT" (checked before
                    // conversion, ignoring case) adds defaultADTPTC.
                    if ("ADT".equalsIgnoreCase(ptcDiscountInfo.getMainPTC()))
                        ptcDiscountCodes.add(defaultADTPTC);
                }
            }
            // A request for the previously used PTC adds the literal "ADT" once per info, after
            // its discounts, and not defaultADTPTC. This matches getUniquePTCCodeSet and the "ADT"
            // lookup in getListOfTravellersHavingPTC.
            if(ptcDiscountInfo.isRequestPreviouslyUsedPTC())
            {
                ptcDiscountCodes.add("ADT");
            }
        }
    }
    
    

    /**
     * Returns the <code>TravellerDiscountInfo</code> object that holds a particular discount at a specified position in a list (<code>PTCDiscountInfo</code>
     * discounts objects list selected from all <code>TravellerDiscountInfo</code> discount info list).
     * <p>
     * 
     * @param fareOptions
     *        FareOptions
     * @param discountIndex
     *        index of the discount to get encompassing traveller info
     * @param ignoreMainPTC
     *        whether to consider the main PTC in the list of discounts
     * @return <code>TravellerDiscountInfo</code> object or <code>null</code>
     */
    public static TravellerDiscountInfo getDiscountAssociatedTravellerInfo(FareOptions fareOptions, int discountIndex, boolean ignoreMainPTC) {
        // Null options, or an index past the last slot, give null. A negative index never matches.
        if (fareOptions == null) {
            return null;
        }

        List<TravellerDiscountInfo> listTravellerDiscountInfos = fareOptions.getTravellerDiscountInfos();
        if (listTravellerDiscountInfos != null) {
            // Slots are counted across all traveller infos in their stored order. A
            // previously-used-PTC request takes one slot ahead of that info's discounts, and with
            // ignoreMainPTC a code equal to the main PTC (ignoring case) takes none. For example,
            // with info A marked previously used and holding [X, Y], and info B holding [Z],
            // indexes 0 to 2 give A, 3 gives B and 4 gives null.
            int discountCounter = 0;
            Iterator<TravellerDiscountInfo> travellerDiscountIterator = listTravellerDiscountInfos.iterator();
            while (travellerDiscountIterator.hasNext()) {
                TravellerDiscountInfo travellerDiscountInfo = travellerDiscountIterator.next();
                List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList();
                if(discountInfoList == null || discountInfoList.size() == 0) {
                    continue;
                }
                Iterator<DiscountInfo> discountInfoIterator = discountInfoList.iterator();
                while (discountInfoIterator.hasNext()) {
                    DiscountInfo discountInfo = discountInfoIterator.next();
                    if (discountInfo instanceof PTCDiscountInfo) {
                        
                        List discountList = ((PTCDiscountInfo) discountInfo).getDiscounts();
                        if(((PTCDiscountInfo) discountInfo).isRequestPreviouslyUsedPTC())
                        {
                            if(discountCounter == discountIndex) {
                                return travellerDiscountInfo;
                            } else {
                                discountCounter++;
                            }
                        }
                        Iterator discountIterator = discountList.iterator();
                        while (discountIterator.hasNext()) {
                            Discount discount = (Discount) discountIterator.next();

                            // Add the PTC discount code.
                            String ptcCode = discount.getType().getCode();
                            if (ignoreMainPTC && ((PTCDiscountInfo) discountInfo).getMainPTC().equalsIgnoreCase(ptcCode)) {
                                continue;
                            }
                            else {                                
                                if (discountCounter == discountIndex) {
                                    return travellerDiscountInfo;
                                }
                                else {
                                    discountCounter++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tells wether all the travellers of this group have the same PTC discount codes and the same cumulative discount status.<br>
     * The list of PTC discount codes associated to each Traveller must exactly match each other.
     * <p>
     * 
     * If they do not match, then all the travellers can't have the same quotation. All the travellers must have the same PTC discount codes for all
     * the travellers to get the same quotation. (unless cumulative discount is enabled)
     * <p>
     * In case of cumulative discount, allTravellersHaveSamePtcDiscountCodes means that all the travellers must support the same PTC (or the same
     * Infant option) It can't mix percent PTC and total amount PTC for instance. All the travellers can get only the basic CNN+CB quotation or only
     * the CD+BB+CB quotation.
     * <p>
     * 
     * @param travellerGroup
     *            the travellerGroup
     * @param ignoreMainPTC
     *            boolean indicating to ignore the main PTC
     * @return boolean
     */
    public static boolean allTravellersHaveSamePtcDiscountCodes(TravellerGroup travellerGroup, boolean ignoreMainPTC) {
        if(travellerGroup == null || travellerGroup.getFareOptions() == null) return false;
        FareOptions fareOptions = travellerGroup.getFareOptions();

        Collection travellersCollection = travellerGroup.getTravellers();

        if(travellersCollection == null)
            return false;

        Set travelersWithPTCDiscountInfo = new HashSet();
        
        // build the whole set of ptcs for all travellers
        Set wholePtcsSet = buildSetPtcDiscountCodes(fareOptions, ignoreMainPTC);
        // Each traveller's code count is compared with the number of distinct codes in the whole
        // group instead of comparing the codes themselves. When each list holds distinct codes, an
        // equal size means equal content. For example, [CD, BB] and [CD, BB] give a union of 2, so
        // both match. [CD, BB] and [CD, CB] give 3, so neither does.
        int nbPTCs = wholePtcsSet.size();

        boolean travellersCumulativeDiscount = false;
        boolean isFirstTraveller = true;
        boolean hasInfant = false;
        boolean hasChild = false;
        // for each travellers, test if it has the same ptcs as the whole list
        // of ptcs for all travellers
        Iterator travellersIterator = travellersCollection.iterator();
        Traveller traveller = null;        
        while (travellersIterator.hasNext()) {
            
            traveller = (Traveller) travellersIterator.next();
            
            DiscountInfo discountInfo = fareOptions.getDiscountInfo(traveller, "PTC");
            // When no code exists anywhere, a traveller without PTC info is skipped and not
            // counted. The final size check then passes only if no traveller, or every traveller,
            // holds PTC info.
            if (discountInfo == null && (nbPTCs == 0)) {
                continue;
            }
            // missing discount info for a traveller ==> not same PTC for all
            // travellers
            else if (discountInfo == null && (nbPTCs > 0)) {
                return false;
            }

            // If the number of PTCs for this traveller is different than the number of PTCs for 
            // all the travellers,
            // the list of PTC discount codes does not macth between travellers. We can't add the discounts to all travellers. 
            List discounts = null;
            if (discountInfo != null && (discounts = discountInfo.getDiscounts()) != null && discounts.size() != nbPTCs) {
                return false;
            }
            else {
                // Check that all travellers have the same cumulative flag
                if(isFirstTraveller) {
                    // The cumulative flag of the first traveller that reaches this point is the
                    // reference. Any later traveller with a different flag makes the result false.
                    if(discountInfo != null) {
                        travellersCumulativeDiscount = ((PTCDiscountInfo)discountInfo).isCumulativeDiscount();
                    }
                    isFirstTraveller = false;
                }
                else 
                    if(discountInfo != null && ((PTCDiscountInfo)discountInfo).isCumulativeDiscount() != travellersCumulativeDiscount) 
                        return false;
                
                // Check if there is a child/Infant
                if (traveller instanceof NonInfant && !"ADT".equalsIgnoreCase(traveller.getType()))
                {
                    // Any non-infant whose type is not "ADT" (ignoring case) counts as a child
                    // here.
                    hasChild = true;
                }
                else if(traveller instanceof Infant)
                {
                    hasInfant = true;
                }
            }
            travelersWithPTCDiscountInfo.add(traveller);
        }

        // there is a PTC with a cumulative discount and an infant/child ==> not the same PTC

        if (wholePtcsSet.size() > 0 && travellersCumulativeDiscount && (hasInfant || hasChild)) {
            // The result is false whenever the group has at least one code, a cumulative flag and
            // a child or infant, whatever the per-traveller match was.
            return false;
        }
        else {
            if (travelersWithPTCDiscountInfo.isEmpty()) {
                return true;
            }
            else {
                // Every traveller in the group must have been accepted. The comparison uses
                // getNumberOfTravellers, not the size of the collection iterated above.
                return (travellerGroup.getNumberOfTravellers() == travelersWithPTCDiscountInfo.size());
            }
        }
    }

    /**
     * Returns the first PTC discount code in the fareOptions.<br>
     * The order of the list of all the PTCs which are looked up for the fareOptions is important
     * because the fareOptions listPTCDiscounts changes from time to time. Thus, the returned first
     * PTC is arbitrary but not random. The only thing that matters is to have the same first PTC
     * for all Travellers if the <code>alltravellerHaveSamePTCDiscountCodes</code> returns true.
     * <p>
     * 
     * @param fareOptions
     *            FareOptions
     * @return String firstPtcDiscountCode or null the first PTC discount code in the fareOptions.
     */
    public static String getFirstPtcDiscountCode(FareOptions fareOptions) {
        Set ptcsSet = buildSetPtcDiscountCodes(fareOptions, false);

        if (ptcsSet == null || ptcsSet.size() == 0) {
            return null;
        }

        // The set is a TreeSet, so element 0 is the alphabetically smallest code, main PTCs
        // included. The result depends only on which codes exist, not on the order of the
        // traveller infos. For example, {CD, BB} gives "BB".
        return (String)ptcsSet.toArray()[0];
    }

    /**
     * Returns the unique PTC discount code of this TravellerGroup if it has been overriden else
     * null.
     * <p>
     * 
     * @param travellerGroup
     * @return The PTC discount code or <code>null</code>.
     */
    public static String getOverriddenPtcDiscountCode(TravellerGroup travellerGroup) {
        // Check the isPTCOverridden flag is set

        if (travellerGroup == null || travellerGroup.getFareOptions() == null) {
            return null;
        }

        FareOptions fareOptions = travellerGroup.getFareOptions();
        if (!fareOptions.isPtcOverriden()) {
            return null;
        }

        return getFirstPtcDiscountCode(fareOptions);
    }

    /**
     * Return the ptc discount code in case it is same for all travellers pricing. <br>
     * In case there is inconsistency in the PTCs <code>null</code> will be returned.
     * <p>
     * 
     * @param travellerGroup
     * @return the common PTC discount code or <code>null</code>
     */
    public static String getTravellerGroupPtcDiscountCode(TravellerGroup travellerGroup) {
        if (travellerGroup == null || travellerGroup.getFareOptions() == null) return null;
        FareOptions fareOptions = travellerGroup.getFareOptions();

        if (!allTravellersHaveSamePtcDiscountCodes(travellerGroup, false)) {
            return null;
        }

        return getFirstPtcDiscountCode(fareOptions);
    }

    /**
     * Returns an array of the traveller PTC discount codes contained in a traveller.
     * 
     * @param traveller
     *        the traveller.
     * @return an array of PTC discount code of the traveller.
     */
    public static String[] getTravellerPtcDiscountCodesAsArray(Traveller traveller) {
        // The result is a zero-length array, never null, when the traveller, its group, its
        // options or its discounts are missing.
        String[] ptcs = new String[0];
        
        if (traveller == null) return ptcs;
        if (traveller.getTravellerGroup() == null) return ptcs;
        if (traveller.getTravellerGroup().getFareOptions() == null) return ptcs;
        
        FareOptions fareOptions = traveller.getTravellerGroup().getFareOptions();       

        DiscountInfo discountInfo = fareOptions.getDiscountInfo(traveller, "PTC");
        if(discountInfo != null && discountInfo.getDiscounts() != null) {
            ptcs = discountInfo.getDiscountCodesAsArray();
        }
        return ptcs;
    }

    /**
    * Returns the list of traveller discounts contained in a traveller.
    * 
    * @param traveller
    * @return the list of PTC discounts or <code>null</code>
    */
    public static List getTravellerPtcDiscountCodes(Traveller traveller) {
        DiscountInfo discountInfo = getTravellerDiscountInfo(traveller);
        
        // This returns null, not an empty list, when the traveller has no PTC info, unlike
        // getDiscountListOfTraveller.
        if (discountInfo == null) {
            return null;
        }
        else {
            return discountInfo.getDiscounts();
        }
    }
    
    /**
     * 
     * @param traveller
     * @return The PTC discount info of a traveller else <code>null</code>.
     */
    public static DiscountInfo getTravellerDiscountInfo(Traveller traveller) {
        if (traveller == null) return null;
        if (traveller.getTravellerGroup() == null) return null;
        if (traveller.getTravellerGroup().getFareOptions() == null) return null;

        FareOptions fareOptions = traveller.getTravellerGroup().getFareOptions();
        return fareOptions.getDiscountInfo(traveller, "PTC");
    }
    
    /**
     * Return a list of type code descriptors that represents the list of PTC discounts for the traveller.
     * 
     * @param traveller
     *        traveller
     * @return List
     */
    public static List getTravellerPtcDiscountCodesAsCodeDescriptors(Traveller traveller) {
        List ptcDiscountCodesAsCodeDescriptors = new ArrayList();
        
        if (traveller == null) return ptcDiscountCodesAsCodeDescriptors;
        if (traveller.getTravellerGroup() == null) return ptcDiscountCodesAsCodeDescriptors;
        if (traveller.getTravellerGroup().getFareOptions() == null) return ptcDiscountCodesAsCodeDescriptors;

        FareOptions fareOptions = traveller.getTravellerGroup().getFareOptions();
        DiscountInfo discountInfo = fareOptions.getDiscountInfo(traveller, "PTC");
        // A request for the previously used PTC is listed as the special PREVIOUS code
        if (discountInfo instanceof PTCDiscountInfo )
        {
            PTCDiscountInfo ptcDiscountInfo = ((PTCDiscountInfo)discountInfo);
            // PREVIOUS is listed first, ahead of the traveller's own codes.
            if (ptcDiscountInfo.isRequestPreviouslyUsedPTC())
            {
                CodeDescriptor code = new CodeDescriptor(PTCTools.PTC_PREVIOUS);
                ptcDiscountCodesAsCodeDescriptors.add(code);     
            }
        }
        if (discountInfo != null && discountInfo.getDiscounts() != null) {
            Iterator discountIterator = discountInfo.getDiscounts().iterator();
            while (discountIterator.hasNext()) {
                Discount discount = (Discount) discountIterator.next();
                ptcDiscountCodesAsCodeDescriptors.add(discount.getType());
            }
        }
        return ptcDiscountCodesAsCodeDescriptors;
    }

    /**
     * Initialize and return a traveller discount info object with provided parameters.
     * 
     * @param traveller
     *        a traveller
     * @param ptcDiscountCode
     *        a discount
     * @param isCumulativeDiscount
     *        cumulative discount flag
     * @return TravellerDiscountInfo
     */
    public static TravellerDiscountInfo createTravellerPTCDiscountInfo(Traveller traveller,
            String[] ptcDiscountCode, boolean isCumulativeDiscount) {
        if (traveller == null) {
            return null;
        }
        TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo(traveller);
        PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
        ptcDiscountInfo.setIsCumulativeDiscount(isCumulativeDiscount);
        
        // A null code array gives a PTC info with no codes.
        if (ptcDiscountCode != null) {
            for(int i = 0; i < ptcDiscountCode.length; i++ ) {
                ptcDiscountInfo.addDiscount(new Discount(new CodeDescriptor(ptcDiscountCode[i])));
            }
        }        
        // The result is not added to any fare options, so the caller must register it.
        travellerDiscountInfo.addDiscountInfo(ptcDiscountInfo);
        
        return travellerDiscountInfo;
    }

    /**
     * Tells wether the two passed travellers share the same PTC discount codes and the same cumulative discount status.
     * The common instance PTC is taken into account in the account of PTC.
     * 
     * @param traveller1
     *            Traveller
     * @param traveller2
     *            Traveller
     * @return boolean
     */
    public static boolean haveSamePTCs(Traveller traveller1, Traveller traveller2) {
        if (traveller1 == null || traveller2 == null) {
            return false;
        }
        else if (traveller1.getTravellerGroup() == null
                || traveller1.getTravellerGroup().getFareOptions() == null) {
            return false;
        }
        else {

            // Both travellers are looked up in traveller1's fare options. The group of traveller2
            // is not consulted.
            FareOptions fareOptions = traveller1.getTravellerGroup().getFareOptions();

            DiscountInfo discountInfo1 = fareOptions.getDiscountInfo(traveller1, "PTC");
            DiscountInfo discountInfo2 = fareOptions.getDiscountInfo(traveller2, "PTC");

            if (discountInfo1 == null && discountInfo2 == null) {
                // neither traveller has a discount, so they have the same PTC.
                return true;
            }
            else if (discountInfo1 == null || discountInfo2 == null) {
                // one traveller has no discounts, the other one has
                return false;
            }

            // The number of PTC discounts per traveller is the same or different.
            List discountList1 = discountInfo1.getDiscounts();
            List discountList2 = discountInfo2.getDiscounts();
            // Different sizes fail at once. Null entries are skipped below but still count in
            // these sizes.
            if (discountList1.size() != discountList2.size()) {
                return false;
            }

            // The number of PTC discounts is the same. but what about PTCs? Can't be sure until we
            // compare all PTCs codes.
            // We use a list to compare only PTCs. Put all the PTCs discounts for each traveller in
            // this Set. By comparing the number of elements in this Set with discountList1 size, we
            // will know if all the travellers have the same collection of PTCs.
            Set ptcsFromBoth = new HashSet();

            Iterator discountIterator = discountList1.iterator();
            while (discountIterator.hasNext()) {
                Discount discount = (Discount) discountIterator.next();

                if (discount != null) {
                    String code = discount.getType().getCode();
                    ptcsFromBoth.add(code);
                }
            }

            discountIterator = discountList2.iterator();
            while (discountIterator.hasNext()) {
                Discount discount = (Discount) discountIterator.next();

                if (discount != null) {
                    String code = discount.getType().getCode();
                    ptcsFromBoth.add(code);
                }
            }
            // These casts require both infos to be PTCDiscountInfo instances.
            if (((PTCDiscountInfo) discountInfo1).isCumulativeDiscount()) {
                ptcsFromBoth.add(traveller1.getType());
            }
            if (((PTCDiscountInfo) discountInfo2).isCumulativeDiscount()) {
                ptcsFromBoth.add(traveller2.getType());
            }
            // The union of both code sets, plus the type of each cumulative traveller, must have
            // as many entries as traveller1's list. For example, [CD, BB] on both sides without
            // the cumulative flag gives 2 and matches. If traveller1 is cumulative with type CHD,
            // the union is {CD, BB, CHD} with 3 entries, so the travellers differ unless CHD is
            // already one of the codes.
            if (ptcsFromBoth.size() != discountList1.size()) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    /**
     * Tells the max number of PTC discount codes for a traveller.
     * 
     * @param fareOptions
     *            FareOptions
     * @return the max number of PTC discount codes for a traveller.
     */
    public static int getMaxNumberPTCsPerTraveller(FareOptions fareOptions) {
        int max = 0;
        // The result is 0 when there are no PTC infos.
        List ptcDiscountList = getPTCDiscounts(fareOptions);
        Iterator ptcDiscountIterator = ptcDiscountList.iterator();
        while (ptcDiscountIterator.hasNext()) {
            PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo) ptcDiscountIterator.next();
            List discountList = ptcDiscountInfo.getDiscounts();
            if (discountList.size() > max) {
                max = discountList.size();
            }
        }
        return max;
    }
    
    /**
     * Indicates if some PTC input is from a precise source in a context of an Trip
     * @param tripList Trip containing the traveller group
     * @param source the desired source
     * @return boolean, true if at least one traveller has source as PTC discount source, false if not
     */
    public static boolean isPtcInputFromSource(TripList tripList, int source) {
    	boolean result = false;
    	if(tripList != null && tripList.getTravellerGroup() != null) {
    		Iterator travellerIt = tripList.getTravellerGroup().iterator();    		
    		// The loop stops at the first traveller with the source. A null trip or group gives
    		// false.
    		while(travellerIt.hasNext() && !result) {
    			Traveller traveller = (Traveller)travellerIt.next();
    			result = (traveller.getPTCDiscountSource() == source);
    		}
    	}
    	return result;
    }
    
    /**
     * Gets the list of <code>PTCDiscountInfo</code> of the current fare options.
     * 
     * @param fareOptions
     * @return The <code>PTCDiscountInfo</code> list.
     */
    public static List<PTCDiscountInfo> getPTCDiscounts(FareOptions fareOptions) {
        // The result is never null. PTC infos come in traveller-info order and then in each
        // traveller's discount-info order, the same order getDiscountAssociatedTravellerInfo
        // counts in.
        List<PTCDiscountInfo> ptcDiscountInfoList = new ArrayList<PTCDiscountInfo>();

        if (fareOptions != null) {
            List<TravellerDiscountInfo> travellerDiscountInfoList = fareOptions.getTravellerDiscountInfos();
            if (travellerDiscountInfoList == null || travellerDiscountInfoList.size() == 0)
                return ptcDiscountInfoList;
            else {
                Iterator<TravellerDiscountInfo> travellerDiscountInfoIterator = travellerDiscountInfoList.iterator();
                while (travellerDiscountInfoIterator.hasNext()) {
                    TravellerDiscountInfo travellerDiscountInfo = travellerDiscountInfoIterator.next();
                    List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList();
                    if (discountInfoList == null || discountInfoList.size() == 0)
                        continue;
                    else {
                        Iterator<DiscountInfo> discountInfoIterator = discountInfoList.iterator();
                        while (discountInfoIterator.hasNext()) {
                            Object discountInfo = discountInfoIterator.next();
                            if (discountInfo instanceof PTCDiscountInfo) {
                                ptcDiscountInfoList.add((PTCDiscountInfo) discountInfo);
                            }
                        }
                    }
                }
            }
        }
        return ptcDiscountInfoList;
    }
    
    
    
    /**
     * Prepares a set of Strings from a list of <code>TravellerSegmentPTCDisocount</code> objects.
     * @param ptcDiscountList
     * @param String defaultAdtPTC
     * @return <code>Set</code> of PTC codes or null if ptcDiscountList is null or empty.
     */
    public static Set<String> getUniquePTCCodeSet(List<TravellerSegmentPTCDiscount> ptcDiscountList, String defaultAdtPTC) {
        // The result is null, not an empty set, for a null or empty input list.
        Set<String> ptcDiscountInfoSet = null;
        if(ptcDiscountList != null && !ptcDiscountList.isEmpty()) {
            ptcDiscountInfoSet = new HashSet<String>();
            Iterator<TravellerSegmentPTCDiscount> iterator = ptcDiscountList.iterator();
            while(iterator.hasNext()) {
                TravellerSegmentPTCDiscount currentPTCdiscount = iterator.next();
                PTCDiscountInfo ptcDiscountInfo = currentPTCdiscount.getPtcDiscountInfo();
                // A previously-used request adds the literal "ADT", and its own codes are ignored.
                if(ptcDiscountInfo.isRequestPreviouslyUsedPTC())
                {
                    ptcDiscountInfoSet.add("ADT");
                    continue;
                }
                List<Discount> discountList = ptcDiscountInfo.getDiscounts();
                if(discountList != null && !discountList.isEmpty()) {
                    Iterator<Discount> iter = discountList.iterator();
                    while(iter.hasNext()) {
                        Discount currentDiscount = iter.next();
                        CodeDescriptor type = currentDiscount.getType();
                        if(type.getCode() != null && !type.getCode().isEmpty()) {

                            // map "ADT" PTC discount to default ADT PTC for the site
                            if(type.getCode().equals("ADT")) {
                                // An "ADT" discount is stored under the site default instead. So
                                // "ADT" in the result comes from a previously-used request, unless
                                // the default is itself "ADT".
                                ptcDiscountInfoSet.add(defaultAdtPTC);
                            } else {
                                ptcDiscountInfoSet.add(type.getCode());
                            }
                           
                            
                        }
                    }
                }
            }
        }
        return ptcDiscountInfoSet;
    }
    
    
    /**
     * Prepares a list of travellers  from a list of <code>TravellerSegmentPTCDisocount</code> objects who have ptc selected
     * @param ptcCode String
     * @param ptcDiscountList <code>List<TravellerSegmentPTCDiscount></code> list
     * @param defaultAdtPTC The "ADT*C" should be converted to the default ADT PTC for the site
     * @return <code>List<Traveller></code> of Traveller Objects or null if ptcDiscountList is null or empty
     */
    
    public static List<Traveller> getListOfTravellersHavingPTC (
            String ptcCode, 
            List<TravellerSegmentPTCDiscount> ptcDiscountList, 
            String defaultAdtPTC) {
        
        // The result is null, not an empty list, for a missing code or an empty list.
        List<Traveller> travellerList = null;
        
        if(ptcCode != null && !ptcCode.isEmpty() && ptcDiscountList != null && !ptcDiscountList.isEmpty()) {
            
            travellerList = new ArrayList<Traveller>();
            Iterator<TravellerSegmentPTCDiscount> iterator = ptcDiscountList.iterator();
            
            while(iterator.hasNext()) {
                TravellerSegmentPTCDiscount currentPTCdiscount = iterator.next();
                PTCDiscountInfo ptcDiscountInfo = currentPTCdiscount.getPtcDiscountInfo();
                
                // previously used PTC must be added to "ADT" applicable travellers list
                if(ptcCode.equals("ADT") && ptcDiscountInfo.isRequestPreviouslyUsedPTC()
                        && !containsTravellerWithSameId(currentPTCdiscount.getTraveller(), travellerList)) {
                    // Asking for "ADT" returns previously-used requests, mirroring
                    // getUniquePTCCodeSet. Once such a traveller is added, its own codes are
                    // skipped.
                    travellerList.add(currentPTCdiscount.getTraveller());
                    continue;
                }
                List<Discount> discountList = ptcDiscountInfo.getDiscounts();
                if(discountList != null && !discountList.isEmpty()) {
                    Iterator<Discount> iter = discountList.iterator();
                    while(iter.hasNext()) {
                        Discount currentDiscount = iter.next();
                        CodeDescriptor type = currentDiscount.getType();
                        if(type.getCode() == null || type.getCode().isEmpty()) {
                            continue;
                        } else {
                            // check if "ADT*C" is PTC discount type
                            if(ptcCode.equals(defaultAdtPTC) && type.getCode().equals("ADT")
                                    && !containsTravellerWithSameId(currentPTCdiscount.getTraveller(), travellerList)) {
                                // Asking for the site default also returns travellers that hold an
                                // "ADT" discount, since that code is reported under the default.
                                // Each traveller is listed once, by id and infant kind.
                                travellerList.add(currentPTCdiscount.getTraveller());
                            } else if (type.getCode().equals(ptcCode)
                                    && !containsTravellerWithSameId(currentPTCdiscount.getTraveller(), travellerList)) {
                                travellerList.add(currentPTCdiscount.getTraveller());
                            }
                        }
                    }
                }
            }
        }
        return travellerList;
    }
    
   
    
    /**
     * 
     * @param ptcCode
     * @param ptcDiscountList
     * @param traveller
     * @param defaultAdtPTC
     * @return <code>List<Bound></code>
     */
    public static List<Bound> getListOfBoundsAssociatedWithTravellerPTC (
            String ptcCode, 
            List<TravellerSegmentPTCDiscount> ptcDiscountList, 
            Traveller traveller, 
            String defaultAdtPTC) {
        
        // The result is null when the code, the list or the traveller is missing, or when the list
        // is empty.
        List<Bound> result = null;
        if(ptcCode != null && !ptcCode.isEmpty() && ptcDiscountList != null && !ptcDiscountList.isEmpty() && traveller != null) {
            
            result = new ArrayList<Bound>();
            Iterator<TravellerSegmentPTCDiscount> iterator = ptcDiscountList.iterator();
            while(iterator.hasNext()) {
                TravellerSegmentPTCDiscount discount = iterator.next();
                // Travellers are matched by id only here, so an infant and a non-infant sharing an
                // id both contribute.
                if(traveller.getTravellerId()!=discount.getTraveller().getTravellerId()) {
                    continue;
                }
                List<String> ptcCodes = discount.getPtcDiscountInfo().getPTCCodes();
                // Asking for "ADT" collects the bounds of previously-used-PTC requests, which
                // getUniquePTCCodeSet reports as "ADT".
                if(ptcCode.equals("ADT")) {
                    // if previously used PTC already added as "ADT" so just check if any bounds are associated with it
                    if(!discount.isRequestPreviouslyUsedPTC())
                        continue;
                    
                    Iterator<Bound> boundIterator = discount.getBoundList().iterator();
                    while(boundIterator.hasNext()) {
                        result.add(boundIterator.next());
                    }
                } 
                if (ptcCodes == null) {
                    continue;
                }
                if(ptcCode.equals(defaultAdtPTC)) {
                    // if it has "ADT*C", check bounds associated
                    if(!ptcCodes.contains("ADT"))
                        continue;
                    Iterator<Bound> boundIterator = discount.getBoundList().iterator();
                    while(boundIterator.hasNext()) {
                        result.add(boundIterator.next());
                    }
                }
                // The three checks are independent and bounds are not de-duplicated. With a
                // default of "ADT", a previously-used entry that also holds an "ADT" code adds its
                // bounds three times.
                if(ptcCodes.contains(ptcCode)) {
                    Iterator<Bound> boundIterator = discount.getBoundList().iterator();
                    while(boundIterator.hasNext()) {
                        result.add(boundIterator.next());
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Verifies if provided <code>Traveller</code> is already present in <code>List<Traveller></code>
     * @param traveller <code>Traveller</code> to be checked for 
     * @param travellerList <code>List<Traveller></code>
     * @return <code>true</code> if found duplicate else <code>false</code>
     */
    public static boolean containsTravellerWithSameId(Traveller traveller, List<Traveller> travellerList) {
        if(traveller == null || travellerList == null || travellerList.isEmpty())
            return false;
        Iterator<Traveller> iterator = travellerList.iterator();
        while(iterator.hasNext()) {
            Traveller currentTraveller = iterator.next();
            // The same id alone is not enough: both must be infants or both must be non-infants.
            if(traveller.getTravellerId()==currentTraveller.getTravellerId()) {
                if((traveller instanceof Infant && currentTraveller instanceof Infant)
                        || (traveller instanceof NonInfant && currentTraveller instanceof NonInfant))
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gets PTCDisount associated with a traveller for the bound provided
     * @param traveller
     * @param bound
     * @param listOfDiscounts
     * @return <code>TravellerSegmentPTCDisocunt</code>
     */
    public static TravellerSegmentPTCDiscount getPTCDiscountForTravellerBound(
            Traveller traveller, 
            Bound bound, 
            List<TravellerSegmentPTCDiscount> listOfDiscounts) {

        if(listOfDiscounts != null && traveller != null && bound != null) {
            
            Iterator<TravellerSegmentPTCDiscount> discountIterator = listOfDiscounts.iterator();
            while(discountIterator.hasNext()) {
                TravellerSegmentPTCDiscount currentDiscount = discountIterator.next();
                //Match Item #1 : Base on a traveller, find all matched traveller in the ptc lis
                //Match Item #2 : From matched traveller ptc, find out which bound belongs to the matched traveller, each traveller may has multiple ptcs in case of "*c "
                if(traveller.getType().equals(currentDiscount.getTraveller().getType())
                        && traveller.getTravellerId() == currentDiscount.getTraveller().getTravellerId()
                        && currentDiscount.getBoundList().contains(bound)) {
                    // The first entry matching type, id and bound is returned, and later entries
                    // for the same traveller and bound are not examined.
                    return currentDiscount;
                }
            }
        }
        return null;
    }
}
