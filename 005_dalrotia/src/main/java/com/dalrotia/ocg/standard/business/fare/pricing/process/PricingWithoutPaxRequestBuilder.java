package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to manage building of Pricing request when Price no Pax is enabled
 */
public class PricingWithoutPaxRequestBuilder {

    /** Booked itinerary pricing service input object */
    private BookedItineraryPricingInput pricingInput;

    /** List of new pricing requests to be sent to Access */
    private List<PricingRequest> newPricingRequests;

    /** List of travellers and discounts assigned to traveller */
    private List<TravellerDiscountMapper> tdmList;

    /** List of items without Pricing Customer Option */
    private Set<Traveller> nonDicountTravellers;

    /** Transaction logger */
    private static Logger s_logger = LoggerFactory.getLogger(PricingWithoutPaxRequestBuilder.class);

    /**
     * Constructor
     * 
     * @param input BookedItineraryPricingInput
     */
    public PricingWithoutPaxRequestBuilder(BookedItineraryPricingInput input) {
        this.pricingInput = input;
        this.newPricingRequests = new ArrayList<PricingRequest>();
        this.tdmList = new ArrayList<TravellerDiscountMapper>();
        this.nonDicountTravellers = new HashSet<Traveller>();
    }

    /**
     * Adds non discount Travellers to the list
     * 
     * @param traveller Traveller
     */
    protected void addNonDicountTravellers(Traveller traveller) {
        this.nonDicountTravellers.add(traveller);
    }

    protected void addPricingInput(PricingRequest pricingRequest) {
        pricingInput.addPricingRequest(pricingRequest);
    }

    protected BookedItineraryPricingInput getPricingInput() {
        return pricingInput;
    }

    /**
     * Builds a map of Traveller and its discounts
     * 
     * @param pricingRequest PricingRequest
     * @return Map of Traveller and discounts
     */
    protected Map buildDiscountMap(PricingRequest pricingRequest) {
        if (pricingRequest == null) {
            throw new IllegalArgumentException("Argument to method buildDiscountMap is null");
        }

        // Travellers without discounts are added to nonDicountTravellers as a side effect, so the
        // map holds only travellers with at least one discount.
        Map<Traveller, List<CustomerDiscount>> tempMap = buildTravellerDiscountMap(pricingRequest);
        if (!tempMap.isEmpty()) {
            // Groups travellers with matching discount codes into tdmList.
            constructDiscountBasedTravellerMapping(tempMap);
        }

        // Returns the per-traveller map, not the grouped list.
        return tempMap;
    }

    /**
     * Constructs list of TravellerDiscountMapper from Map with Traveller and its discounts.
     * 
     * @param tempMap Map with Traveller and its discounts
     */
    protected void constructDiscountBasedTravellerMapping(Map<Traveller, List<CustomerDiscount>> tempMap) {
        for (Map.Entry<Traveller, List<CustomerDiscount>> entry : tempMap.entrySet()) {
            // Entries with a null traveller or a null discount list are skipped.
            if (entry.getKey() != null && entry.getValue() != null) {
                if (!this.tdmList.isEmpty()) {
                    // The first traveller always opens a group; later travellers join the first
                    // group with matching discounts, or open a new one.
                    boolean added = checkAndGroupTravellers(this.tdmList, entry);
                    if (added) {
                        continue;
                    }
                }
                TravellerDiscountMapper tdm = new TravellerDiscountMapper();
                tdm.setDiscounts(entry.getValue());
                tdm.addTraveller(entry.getKey());
                this.tdmList.add(tdm);

            }
        }
    }

    /**
     * Checks for traveller t whether it exists in List of TravellerDiscountMapper whose Discount list matches t's discount list
     * 
     * @param travelDiscMapperList List of TravellerDiscountMapper
     * @param entry Traveller and its discount
     * @return true if t exists in travelDiscMapperList, false otherwise
     */
    protected boolean checkAndGroupTravellers(List<TravellerDiscountMapper> travelDiscMapperList,
            Map.Entry<Traveller, List<CustomerDiscount>> entry) {
        if (travelDiscMapperList == null || entry == null) {
            throw new IllegalArgumentException("Argument to method checkAndGroupTravellers is null");
        }
        boolean flag = false;
        for (TravellerDiscountMapper td : travelDiscMapperList) {
            List<CustomerDiscount> iterDis = entry.getValue();
            List<CustomerDiscount> existDis = td.getDiscounts();
            // Comparing sizes before codes means lists of different length never match. For
            // example, codes [A, B] and [B, A] match, but [A] and [A, B] do not.
            if (iterDis.size() == existDis.size()) {
                if (containsAll(iterDis, existDis)) {
                    // Only the first matching group receives the traveller.
                    td.addTraveller(entry.getKey());
                    return true;
                }
            }
        }
        // Reached only when no group matched.
        return flag;
    }

    /**
     * Checks for whether List of CustomerDiscount a contains all CustomerDiscounts of CustomerDiscount b.
     * 
     * @param iterDis CustomerDiscount list
     * @param existDis CustomerDiscount Iist
     * @return true, if List of CustomerDiscount a contains all CustomerDiscounts of CustomerDiscount b.
     */
    protected boolean containsAll(List<CustomerDiscount> iterDis, List<CustomerDiscount> existDis) {
        if (iterDis == null || existDis == null) {
            throw new IllegalArgumentException("Argument to method containsAll is null");
        }
        // Discounts are compared by code string, not by object, and discounts without a code are
        // left out.
        List<String> iterDisString = new ArrayList<String>();
        List<String> existDisString = new ArrayList<String>();
        for (CustomerDiscount cd : iterDis) {
            if (cd.getCode() != null) {
                iterDisString.add(cd.getCode().getCode());
            }
        }
        for (CustomerDiscount cd : existDis) {
            if (cd.getCode() != null) {
                existDisString.add(cd.getCode().getCode());
            }
        }
        // Order does not matter; every code of the existing group must appear among the new codes.
        if (iterDisString.containsAll(existDisString)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a map of Travellers and their lists of discounts
     * 
     * @param pricingRequest input PricingRequest
     * @return Map with Traveller and discount list
     */
    protected Map<Traveller, List<CustomerDiscount>> buildTravellerDiscountMap(PricingRequest pricingRequest) {
        if (pricingRequest == null) {
            throw new IllegalArgumentException("Argument to method buildTravellerDiscountMap is null");
        }
        Map<Traveller, List<CustomerDiscount>> tempMap = new HashMap<Traveller, List<CustomerDiscount>>();
        // Each traveller ends up either in the map or in nonDicountTravellers.
        for (int index = 0; index < pricingRequest.getTravellersSize(); index++) {
            Traveller traveller = pricingRequest.getTravellerAt(index);

            // check whether discount exist for the traveller
            List<CustomerDiscount> discounts = getTravellerDiscounts(traveller, pricingRequest);

            if (!discounts.isEmpty()) {
                tempMap.put(traveller, discounts);
            } else {
                this.nonDicountTravellers.add(traveller);
            }
        }
        return tempMap;
    }

    /**
     * Provides list of Discounts that the traveller expects.
     * 
     * @param traveller Traveller selected
     * @param pricingRequest input PricingRequest
     * @return List of discounts mapped to the traveller, Empty list if the traveller does not have any discounts
     */
    protected List<CustomerDiscount> getTravellerDiscounts(Traveller traveller, PricingRequest pricingRequest) {
        if (traveller == null || pricingRequest == null) {
            throw new IllegalArgumentException("Argument to method getTravellerDiscounts is null");
        }

        List<CustomerDiscount> discounts = new ArrayList<CustomerDiscount>();
        // Every option is scanned, so a discount can come from any command and option.
        Iterator iter = pricingRequest.getPricingPreference().getPricingCommandAndOptionListIterator();

        while (iter.hasNext()) {
            PricingCommandAndOption pcao = (PricingCommandAndOption) iter.next();
            PricingCustomerOption pco = pcao.getPricingOption().getPricingCustomerOption();
            if (pco != null) {
                // CustomerDiscountsIterator It defines whether a Customer Discount should be applied to
                // the workflow of pricing the itinerary.
                Iterator customerDiscountsIter = pco.getCustomerDiscountsIterator();
                while (customerDiscountsIter.hasNext()) {
                    // CustomerDiscount discount code.
                    CustomerDiscount cDiscount = (CustomerDiscount) customerDiscountsIter.next();
                    Iterator cIter = cDiscount.getCustomersIterator();
                    // Traveller is an expression of customer data that is used as part of
                    // the pricing process.
                    while (cIter.hasNext()) {
                        Traveller trav = (Traveller) cIter.next();
                        // Travellers are matched with equals. A discount listing several customers
                        // applies to each of them, and a discount that lists the same traveller
                        // twice is added twice.
                        if (trav.equals(traveller)) {
                            discounts.add(cDiscount);
                        }
                    }
                }
            }
        }

        return discounts;
    }

    /**
     * This method will generate separate Pricing requests in below cases and send it back to BookedItineraryPricing service
     * <ul>
     * <li>If the PricingOption has IsPriceNoPax set to true</li>
     * <li>If you have Customers with different discount profiles</li>
     * </ul>
     * 
     * @return BookedItineraryPricingInput with list of Pricing requests .
     * @throws CloneNotSupportedException if cloning is not supported
     */
    public BookedItineraryPricingInput buildSplitRequests() throws CloneNotSupportedException {
        if (this.newPricingRequests == null) {
            this.newPricingRequests = new ArrayList<PricingRequest>();
        }
        // Requests not marked price-no-pax are passed through unchanged, in their original order.
        for (int index = 0; index < pricingInput.getPricingRequestsSize(); index++) {
            PricingRequest pi = pricingInput.getPricingRequestAt(index);
            // Indicates whether to price all travellers globally i.e. taking into account their discounts as
            // a whole, or compute the price per traveller.
            boolean isPriceNoPax = pi.getPricingPreference().getIsPriceNoPax();
            if (!isPriceNoPax) {
                this.newPricingRequests.add(pi);
            } else {
                // SPLIT BASED ON DISCOUNTS
                this.tdmList.clear();
                this.nonDicountTravellers.clear();
                buildDiscountMap(pi);
                if (tdmList != null) {
                    for (TravellerDiscountMapper td : tdmList) {
                        PricingRequest pr = new PricingRequest();
                        try {
                            // Clone input pricing request and update it with next set of travellers and discounts
                            pr = (PricingRequest) pi.deepClone();
                        } catch (DeepCloneException e) {
                            if (s_logger.isErrorEnabled()) {
                                s_logger.error(" buildSplitRequests failed:Cloning Pricing request failed  ", e);
                            }
                        }

                        // The clone's travellers and discounts are replaced by those of the group.
                        pr = updatePricingRequest(td, pr);
                        this.newPricingRequests.add(pr);
                    }
                }

                // Also make Copies of Pricing request for Non-Discount Travellers
                if (nonDicountTravellers != null && !nonDicountTravellers.isEmpty()) {
                    // Travellers without discounts are grouped by passenger type code; travellers
                    // without a type get no request.
                    Map<String, Set<Traveller>> nonDiscTravMap = buildTravellerTypeMap();
                    if (!nonDiscTravMap.keySet().isEmpty()) {

                        for (Map.Entry<String, Set<Traveller>> entry : nonDiscTravMap.entrySet()) {
                            PricingRequest pr = new PricingRequest();
                            try {
                                // Clone input pricing request
                                pr = (PricingRequest) pi.deepClone();
                            } catch (DeepCloneException e) {
                                if (s_logger.isErrorEnabled()) {
                                    s_logger.error(" buildSplitRequests failed:Cloning Pricing request failed  ", e);
                                }
                            }
                            // The clone keeps only the travellers of this passenger type.
                            overrideTravellerList(pr, entry.getValue());
                            // clear discounts for this traveller pricing request as this is free from discounts.
                            Iterator iter = pr.getPricingPreference().getPricingCommandAndOptionListIterator();
                            while (iter.hasNext()) {
                                PricingCommandAndOption pcao = (PricingCommandAndOption) iter.next();
                                PricingCustomerOption pco = pcao.getPricingOption().getPricingCustomerOption();
                                if (pco != null) {
                                    pco.clearCustomerDiscounts();
                                }
                            }
                            this.newPricingRequests.add(pr);
                        }
                    }
                }
            }
        }
        // Clear input Pricing request and add new list of pricing requests
        pricingInput.clearPricingRequests();
        // The same input object is returned, now holding only the rebuilt request list.
        for (PricingRequest preq : newPricingRequests) {
            pricingInput.addPricingRequest(preq);
        }

        return pricingInput;
    }

    /**
     * Build a Map of Travellers as per their PTC(Passenger Type code). This map is used to aggregate travellers with same PTC.
     * 
     * @return a Map containing PTC and List of Travellers
     */
    protected Map<String, Set<Traveller>> buildTravellerTypeMap() {
        // Maps to keep PTC and corresponding Travellers.
        Map<String, Set<Traveller>> nonDiscTravMap = new HashMap<String, Set<Traveller>>();
        for (Traveller ndt : nonDicountTravellers) {
            // Travellers without a type are skipped
            if (ndt.getType() != null) {
                // For example, travellers typed ADT, ADT and CHD give two keys, with sets of two
                // travellers and one traveller.
                if (nonDiscTravMap.keySet().contains(ndt.getType().getCode())) {
                    Set<Traveller> travellers = nonDiscTravMap.get(ndt.getType().getCode());
                    travellers.add(ndt);
                } else {
                    Set<Traveller> travellers = new HashSet<Traveller>();
                    travellers.add(ndt);
                    nonDiscTravMap.put(ndt.getType().getCode(), travellers);
                }
            }
        }

        return nonDiscTravMap;
    }

    /**
     * Updates the PricingRequest with travellers and discounts assigned to travellers.
     * 
     * @param td list of Travellers and their discounts
     * @param pr input PricingRequest
     * @return input PricingRequest
     */
    protected PricingRequest updatePricingRequest(TravellerDiscountMapper td, PricingRequest pr) {
        if (td == null || pr == null) {
            throw new IllegalArgumentException("Argument to method updatePricingRequest is null");
        }
        // Travellers are replaced first; the discounts are then rebuilt from the same group of
        // travellers.
        overrideTravellerList(pr, td.getTravellers());
        overrideCustomerDiscount(pr, td);
        return pr;
    }

    /**
     * Clears the CustomerDiscounts and updates PricingRequest with the new discount list.
     * 
     * @param pr PricingRequest
     * @param tdm TravellerDiscountMapper
     */
    private void overrideCustomerDiscount(PricingRequest pr, TravellerDiscountMapper tdm) {

        if (pr == null || tdm == null) {
            throw new IllegalArgumentException("Argument to method overrideCustomerDiscount is null");
        }

        List<CustomerDiscount> discounts = tdm.getDiscounts();
        Iterator iter = pr.getPricingPreference().getPricingCommandAndOptionListIterator();
        while (iter.hasNext()) {
            PricingCommandAndOption pcao = (PricingCommandAndOption) iter.next();
            PricingCustomerOption pco = pcao.getPricingOption().getPricingCustomerOption();
            if (pco != null) {
                // Existing discounts are cleared in every option, and an option without a customer
                // option gets a new one, so every option carries the group's discounts.
                pco.clearCustomerDiscounts();
            } else {
                pco = new PricingCustomerOption();
                pcao.getPricingOption().setPricingCustomerOption(pco);
            }
            for (int index = 0; index < discounts.size(); index++) {
                // New discounts copy only the code and list the whole group as customers. For
                // example, group {T1, T2} with codes [A, B] gives each option two discounts, each
                // naming T1 and T2.
                CustomerDiscount cd = new CustomerDiscount();
                pco.addCustomerDiscount(cd);
                cd.setCode(discounts.get(index).getCode());
                for (Traveller t : tdm.getTravellers()) {
                    cd.addCustomer(t);
                }
            }
        }

    }

    /**
     * Updates PricingRequest with Traveller List. Clears the Travellers from input request and adds new list of travellers.
     * 
     * @param pr PricingRequest
     * @param travellers set of new Travellers
     */
    private void overrideTravellerList(PricingRequest pr, Set<Traveller> travellers) {
        if (pr == null || travellers == null) {
            throw new IllegalArgumentException("Argument to method overrideTravellerList is null");
        }
        // Clearing first leaves the request holding exactly the given set.
        pr.clearTravellers();
        for (Traveller traveller : travellers) {
            pr.addTraveller(traveller);
        }
    }

}
