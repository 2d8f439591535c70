/*
 * Exercises TicketChangerUtils in two ways. The first test checks how many PaxReference entries
 * initaliseListOfPaxReferencePTCPerTraveller appends to a caller-supplied list, first for empty
 * input and then for a built traveller group with matching PNR documents. The other tests pin the
 * PTC that getPTCForPassengerType returns for several traveller types against an ADT default. The
 * two private helpers build the group and documents; createDocuments must run after
 * createTravelerGroup because it reads travellers from that group.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

public class TestTicketChangerUtils {

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.flexpricer.api.TicketChangerUtils#initaliseListOfPaxReferencePTCPerTraveller(com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo, com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions, com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup, java.util.List, java.lang.String, boolean)}
	 * .
	 */
	@Test
	public void testInitaliseListOfPaxReferencePTCPerTraveller() throws Exception {
		// With an empty PnrInfo and null options and group, the method must append nothing rather
		// than fail.
		List<PaxReference> listPaxReference = new ArrayList<PaxReference>();
		TicketChangerUtils.initaliseListOfPaxReferencePTCPerTraveller(new PnrInfo(), null, null, listPaxReference, "ADT", false);
		assertEquals(0, listPaxReference.size());
		
		listPaxReference = new ArrayList<PaxReference>();
		PnrInfo pnrInfo = new PnrInfo();
		TravellerGroup travelerGroup = createTravelerGroup();
		createDocuments(pnrInfo, travelerGroup);
		
		FareOptions fOptions = mock(FareOptions.class);
		
		// A non-standard default adult PTC is passed so that the result cannot depend on the
		// literal ADT.
		String defaultADTPTC = "JUL";
		TicketChangerUtils.initaliseListOfPaxReferencePTCPerTraveller(pnrInfo, fOptions, travelerGroup, listPaxReference, defaultADTPTC, false);
		// With the last flag false, the five travellers yield three references.
		assertEquals(3, listPaxReference.size());
		
		listPaxReference = new ArrayList<PaxReference>();
		TicketChangerUtils.initaliseListOfPaxReferencePTCPerTraveller(pnrInfo, fOptions, travelerGroup, listPaxReference, defaultADTPTC, true);
		// With the flag true, all five travellers, including the infant, land in a single
		// reference.
		assertEquals(1, listPaxReference.size());
		assertEquals(5, listPaxReference.get(0).getListOfTravellers().size());
	}
	
	/**
	 * Builds two ADT and two CHD non-infants numbered 1 to 4, plus an INF attached to traveller 1
	 * that reuses its reference number. The non-infant count is set to 4, so the infant is not
	 * counted as a separate seat.
	 */
	private TravellerGroup createTravelerGroup() {
		TravellerGroup group = new TravellerGroup();

		Traveller tr1 = new NonInfant();
		tr1.setType("ADT");
		tr1.setReferenceNumber(1);
		
		group.add(tr1);
		
		Traveller tr2 = new NonInfant();
		tr2.setType("ADT");
		tr2.setReferenceNumber(2);
		group.add(tr2);
		
		Traveller tr3 = new NonInfant();
		tr3.setType("CHD");
		tr3.setReferenceNumber(3);
		group.add(tr3);
		
		Traveller tr4 = new NonInfant();
		tr4.setType("CHD");
		tr4.setReferenceNumber(4);
		group.add(tr4);

		Traveller tr5 = new Infant((NonInfant)tr1);
		tr5.setType("INF");
		tr5.setReferenceNumber(tr1.getReferenceNumber());
		
		group.add(tr5);
		((NonInfant)tr1).setInfant((Infant)tr5);
		
		group.setNumberOfNonInfants(4);

		return group;
	}
	
	/**
	 * Adds one PAX document per traveller fetched with indices 1 through size minus 1, which is 1
	 * to 4 for the five-member group. A non-infant carrying an infant also gets an INF document
	 * numbered right after its own. For example, if the carrier takes 123456780, the infant gets
	 * 123456781 and the next traveller 123456782.
	 */
	private void createDocuments(PnrInfo pnrInfo, TravellerGroup travelerGroup) {
		long docNum = 123456780l;
		for (int i=1;i<= travelerGroup.size()-1;i++) {
			Document d = new Document();			
			d.setDocumentNumber(Long.toString(docNum));
			d.setDocumentType("PAX");
			Traveller tr = travelerGroup.getTraveller(i);
			d.setDocumentTraveller(tr);
			pnrInfo.addDocument(d);
			docNum++;
			if (tr instanceof NonInfant) {
				NonInfant nonInfant = (NonInfant)tr;
				if (nonInfant.hasInfant()) {
					Infant infant = nonInfant.getInfant();
					Document di = new Document();
					di.setDocumentType("INF");
					di.setDocumentNumber(Long.toString(docNum));
					 docNum++;
					di.setDocumentTraveller(infant);
					pnrInfo.addDocument(di);
				}
			}
		}
	}

	@Test
	public void testGetPTCForPassengerType_ADT(){
		String travellerPTC = "ADT";
		String defaultPTC = "ADT";
		String ptc = TicketChangerUtils.getPTCForPassengerType(travellerPTC, defaultPTC);
		// Per the existing comment, an ADT traveller under an ADT default must produce null.
		assertTrue(ptc ==null); // ADT default PTC is null
	}
	
	@Test
	public void testGetPTCForPassengerType_CHD(){
		String travellerPTC = "CHD";
		String defaultPTC = "ADT";
		String ptc = TicketChangerUtils.getPTCForPassengerType(travellerPTC, defaultPTC);
		assertNotNull(ptc);
		// CHD is expected to map to CH.
		assertEquals("CH", ptc);
	}
	@Test
	public void testGetPTCForPassengerType_INF(){
		String travellerPTC = "INF";
		String defaultPTC = "ADT";
		String ptc = TicketChangerUtils.getPTCForPassengerType(travellerPTC, defaultPTC);
		assertNotNull(ptc);
		// INF is expected to map to IN.
		assertEquals("IN", ptc);
	}
	@Test
	public void testGetPTCForPassengerType_YCD(){
		String travellerPTC = "YCD";
		String defaultPTC = "ADT";
		String ptc = TicketChangerUtils.getPTCForPassengerType(travellerPTC, defaultPTC);
		assertNotNull(ptc);
		// YCD is expected to map to CD.
		assertEquals("CD", ptc);
	}
	
}
