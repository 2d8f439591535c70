/*
 * Unit tests for TicketConverter.convertTicket. Each test builds a one-segment fare entity Ticket
 * through prepareTest, converts it, and checks the result. prepareTest also replaces
 * AmountConverter.convertAmount with a static stub that returns null, so amount conversion gives
 * no value while the ticket is converted. checkResult walks the converted fare segment infos and
 * compares each baggage allowance with the values the test passed in. The third test instead reads
 * the airline fare family on the first segment's pricing info and compares it with the fare family
 * description that prepareTest attached.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.jcp.business.farefamilydescription.FareFamilyDescriptionHelper;
import com.dalrotia.jcp.business.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowanceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.LinkedList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest(AmountConverter.class)
public class TestTicketConverter {

	@Test
	public void testConvertTicket_piecesBaggageAllowance() throws Exception {
		// A piece-based allowance carries quantity zero and no weight unit, so null is passed as
		// the unit and checkResult then expects a null weight unit back.
		double baggageAllowanceQuantity = 0.00;
		BaggageAllowanceTypeEnum baggageAllowanceType = BaggageAllowanceTypeEnum.PIECES;
		String baggageAllowanceUntypedAllowance = "2PC";

		Ticket ticket = prepareTest(baggageAllowanceQuantity, baggageAllowanceType, baggageAllowanceUntypedAllowance, null);

		com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertedTicket = TicketConverter.convertTicket(ticket, null, null, false);

		checkResult(convertedTicket, baggageAllowanceQuantity, baggageAllowanceType, baggageAllowanceUntypedAllowance, null);
	}

	@Test
	public void testConvertTicket_quantityBaggageAllowance() throws Exception {
		// The weight case: 32 with KILOGRAMS must come back unchanged, which checkResult compares
		// to within 1e-15, in effect an exact match for 32.0.
		double baggageAllowanceQuantity = 32.00;
		BaggageAllowanceTypeEnum baggageAllowanceType = BaggageAllowanceTypeEnum.WEIGHT;
		String baggageAllowanceUntypedAllowance = "32KG";
		WeightUnit baggageAllowanceWeightUnit = WeightUnit.KILOGRAMS;

		Ticket ticket = prepareTest(baggageAllowanceQuantity, baggageAllowanceType, baggageAllowanceUntypedAllowance, baggageAllowanceWeightUnit);

		com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertedTicket = TicketConverter.convertTicket(ticket, null, null, false);

		checkResult(convertedTicket, baggageAllowanceQuantity, baggageAllowanceType, baggageAllowanceUntypedAllowance, baggageAllowanceWeightUnit);
	}

	@Test
	public void testShouldAddSEM_FFInfoFromFEM() throws Exception {
		double baggageAllowanceQuantity = 32.00;
		BaggageAllowanceTypeEnum baggageAllowanceType = BaggageAllowanceTypeEnum.WEIGHT;
		String baggageAllowanceUntypedAllowance = "32KG";
		WeightUnit baggageAllowanceWeightUnit = WeightUnit.KILOGRAMS;

		Ticket ticket = prepareTest(baggageAllowanceQuantity, baggageAllowanceType, baggageAllowanceUntypedAllowance, baggageAllowanceWeightUnit);
		com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertedTicket = TicketConverter.convertTicket(ticket, null, null, false);
	
		// Both casts are what the test expects the converter to produce; any other runtime type
		// fails the test with a ClassCastException rather than an assertion message.
		AirFareSegmentPricingInfo afsi = (AirFareSegmentPricingInfo) convertedTicket.getFareSegmentInfoAt(0).getPricingInfo();
		  AirlineFareFamily aff = (AirlineFareFamily) afsi.getFareDivision();
	
		// The expected carrier "AF" and identifier code "FLEX" are the airline code and the name
		// set on the fare family description in prepareTest, and no description text is expected.
		Assert.assertEquals(null, aff.getDescription());
		Assert.assertEquals("AF", aff.getPublishingCarrier());
		Assert.assertEquals("FLEX", aff.getIdentifier().getCode());
		Assert.assertEquals(1, aff.getServicesSize());
		// This rebuilds the same service that prepareTest attached and turns it into the expected
		// value with the same FareFamilyDescriptionHelper.buildSemServiceInfo call, so the
		// equality check compares against that helper's output and depends on the equals of the
		// returned ServiceInfo type.
		IServiceInfo serviceInfo = new ServiceInfo();
		serviceInfo.setAirlineName(new CodeDescriptor("AF", "AirFrance"));
		serviceInfo.setDescription("The description");
		serviceInfo.setIndicator("CHA");
		serviceInfo.setType("MEA1");
		serviceInfo.setSubType("MEA");
		com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo si = FareFamilyDescriptionHelper.buildSemServiceInfo(serviceInfo);
 		Assert.assertEquals(si, aff.getServiceAt(0));
	}

	/**
	 * Builds one TicketSegmentData for segment id 1 with the given baggage allowance, one fare
	 * family description named FLEX that lists that same segment and one service, and installs the
	 * AmountConverter stub.
	 */
	private Ticket prepareTest(double baggageAllowanceQuantity, BaggageAllowanceTypeEnum baggageAllowanceType, String baggageAllowanceUntypedAllowance, WeightUnit baggageAllowanceWeightUnit) {
		Ticket ticket = new Ticket();

		TicketSegmentData ticketSegmentData = new TicketSegmentData();
		Segment segment = new Segment();
		// The same Segment instance goes both into the ticket segment data and into the fare
		// family description's segment list further down, which ties the two together in the test
		// data.
		segment.setId(1);
		ticketSegmentData.setSegment(segment);
		BaggageAllowance baggageAllowance = new BaggageAllowance();
		ticketSegmentData.setBaggageAllowance(baggageAllowance);
		baggageAllowance.setQuantity(baggageAllowanceQuantity);
		baggageAllowance.setType(baggageAllowanceType);
		baggageAllowance.setUntypedAllowance(baggageAllowanceUntypedAllowance);
		baggageAllowance.setWeightUnit(baggageAllowanceWeightUnit);

		// createTicketSegmentDatas(1) is called before the single entry is added.
		ticket.createTicketSegmentDatas(1);
		ticket.addTicketSegmentData(ticketSegmentData);

		ticket.setFareTypeAttribute(new CodeDescriptor("Code", "Name"));

		//Fare Family Description
		FareFamilyDescription ffd = new FareFamilyDescription();
		ffd.setName("FLEX");
		ILocation destination = new Location();
		destination.setCity(new CodeDescriptor("LON","London"));
		ffd.setDestination(destination);
		ILocation origin = new Location();
		origin.setCity(new CodeDescriptor("PAR","Paris"));
		ffd.setOrigin(origin);
		ffd.setAirlineName(new CodeDescriptor("AF", "AirFrance"));
		List<Segment> segmentList= new LinkedList<Segment>();
		segmentList.add(segment);	
		ffd.setListSegment(segmentList);
		
		ServiceInfo serviceInfo = new ServiceInfo();
		serviceInfo.setAirlineName(new CodeDescriptor("AF", "AirFrance"));
		serviceInfo.setDescription("The description");
		serviceInfo.setIndicator("CHA");
		serviceInfo.setType("MEA1");
		serviceInfo.setSubType("MEA");
		List<IServiceInfo> serviceInfoList = new LinkedList<IServiceInfo>();
		serviceInfoList.add(serviceInfo);
		ffd.setListServiceInfo(serviceInfoList);

		// computeIdentifier is called only after the name, origin, destination, airline, segments
		// and services are set, so it can draw on all of them; the third test expects the
		// resulting identifier code to be "FLEX".
		ffd.computeIdentifier();
		ticket.getListFareFamilyDescription().add(ffd);
		
		// Each test calls prepareTest before convertTicket, so the static mock is already active
		// during the conversion.
		PowerMockito.mockStatic(AmountConverter.class);
		// Any arguments match, so every convertAmount call during the conversion returns null.
		Mockito.when(AmountConverter.convertAmount(Mockito.any(Amount.class), Mockito.any(CurrencyFormat.class), Mockito.anyInt(), Mockito.anyBoolean(), Mockito.any(AdapterContext.class))).thenReturn(null);
		return ticket;
	}

	private void checkResult(com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertedTicket, double baggageAllowanceQuantity, BaggageAllowanceTypeEnum baggageAllowanceType, String baggageAllowanceUntypedAllowance,
			WeightUnit baggageAllowanceWeightUnit) {
		Assert.assertNotNull(convertedTicket);

		// Every fare segment info is checked against the same expected allowance; if the converted
		// ticket had zero of them, only the non-null check above would run.
		for (int i = 0; i < convertedTicket.getFareSegmentInfosSize(); i++) {
			BaggageAllowance SEMBaggageAllowance = ((TransportationTicketSegmentInfo) convertedTicket.getFareSegmentInfoAt(i).getSegmentInfo()).getBaggageAllowance();

			Assert.assertNotNull("No baggage allowance returned by the converter.", SEMBaggageAllowance);
			// The tolerance argument is required by assertEquals for doubles; at 1e-15 the values
			// 0.0 and 32.0 must match exactly.
			Assert.assertEquals("Wrong quantity allowance returned by the converter.", baggageAllowanceQuantity, SEMBaggageAllowance.getQuantity(), 0.000000000000001);
			Assert.assertEquals("Wrong allowance type returned by the converter.", baggageAllowanceType, SEMBaggageAllowance.getType());
			Assert.assertEquals("Wrong untyped allowance returned by the converter.", baggageAllowanceUntypedAllowance, SEMBaggageAllowance.getUntypedAllowance());
			Assert.assertEquals("Wrong allowance weight unit returned by the converter.", baggageAllowanceWeightUnit, SEMBaggageAllowance.getWeightUnit());
		}
	}
}
