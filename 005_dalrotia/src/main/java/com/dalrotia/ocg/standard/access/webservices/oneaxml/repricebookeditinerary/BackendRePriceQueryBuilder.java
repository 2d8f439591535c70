/*
 * Builds the Fare_RepricePNR query from two fixed groups: a reference that selects every TST, and
 * an override that holds only the no-update option. buildRePriceRequest creates the query and
 * fills both groups. Neither helper reads the request, so every call yields the same content.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.CodedAttributeInformationType;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.CodedAttributeType;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.ReferenceInfoType;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.ReferencingDetailsType;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.RepricePNR;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;

/**
 * Builds the Fare_RepricePNR query: every TST of the PNR is repriced with the pricing options
 * stored in it, and the PNR is not updated.
 */
public final class BackendRePriceQueryBuilder {

    private BackendRePriceQueryBuilder() {
    }

    /**
     * @param request
     *            the pricing request; the repricing takes its options from the TSTs
     * @return the query repricing all the TSTs without updating the PNR
     */
    public static RepricePNR buildRePriceRequest(PriceItineraryRequestInterface request) {
        // A new query is made on each call. The two fill steps set separate groups, so their order
        // does not matter.
        RepricePNR query = new RepricePNR();
        fillPaxSegTstReference(query, request);
        fillOverrideInformation(query, request);
        return query;
    }

    /**
     * Selects all the TSTs of the PNR.
     */
    static void fillPaxSegTstReference(RepricePNR query, PriceItineraryRequestInterface request) {
        ReferencingDetailsType allTsts = new ReferencingDetailsType();
        // Type "TST" with value "ALL" selects all TSTs instead of listing their numbers.
        allTsts.setType("TST");
        allTsts.setValue("ALL");
        ReferenceInfoType reference = new ReferenceInfoType();
        reference.addReferenceDetail(allTsts);
        query.setPaxSegTstReference(reference);
    }

    /**
     * Asks for no update of the PNR ("NOP").
     */
    static void fillOverrideInformation(RepricePNR query, PriceItineraryRequestInterface request) {
        CodedAttributeInformationType noPnrUpdate = new CodedAttributeInformationType();
        // This is the only attribute, and it gets no description.
        noPnrUpdate.setAttribute("NOP");
        CodedAttributeType overrideInformation = new CodedAttributeType();
        overrideInformation.addAttributeDetail(noPnrUpdate);
        query.setOverrideInformation(overrideInformation);
    }
}
