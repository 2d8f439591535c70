/*
 * Builds the pricing-input dictionary for a traveller group, and picks the group that should
 * actually be priced when a split-per-pax request is active. toPricingInputDictionary walks the
 * group type by type. It hands each traveller to a builder chosen by the context's factory, then
 * adds a display number and, for an AF award account, a discount card. getActiveTravellerGroup
 * does not use the dictionary code. It returns either the given group or a new group made of the
 * requested travellers.
 */
package com.dalrotia.ocg.standard.business.farecommon.entityhelper;

import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TravellerGroupEntityHelper {
    private TravellerGroupEntityHelper() {
    }

    /**
     * The result holds LIST_TRAVELLER_TYPE with one entry per type from getTravellerTypeSet, in
     * that set's iteration order. Each entry holds the type CODE, a traveller NUMBER and
     * LIST_TRAVELLER.
     */
    public static DataMap toPricingInputDictionary(TravellerGroup travellerGroup,
            DataMapBuilderContext dataMapBuilderContext) {
        // DictionaryContext.PRICING_INPUT.TRAVELLER_GROUP.
        DataMap travellerGroupDataMap = new DataMap();

        // DictionaryContext.PRICING_INPUT.TRAVELLER_GROUP.LIST_TRAVELLER_TYPE.
        DataList travellerTypeDataList = new DataList();

        Set<String> types = travellerGroup.getTravellerTypeSet();
        Iterator<String> typesIterator = types.iterator();
        TravelSponsorInfo travelSponsor = null;
        String accountNumber = null;
        String accountCompanyCode = null;

        // The award account is read once, before the loops, so the same number and company apply
        // to every traveller in the group. A missing sponsor or account leaves both null, and the
        // discount-card step is then skipped.
        travelSponsor = travellerGroup.getTravelSponsorInfo();
        if(travelSponsor != null) {
			AwardAccount awardAccount = travelSponsor.getAwardAccount();
			if (awardAccount != null) {
				accountNumber = awardAccount.getAccountNumber();
				accountCompanyCode = awardAccount.getAccountCompanyCode();
			}
        }
        while (typesIterator.hasNext()) {
            DataMap aTravellerTypeDataMap = new DataMap();

            String type = typesIterator.next();

            DataMap travellerType = new DataMap();
            travellerType.put("CODE", type);
            aTravellerTypeDataMap.put("TRAVELLER_TYPE", travellerType);

            DataList listTraveller = new DataList();

            Traveller traveller;
            Iterator<Traveller> travellerTypeIterator = travellerGroup.travellerTypeIterator(type);
            // Counts only the travellers iterated for this type, so a type with no travellers gets
            // NUMBER 0 and an empty LIST_TRAVELLER.
            int numberOfTravellers = 0;
            while (travellerTypeIterator.hasNext()) {
                traveller = travellerTypeIterator.next();

                // The builder is chosen per traveller, so different kinds of traveller can produce
                // different map contents.
                DataMapBuilderInterface travellerDataMapBuilder = dataMapBuilderContext.getDataMapBuilderFactory().
                        getTravellerDataMapBuilder(traveller);
                DataMap travellerDataMap = travellerDataMapBuilder.build(traveller, dataMapBuilderContext);
                // Put after build, so this replaces any DISPLAY_NUMBER the builder may have set.
                travellerDataMap.put("DISPLAY_NUMBER", Integer.valueOf(traveller.getReferenceNumber()));

				// Only an AF account company (any letter case) adds the card, to every traveller.
				// LIST_DISCOUNT_CARD holds this single card map, and DISCOUNT_CARD_INDEX 0 points
				// at it.
				if (accountNumber != null) {
					// for AF, the award account should belong to each traveler
					if ("AF".equalsIgnoreCase(accountCompanyCode)) {
						final DataMap discountCard = new DataMap();
						discountCard.put("NUMBER", accountNumber);
						discountCard.put("COMPANY", accountCompanyCode);
						travellerDataMap.put("LIST_DISCOUNT_CARD", discountCard);
						travellerDataMap.put("DISCOUNT_CARD_INDEX", Integer.valueOf(0));
					}
				}

                listTraveller.add(travellerDataMap);
                numberOfTravellers++;
            }
            aTravellerTypeDataMap.put("NUMBER", Integer.valueOf(numberOfTravellers));
            aTravellerTypeDataMap.put("LIST_TRAVELLER", listTraveller);

            travellerTypeDataList.add(aTravellerTypeDataMap);
        }
        travellerGroupDataMap.put("LIST_TRAVELLER_TYPE", travellerTypeDataList);
        return travellerGroupDataMap;
    }

    /**
     * This method will create a TravellerGroup object that takes into account if there
     * is an active Split Per Pax in place and related requests.
     *
     * @param travellerGroup The Original ( unsplit ) TravellerGroup object.
     * @return created TravellerGroup.
     */
    public static TravellerGroup getActiveTravellerGroup(TravellerGroup travellerGroup) {

        // Null is rejected at once, before getFareOptions could be called on it.
        if (travellerGroup == null) {
            throw new IllegalArgumentException("Cannot pass null as argument");
        }


        TravellerGroup activeTravellerGroup = travellerGroup;
        FareOptions fareOptions = travellerGroup.getFareOptions();

        // A missing fare-options object or split-per-pax manager counts as no request, giving an
        // empty list.
        List<Traveller> requestedTravellers = fareOptions != null && fareOptions.getSplitPerPaxManager() != null
                                              ? fareOptions.getSplitPerPaxManager().getListRequestedTraveller()
                                              : Collections.<Traveller> emptyList();

        // With no requested travellers (null or empty), the caller gets back the very same group
        // object, not a copy.
        if (requestedTravellers != null && !requestedTravellers.isEmpty()) {
            activeTravellerGroup = new TravellerGroup();
            for (Traveller requestedTraveller : requestedTravellers) {
                activeTravellerGroup.add(requestedTraveller);

                // The non-infant count starts from the new group's initial value and rises once
                // per NonInfant. E.g. three requested travellers, two of them NonInfant, raise it
                // by 2.
                if (requestedTraveller instanceof NonInfant) {
                    activeTravellerGroup.setNumberOfNonInfants(activeTravellerGroup.getNumberOfNonInfants() + 1);
                }

            }


        }


        return activeTravellerGroup;

    }

}
