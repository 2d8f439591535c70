/*
 * Feeds a FareDetailsResponseMerger two connector answers, one for each ServiceRequest, then
 * checks that the final response holds the fare details and errors of both. Each answer from the
 * helper carries one empty FareDetail and one distinct error code. A count of two details, with
 * both codes present, shows that the second process call added to the first rather than replacing
 * it.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredetails;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;

/**
 * The merge of the fare details that the connectors give back for the fares targeted at each of them.
 */
public class TestFareDetailsResponseMerger
{
    /** @return the connector's answer holding one detail and the error */
    private static ServiceResponse answer(int error)
    {
        FareDetailsOutput output = new FareDetailsOutput();
        output.addFareDetail(new FareDetail());
        ErrorList errors = new ErrorList();
        errors.add(error);
        return new ServiceResponse(null, new FareDetailsResponseImpl(output, errors));
    }

    @Test
    public void theDetailsAndErrorsOfEveryConnectorAreKept() throws Exception
    {
        // The merger is built on the fare-shopper FareDetailsOutput, a different class from the
        // middleware one the answers use, hence the fully qualified name.
        FareDetailsResponseMerger merger = new FareDetailsResponseMerger(
            new com.dalrotia.ocg.objectmodel.fareshopper.response.FareDetailsOutput());
        // The two requests differ only in their first argument, so each answer comes from a
        // differently named source; the remaining arguments are null.
        merger.process(new ServiceRequest("FIRST", "FARE_DETAILS", null, null, null), answer(901));
        merger.process(new ServiceRequest("SECOND", "FARE_DETAILS", null, null, null), answer(902));
        FareDetailsResponse response = merger.getFinalResponse();
        Assert.assertEquals(2, response.getFareDetailsOutput().getFareDetailsSize());
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(901));
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(902));
    }
}
