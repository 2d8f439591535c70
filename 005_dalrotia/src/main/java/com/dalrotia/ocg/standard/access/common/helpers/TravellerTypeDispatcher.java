package com.dalrotia.ocg.standard.access.common.helpers;

import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusTravellerTypeMapper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TravellerIdentityRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.DiscountRequestElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will dispatch travellers by type and discounts.
 */
public class TravellerTypeDispatcher {
    /**
     * The class has only static methods and no instances.
     */
    private TravellerTypeDispatcher() {

    }

    /**
     * This method will create a Map whose keys are PTC/discounts combinations. Each value is a List holding the
     * traveller type, the List of traveller indexes (Integer) and the collection of discount codes.
     * @param travellerRequestElement travellerRequestElement
     * @param discountReqElt discountReqElt
     * @return Map
     */
    public static final Map dispatchTravellerByTravellerType(TravellerIdentityRequestElement travellerRequestElement,
        DiscountRequestElement discountReqElt) {
        int nbTravellers = travellerRequestElement.getNumberOfTravellers();
        Map result = new HashMap(nbTravellers);

        for (int travellerIndex = 0; travellerIndex < nbTravellers; travellerIndex++) {
            // PTC for this passenger
            String travellerType = travellerRequestElement.getTravellerType(travellerIndex);
            Double travellerAge = travellerRequestElement.getTravellerAge(travellerIndex);

            // if we got an amadeus PTC/NN, convert to standard
            String mappedTravellerType = AmadeusTravellerTypeMapper.getPtcFromTravellerType(travellerType);
            if (mappedTravellerType != null) {
                travellerType = mappedTravellerType;
            }
            // Three-letter types ending in NN (any case) take the age in place of NN when an age
            // is given. For example, CNN with age 8.9 gives C08, and with age 12 gives C12. An age
            // of three or more digits leaves the type unchanged.
            if (travellerType != null && travellerType.length() == 3
                && travellerType.substring(1).equalsIgnoreCase("NN") && travellerAge != null) {
                String age = Integer.toString(travellerAge.intValue());
                if (age.length() == 1) {
                    age = "0" + age;
                }
                if (age.length() == 2) {
                    travellerType = travellerType.substring(0, 1) + age;
                }
            }

            // compute key
            StringBuffer ptcAndDiscountKey;
            if (travellerType == null) {
                ptcAndDiscountKey = new StringBuffer();
            } else {
                ptcAndDiscountKey = new StringBuffer(travellerType);
            }

            // append discount code(s) to key
            int nbDiscounts = discountReqElt.getNumberOfDiscounts(travellerIndex);
            Collection discountCodes = new ArrayList();
            StringBuffer discountCodesValues = new StringBuffer();
            for (int discountIdx = 0; discountIdx < nbDiscounts; discountIdx++) {
                String currentDiscountCode = discountReqElt.getDiscountCode(travellerIndex, discountIdx);
                discountCodes.add(currentDiscountCode);
                discountCodesValues.append(currentDiscountCode);
            }
            if (nbDiscounts > 0) {
                ptcAndDiscountKey.append(discountCodesValues);
            }

            // find list for this key or create if first traveller for this PTC
            Object obj = result.get(ptcAndDiscountKey.toString());
            List travellerIdxAndDiscountList;
            // The first traveller seen for a key fixes the entry as [traveller type, index list,
            // discount codes]. Later travellers with the same key only add their index, and their
            // own discount collection is dropped.
            if ((travellerIdxAndDiscountList = obj == null ? null : (List) obj) == null) {
                travellerIdxAndDiscountList = new ArrayList();
                List travellerIndexes = new ArrayList();
                travellerIdxAndDiscountList.add(0, travellerType);
                travellerIdxAndDiscountList.add(1, travellerIndexes);
                travellerIdxAndDiscountList.add(2, discountCodes);
                result.put(ptcAndDiscountKey.toString(), travellerIdxAndDiscountList);
            }

            // add currently checked traveller to list for this PTC
            List travellerIndexes = (List) travellerIdxAndDiscountList.get(1);
            // Indexes end up in ascending order, since travellers are visited from 0 upward.
            travellerIndexes.add(Integer.valueOf(travellerIndex));

        }
        // Zero travellers give an empty map.
        return result;
    }
}
