package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of <tt>TravelSponsorInfoInit</tt> that initialises the [TravelSponsorInfo]
 * entity for the "ABONNE" sponsor info type, reading the discount card index of every traveller.
 */
public class TravelSponsorInfoAbonneInitImpl extends TravelSponsorInfoInit 
{
    private DataMap m_input = null;

    public TravelSponsorInfoAbonneInitImpl (final DataMap fareRequest)
    {
        this.m_input = fareRequest;
    }

    //--------------------------------------------------------------------------------------------------------------------
    //I N T E R N A L    M E T H O D S
    //--------------------------------------------------------------------------------------------------------------------
    
    @Override
    protected DataList getListDiscountCard() {
        // DISCOUNT_CARD_INDEX values point into this list.
        return m_input.getAsDataList("LIST_DISCOUNT_CARD");
    }

    @Override
    protected DataList getListTraveller() {
        return m_input.getAsDataList("LIST_TRAVELLER");
    }

    @Override
    protected int getNumberOfTravellers() {
        // Every traveller in LIST_TRAVELLER is scanned, unlike the billet-prime variant, which
        // reads only the first.
        return (m_input.getAsDataList("LIST_TRAVELLER").size());
    }

    @Override
    protected Integer getDiscountCardIndex(DataMap traveller) {
        // A zero-based position in LIST_DISCOUNT_CARD, or null when this traveller has no card.
        return traveller.getInteger("DISCOUNT_CARD_INDEX");
    }

    @Override
    protected String getSponsorInfoType() {
        return "ABONNE";
    }
}
