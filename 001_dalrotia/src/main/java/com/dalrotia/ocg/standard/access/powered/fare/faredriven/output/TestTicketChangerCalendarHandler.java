/*
 * Checks that a FareDrivenParser driving a ticket-changer calendar handler turns a mock response
 * into the amounts the mock was built with. setUp makes the mock and the handler. The test parses
 * the mock's string form through getHandler, which returns the same m_handler that the checks
 * later read. checkResponseStructure then compares issue amounts and each recommendation's
 * monetary blocks within 0.05. Subclasses override setUp and checkResponseStructure to reuse this
 * flow for another reply.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRate;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateDetail;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.xml.TransformationException;

public class TestTicketChangerCalendarHandler extends ExtendedTestCase {

    /**
     * Protected so that subclasses can install their own mock; it supplies both the input XML and
     * the expected amounts.
     */
    protected MockTicketChangerCalendarResponse m_response = null;
    /**
     * Declared as FareDrivenHandler so that a subclass can put in a different handler type and
     * still reach getFunctionalResponse.
     */
    protected FareDrivenHandler m_handler = null;

    @Override
    public void setUp() throws Exception {
        super.setUp();
        m_response = new MockTicketChangerCalendarResponse();
        m_handler = new TicketChangerCalendarHandler("PoweredTKTChangerFLX_ATCCalendarSearchReply");
    }

    /**
     * @throws TransformationException
     */
    public void testFareCommonXmlParserWithTicketChangerCalendarHandler() throws TransformationException {

        // run parser
        new FareDrivenParser(getHandler()).parser(m_response.toString());

        // check response structure
        checkResponseStructure();
    }

    /**
     * check response structure
     */
    protected void checkResponseStructure() {
        // Issue totals are checked before the per-recommendation amounts; subclasses reach this
        // through super and add their own checks after it.
        checkTotalIssueAmount();
        checkAllRecommendationsAmounts();
    }

    /**
     * checks total issue amount found in parsed response
     */
    protected void checkTotalIssueAmount() {
        // check total issue amount
        float constTotalAmount = (float) m_response.getIssueAmount(0);
        // Both expected totals come from index 0 of the mock, while the recommendation amounts use
        // index 1.
        float constTotalTax = (float) m_response.getIssueTax(0);

        // test issue amount
        if (constTotalAmount > 0) {
            // Starts at -1 so that, if no conversion rate detail carries a rate, the comparison
            // with a positive expected amount fails.
            float parsedTotalAmount = -1;

            ConversionRate conversionRate = m_handler.getFunctionalResponse().getConversionRate();
            assertNotNull(conversionRate);

            if (conversionRate != null) {
                // When several details carry a rate, the last one wins: with rates 1.5 then 2.0,
                // parsedTotalAmount ends as 2.0.
                for (int i = 0; i < conversionRate.getNumberOfConversionRateDetails(); i++) {
                    ConversionRateDetail details = conversionRate.getConversionRateDetails(i);
                    assertNotNull(details);

                    if (details != null && details.rate != null) {
                        parsedTotalAmount = (float) details.rate.doubleValue();
                    }
                }

                // The float values are compared within 0.05, so an expected 100.00 accepts
                // anything from 99.95 to 100.05.
                assertEquals(constTotalAmount, parsedTotalAmount, 0.05);
            }
        }

        // test issue taxe
        if (constTotalTax > 0) {
            // Same search as above, but reading convertedAmountLink instead of rate; the last
            // non-null link wins, and -1 stays if there is none.
            float parsedTotalTax = -1;

            ConversionRate conversionRate = m_handler.getFunctionalResponse().getConversionRate();
            assertNotNull(conversionRate);

            if (conversionRate != null) {
                for (int i = 0; i < conversionRate.getNumberOfConversionRateDetails(); i++) {
                    ConversionRateDetail details = conversionRate.getConversionRateDetails(i);
                    assertNotNull(details);

                    if (details != null && details.convertedAmountLink != null) {
                        parsedTotalTax = (float) details.convertedAmountLink.doubleValue();
                    }
                }

                assertEquals(constTotalTax, parsedTotalTax, 0.05);
            }
        }
    }

    /**
     * check all amounts from all recommendations.
     */
    protected void checkAllRecommendationsAmounts() {

        // get number of recommendations
        int numberOfRecommendations = m_handler.getFunctionalResponse().getNumberOfRecommendation();
        // An empty parse fails here, because at least one recommendation is required.
        assertTrue(numberOfRecommendations > 0);

        // check amounts in each recommendation
        for (int i = 0; i < numberOfRecommendations; i++) {
            // Every recommendation is compared with the same mock values at index 1.
            checkRecommendationAmounts(m_handler.getFunctionalResponse().recommendation[i]);
        }
    }

    /**
     * check the amounts of one recommendation against the mock response
     * 
     * @param recommendation parsed recommendation
     */
    protected void checkRecommendationAmounts(Recommendation recommendation) {

        // get money information
        MonetaryInformation moneatryInformation = recommendation.priceInfo;
        assertNotNull(moneatryInformation);

        // Mock getters pair with MonetaryInformation getters: reissue amount and tax with grand
        // total and new tax, rebook balance with the differences, refund balance with the MCO
        // residual, and collect balance with the total additional collection.
        if (moneatryInformation != null) {
            // check values
            checkMoney((float) m_response.getReissueAmount(1), moneatryInformation.getGrandTotal());
            checkMoney((float) m_response.getReissueTax(1), moneatryInformation.getNewTax());

            checkMoney((float) m_response.getRebookBalanceAmount(1), moneatryInformation.getGrandTotalDifference());
            checkMoney((float) m_response.getRebookBalanceTax(1), moneatryInformation.getTotalTaxDifference());

            checkMoney((float) m_response.getRefundBalanceAmount(1), moneatryInformation.getMCOResidual());

            checkMoney((float) m_response.getCollectBalanceAmount(1), moneatryInformation.getTotalAdditionalCollection());
        }
    }

    /**
     * check monetary value
     * 
     * @param constMoney monetary value expected from mock response
     * @param parsedMoney monetary value from parsed response
     */
    protected void checkMoney(float constMoney, MonetaryInformation.MoneyInformation parsedMoney) {
        // Only a positive expected value is checked; for zero or a negative value the parsed money
        // may be null or hold any amount.
        if (constMoney > 0) {
            assertNotNull(parsedMoney);

            if (parsedMoney != null) {
                // A parsed money block must carry an amount, since getAmount() is dereferenced
                // directly.
                assertEquals(constMoney, parsedMoney.getAmount().doubleValue(), 0.05);
            }
        }
    }

    /**
     * @return Returns the handler.
     */
    public FareDrivenHandler getHandler() {
        return m_handler;
    }

    /**
     * @param handler The handler to set.
     */
    public void setHandler(TicketChangerCalendarHandler handler) {
        // The test and the checks both read m_handler, so a handler set here is used for parsing
        // and for checking alike, until setUp replaces it.
        m_handler = handler;
    }
}
