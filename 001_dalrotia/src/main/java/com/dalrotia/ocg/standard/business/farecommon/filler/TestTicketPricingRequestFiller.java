/*
 * Tests the ticket pricing filler through MockTicketPricingRequestFiller. They cover copying the
 * corporate id, turning additional response text messages into FreeTextMessage entries with a
 * universal type, deciding whether a fare class break point is needed, and copying the raw fare
 * calculation onto the Ticket depending on two Settings flags. Each test stubs the response and
 * FareContext with Mockito, calls one filler method, then asserts on the Ticket, the
 * FreeTextMessage or the returned value. setUp rebuilds the filler, response and ticket before
 * every test, so no test sees another's changes.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.MockTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.MessageQualifyingInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner with FareContext and Settings prepared lets PowerMockito stub Settings in
 * testHandleFareCalculation; the other tests use plain Mockito mocks or real instances.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({FareContext.class, Settings.class})
public class TestTicketPricingRequestFiller {

    private MockTripListResponse m_mockTripListResponse;
    private MockTicketPricingRequestFiller m_mockTicketPricingRequestFiller;
    private String fakeCorporateCode;
    // Shared ticket that several tests fill and then inspect; setUp gives it the corporate id
    // before each test.
    private Ticket m_mockTicket;

    @Before
    public void setUp() {

        m_mockTicketPricingRequestFiller = new MockTicketPricingRequestFiller(true);
        m_mockTripListResponse = new MockTripListResponse();
        m_mockTicket = new Ticket();
        //*****
        //Use Case 1 : Fill the Ticket
        //*****
        //step 1 : prepare data
        fakeCorporateCode = "PEP50";
        // The ticket already holds "PEP50" before testSetCorporateId runs, and that test calls
        // setCorporateId with an unstubbed MockTripListResponse.
        m_mockTicket.setCorporateId(fakeCorporateCode);
    }

    // The assertion passes whether setCorporateId keeps the value or writes the same code back,
    // and fails only if the code changes or is cleared.
    @Test
    public void testSetCorporateId() {

        //step 2 : do test

        m_mockTicketPricingRequestFiller.setCorporateId(m_mockTicket, m_mockTripListResponse);

        //step 3 : assert

        assertEquals("Corporate code was not added to tickestSegmentData",
                fakeCorporateCode, m_mockTicket.getCorporateId());


    }

    // One stubbed message of type "1A0" for traveller 0, whose fee text must map to
    // FORM_OF_PAYMENT_FEES_ELIGIBLE and be copied verbatim.
    @Test
    public void testUpdateFreeTextMessageFromResponseFOP() {
        FreeTextMessage freeTextMessage = new FreeTextMessage();
        FareContext context = Mockito.mock(FareContext.class);
        MockTripListResponse response = Mockito.mock(MockTripListResponse.class);
        // Stubbing the current traveller index as 0 keeps every (traveller, message) lookup on the
        // stubbed pair (0,0); the final 0 passed to updateFreeTextMessageFromResponse picks
        // message 0.
        Mockito.when(response.getCurrentTravellerIndex()).thenReturn(0);
        Mockito.when(response.getNumberOfAdditionalTextMessages(0)).thenReturn(1);
        final String msgText = "FORM OF PAYMENT FEES MAY APPLY";
        Mockito.when(response.getAdditionalTextMessageText(0,0)).thenReturn(msgText);
        Mockito.when(response.getAdditionalTextMessageType(0,0)).thenReturn("1A0");
        m_mockTicketPricingRequestFiller.updateFreeTextMessageFromResponse(context,response,freeTextMessage,0);

        MessageQualifyingInfo messageQualifyingInfo = freeTextMessage.getMessageQualifyingInfo();
        assertNotNull(messageQualifyingInfo);
        assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, messageQualifyingInfo.getUniversalType());
        assertNotNull(freeTextMessage.getMessage());
        assertEquals(msgText, freeTextMessage.getMessage());
    }

    // Same setup as the previous test, but the text is not a fee message: qualifying info must
    // still be created, with some other universal type.
    @Test
    public void testUpdateFreeTextMessageFromResponseFOPNotAssigned() {
        FreeTextMessage freeTextMessage = new FreeTextMessage();
        FareContext context = Mockito.mock(FareContext.class);
        MockTripListResponse response = Mockito.mock(MockTripListResponse.class);
        Mockito.when(response.getCurrentTravellerIndex()).thenReturn(0);
        Mockito.when(response.getNumberOfAdditionalTextMessages(0)).thenReturn(1);
        final String msgText = "PRICED WITH VALIDATING CARRIER LH – REPRICE IF DIFFERENT VC";
        Mockito.when(response.getAdditionalTextMessageText(0,0)).thenReturn(msgText);
        Mockito.when(response.getAdditionalTextMessageType(0,0)).thenReturn("1A0");
        m_mockTicketPricingRequestFiller.updateFreeTextMessageFromResponse(context,response,freeTextMessage,0);

        MessageQualifyingInfo messageQualifyingInfo = freeTextMessage.getMessageQualifyingInfo();
        assertNotNull(messageQualifyingInfo);
        // assertNotSame compares references, which for enum constants means the type is not the
        // fee type.
        assertNotSame(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, messageQualifyingInfo.getUniversalType());
        assertNotNull(freeTextMessage.getMessage());
        assertEquals(msgText, freeTextMessage.getMessage());
    }

    // Two messages for one traveller pass through updateFromResponse into the ticket, and each
    // must be classified on its own text.
    @Test
    public void testUpdateFromResponseMultiMsg() throws Exception{

        /**
         * Shared mock inits required
         */
        TravellerGroup travellerGroup = Mockito.mock(TravellerGroup.class);
        // updateFromResponse reads the ticket's current traveller; this one is stubbed as not
        // PTC-discounted.
        m_mockTicket.setTravellerGroup(travellerGroup);
        Traveller traveller = Mockito.mock(Traveller.class);
        Mockito.when(travellerGroup.getCurrentTraveller()).thenReturn(traveller);
        Mockito.when(traveller.isPTCDiscounted()).thenReturn(false);

        final int noOfMsgs = 2;
        MockTripListResponse response = Mockito.mock(MockTripListResponse.class);
        Mockito.when(response.getCurrentTravellerIndex()).thenReturn(0);
        Mockito.when(response.getNumberOfAdditionalTextMessages(0)).thenReturn(noOfMsgs);
        final String msgText = "FORM OF PAYMENT FEES MAY APPLY";
        final String msgText1 = "PRICED WITH VALIDATING CARRIER LH – REPRICE IF DIFFERENT VC";
        Mockito.when(response.getAdditionalTextMessageText(0,0)).thenReturn(msgText);
        Mockito.when(response.getAdditionalTextMessageType(0,0)).thenReturn("1A0");
        Mockito.when(response.getAdditionalTextMessageText(0,1)).thenReturn(msgText1);
        Mockito.when(response.getAdditionalTextMessageType(0,1)).thenReturn("1A0");
        // This call uses the field response, not the stubbed one below, and its result is
        // discarded.
        m_mockTicketPricingRequestFiller.getFareType(m_mockTripListResponse);

        FareContext context = Mockito.mock(FareContext.class);
        DecodeCache decodeCache = Mockito.mock(DecodeCache.class);
        SiteContext paramContext = Mockito.mock(SiteContext.class);
        Mockito.when(context.getDecodeCache()).thenReturn(decodeCache);
        Mockito.when(context.getSiteContext()).thenReturn(paramContext);
        // Any fare type decode returns null, and SITE_USE_HOUR_IN_TTL_COMP resolves to false, so
        // these lookups have fixed results during updateFromResponse.
        Mockito.when(decodeCache.getFareType(Matchers.anyString())).thenReturn(null);
        Mockito.when(paramContext.getBooleanParameter("SITE_USE_HOUR_IN_TTL_COMP", true)).thenReturn(false);
        m_mockTicketPricingRequestFiller.updateFromResponse(context, response, m_mockTicket);
        // Counting matches on text makes the check independent of the order in which the ticket
        // stores the messages.
        int msgCounter = 0;
        ReadOnlyIterator messageIterator = m_mockTicket.getFreeTextAdditionalMessageIterator();
        while (messageIterator.hasNext()) {
            FreeTextMessage msg = (FreeTextMessage) messageIterator.next();
            if (msg.getMessage().contains(msgText)) {
                msgCounter++;
                assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, msg.getMessageQualifyingInfo().getUniversalType());
            }

            if (msg.getMessage().contains(msgText1)) {
                msgCounter++;
                assertNotSame(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, msg.getMessageQualifyingInfo().getUniversalType());
            }
        }

        // With noOfMsgs = 2, one match per text gives 2; a dropped message leaves 1.
        assertEquals(noOfMsgs, msgCounter);

    }


    //----- Tests for fare relevant free text message
    @Test
    public void testMapMessageUniversalType_FORM_OF_PAYMENT_FEES_MAY_APPLY() {
        // The plain fee sentence maps to the fee-eligible type.
        final AdditionalPricingInfoTypeEnum result = m_mockTicketPricingRequestFiller.mapMessageUniversalType("FORM OF PAYMENT FEES MAY APPLY");
        assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, result);
    }
    @Test
    public void testMapMessageUniversalType_UP_TO_XXX_MAY_APPLY_PER_CARD_PAYMENT_150_30() {
        // The "UP TO <currency> <amount> MAY APPLY PER CARD PAYMENT" form must match with a
        // two-decimal amount (150.30), a whole amount (20) and a zero-cents amount (7.00), and
        // with CHF or USD.
        final AdditionalPricingInfoTypeEnum result = m_mockTicketPricingRequestFiller.mapMessageUniversalType("UP TO CHF 150.30 MAY APPLY PER CARD PAYMENT");
        assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, result);
    }

    @Test
    public void testMapMessageUniversalType_UP_TO_XXX_MAY_APPLY_PER_CARD_PAYMENT_20() {
        final AdditionalPricingInfoTypeEnum result = m_mockTicketPricingRequestFiller.mapMessageUniversalType("UP TO USD 20 MAY APPLY PER CARD PAYMENT");
        assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, result);
    }
    @Test
    public void testMapMessageUniversalType_UP_TO_XXX_MAY_APPLY_PER_CARD_PAYMENT_CHF_7_00() {
        final AdditionalPricingInfoTypeEnum result = m_mockTicketPricingRequestFiller.mapMessageUniversalType("UP TO CHF 7.00 MAY APPLY PER CARD PAYMENT");
        assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, result);
    }

    // A real Settings instance with a null flow signature; here the answer follows the fare
    // program flag, and true gives true.
    @Test
    public void testIsFareClassNeededWithPAF() {
        final FareContext context = Mockito.mock(FareContext.class);
        Settings settings = new Settings();
        Mockito.when(context.settings()).thenReturn(settings);
        Mockito.when(context.getFlowSignature()).thenReturn(null);
        settings.setFareProgramActivated(true);
        assertTrue(m_mockTicketPricingRequestFiller.isFareClassBreakPointNeeded(context));
    }

    // Same context as above with the fare program flag off, which must give false.
    @Test
    public void testIsFareClassNeededWithoutPAF() {
        final FareContext context = Mockito.mock(FareContext.class);
        Settings settings = new Settings();
        Mockito.when(context.settings()).thenReturn(settings);
        Mockito.when(context.getFlowSignature()).thenReturn(null);
        settings.setFareProgramActivated(false);
        assertFalse(m_mockTicketPricingRequestFiller.isFareClassBreakPointNeeded(context));
    }

    // Three passes over the same ticket: horizontal flag only gives raw data, both flags off gives
    // none, raw flag only gives raw data, so either flag is enough.
    @Test
    public void testHandleFareCalculation() throws FareBaseException {
        final FareContext context = Mockito.mock(FareContext.class);
        final TripListResponse mockTripListResponse =
                Mockito.mock(TripListResponse.class);
        // Settings is mocked through PowerMockito so its two mustSupply flags can be re-stubbed
        // between passes.
        Settings settings = PowerMockito.mock(Settings.class);
        Mockito.when(context.settings()).thenReturn(settings);

        // Only index 0 of the raw fare calculation is stubbed, and all three passes expect this
        // exact string on the ticket.
        final String fareCalcResponse = "SEL OZ PUS130000.00OZ SEL130000.00KRW260000.00END";
        Mockito.when(mockTripListResponse.getFareCalculationRawResponse(0))
                .thenReturn(fareCalcResponse);

        PowerMockito.when(settings.mustSupplyHorFareCalc()).thenReturn(true);
        PowerMockito.when(settings.mustSupplyRawFareCalc()).thenReturn(false);

        m_mockTicketPricingRequestFiller.handleFareCalculation(context, m_mockTicket, mockTripListResponse);

        assertNotNull(m_mockTicket.getFareCalculationRaw());
        assertNotNull(m_mockTicket.getFareCalculationRaw().getFareCalculationRawResponse());
        assertEquals(fareCalcResponse, m_mockTicket.getFareCalculationRaw().getFareCalculationRawResponse());

        PowerMockito.when(settings.mustSupplyHorFareCalc()).thenReturn(false);
        PowerMockito.when(settings.mustSupplyRawFareCalc()).thenReturn(false);

        // Clearing the raw fare calculation makes the null assertion test this pass alone, not a
        // value left by the first pass.
        m_mockTicket.setFareCalculationRaw(null);

        m_mockTicketPricingRequestFiller.handleFareCalculation(context,
                m_mockTicket, mockTripListResponse);

        assertNull(m_mockTicket.getFareCalculationRaw());

        PowerMockito.when(settings.mustSupplyHorFareCalc()).thenReturn(false);
        PowerMockito.when(settings.mustSupplyRawFareCalc()).thenReturn(true);

        // Cleared again so the third pass must set the value itself.
        m_mockTicket.setFareCalculationRaw(null);

        m_mockTicketPricingRequestFiller.handleFareCalculation(context, m_mockTicket, mockTripListResponse);

        assertNotNull(m_mockTicket.getFareCalculationRaw());
        assertNotNull(m_mockTicket.getFareCalculationRaw().getFareCalculationRawResponse());
        assertEquals(fareCalcResponse, m_mockTicket.getFareCalculationRaw().getFareCalculationRawResponse());

    }

}
