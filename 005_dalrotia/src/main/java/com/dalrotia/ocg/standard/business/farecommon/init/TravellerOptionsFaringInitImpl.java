package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TravellerOptionsFaringInitImpl initialises the TravellerGroup and the
 * traveller discount info from the traveller pricing options
 * 
 */
@Deprecated
public class TravellerOptionsFaringInitImpl extends TravellerGroupInitImpl {

    private List<TravellerDiscountInfo> m_listTravellerDiscountInfo;
    private DataList m_listTravellerPricingOptions;

    /**
     * @param request
     *            fare request
     */
    public TravellerOptionsFaringInitImpl(final DataMap request) {
        // Only the first LIST_PRICING_OPTIONS entry is consulted. Without
        // LIST_TRAVELLER_PRICING_OPTIONS init adds no discount info.
        super(request);
        // we get the list of pricing options
        final DataList listPricingOptions = request.getDataList("LIST_PRICING_OPTIONS");
        DataMap pricingOptions = null;
        if (listPricingOptions != null) {
            pricingOptions = listPricingOptions.getFirstDataMap();
            if (pricingOptions != null && pricingOptions.isThere("LIST_TRAVELLER_PRICING_OPTIONS")) {
                m_listTravellerPricingOptions = pricingOptions.getDataList("LIST_TRAVELLER_PRICING_OPTIONS");
            }
        }

        m_listTravellerDiscountInfo = new ArrayList<TravellerDiscountInfo>();
    }

    /**
     * initialize TravellerGroup
     * 
     * @param fareContext
     *            fare context
     * @param travellerGroup
     *            traveller group
     * @throws FareBaseException
     */
    @Override
    public void init(final FareContext fareContext, TravellerGroup travellerGroup) throws FareBaseException {
        // The group is filled first so the traveller ids below can be matched against its
        // non-infants. Reassigning the parameter changes only the local reference.
        travellerGroup = initTravellerGroup(fareContext, travellerGroup);
        // loop through list of traveller pricing options
        for (int i = 0; m_listTravellerPricingOptions != null && i < m_listTravellerPricingOptions.getElementCount(); i++) {
            // A null options list adds no discount info.
            final DataMap travellerOptions = m_listTravellerPricingOptions.getDataMapAt(i);
            // verify if the discount info is present
            if (travellerOptions.isThere("DISCOUNT_INFO")
                    && travellerOptions.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")) {
                final DataList listTravellerIds = travellerOptions.getAsDataList("LIST_TRAVELLER_ID");

                for (int j = 0; j < listTravellerIds.getElementCount(); j++) {
                    final DataMap travellerId = listTravellerIds.getDataMapAt(j);
                    // The id is compared with getTravellerId. An id that matches no non-infant
                    // adds nothing.
                    final int tId = travellerId.getInteger("TRAVELLER_ID");
                    boolean isInfant = false;
                    // Without IS_INFANT the discount goes to the non-infant, not its infant.
                    if (travellerId.isThere("IS_INFANT")) {
                        isInfant = travellerId.getBoolean("IS_INFANT");
                    }
                    TravellerDiscountInfo tDiscountInfo = null;
                    Traveller traveller = null;
                    // check if the traveller is contained in the traveller
                    // group

                    final Iterator travellerIterator = travellerGroup.nonInfantIterator();

                    // verify if one of the traveller match
                    boolean hasFoundTraveller = false;
                    // when the traveller id has not be found
                    while (travellerIterator.hasNext() && !hasFoundTraveller) {
                        final NonInfant nonInfant = (NonInfant) travellerIterator.next();

                        // if traveller has been found
                        if (nonInfant.getTravellerId() == tId) {
                            if (isInfant) {
                                traveller = nonInfant.getInfant();
                            } else {
                                traveller = nonInfant;
                            }
                            hasFoundTraveller = true;
                        }

                        // when the traveller has been found initialise the
                        // traveller discount
                        if (hasFoundTraveller) {
                            // The PTC_INFO of this options entry is shared by all its ids; the
                            // type is the infant's when isInfant.
                            final TravellerDiscountInfoInitImpl initImpl = new TravellerDiscountInfoInitImpl(travellerOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO"),
                                    traveller.getType());
                            tDiscountInfo = new TravellerDiscountInfo(traveller);

                            initImpl.init(fareContext, tDiscountInfo);

                            m_listTravellerDiscountInfo.add(tDiscountInfo);
                            // Every traveller given discount info here gets PTC discount source 2.
                            traveller.setPTCDiscountSource(2);

                        }
                    }
                }
            }
        }

    }

    /**
     * @return list of discount info for each traveller
     */
    public List<TravellerDiscountInfo> getListTravellerDiscountInfo() {
        // Returns the live list; it grows with each init call.
        return m_listTravellerDiscountInfo;
    }
}
