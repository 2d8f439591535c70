/*
 * Checks how the ticket pricing builder places a traveller's rebook fee into the per-type and
 * per-traveller price lists during a rebooking flow. Before each test, setup builds a real context
 * from Settings mocked to report an ATC flow, plus a "0.00" currency format, the faring builder
 * factory and a faring, flex-pricer, rebooking signature with the ticket-changer feature. Each
 * test builds one ADT ticket whose TravellerInfo amounts carry the fee, then reads entry 0 of
 * LIST_TRAVELLER_TYPE_PRICE and LIST_TRAVELLER_PRICE. The type entry is expected to total the fee
 * over travellers, while the traveller entry holds one traveller's fee.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketPnrPricingDataMapBuilder {

	/**
	 * Delta used for exact float comparisons.
	 */
	private static float ZERO_DELTA = 0.0f;

	/**
	 * The TicketPnrPricingDataMapBuilder instance under test.
	 */
	TicketPnrPricingDataMapBuilder builder;

	/**
	 * Despite its name this is a real DataMapBuilderContext; only the Settings inside it are a
	 * mock.
	 */
	DataMapBuilderContext mockATCContext;

	@Before
	public void setup() {

		Settings mockATCContextSettings = Mockito.mock(Settings.class);
		// Only isATCFlow is stubbed; every other Settings call returns Mockito's default of false,
		// zero or null.
		Mockito.when(mockATCContextSettings.isATCFlow()).thenReturn(true);
		FlowSignature atcShopperFlowSignature = new FlowSignature(
				FlowSignature.TRANSACTION_FARING,
				FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
				FlowSignature.BOOKING_TYPE_REBOOKING, null);
		atcShopperFlowSignature
				.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);

		mockATCContext = new DataMapBuilderContext(mockATCContextSettings,
				new CurrencyFormat("0.00"),
				FaringDataMapBuilderFactory.getInstanceOf(),
				atcShopperFlowSignature);

		// Casting through Object lets the downcast compile whatever static type getInstanceOf
		// declares; a wrong runtime type would still throw ClassCastException here.
		builder = (TicketPnrPricingDataMapBuilder) (Object) TicketPnrPricingDataMapBuilder.getInstanceOf();
	}

	/**
	 * Test the rebook fee of one traveller with amount, sum penalty and max
	 * penalty set.
	 * 
	 * REBOOK_FEE AMOUNT, AMOUNT_TO_SUM and AMOUNT_TO_MAX fields are expected
	 * to be present.
	 */
	@Test
	public void testAddRebookFeeToDataMap_nominal_onePax() {
		// The fee of 65 is a float while the penalties are doubles; 65, 30 and 35 are exact in
		// both types, so the zero-delta comparisons below can match exactly.
		float rebookFeeAmount = 65.0f;
		double rebookFeeSumPenalty = 30.0d;
		double rebookFeeMaxPenalty = 35.0d;
		Amount rebookFee = new Amount();
		rebookFee.setAmount(rebookFeeAmount);
		rebookFee.setSumPenalty(rebookFeeSumPenalty);
		rebookFee.setMaxPenalty(rebookFeeMaxPenalty);

		Amount travInfoAmount = new Amount();
		// The fee sits on the traveller's TravellerInfo amount, not on the ticket amount.
		travInfoAmount.setRebookFee(rebookFee);

		Ticket ticket = new Ticket();
		ticket.setTravellerType("ADT");
		// The ticket gets a blank Amount, so any rebook fee in the output can only come from the
		// TravellerInfo.
		ticket.setAmount(new Amount());

		Traveller t = new NonInfant();
		t.setType("ADT");

		// addTraveler returns the TravellerInfo that links this traveller to the ticket, and the
		// fee amount is attached to it.
		TravellerInfo travInfo = ticket.addTraveler(t);
		travInfo.setAmount(travInfoAmount);

		ticket.setTravellerGroup(new TravellerGroup());

		DataMap ticketDM = builder.build(ticket, mockATCContext);

		DataMap travellerTypePriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
		DataMap travTypeRebookFeeDM = travellerTypePriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travTypeRebookFeeDM);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals(rebookFeeAmount,
				travTypeRebookFeeDM.getFloat("AMOUNT").floatValue(),
				ZERO_DELTA);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		// AMOUNT_TO_SUM is read with getFloat and widened to double for the comparison, so 30.0
		// must survive as a float.
		Assert.assertEquals(rebookFeeSumPenalty, travTypeRebookFeeDM.getFloat(
				"AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals(rebookFeeMaxPenalty, travTypeRebookFeeDM.getFloat(
				"AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);

		// The per-traveller list is expected to carry the same three fields as the per-type list.
		DataMap travellerPriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_PRICE").getDataMapAt(0);
		DataMap travRebookFeeDM = travellerPriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travRebookFeeDM);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals(rebookFeeAmount,
				travRebookFeeDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		Assert.assertEquals(rebookFeeSumPenalty, travRebookFeeDM.getFloat(
				"AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals(rebookFeeMaxPenalty, travRebookFeeDM.getFloat(
				"AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);
	}

	/**
	 * Test the rebook fee of two travellers of the same type with amount, sum
	 * penalty and max penalty set.
	 * 
	 * Only the traveller type price REBOOK_FEE fields are expected to be
	 * multiplied by the number of travellers.
	 */
	@Test
	public void testAddRebookFeeToDataMap_nominal_twoPax() {
		float rebookFeeAmount = 65.0f;
		double rebookFeeSumPenalty = 30.0d;
		double rebookFeeMaxPenalty = 35.0d;
		Amount rebookFee = new Amount();
		rebookFee.setAmount(rebookFeeAmount);
		rebookFee.setSumPenalty(rebookFeeSumPenalty);
		rebookFee.setMaxPenalty(rebookFeeMaxPenalty);

		Amount travInfoAmount = new Amount();
		travInfoAmount.setRebookFee(rebookFee);

		Ticket ticket = new Ticket();
		ticket.setTravellerType("ADT");
		ticket.setAmount(new Amount());

		// Adding two passengers:
		Traveller t = new NonInfant();
		t.setType("ADT");
		TravellerInfo travInfo = ticket.addTraveler(t);
		travInfo.setAmount(travInfoAmount);

		Traveller t2 = new NonInfant();
		t2.setType("ADT");
		TravellerInfo travInfo2 = ticket.addTraveler(t2);
		// Both travellers share the same Amount instance, so each carries an identical fee of 65,
		// 30 and 35.
		travInfo2.setAmount(travInfoAmount);

		ticket.setTravellerGroup(new TravellerGroup());

		DataMap ticketDM = builder.build(ticket, mockATCContext);

		DataMap travellerTypePriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
		DataMap travTypeRebookFeeDM = travellerTypePriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travTypeRebookFeeDM);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT"));
		// The type entry is expected to sum both travellers: 2 × 65 = 130 for AMOUNT, then 60 and
		// 70 for the penalties below.
		Assert.assertEquals(2 * rebookFeeAmount, travTypeRebookFeeDM.getFloat(
				"AMOUNT").floatValue(), ZERO_DELTA);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		Assert.assertEquals(2 * rebookFeeSumPenalty, travTypeRebookFeeDM
				.getFloat("AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals(2 * rebookFeeMaxPenalty, travTypeRebookFeeDM
				.getFloat("AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);

		DataMap travellerPriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_PRICE").getDataMapAt(0);
		DataMap travRebookFeeDM = travellerPriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travRebookFeeDM);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT"));
		// The first traveller entry still holds one traveller's fee of 65, not the doubled total.
		Assert.assertEquals(rebookFeeAmount,
				travRebookFeeDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		Assert.assertEquals(rebookFeeSumPenalty, travRebookFeeDM.getFloat(
				"AMOUNT_TO_SUM").doubleValue(), ZERO_DELTA);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals(rebookFeeMaxPenalty, travRebookFeeDM.getFloat(
				"AMOUNT_TO_MAX").doubleValue(), ZERO_DELTA);
	}

	/**
	 * Test the rebook fee of one traveller without sum and max penalties.
	 * 
	 * Only the REBOOK_FEE AMOUNT field is expected to be present.
	 */
	@Test
	public void testAddRebookFeeToDataMap_noSpecialPenalties() {

		float rebookFeeAmount = 65.0f;
		Amount rebookFee = new Amount();
		// Only the amount is set, and both penalties are left unset on the fee.
		rebookFee.setAmount(rebookFeeAmount);

		Amount travInfoAmount = new Amount();
		travInfoAmount.setRebookFee(rebookFee);

		Ticket ticket = new Ticket();
		ticket.setTravellerType("ADT");
		ticket.setAmount(new Amount());

		Traveller t = new NonInfant();
		t.setType("ADT");

		TravellerInfo travInfo = ticket.addTraveler(t);
		travInfo.setAmount(travInfoAmount);

		ticket.setTravellerGroup(new TravellerGroup());

		DataMap ticketDM = builder.build(ticket, mockATCContext);

		DataMap travellerTypePriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
		DataMap travTypeRebookFeeDM = travellerTypePriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travTypeRebookFeeDM);

		Assert.assertNotNull(travTypeRebookFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals(rebookFeeAmount,
				travTypeRebookFeeDM.getFloat("AMOUNT").floatValue(),
				ZERO_DELTA);

		// Unset penalties are expected to leave AMOUNT_TO_SUM and AMOUNT_TO_MAX out of the map
		// rather than write a zero.
		Assert.assertNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_SUM"));

		Assert.assertNull(travTypeRebookFeeDM.getFloat("AMOUNT_TO_MAX"));

		DataMap travellerPriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_PRICE").getDataMapAt(0);
		DataMap travRebookFeeDM = travellerPriceDM
				.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(travRebookFeeDM);

		Assert.assertNotNull(travRebookFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals(rebookFeeAmount,
				travRebookFeeDM.getFloat("AMOUNT").floatValue(), ZERO_DELTA);

		Assert.assertNull(travRebookFeeDM.getFloat("AMOUNT_TO_SUM"));

		Assert.assertNull(travRebookFeeDM.getFloat("AMOUNT_TO_MAX"));
	}

	/**
	 * Test one traveller without rebook fee.
	 * 
	 * REBOOK_FEE DataMap is NOT expected to be present.
	 */
	@Test
	public void testAddRebookFeeToDataMap_nullRebookFee() {

		// This amount carries no rebook fee at all.
		Amount travInfoAmount = new Amount();

		Ticket ticket = new Ticket();
		ticket.setTravellerType("ADT");
		ticket.setAmount(new Amount());

		Traveller t = new NonInfant();
		t.setType("ADT");

		TravellerInfo travInfo = ticket.addTraveler(t);
		travInfo.setAmount(travInfoAmount);

		ticket.setTravellerGroup(new TravellerGroup());

		DataMap ticketDM = builder.build(ticket, mockATCContext);

		DataMap travellerTypePriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
		// Without a fee, the whole REBOOK_FEE map is expected to be absent from both the type
		// entry and the traveller entry.
		Assert.assertNull(travellerTypePriceDM
				.getDataMap("REBOOK_FEE"));

		DataMap travellerPriceDM = ticketDM.getDataList(
				"LIST_TRAVELLER_PRICE").getDataMapAt(0);
		Assert.assertNull(travellerPriceDM
				.getDataMap("REBOOK_FEE"));
	}
}
