/*
 * Turns an ICreateTstFromPricingRequest into the JiBX query object. Each fare reference becomes
 * one PsaList item of type TST, and the travellers attached to that fare, if any, become its
 * passenger references.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing;

import com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query.CreateTSTFromPricing;
import com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query.ItemReferencesAndVersionsType;
import com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query.ReferenceInformationType;
import com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query.ReferencingDetailsType;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingRequest;

/**
 * Builds the Ticket_CreateTSTFromPricing query: one entry per fare, with the passengers it is
 * stored for when the request names them.
 */
final class CreateTstFromPricingQueryBuilder {

    private CreateTstFromPricingQueryBuilder() {
    }

    static CreateTSTFromPricing buildQuery(ICreateTstFromPricingRequest request) {
        CreateTSTFromPricing query = new CreateTSTFromPricing();
        // Fares are added in request order, so the query keeps the request's fare indexes.
        for (int fareIndex = 0; fareIndex < request.getNumberOfFareReferences(); fareIndex++) {
            ItemReferencesAndVersionsType fare = new ItemReferencesAndVersionsType();
            fare.setReferenceType("TST");
            fare.setUniqueReference(Integer.valueOf(request.getFareReference(fareIndex)));
            CreateTSTFromPricing.PsaList psa = new CreateTSTFromPricing.PsaList();
            psa.setItemReference(fare);
            int travellers = request.getNumberOfAssociatedTravellers(fareIndex);
            // With no associated travellers, the PsaList carries only the fare reference and no
            // paxReference element.
            if (travellers > 0) {
                ReferenceInformationType paxReference = new ReferenceInformationType();
                // Example: fare 1 with traveller 2 of type ADT and traveller 3 of type INF gives
                // the refDetails PA 2 and then PI 3. Any type other than exactly INF, null
                // included, gives PA.
                for (int i = 0; i < travellers; i++) {
                    ReferencingDetailsType pax = new ReferencingDetailsType();
                    // An infant is referenced as "PI", any other passenger as "PA".
                    pax.setRefQualifier("INF".equals(request.getAssociatedTravellerType(fareIndex, i)) ? "PI" : "PA");
                    pax.setRefNumber(Integer.valueOf(request.getAssociatedTravellerReference(fareIndex, i)));
                    paxReference.addRefDetail(pax);
                }
                psa.setPaxReference(paxReference);
            }
            query.addPsaList(psa);
        }
        return query;
    }
}
