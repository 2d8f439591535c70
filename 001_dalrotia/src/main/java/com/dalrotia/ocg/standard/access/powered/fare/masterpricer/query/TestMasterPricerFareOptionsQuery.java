/*
 * Checks the corporate id block that the fare options query writes for a request carrying both an
 * ERSP number and an IATA number.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.MockDefaultCommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for the corporate id written by MasterPricerFareOptionsQuery.
 */
public class TestMasterPricerFareOptionsQuery {

    /**
     * Connection parameters with an ERSP and an IATA number: each number goes under its own tag.
     */
    @Test
    public void testAddCorporateIdWritesIataNumberUnderItsOwnTag() throws IOException {
        // An anonymous subclass overrides only the three connection-parameter getters that
        // addCorporateId reads.
        MockDefaultCommonFareDrivenRequest request = new MockDefaultCommonFareDrivenRequest() {
            public String getConnectionParameterERSPNumber() {
                return "9876";
            }

            public String getConnectionParameterIATANumber() {
                return "20304050";
            }

            // Returning true makes the query write the corporate id element at all.
            public boolean hasConnectionParameterCorporateId() {
                return true;
            }
        };
        StringWriter sWriter = new StringWriter();

        new MasterPricerFareOptionsQuery(request).addCorporateId(new XMLWriter(sWriter));

        // The exact string is compared, so any whitespace or change in tag order fails. The ERSP
        // number comes first, then the IATA number, each under its own tag.
        Assert.assertEquals("<corporateId><erspNumber>9876</erspNumber><iataNumber>20304050</iataNumber></corporateId>",
                sWriter.toString());
    }
}
