package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;

/**
 * Traveller retrieval interface. 
 * Resolves a traveller from its reference ID and control PTC.
 * Provided through FillContext to support filling traveller from refID.
 */
public interface TravellerRetriever
{
    /**
     * travellerId is the traveller's reference number as a decimal string, in the form
     * TravellerFiller builds it.
     */
    public Traveller getTraveller(String travellerId, String controlPtc);
}
