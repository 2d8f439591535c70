/*
 * Runs two fare-rule answers through FareRulesResponseMerger.process in turn, then reads
 * getFinalResponse. Each answer is one AirFare in a middleware FareNotesOutput plus one distinct
 * error code. The final response must hold two fares and both codes; a count of one would mean the
 * second answer replaced the first.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.farerules;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;

/**
 * The merge of the fare rules that the connectors give back for the fares targeted at each of them.
 */
public class TestFareRulesResponseMerger
{
    /** @return the connector's answer holding one fare and the error */
    private static ServiceResponse answer(int error)
    {
        FareNotesOutput output = new FareNotesOutput();
        output.addFare(new AirFare());
        ErrorList errors = new ErrorList();
        errors.add(error);
        return new ServiceResponse(null, new FareRulesResponseImpl(output, errors));
    }

    @Test
    public void theFaresAndErrorsOfEveryConnectorAreKept() throws Exception
    {
        // The fully qualified name picks the fare-shopper FareNotesOutput as the merger's target,
        // distinct from the middleware FareNotesOutput imported for the answers.
        FareRulesResponseMerger merger = new FareRulesResponseMerger(
            new com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput());
        merger.process(new ServiceRequest("FIRST", "FARE_RULES", null, null, null), answer(901));
        merger.process(new ServiceRequest("SECOND", "FARE_RULES", null, null, null), answer(902));
        FareRulesResponse response = merger.getFinalResponse();
        // Each answer contributed exactly one fare, so two means both were appended.
        Assert.assertEquals(2, response.getFareNotesOutput().getFaresSize());
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(901));
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(902));
    }
}
