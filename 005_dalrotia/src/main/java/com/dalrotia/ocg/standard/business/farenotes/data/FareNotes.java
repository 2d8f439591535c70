package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetrieverRequest;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Date;

/**
 * The Interface FareNotes.
 */
public interface FareNotes extends RulesRetriever, RulesRetrieverRequest, IFareNotes {
    /**
     * Gets the fare notes as a DataMap.
     * 
     * @return DataMap
     * @throws FareBaseException the fare exception
     * @throws CommandException the command exception
     */
    DataMap getFareNotesDM() throws FareBaseException, CommandException;

    /**
     * Update the fare notes information with latest PNR data.
     * 
     * @param pricingContextInitializer a valid Pricing context Initializer
     * @param retrieveResponse a response to retrieve information from PNR
     * @throws BaseException if the update fails
     */
    void update(PricingContextInitializer pricingContextInitializer, Response retrieveResponse) throws BaseException;

    /**
     * @return the fare notes information.
     */
    DataMap getFareNotesInfo();

    /**
     * @return a valid {@link DataList}.
     */
    DataList getListCorporateCode();

    /**
     * @return a fare type like "PUB".
     */
    String getFareType();

    /**
     * @return a rule PCC like "1A18".
     */
    String getRulePCC();

    /**
     * @return the purchase conditions date.
     */
    Date getPurchaseConditionsDate();

    /**
     * @param request a valid {@link DataMap}.
     */
    void setCorporateCode(DataMap request);

    /**
     * @param fareNotesInfo a valid {@link DataMap}.
     */
    void setFareNotesInfo(DataMap fareNotesInfo);

    /**
     * @param listCorporateCode a valid {@link DataList}.
     */
    void setListCorporateCode(DataList listCorporateCode);

    /**
     * @param request a valid {@link DataMap}.
     */
    void setFareType(DataMap request);

    /**
     * @param request a valid {@link DataMap}.
     */
    void setRulePCC(DataMap request);

    /**
     * @param backPricingDate the purchase conditions date
     */
    void setPurchaseConditionsDate(Date backPricingDate);
}
