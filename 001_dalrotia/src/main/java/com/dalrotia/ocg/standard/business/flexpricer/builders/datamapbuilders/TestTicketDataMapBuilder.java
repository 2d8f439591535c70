/*
 * Drives TicketDataMapBuilder.build over tickets whose Amount carries a rebook fee and a rebook
 * balance, then reads the first entry of LIST_TRAVELLER_TYPE_PRICE to check the REBOOK_FEE and
 * REBOOK_BALANCE maps. setUp builds one context for a rebooking flow with the ticket-changer
 * feature and a mocked Settings reporting an ATC flow, and every test reuses it with a fresh
 * ticket from DataMapBuilderTestHelper. Paired one- and two-traveller tests expect each amount to
 * scale with the number of travellers. The null cases pin down that a missing fee drops its map
 * while a missing balance yields zeros.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * This class tests class {@link TicketDataMapBuilder}.
 * It asserts that response targeted sub structure properly takes and convert supplier data.
 */
public class TestTicketDataMapBuilder
{

    /**
     * Exact comparison: every expected value used here (65, 30, 35, 100, 10 and their doubles) is
     * a whole number a float holds exactly, so no tolerance is needed; a fractional test value
     * such as 0.1 would need a non-zero delta.
     */
    private static float ZERO_DELTA = 0f;

    /**
     * Rebuilt before each test by setUp, so no test sees context changes made by another.
     */
    private DataMapBuilderContext mockATCContext;
    /**
     * Passed to build as the date argument; no assertion depends on its value, so the current time
     * is enough.
     */
    private Date date;
    /**
     * Obtained through the static getInstanceOf factory rather than a constructor.
     */
    private TicketDataMapBuilder builder;

    
    @Before
    public void setUp()
    {
        Settings mockATCContextSettings = mock(Settings.class);
        // Only isATCFlow is stubbed; any other Settings call the builder makes gets Mockito's
        // default answer (false, zero or null).
        when(mockATCContextSettings.isATCFlow()).thenReturn(true);
        // Faring transaction, flexpricer product and rebooking booking type, with the last
        // argument left null.
        FlowSignature atcShopperFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING,
                                                                  FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                                                                  FlowSignature.BOOKING_TYPE_REBOOKING, null);
        // The ticket-changer feature is added after construction, completing the rebooking
        // signature shared by every test.
        atcShopperFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        mockATCContext = new DataMapBuilderContext(mockATCContextSettings, new CurrencyFormat("0.00"), FaringDataMapBuilderFactory.getInstanceOf(), atcShopperFlowSignature);
        date = new Date();
        builder = TicketDataMapBuilder.getInstanceOf();
    }


    @Test
    public void testSetConsolidatedRebookFee_onePax()
    {
        // Prepare data.
        float rebookFeeAmount = 65f;
        // Sum and max penalties are doubles on Amount but are read back with getFloat, so the
        // expected values must also be exact as floats; 30 and 35 are.
        double rebookFeeSumPenalty = 30d;
        double rebookFeeMaxPenalty = 35d;

        Amount amount = new Amount();
        // An empty GlobalBalance rather than null, so the fee tests run with a balance present and
        // only the fee data varies.
        amount.setRebookBalance(new GlobalBalance());

        Amount rebookFee = new Amount();
        rebookFee.setAmount(rebookFeeAmount);
        rebookFee.setSumPenalty(rebookFeeSumPenalty);
        rebookFee.setMaxPenalty(rebookFeeMaxPenalty);
        amount.setRebookFee(rebookFee);

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);

        // Check expectations.
        DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        // The one-pax expectations assume the ticket from DataMapBuilderTestHelper counts as one
        // traveller, so each output equals its input unchanged.
        DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);

        DataMap rebookFeeDM = travellerTypePriceDM.getDataMap("REBOOK_FEE");
        assertNotNull(rebookFeeDM);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT"));
        // AMOUNT carries the fee amount through: 65 in, 65 out.
        assertEquals(rebookFeeAmount, rebookFeeDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_SUM"));
        // AMOUNT_TO_SUM and AMOUNT_TO_MAX come from sumPenalty and maxPenalty: 30 and 35.
        assertEquals(rebookFeeSumPenalty, rebookFeeDM.getFloat("AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_MAX"));
        assertEquals(rebookFeeMaxPenalty, rebookFeeDM.getFloat("AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);

    }


    @Test
    public void testSetConsolidatedRebookFee_twoPax()
    {
        // Prepare data.
        float rebookFeeAmount = 65f;
        double rebookFeeSumPenalty = 30d;
        double rebookFeeMaxPenalty = 35d;

        Amount amount = new Amount();
        amount.setRebookBalance(new GlobalBalance());

        Amount rebookFee = new Amount();
        rebookFee.setAmount(rebookFeeAmount);
        rebookFee.setSumPenalty(rebookFeeSumPenalty);
        rebookFee.setMaxPenalty(rebookFeeMaxPenalty);
        amount.setRebookFee(rebookFee);

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);

        // Add one more traveller.
        Traveller t = new NonInfant();
        t.setType("ADT");
        // This second traveller is what the doubled expectations below depend on.
        ticket.addTraveler(t);

        // Check expectations.
        DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        // The doubled values are expected in the entry at index 0, so the fee is consolidated
        // there across travellers.
        DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);

        DataMap rebookFeeDM = travellerTypePriceDM.getDataMap("REBOOK_FEE");
        assertNotNull(rebookFeeDM);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT"));
        // Two travellers: 2 * 65 = 130 for AMOUNT, 2 * 30 = 60 to sum and 2 * 35 = 70 to max.
        assertEquals(2 * rebookFeeAmount, rebookFeeDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_SUM"));
        assertEquals(2 * rebookFeeSumPenalty, rebookFeeDM.getFloat("AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);
        assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_MAX"));
        assertEquals(2 * rebookFeeMaxPenalty, rebookFeeDM.getFloat("AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);

    }


    @Test
    public void testSetConsolidatedRebookFee_nullRebookFee()
    {
        // Prepare data.
        Amount amount = new Amount();
        amount.setRebookBalance(new GlobalBalance());

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);
        // With the fee set to null, the builder is expected to omit REBOOK_FEE entirely rather
        // than write a map of zeros.
        amount.setRebookFee(null);

        // Check expectations.
        final DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        final DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
        DataMap rebookFeeDM = travellerTypePriceDM.getDataMap("REBOOK_FEE");
        assertNull(rebookFeeDM);
    }


    @Test
    public void testSetConsolidatedRebookBalance_onePax()
    {
        // Prepare data.
        float rebookBalanceAmount = 100f;
        float rebookBalanceTax = 10f;

        Amount amount = new Amount();
        GlobalBalance rebookBalance = new GlobalBalance();
        rebookBalance.setAmount(rebookBalanceAmount);
        // Balance of 100 with tax 10; nothing else on the balance is set.
        rebookBalance.setTax(rebookBalanceTax);
        amount.setRebookBalance(rebookBalance);

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);

        // Check expectations.
        DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);

        DataMap rebookBalanceDM = travellerTypePriceDM.getDataMap("REBOOK_BALANCE");
        assertNotNull(rebookBalanceDM);
        assertNotNull(rebookBalanceDM.getFloat("AMOUNT"));
        // AMOUNT and TAX copy the balance for one traveller: 100 and 10.
        assertEquals(rebookBalanceAmount, rebookBalanceDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);
        assertNotNull(rebookBalanceDM.getFloat("TAX"));
        assertEquals(rebookBalanceTax, rebookBalanceDM.getFloat("TAX").floatValue(), ZERO_DELTA);

        // AMOUNT_RETAINED and FEE_RETAINED are expected absent when the balance only sets amount
        // and tax.
        assertNull(rebookBalanceDM.getFloat("AMOUNT_RETAINED"));
        assertNull(rebookBalanceDM.getFloat("FEE_RETAINED"));
    }


    @Test
    public void testSetConsolidatedRebookBalance_twoPax()
    {
        // Prepare data
        float rebookBalanceAmount = 100f;
        float rebookBalanceTax = 10f;

        Amount amount = new Amount();
        GlobalBalance rebookBalance = new GlobalBalance();
        rebookBalance.setAmount(rebookBalanceAmount);
        rebookBalance.setTax(rebookBalanceTax);
        amount.setRebookBalance(rebookBalance);

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);
        Traveller t = new NonInfant();
        t.setType("ADT");
        ticket.addTraveler(t);

        // Check expectations.
        DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);

        DataMap rebookBalanceDM = travellerTypePriceDM.getDataMap("REBOOK_BALANCE");
        assertNotNull(rebookBalanceDM);
        assertNotNull(rebookBalanceDM.getFloat("AMOUNT"));
        // Two travellers: 2 * 100 = 200 for AMOUNT and 2 * 10 = 20 for TAX.
        assertEquals(2 * rebookBalanceAmount, rebookBalanceDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);
        assertNotNull(rebookBalanceDM.getFloat("TAX"));
        assertEquals(2 * rebookBalanceTax, rebookBalanceDM.getFloat("TAX").floatValue(), ZERO_DELTA);

        assertNull(rebookBalanceDM.getFloat("AMOUNT_RETAINED"));
        assertNull(rebookBalanceDM.getFloat("FEE_RETAINED"));
    }


    @Test
    public void testSetConsolidatedRebookBalance_nullRebookBalance()
    {
        // Prepare data
        Amount amount = new Amount();
        // Balance explicitly null, the counterpart of the null-fee test.
        amount.setRebookBalance(null);

        Ticket ticket = DataMapBuilderTestHelper.createTicket();
        ticket.setAmount(amount);

        // Check expectations.
        DataMap ticketDM = builder.build(ticket, date, mockATCContext);
        DataMap travellerTypePriceDM = ticketDM.getDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);

        // Empty rebookBalance dictionary but not null!
        DataMap rebookBalanceDM = travellerTypePriceDM.getDataMap("REBOOK_BALANCE");
        // Unlike REBOOK_FEE, a null balance still yields the map, with AMOUNT and TAX present and
        // 0 rather than missing.
        assertNotNull(rebookBalanceDM);
        assertNotNull(rebookBalanceDM.getFloat("AMOUNT"));
        assertEquals(0d, rebookBalanceDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);
        assertNotNull(rebookBalanceDM.getFloat("TAX"));
        assertEquals(0d, rebookBalanceDM.getFloat("TAX").floatValue(), ZERO_DELTA);

        // The retained fields stay absent even here, so only AMOUNT and TAX get a zero default.
        assertNull(rebookBalanceDM.getFloat("AMOUNT_RETAINED"));
        assertNull(rebookBalanceDM.getFloat("FEE_RETAINED"));
    }
}
