/*
 * Contract for a holder of fare notes data. getFareNotesDM yields the fare notes map and may throw
 * fare or command exceptions. update refreshes the held state from a pricing context and a
 * response. Paired getters and setters expose the info map, corporate code list, fare type, rule
 * PCC and purchase conditions date.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Date;

/**
 * Interface for accessing the data of the Fare Notes Component
 */
public interface IFareNotes {


    public DataMap getFareNotesDM() throws FareBaseException, CommandException;

    void update(PricingContextInitializer context, Response response) throws BaseException;

    DataMap getFareNotesInfo();

    DataList getListCorporateCode();

    String getFareType();

    String getRulePCC();

    public Date getPurchaseConditionsDate();

    /**
     * Takes a single corporate code map and has no matching getter; the list form goes through
     * getListCorporateCode and setListCorporateCode.
     */
    void setCorporateCode(DataMap corporateCode);

    void setFareNotesInfo(DataMap fareNotesInfo);

    void setListCorporateCode(DataList listCorporateCode);

    /**
     * This setter and setRulePCC take a DataMap while their getters return a String, so the
     * implementation decides which value of the map comes back.
     */
    void setFareType(DataMap fareType);

    void setRulePCC(DataMap rulePCC);

    void setPurchaseConditionsDate(Date purchaseConditionsDate);
}
