/*
 * Tests CrypticPricingCommandBuilder by building a minimal PricingInput, changing one setting in
 * it, and comparing the generated command string with an expected literal. Before each test, setUp
 * fills a mock site context, registers it through FareCommandsAndOptionsSiteMockingUtils and loads
 * a static mock configuration. getPricingCommand then passes that same context to a new builder.
 * The add helpers all reach into index 0 of the request, command-and-option and ticket-group
 * lists, so they depend on the single-element structure that createPricingInput builds. Every
 * expected string begins with "FXP/R," and differs only in the suffix for the one changed option.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.jcp.util.impl.configuration.StaticMockConfiguration;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.WithholdOptionEnum;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestCrypticPricingCommandBuilder {

    /**
     * Rebuilt in setUp before every test, and used both for the static site mocking and as the
     * argument to each builder call.
     */
    private MockSiteContext m_mockSiteContext;

    /**
     * Set up some configuration, set up the mock site context...
     */
    @Before
    public void setUp() {
        this.m_mockSiteContext = new MockSiteContext("WhateverSiteCode",
                "WhateverLanguageCode");
        m_mockSiteContext
                .putParameter("SITE_EXEMPT_ALL_TAXES", "FALSE");
        m_mockSiteContext
                .putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");           
        // The parameters are put before the context is handed to the mocking utility, so they are
        // already present when it is registered.
        m_mockSiteContext.putParameter("SITE_GDS_USED","1A");
        // Set the site context
        FareCommandsAndOptionsSiteMockingUtils
                .setUpSiteContext(m_mockSiteContext);

        // Loads a configuration with an empty com.dalrotia.ocg.util.api section into the static
        // mock configuration before any builder is created.
        StaticMockConfiguration
                .loadConfiguration("<Properties><com><amadeus><ocg>"
                        + "<util><api>"
                        + "</api></util></ocg></amadeus></com></Properties>");
    }

    /**
     * create a default pricing request.
     * 
     * @return the Pricing request object
     */
    public PricingInput createPricingInput() {
        // Builds one request holding one ticket group and one preference. That preference has one
        // command-and-option, flagged as pricing by input with command id 2, whose option carries
        // an empty FareSelection.
        PricingInput pricingInput = new PricingInput();

        PricingRequest req = new PricingRequest();
        PricingPreference pref = new PricingPreference();
        PricingCommandAndOption options = new PricingCommandAndOption();
        PricingOption option = new PricingOption();
        FareSelection fareSelection = new FareSelection();
        // The FareSelection is attached here so that addFareType and addCorporateId can call
        // getFareSelection and add to it directly.
        option.setFareSelection(fareSelection);
        RequestedPNRTicketGroup pnrTicket = new RequestedPNRTicketGroup();
        // This is the ticket group that addValidatingCarrier later reaches through
        // getRequestedPNRTicketGroupAt(0).
        req.addRequestedPNRTicketGroup(pnrTicket);
        options.setIsPricingByInput(true);
        options.setCommandId(new Integer(2));
        options.setPricingOption(option);
        pref.addPricingCommandAndOption(options);
        req.setPricingPreference(pref);
        pricingInput.addRequest(req);
        Journey journey = new Journey();
        req.setJourney(journey);
        return pricingInput;
    }

    /**
     * Sets the conversion currency on the first option. The test expects "EUR" to show up as the
     * suffix FC-EUR.
     */
    public PricingInput addCurrencyConvert(PricingInput in, String currency) {
        in.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(
                0).getPricingOption().setFareConversionCurrencyCode(currency);

        return in;
    }

    /**
     * Sets the selection currency, a different field from the conversion currency, which the
     * expected string shows as FS-USD.
     */
    public PricingInput addCurrencySelect(PricingInput in, String currency) {
        in.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(
                0).getPricingOption().setFareSelectionCurrencyCode(currency);

        return in;
    }

    /**
     * Wraps the carrier code in a CodeDescriptor and stores it on the first ticket group, not on
     * the pricing option.
     */
    public PricingInput addValidatingCarrier(PricingInput in, String carrier) {
        CodeDescriptor code = new CodeDescriptor();
        code.setCode(carrier);
        in.getRequestAt(0).getRequestedPNRTicketGroupAt(0)
                .setValidatingSupplier(code);

        return in;
    }

    /**
     * Adds the rate type to the FareSelection created in createPricingInput, through addRateType
     * rather than a setter.
     */
    public PricingInput addFareType(PricingInput in, RequestedRateTypeEnum rateType) {
        in.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(
                0).getPricingOption().getFareSelection().addRateType(rateType);
        return in;
    }

    /**
     * Wraps the id in a CorporateRate. The test expects "12345" to appear as U12345, the same U
     * letter used for the UNIFARE rate type.
     */
    public PricingInput addCorporateId(PricingInput in, String corpId) {
        CorporateRate corp = new CorporateRate();
        corp.setCode(corpId);
        in.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(
                0).getPricingOption().getFareSelection().addCorporateRate(corp);
        return in;
    }

    /**
     * Adds the withhold option to the first pricing option, not to its FareSelection.
     */
    public PricingInput addWithholdOption(PricingInput in,
            WithholdOptionEnum option) {

        in.getRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(
                0).getPricingOption().addWithholdOption(option);
        return in;
    }

    /**
     * A new builder is created on each call, so no builder instance is shared between tests.
     */
    public String getPricingCommand(PricingInput in) {
        CrypticPricingCommandBuilder crypticPricingCommandBuilder = new CrypticPricingCommandBuilder();
        return crypticPricingCommandBuilder.getPricingCommand(in,
                m_mockSiteContext);
    }

    @Test
    public void testBuilder_CurrencyConvert() {
        PricingInput in = createPricingInput();
        in = addCurrencyConvert(in, "EUR");
        Assert.assertEquals("FXP/R,FC-EUR", getPricingCommand(in));
    }

    public void ignoretestBuilder_CurrencySelect() {
        PricingInput in = createPricingInput();
        in = addCurrencySelect(in, "USD");
        Assert.assertEquals("FXP/R,FS-USD", getPricingCommand(in));
    }

    @Test
    public void testBuilder_ValidatingCarrier() {
        PricingInput in = createPricingInput();
        in = addValidatingCarrier(in, "AF");
        Assert.assertEquals("FXP/R,VC-AF", getPricingCommand(in));
    }

    @Test
    public void testBuilder_PublicFare() {
        PricingInput in = createPricingInput();
        in = addFareType(in, RequestedRateTypeEnum.PUBLIC);
        Assert.assertEquals("FXP/R,P", getPricingCommand(in));
    }

    @Test
    public void testBuilder_UnifareFare() {
        PricingInput in = createPricingInput();
        in = addFareType(in, RequestedRateTypeEnum.UNIFARE);
        Assert.assertEquals("FXP/R,U", getPricingCommand(in));
    }

    @Test
    public void testBuilder_CorporateId() {
        PricingInput in = createPricingInput();
        in = addCorporateId(in, "12345");
        // The corporate id is appended directly after U, with no separator.
        Assert.assertEquals("FXP/R,U12345", getPricingCommand(in));
    }

    @Test
    public void testBuilder_WithholdTax() {
        PricingInput in = createPricingInput();
        in = addWithholdOption(in, WithholdOptionEnum.TAX);
        // TAX maps to the suffix WT here, and SURCHARGE maps to WQ in the next test.
        Assert.assertEquals("FXP/R,WT", getPricingCommand(in));
    }

    @Test
    public void testBuilder_WithholdSurcharges() {
        PricingInput in = createPricingInput();
        in = addWithholdOption(in, WithholdOptionEnum.SURCHARGE);
        // CHECKSTYLE:OFF
         Assert.assertEquals("FXP/R,WQ", getPricingCommand(in));
        // CHECKSTYLE:ON
    }
}
