package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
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
 * TravellerOptionsEntityInitializer is used to replace the TravellerOptionsFaringInitImpl;
 * it builds the traveller discount info from the traveller pricing options
 */
public class TravellerOptionsEntityInitializer {
	
    /**
     * This list grows with each init call and is never cleared.
     */
    private List<TravellerDiscountInfo> m_listTravellerDiscountInfo;
    private DataList m_listTravellerPricingOptions;
    
    public TravellerOptionsEntityInitializer(DataList listTravellerPricingOptions) {
    	super();
    	m_listTravellerPricingOptions = listTravellerPricingOptions;
        m_listTravellerDiscountInfo = new ArrayList<TravellerDiscountInfo>();
	}

    /**
     * initialize the traveller discount info
     * 
     * @param travellerGroup
     *            traveller group
     * @param fareContext
     *            fare context
     */
    public void init(TravellerGroup travellerGroup, FareContext fareContext) {
    	DataMap travellerOptions;
        // The pricing options list must be non-null; it is read without a check.
        for (int i=0; i<m_listTravellerPricingOptions.getElementCount(); i++) {
        	travellerOptions = m_listTravellerPricingOptions.getDataMapAt(i);
        	// verify if the discount info is present
        	if (travellerOptions.isThere("DISCOUNT_INFO") && travellerOptions.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")) {
        		final DataList listTravellerIds = travellerOptions.getAsDataList("LIST_TRAVELLER_ID");

        		for (int j=0; j<listTravellerIds.getElementCount(); j++) {
        			final DataMap travellerIdDM = listTravellerIds.getDataMapAt(j);
        			// The id is compared with getTravellerId. An id that matches no non-infant is
        			// skipped without error.
        			final int travellerId = travellerIdDM.getInteger("TRAVELLER_ID");
        			boolean isInfant = false;
        			// Without IS_INFANT the discount goes to the non-infant itself, not its
        			// infant.
        			if (travellerIdDM.isThere("IS_INFANT")) {
        				isInfant = travellerIdDM.getBoolean("IS_INFANT");
        			}
        			TravellerDiscountInfo travellerDiscountInfo = null;
        			Traveller traveller = null;
        			// check if the traveller is contained in the traveller group 

        			final Iterator<NonInfant> travellerIterator = travellerGroup.nonInfantIterator();

        			// verify if one of the traveller match
        			boolean hasFoundTraveller = false;
        			// when the traveller id has not be found
        			while (travellerIterator.hasNext() && !hasFoundTraveller) {
        				final NonInfant nonInfant = travellerIterator.next();

        				// if traveller has been found
        				if (nonInfant.getTravellerId() == travellerId) {
        					if (isInfant) {
        						traveller = nonInfant.getInfant();
        					} else {
        						traveller = nonInfant;
        					}
        					hasFoundTraveller = true;
        				}

        				// when the traveller has been found initialise the traveller discount
        				if (hasFoundTraveller) {
        					// All traveller ids of one options entry share the same PTC_INFO,
        					// combined with each traveller's own type, which is the infant's type
        					// when isInfant.
        					final TravellerDiscountInfoInitImpl initImpl = new TravellerDiscountInfoInitImpl(travellerOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO"), traveller.getType());
        					travellerDiscountInfo = new TravellerDiscountInfo(traveller);
        					initImpl.init(fareContext, travellerDiscountInfo);

        					m_listTravellerDiscountInfo.add(travellerDiscountInfo);
        					// Every traveller given discount info here gets PTC discount source 2.
        					traveller.setPTCDiscountSource(2);
        				}
        			}
        		}
        	}
        }
        
    }    

    /**
     * get the list of discount info for each traveller
     * 
     * @return list of discount info
     */
    public List<TravellerDiscountInfo> getListTravellerDiscountInfo() {
        // Returns the live list, not a copy.
        return m_listTravellerDiscountInfo;
    }
}
