package com.dalrotia.ocg.standard.business.purchaseconditions.retriever;

import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;

import java.util.List;

/**
 * Technical object which gathers the data which was provided in the FareNotes
 * request and which is useful to retrieve the FareNotes.
 */
public interface RulesRetrieverRequest {

    /**
     * Returns the list of the fare id which are contained in the FareNotes
     * presenter request.
     * 
     * @return A {@link List} of {@link FareID} object each containing the
     *         {@link String} representation of the fare id.
     */
    List<FareID> getListFareID();

    /**
     * Sets the list of the fare id.
     */
    void setListFareID(List<FareID> listFareID);
}
