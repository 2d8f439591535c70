/*
 * Supplies the data sources of TravelSponsorInfoInit for the BILLET_PRIME sponsor type. Cards come
 * from the frequent-flyer discount card list, and each traveller's card is located by its
 * frequent-flyer card index.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravelSponsorInfoBilletPrimeInitImpl extends TravelSponsorInfoInit 
{
    private DataMap m_input = null;
    
    public TravelSponsorInfoBilletPrimeInitImpl (final DataMap fareRequest)
        {
            this.m_input = fareRequest;
        }

    //--------------------------------------------------------------------------------------------------------------------
    //I N T E R N A L    M E T H O D S
    //--------------------------------------------------------------------------------------------------------------------
    
    @Override
    protected DataList getListDiscountCard() {
        // The base init reads the card at the traveller's index in this list.
        return m_input.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
    }

    @Override
    protected DataList getListTraveller() {
        return m_input.getAsDataList("LIST_TRAVELLER");
    }

    @Override
    protected int getNumberOfTravellers() {
        // Only the first traveller is considered.
        return 1;
    }

    @Override
    protected Integer getDiscountCardIndex(DataMap traveller) {
        return traveller.getInteger("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
    }

    @Override
    protected String getSponsorInfoType() {
        // The base init stores this value as the entity's sponsor info type.
        return "BILLET_PRIME";
    }
}
