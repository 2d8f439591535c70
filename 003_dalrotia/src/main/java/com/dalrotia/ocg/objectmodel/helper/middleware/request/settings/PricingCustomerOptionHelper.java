package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The private constructor keeps this static-only class from being instantiated.
 */
public final class PricingCustomerOptionHelper {
    private PricingCustomerOptionHelper(){
        /*
         * 	private utility class constructor.
         */
    }
    /**
     * This method determines in the input PricingCustomerOption the discounts
     * for each traveller. note, each traveller can be associated with more
     * than a discount.
     * 
     * @param pricingCustomerOption
     * @return a Map where the key is the traveller while the value is a list of
     *         CustomerDiscount
     */

    public static Map getTravellerDiscounts(PricingCustomerOption pricingCustomerOption) {

        // A null option is rejected here, while the PTC methods below return null for the same
        // input.
        if (pricingCustomerOption == null)
            throw new IllegalArgumentException(
                "null PricingOption passed to getTravellerDiscounts(PricingCustomerOption)");

        // inizializzo lo IdentityHashMap
        Map travellerDiscounts = new IdentityHashMap();
        // ottengo tutti gli iteratori associati ad una lista di customerDiscounts
        List allTravellerIterators = getAllTravellerIterators(pricingCustomerOption.getCustomerDiscountsIterator());

        // The list is null when the option has no discounts, which leaves the map empty.
        if (allTravellerIterators != null) {
            Iterator it = allTravellerIterators.iterator();
            while (it.hasNext()) {
                Iterator travellerIt = (Iterator) it.next();
                while (travellerIt.hasNext()) {
                    Traveller traveller = (Traveller) travellerIt.next();
                    // check whether the traveller has been already
                    // processed.
                    if (travellerDiscounts.containsKey(traveller))
                        continue;

                    // Rescans every discount for each new traveller, so the cost grows with
                    // travellers times discounts.
                    List allDiscountsForOneTraveller = getAllTravellerDiscounts(pricingCustomerOption, traveller);
                    travellerDiscounts.put(traveller, allDiscountsForOneTraveller);

                }
            }
        }
        return travellerDiscounts;
    }
    /**
     * this method determines all the discounts for the input traveller
     * 
     * @param pricingCustomerOption
     * @param traveller
     * @return
     */
    private static List getAllTravellerDiscounts(PricingCustomerOption pricingCustomerOption, Traveller traveller) {

        List allTravellerDiscounts = new ArrayList();
        for (Iterator it = pricingCustomerOption.getCustomerDiscountsIterator(); it.hasNext();) {
            CustomerDiscount customerDiscount = (CustomerDiscount) it.next();
            for (Iterator customerIt = customerDiscount.getCustomersIterator(); customerIt.hasNext();) {

                // Matches by reference, consistent with the IdentityHashMap keys. A traveller
                // listed twice in one discount adds that discount twice.
                if (traveller == customerIt.next())
                    allTravellerDiscounts.add(customerDiscount);

            }
        }
        return allTravellerDiscounts;
    }
    /**
     * this auxiliary method returns all the iterators for all the travellers.
     * 
     * @param iterator
     * @return
     */
    private static List getAllTravellerIterators(Iterator iterator) {
        // Stays null instead of becoming an empty list when the iterator is null or yields
        // nothing; the caller checks for this.
        List allIterators = null;
        CustomerDiscount discount;
        if (iterator != null) {
            while (iterator.hasNext()) {
                discount = (CustomerDiscount) iterator.next();
                if (allIterators == null)
                    allIterators = new ArrayList();
                allIterators.add(discount.getCustomersIterator());
            }
        }

        return allIterators;
    }
	/**
	 * This method parses an input custom option and checks the passengerDeterminationType codes for a certain 
	 * traveller, it creates then a list of passenger determinationType code. 
	 */
	public static List determinePTCDiscountsPerTraveller(Traveller traveller, PricingCustomerOption pricingPassengerTypeOption) {
		
		// A null option gives null, not an empty list, so callers must tell "no option" apart from
		// "no codes".
		if(pricingPassengerTypeOption==null){
			return null;
		}
		
		List ptcDiscounts = new ArrayList();
		Iterator ptcIteraror = pricingPassengerTypeOption.getCustomerDiscountsIterator();
		CustomerDiscount passengerTypeDiscount;
		Traveller ptcTraveller;
		Iterator travellers;
		while(ptcIteraror.hasNext()){
			passengerTypeDiscount = (CustomerDiscount)ptcIteraror.next();
			String code = (passengerTypeDiscount.getCode()).getCode();
			travellers = passengerTypeDiscount.getCustomersIterator();
			while(travellers.hasNext()){
				ptcTraveller = (Traveller)travellers.next();
				// Uses equals, unlike the reference match in getTravellerDiscounts. The code is
				// added once for each matching entry, so repeats show up in the result.
				if(ptcTraveller.equals(traveller)){
					ptcDiscounts.add(code);
				}
			
			}
		}
		
		return ptcDiscounts;
	}
/**
 * simple method that returns a list of Strings with all the PTCs codes.
 * 
 * @param pricingPassengerTypeOption
 * @return
 */
public static List<String> getPTCList(PricingCustomerOption pricingPassengerTypeOption){
	
	if(pricingPassengerTypeOption==null){
		return null;
	}
	
	List<String> ptcDiscounts = new ArrayList<String>();
	Iterator<CustomerDiscount> ptcIteraror = pricingPassengerTypeOption.getCustomerDiscountsIterator();
	CustomerDiscount passengerTypeDiscount;
	while(ptcIteraror.hasNext()){
		passengerTypeDiscount = ptcIteraror.next();
		// One code per discount, in iteration order, with duplicates kept.
		String code = (passengerTypeDiscount.getCode()).getCode();
		ptcDiscounts.add(code);
	}
	
	return ptcDiscounts;
}
/**
 * Method that check if the two list of PTCs are equals
 * 
 * @param list1
 * @param list2
 * @return
 */
public static boolean areListOfPTCsEquals(List list1, List list2){
	
	// Both lists must be non-null. Order is ignored, and only list2's entries are checked against
	// list1, so lists with the same size but different repeats can compare equal. For example, [A,
	// A, B] and [A, B, B] return true.
	if(list1.size()!=list2.size()){
		return false;
	}
	for(int i=0;i<list2.size();i++){
		
		String targetCode = (String)list2.get(i);
		if(!list1.contains(targetCode)){
			return false;
		}
		
	}

	return true;
}
}
