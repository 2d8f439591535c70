/*
 * Unit tests for InformativePricingInputBuilder. Each test makes a fresh builder and gets an
 * AvailabilityInput from the private fixture createAvailabilityInput. It then calls one builder
 * method and asserts on the object that method returns or fills. The fixture holds one NCE to PAR
 * leg, one traveller and three product preferences. Only the first preference carries the
 * corporate rate code TEST001 and the pseudo city NICE, and several tests expect these to come
 * back out, so editing the fixture changes what every test checks.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper.input;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;

public class TestInformativePricingInputBuilder extends ExtendedTestCase {

	public void testBuildCorporateRateFromInput(){
		InformativePricingInputBuilder builder = new InformativePricingInputBuilder();
		AvailabilityInput iavInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);
		// buildCorporateRateFromInput is expected to find the corporate rate inside the input's
		// preferences. TEST001 exists only in the first preference's fare selection, so a non-null
		// result with that code shows it was taken from there.
		CorporateRate corporateRate = builder.buildCorporateRateFromInput(iavInput);
		assertNotNull(corporateRate);
		assertEquals(corporateRate.getCode(), "TEST001");
	}
	
	public void testBuildFareSelection_WITH_RATE_TYPES(){
		InformativePricingInputBuilder builder = new InformativePricingInputBuilder();
		AvailabilityInput iavInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);
		ArrayList<String> rateTypes = new ArrayList<String>();
		rateTypes.add("RP");
		rateTypes.add("RN");
		rateTypes.add("RC");
		// Three codes go in, but the test expects exactly two requested rate types back, PUBLIC at
		// index 0 and UNIFARE at index 1, so one of the codes yields no rate type. The corporate
		// rate TEST001 from the input is also expected to appear in the result at index 0.
		FareSelection fSelection = builder.buildFareSelection(iavInput, rateTypes);
		assertNotNull(fSelection);
		assertTrue(fSelection.getRateTypesSize() == 2);
		assertTrue(fSelection.getRateTypeAt(0).equals(RequestedRateTypeEnum.PUBLIC));
		assertTrue(fSelection.getRateTypeAt(1).equals(RequestedRateTypeEnum.UNIFARE));
		assertEquals(fSelection.getCorporateRateAt(0).getCode(), "TEST001");
	}
	
	public void testBuildFareSelection_WITHOUT_RATE_TYPES(){
		InformativePricingInputBuilder builder = new InformativePricingInputBuilder();
		AvailabilityInput iavInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);
		// A null code list is accepted. The expected outcome is a single PUBLIC rate type, so
		// PUBLIC serves as the result when no codes are given.
		FareSelection fSelection = builder.buildFareSelection(iavInput, null);
		assertNotNull(fSelection);
		assertTrue(fSelection.getRateTypesSize() == 1);
		assertTrue(fSelection.getRateTypeAt(0).equals(RequestedRateTypeEnum.PUBLIC));
	}

	public void testBuildPricingPreference_BEST_BUY(){
		InformativePricingInputBuilder builder = new InformativePricingInputBuilder();
		AvailabilityInput iavInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);
		PricingRequest pricingRequest = new PricingRequest();
		// Only the fifth argument differs from the NO_BEST_BUY test. It is true here, and the
		// expected command id follows it: 1 here against 0 there.
		builder.buildPricingPreference(pricingRequest, null, null, iavInput, true, false);
		// Backup mode must come back as a non-null Boolean equal to false, because booleanValue on
		// a null would throw instead of failing the assertion.
		assertFalse(pricingRequest.getPricingPreference().getBackupMode().booleanValue());
		assertTrue(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getIsPricingByInput());
		assertTrue(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getCommandId().intValue() == 1);
		// The award, repricing and open-return flags and the pseudo city NICE match the values set
		// on the first preference's pricing option in the fixture. The builder is expected to
		// carry them into the pricing option of the first command.
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getIsAward());
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getIsRepricing());
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getOpenReturn());
		assertEquals("NICE", pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getPseudoCity());
	}
	
	public void testBuildPricingPreference_NO_BEST_BUY(){
		InformativePricingInputBuilder builder = new InformativePricingInputBuilder();
		AvailabilityInput iavInput = createAvailabilityInput(TripTypeEnum.ONE_WAY);
		PricingRequest pricingRequest = new PricingRequest();
		// Same call as the BEST_BUY test with the fifth argument false. Every assertion matches
		// that test except the command id, which is expected to be 0.
		builder.buildPricingPreference(pricingRequest, null, null, iavInput, false, false);
		assertFalse(pricingRequest.getPricingPreference().getBackupMode().booleanValue());
		assertTrue(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getIsPricingByInput());
		assertTrue(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getCommandId().intValue() == 0);
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getIsAward());
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getIsRepricing());
		assertFalse(pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getOpenReturn());
		assertEquals("NICE", pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().getPseudoCity());
	}
	
	/**
	 * Builds an input for the given trip type. ONE_WAY gives one leg from NCE to PAR, and
	 * ROUND_TRIP adds a second leg from PAR to NCE. Each location gets only a city code.
	 */
	private AvailabilityInput createAvailabilityInput(TripTypeEnum tripType) {
		
		AvailabilityInput iavInput = new AvailabilityInput();
		CoreAvailabilityInput common = new CoreAvailabilityInput();
		iavInput.setCommon(common);
		common.setTripType(tripType);
		RequestedTransportationElement itineraryElem1 = new RequestedTransportationElement();
		RequestedLocation from1 = new RequestedLocation();
		Location fLoc1 = new Location();
		CodeDescriptor fCity1 = new CodeDescriptor();
		fCity1.setCode("NCE");
		fLoc1.setCity(fCity1);
		from1.addLocation(fLoc1);
		RequestedLocation to1 = new RequestedLocation();
		Location tLoc1 = new Location();
		CodeDescriptor tCity1 = new CodeDescriptor();
		tCity1.setCode("PAR");
		tLoc1.setCity(tCity1);
		to1.addLocation(tLoc1);	
		itineraryElem1.setFrom(from1);
		itineraryElem1.setTo(to1);
		common.addElement(itineraryElem1);		
		if(TripTypeEnum.ROUND_TRIP == tripType){
			RequestedTransportationElement itineraryElem2 = new RequestedTransportationElement();
			RequestedLocation from2 = new RequestedLocation();
			Location fLoc2 = new Location();
			CodeDescriptor fCity2 = new CodeDescriptor();
			fCity2.setCode("PAR");
			fLoc2.setCity(fCity2);
			from2.addLocation(fLoc2);
			RequestedLocation to2 = new RequestedLocation();
			Location tLoc2 = new Location();
			CodeDescriptor tCity2 = new CodeDescriptor();
			tCity2.setCode("NCE");
			tLoc2.setCity(tCity2);
			to2.addLocation(tLoc2);	
			itineraryElem2.setFrom(from2);
			itineraryElem2.setTo(to2);
			common.addElement(itineraryElem2);
		}
		// A single traveller with id 0 is added to the common part.
		Traveller traveller = new Traveller();
		traveller.setId(0);
		common.addTraveller(traveller);
		//Preference
		
		ProductPreference productPreference1 = new ProductPreference();
		// The first preference has a NEGOCIATED rate type, a NEGOCIATED corporate rate TEST001,
		// award, repricing and open return all false, and pseudo city NICE. These are the values
		// the tests above read back.
		FareSelectionGroupingPreference pricingOption = new FareSelectionGroupingPreference();
		FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
		FareSelection fareSelection = new FareSelection();

		fareSelection.addRateType(RequestedRateTypeEnum.NEGOCIATED);
		CorporateRate corporateRate = new CorporateRate();
		corporateRate.setType(CorporateRateTypeEnum.NEGOCIATED);
		corporateRate.setCode("TEST001");
		fareSelection.addCorporateRate(corporateRate);
		pricingOption.addFareSelectionGrouping(fareSelectionGrouping);
		pricingOption.setIsAward(false);
		pricingOption.setIsRepricing(false);
		pricingOption.setOpenReturn(false);
		pricingOption.setPseudoCity("NICE");
		fareSelectionGrouping.addFareSelection(fareSelection);
		productPreference1.setPricingOption(pricingOption);
		
		// The second preference has only a PUBLIC rate type, with no corporate rate, pseudo city
		// or pricing flags.
		ProductPreference productPreference2 = new ProductPreference();
		FareSelectionGroupingPreference pricingOption2 = new FareSelectionGroupingPreference();
		FareSelectionGrouping fareSelectionGrouping2 = new FareSelectionGrouping();
		FareSelection fareSelection2 = new FareSelection();
		fareSelection2.addRateType(RequestedRateTypeEnum.PUBLIC);
		pricingOption2.addFareSelectionGrouping(fareSelectionGrouping2);
		fareSelectionGrouping2.addFareSelection(fareSelection2);
		productPreference2.setPricingOption(pricingOption2);
		
		// The third preference asks for PUBLIC, UNIFARE and NEGOCIATED together in one fare
		// selection.
		ProductPreference productPreference3 = new ProductPreference();
		FareSelectionGroupingPreference pricingOption3 = new FareSelectionGroupingPreference();
		FareSelectionGrouping fareSelectionGrouping3 = new FareSelectionGrouping();
		FareSelection fareSelection3 = new FareSelection();
		fareSelection3.addRateType(RequestedRateTypeEnum.PUBLIC);
		fareSelection3.addRateType(RequestedRateTypeEnum.UNIFARE);
		fareSelection3.addRateType(RequestedRateTypeEnum.NEGOCIATED);
		pricingOption3.addFareSelectionGrouping(fareSelectionGrouping3);
		fareSelectionGrouping3.addFareSelection(fareSelection3);
		productPreference3.setPricingOption(pricingOption3);
		
		// Requests are added in this order, so the preference holding TEST001 and NICE is the
		// input's first request.
		iavInput.addRequest(productPreference1);
		iavInput.addRequest(productPreference2);
		iavInput.addRequest(productPreference3);

		return iavInput;
		
	}
}
