/*
 * Runs two quotation answers through ItineraryInformativeQuotationResponseMerger. Each answer is
 * one PricingProposalList holding a single Ticket, plus one distinct error code. The merged output
 * must hold one proposal grouping per answer and both error codes. Its first grouping must also
 * read as a ProductPricingProposalList whose proposal names the first request's system as its
 * source. The process calls must come before getFinalResponse, and their order decides which
 * grouping is first.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.itineraryinformativequotation;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalList;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;

/**
 * The merge of the quotations that the connectors named by the target systems give back.
 */
public class TestItineraryInformativeQuotationResponseMerger
{
    /** @return the connector's answer holding one proposal and the error */
    private static ServiceResponse answer(int error)
    {
        PricingProposalList proposals = new PricingProposalList();
        // The helper sets no provider context on the Ticket, so the source checked later is not
        // something the test put there.
        proposals.addPricingProposal(new Ticket());
        ItineraryInformativeQuotationOutput output = new ItineraryInformativeQuotationOutput();
        output.addPricingProposalGrouping(proposals);
        ErrorList errors = new ErrorList();
        errors.add(error);
        return new ServiceResponse(null, new ItineraryInformativeQuotationResponseImpl(output, errors));
    }

    @Test
    public void theProposalsAndErrorsOfEveryConnectorAreKept() throws Exception
    {
        ItineraryInformativeQuotationResponseMerger merger = new ItineraryInformativeQuotationResponseMerger(
            new com.dalrotia.ocg.objectmodel.fareshopper.response.ItineraryInformativeQuotationOutput());
        // The first constructor argument names the system; the assertion below expects "FIRST"
        // back as the source of the first grouping's proposal.
        merger.process(new ServiceRequest("FIRST", "ITINERARY_INFORMATIVE_QUOTATION", null, null, null), answer(901));
        merger.process(new ServiceRequest("SECOND", "ITINERARY_INFORMATIVE_QUOTATION", null, null, null), answer(902));
        ItineraryInformativeQuotationResponse response = merger.getFinalResponse();
        ItineraryInformativeQuotationOutput output = response.getItineraryInformativeQuotationOutput();
        Assert.assertEquals(2, output.getPricingProposalGroupingsSize());
        // Index 0 holds the grouping from the answer processed first, as the FIRST source on its
        // proposal confirms.
        ProductPricingProposalList first = (ProductPricingProposalList) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals("FIRST", first.getPricingProposalAt(0).getProviderContext().getSource().getSystemAt(0));
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(901));
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(902));
    }
}
