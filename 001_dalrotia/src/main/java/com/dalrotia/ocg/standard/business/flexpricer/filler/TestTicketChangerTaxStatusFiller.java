/*
 * Checks how tax reissue statuses from a recorded repricing reply come out, both straight from the
 * reply and after `AmountRepriceRequestFiller` has filled an `Amount`. `setUp` installs a fake
 * database handler through the static `DatabaseFacade` setter and loads it with
 * `PLReissueTaxStatusMapping` rows. It builds a mock flex pricer context whose flow signature is a
 * rebooking carrying the ticket changer feature. It then wraps one XML reply twice: as the raw
 * reply, and as the trip response that the filler reads. `testTaxDetails` reads the raw statuses
 * GST, PD and U. `testAmountFillerWithTaxStatus` expects GST to come back as G, which matches the
 * fake GST row, while PD and U stay unchanged.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.RepriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.AmountRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

public class TestTicketChangerTaxStatusFiller extends ExtendedTestCase {

    /**
     * Raw repricing reply built from the XML file; `testTaxDetails` reads it directly.
     */
    private RepriceItineraryResponse m_poweredRepriceResponse;
    /**
     * The same reply wrapped for the filler, so both tests see identical tax data.
     */
    private RebookTripListResponse m_rebookResponse;
    /**
     * Context handed to the filler; it carries the site context, settings and flow signature set
     * in `setUp`.
     */
    private MockFlexPricerContext m_flexPricerContext;

	public TestTicketChangerTaxStatusFiller(String testname) {
		super(testname);
	}

    @Override
    public void setUp() throws Exception {
        super.setUp();

        MockSiteContext siteContext = new MockSiteContext("QFQFQFSD", "GB");
        Settings settings = new Settings();
        // Settings are initialised against the same site context that the flex pricer context
        // receives below.
        settings.standardInit(-1, null, siteContext);

        FakeDatabaseHandler mockDataBaseHandler = new FakeDatabaseHandler(null);
        // The handler is installed through a static setter, so it replaces the database facade for
        // any code reached through `DatabaseFacade`, not only this test. It must be in place
        // before the filler runs.
        DatabaseFacade.setDatabaseFacade(mockDataBaseHandler);
        // Each row is keyed by one incoming status and returns a pair. Only GST is paired with a
        // different value, G; the other four keys map to themselves.
        mockDataBaseHandler.setResult("PLReissueTaxStatusMapping", new String[]{"PD"}, new String[][]{{"PD", "PD"}});
        mockDataBaseHandler.setResult("PLReissueTaxStatusMapping", new String[]{"X"}, new String[][]{{"X", "X"}});
        mockDataBaseHandler.setResult("PLReissueTaxStatusMapping", new String[]{"RFD"}, new String[][]{{"RFD", "RFD"}});
        mockDataBaseHandler.setResult("PLReissueTaxStatusMapping", new String[]{"GST"}, new String[][]{{"GST", "G"}});
        mockDataBaseHandler.setResult("PLReissueTaxStatusMapping", new String[]{"U"}, new String[][]{{"U", "U"}});

        m_flexPricerContext = new MockFlexPricerContext("QFQFQFSD", "GB");
        m_flexPricerContext.setSiteContext(siteContext);
        m_flexPricerContext.setSettings(settings);
        // Rebooking on the flex pricer product; the ticket changer feature is added on the next
        // line before the signature is set on the context.
        FlowSignature flowSignature = new FlowSignature(null, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_REBOOKING, null);
        flowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        m_flexPricerContext.setFlowSignature(flowSignature);

        // The reply content comes from a package-relative XML resource, so the expected codes and
        // values below depend on that file.
        DataMap dataMapFromFile = readDataMapFromXmlPackageFile("TicketChangerResponseDM.xml");
        m_poweredRepriceResponse = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithBookingClassReply", dataMapFromFile);
        // Both fields share `m_poweredRepriceResponse`, so a change to the XML moves the results
        // of both tests.
        m_rebookResponse = new RepricingItineraryTripResponse(siteContext, m_poweredRepriceResponse);
    }

    /**
     * Walks all ten tax details of index 0 in file order and checks status, code and value before
     * any mapping is applied. GST, for example, is still raw here.
     */
    public void testTaxDetails() throws FareBaseException {
        int numTaxDetails = m_poweredRepriceResponse.getNumberOfTaxDetails(0);
        // Fixes the count first, so the indexed reads 0 to 9 below stay in range.
        assertEquals("Must have 10 tax status ", numTaxDetails, 10);

        String taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 0);
        String taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 0);
        BigDecimal taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 0);
        assertEquals(taxCode, "WYDE");
        assertEquals(taxStatus, "GST");
        // `new BigDecimal(10.83)` is built from a double and is not exactly 10.83, so both sides
        // are compared as floats within 0.01 instead of with `BigDecimal` equality.
        assertEquals(taxValue.floatValue(), new BigDecimal(10.83).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 1);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 1);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 1);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "YR");
        assertEquals(taxValue.floatValue(), new BigDecimal(25.00).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 2);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 2);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 2);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "YQAC");
        assertEquals(taxValue.floatValue(), new BigDecimal(190.00).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 3);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 3);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 3);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "WYDE");
        assertEquals(taxValue.floatValue(), new BigDecimal(37.47).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 4);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 4);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 4);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "AUDP");
        assertEquals(taxValue.floatValue(), new BigDecimal(47.00).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 5);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 5);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 5);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "GBAD");
        assertEquals(taxValue.floatValue(), new BigDecimal(99.3).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 6);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 6);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 6);
        assertEquals(taxStatus, "PD");
        assertEquals(taxCode, "UBAS");
        assertEquals(taxValue.floatValue(), new BigDecimal(38.3).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 7);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 7);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 7);
        // From index 7 onward the raw status changes from PD to U.
        assertEquals(taxStatus, "U");
        assertEquals(taxCode, "QREB");
        assertEquals(taxValue.floatValue(), new BigDecimal(4.53).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 8);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 8);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 8);
        assertEquals(taxStatus, "U");
        assertEquals(taxCode, "GBAD");
        assertEquals(taxValue.floatValue(), new BigDecimal(15.4).floatValue(), 0.01);

        taxStatus = m_poweredRepriceResponse.getTaxReissueStatus(0, 9);
        taxCode = m_poweredRepriceResponse.getTaxDetailCode(0, 9);
        taxValue = m_poweredRepriceResponse.getTaxDetailValue(0, 9);
        assertEquals(taxStatus, "U");
        assertEquals(taxCode, "UBAS");
        assertEquals(taxValue.floatValue(), new BigDecimal(6.00).floatValue(), 0.01);
    }

    /**
     * Runs the real filler on the wrapped reply and checks the status stored on each resulting
     * `Tax`. GST should now read G, and PD and U should be unchanged.
     */
    public void testAmountFillerWithTaxStatus() throws FareBaseException {
        Amount amount = new Amount();
        AmountRepriceRequestFiller amountFiller = AmountRepriceRequestFiller.getInstanceOf();
        // `amount` starts empty and is populated only by this call, so every tax checked below
        // comes from the filler.
        amountFiller.updateFromResponse(m_flexPricerContext, m_rebookResponse, amount);

        assertTrue(amount.hasTaxDetail());
        // Counts each expected code/value pair that is found. The tax order of the filled `Amount`
        // is not relied on.
        int numOfTaxDetails = 0;
        Amount.TaxIterator taxIterator = amount.getTaxIterator();
        while (taxIterator.hasNext()) {
            Tax tax = taxIterator.next();
            String taxCode = tax.getCode();
            // Codes repeat (WY, GB and UB each appear twice), so the value tells the pair apart.
            // For example, WYDE at 10.83 hits only this branch and must read G, while WYDE at
            // 37.47 hits only the later WY branch and must read PD.
            if (taxCode.contains("WY") && (tax.getValue() == 10.83)) {
                assertEquals(tax.getReissueStatus(), "G");
                numOfTaxDetails++;
            }

            if ("YR".equalsIgnoreCase(taxCode) && (tax.getValue() == 25.00)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("YQ") && (tax.getValue() == 190.00)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("WY") && (tax.getValue() == 37.47)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("AU") && (tax.getValue() == 47.00)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("GB") && (tax.getValue() == 99.3)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("UB") && (tax.getValue() == 38.3)) {
                assertEquals(tax.getReissueStatus(), "PD");
                numOfTaxDetails++;
            }

            if (taxCode.contains("QR") && (tax.getValue() == 4.53)) {
                assertEquals(tax.getReissueStatus(), "U");
                numOfTaxDetails++;
            }

            if (taxCode.contains("GB") && (tax.getValue() == 15.4)) {
                assertEquals(tax.getReissueStatus(), "U");
                numOfTaxDetails++;
            }

            if (taxCode.contains("UB") && (tax.getValue() == 6.00)) {
                assertEquals(tax.getReissueStatus(), "U");
                numOfTaxDetails++;
            }
        }
        // Ten matches means every expected pair was seen. A tax that matches no branch is ignored,
        // so extra taxes would not fail this check, but a missing one would.
        assertEquals(10, numOfTaxDetails);
    }
}
