/*
 * Unit tests that build a PricingRequest by hand and check what PriceBookedItineraryRequestImpl
 * exposes from it. Each test first fills m_pricingRequest through the private builders (segments,
 * then either a pricing preference or fare-family options) and only then constructs m_request over
 * it, so the builders must run before the constructor. The fourth constructor argument and the
 * segments' fully-provider-supported flag together decide whether point of sale, point of
 * ticketing, currencies and corporate code are visible. The fifth argument is what
 * isFareFamilyProcessing reports. Fare-family names are read either from the request-wide pricing
 * option or from a per-segment option tied to a segment with a given internal id.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestPriceBookedItineraryRequestImpl {

	/**
	 * Fixture values that initialPricingPreference writes into the pricing option and that
	 * assertPricingOptions expects back unchanged from the getters.
	 */
	private static final String m_pos="LON";
	private static final String m_pot="PAR";
	private static final String m_fcCurrency="EUR";
	private static final String m_fsCurrency="USD";
	private static final String m_corporateCode="123456";
	
	/**
	 * Object under test, rebuilt in every test only after m_pricingRequest has been filled.
	 */
	private PriceBookedItineraryRequestImpl m_request;
	private PricingRequest m_pricingRequest;
	private PricingOption m_pricingOption;

	/**
	 * Builds two segments carrying isFullyProviderSupported plus the full pricing preference, then
	 * wraps them with fare-family processing turned off.
	 */
	public void init(Boolean isFullyProviderSupported, Boolean tlaPriceWithOpt) {
		initPricingRequest(isFullyProviderSupported);
		m_request = new PriceBookedItineraryRequestImpl(m_pricingRequest, null, Boolean.TRUE, tlaPriceWithOpt, false);
	}

	@Test
	public void testTlaPricingWithOutPricingOption() {
		Boolean tlaPriceWithOpt = Boolean.FALSE;
		init(Boolean.FALSE, tlaPriceWithOpt);
		assertPricingOptions(tlaPriceWithOpt);
		Assert.assertEquals(Boolean.FALSE, m_request.isFullyProviderSupported());
	}
	
	@Test
	public void testTlaPricingWithPricingOption() {
		Boolean tlaPriceWithOpt = Boolean.TRUE;
		init(Boolean.FALSE, tlaPriceWithOpt);
		assertPricingOptions(tlaPriceWithOpt);
		Assert.assertEquals(Boolean.FALSE, m_request.isFullyProviderSupported());
	}
	
	@Test
	public void testNonTlaPricingWithOutPricingOption(){
		// Options are expected here even though tlaPriceWithOpt is false, because the segments are
		// fully provider supported. Across the four tests, options are hidden only for false/false
		// and visible for false/true, true/false and true/true.
		Boolean tlaPriceWithOpt = Boolean.FALSE;
		init(Boolean.TRUE, tlaPriceWithOpt);
		assertPricingOptions(Boolean.TRUE);
		Assert.assertEquals(Boolean.TRUE, m_request.isFullyProviderSupported());
	}

	@Test
	public void testNonTlaPricingWithPricingOption(){
		Boolean tlaPriceWithOpt = Boolean.TRUE;
		init(Boolean.TRUE, tlaPriceWithOpt);
		assertPricingOptions(tlaPriceWithOpt);
		Assert.assertEquals(Boolean.TRUE, m_request.isFullyProviderSupported());
	}
	
	@Test
	public void testGetDiscountCountry(){
		Boolean tlaPriceWithOpt = Boolean.FALSE;
		init(Boolean.FALSE, tlaPriceWithOpt);
		// With null indexes the real object is expected to return null rather than throw.
		Assert.assertNull(m_request.getDiscountCountry(null, null));

		// From here every call goes to a Mockito mock, so the assertion reads back only the
		// stubbed values: one adult traveller with one RES discount whose country is AR.
		PriceBookedItineraryRequestImpl priceBookedItineraryRequestImplMock = 
				(PriceBookedItineraryRequestImpl) Mockito.mock(PriceBookedItineraryRequestImpl.class);
		Mockito.when(priceBookedItineraryRequestImplMock.getNumberOfTravellers()).thenReturn(1);
		Mockito.when(priceBookedItineraryRequestImplMock.getNumberOfDiscounts(0)).thenReturn(1);
		Mockito.when(priceBookedItineraryRequestImplMock.getTravellerType(0)).thenReturn("ADT");		
		Mockito.when(priceBookedItineraryRequestImplMock.getDiscountCode(0, 0)).thenReturn("RES");
		Mockito.when(priceBookedItineraryRequestImplMock.getDiscountType(0, 0)).thenReturn(CustomerDiscountTypeEnum.RES_DISCOUNT);
		Mockito.when(priceBookedItineraryRequestImplMock.getDiscountCountry(0, 0)).thenReturn("AR");
		Assert.assertEquals("AR", priceBookedItineraryRequestImplMock.getDiscountCountry(0, 0));
	}

		
	/**
	 * The positive branch reads index 0 of the per-entry getters, matching the single pricing
	 * command and single corporate rate built by initialPricingPreference. The negative branch
	 * checks the code-level currency getters instead, which must also be null.
	 */
	private void assertPricingOptions(boolean hasPricingOption){
		if (hasPricingOption) {
			Assert.assertEquals(m_pos, m_request.getPOS());
			Assert.assertEquals(m_pot, m_request.getPOT());
			Assert.assertEquals(m_fcCurrency, m_request.getConversionCurrency(0));
			Assert.assertEquals(m_fsCurrency, m_request.getCurrencySelection(0));
			Assert.assertEquals(m_corporateCode, m_request.getCorporateID(0));
		} else {
			Assert.assertNull(m_request.getPOS());
			Assert.assertNull(m_request.getPOT());
			Assert.assertNull(m_request.getCurrencyConversionCode());
			Assert.assertNull(m_request.getCurrencySelectionCode());
		}
	}

	private void initPricingRequest(Boolean isFullyProviderSupported) {		
		m_pricingRequest = new PricingRequest();
		initialSegments(isFullyProviderSupported);		
		initialPricingPreference();
	}
	
	/**
	 * Passes one ServiceSegmentInfo object to addSegment twice, setting internal id 0 before the
	 * first call and 1 before the second. Both calls carry the same provider-support flag.
	 */
	private void initialSegments(Boolean isFullyProviderSupported) {
		ServiceSegmentInfo segment = new ServiceSegmentInfo();
		segment.setFullyProviderSupported(isFullyProviderSupported);
		segment.setInternalId(0);
		m_pricingRequest.addSegment(segment);
		segment.setInternalId(1);
		m_pricingRequest.addSegment(segment);
	}
	
	/**
	 * Nests the data as PricingPreference, then PricingCommandAndOption, then PricingOption, with
	 * the corporate code held in a FareSelection. This is the path the getters checked in
	 * assertPricingOptions are expected to read.
	 */
	private void initialPricingPreference() {
		PricingOption pricingOption;
		pricingOption = new PricingOption();
		pricingOption.setPointOfSale(m_pos);
		pricingOption.setPointOfTicketing(m_pot);
		pricingOption.setFareConversionCurrencyCode(m_fcCurrency);
		pricingOption.setFareSelectionCurrencyCode(m_fsCurrency);
		CorporateRate corporateRate = new CorporateRate();
		corporateRate.setCode(m_corporateCode);
		FareSelection fareSelection = new FareSelection();
		fareSelection.addCorporateRate(corporateRate);
		pricingOption.setFareSelection(fareSelection);
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		pricingCommandAndOption.setPricingOption(pricingOption);
		PricingPreference pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		m_pricingRequest.setPricingPreference(pricingPreference);
	}
		
	@Test	
	public void testIsFareFamilyProcessing_NotActivated() {
		final boolean isFareFamily = false;
		// On an empty request only the last constructor argument matters, and
		// isFareFamilyProcessing must echo it.
		m_request = new PriceBookedItineraryRequestImpl(new PricingRequest(), null, Boolean.TRUE, Boolean.FALSE, isFareFamily);
		Assert.assertEquals(isFareFamily, m_request.isFareFamilyProcessing());
	}
	
	@Test
	public void testIsFareFamilyProcessing_Activated() {
		final boolean isFareFamily = true;	
		m_request = new PriceBookedItineraryRequestImpl(new PricingRequest(), null, Boolean.TRUE, Boolean.FALSE, isFareFamily);
		Assert.assertEquals(isFareFamily, m_request.isFareFamilyProcessing());
	}
	
	@Test
	public void testGetFareFamilyName_Null(){
		m_pricingRequest = new PricingRequest();
		initialSegments(Boolean.TRUE);
		// Segments exist but no pricing preference is set, so even with fare-family processing on,
		// the name must come back null.
		m_request = new PriceBookedItineraryRequestImpl(m_pricingRequest, null, Boolean.TRUE, Boolean.FALSE, true);
		Assert.assertNull(m_request.getFareFamilyName());
	}
	
	@Test	
	public void testGetFareFamilyName_NotNull() {
		m_pricingRequest = new PricingRequest();
		initialSegments(Boolean.TRUE);
		final String ffName =  "BASIC";
		// Must run after initialSegments, since it replaces the pricing preference on the request
		// that initialSegments filled.
		initFareFamilyInPricingOptions(ffName);
		m_request = new PriceBookedItineraryRequestImpl(m_pricingRequest, null, Boolean.TRUE, Boolean.FALSE, true);
		Assert.assertNotNull(m_request.getFareFamilyName());
		Assert.assertEquals(ffName, m_request.getFareFamilyName());
	} 
	
	@Test	
	public void testGetFareFamilyNameWithId_NotNull() {
		final String ffName =  "BASIC";
		// Creates m_pricingRequest itself, so no earlier builder call is needed before
		// constructing the request.
		initFareFamilyInSegmentPricingOptions(ffName);
		m_request = new PriceBookedItineraryRequestImpl(m_pricingRequest, null, 
				Boolean.TRUE, Boolean.FALSE,
				true);
		// Index 1 is both the internal id and the list position of the segment holding the fare
		// family, so this check alone does not tell those two lookups apart.
		Assert.assertNotNull(m_request.getFareFamilyName(1));
		Assert.assertEquals(ffName, m_request.getFareFamilyName(1));
	} 
	
	/**
	 * The fare family is identified by the CodeDescriptor code "BASIC", which getFareFamilyName is
	 * expected to return as is.
	 */
	private void initFareFamilyInPricingOptions(String ffName) {		
		PricingOption pricingOption = new PricingOption();
		FareDivision fareFamilyFareDivision = new FareDivision();
		CodeDescriptor identifier = new CodeDescriptor();
		identifier.setCode(ffName);
		fareFamilyFareDivision.setIdentifier(identifier);
		pricingOption.setFareFamily(fareFamilyFareDivision);
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		pricingCommandAndOption.setPricingOption(pricingOption);
		PricingPreference pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		m_pricingRequest.setPricingPreference(pricingPreference);
	}
	
	/**
	 * Unlike initialSegments, this builds two distinct segment objects and marks only the first as
	 * fully provider supported. The fare family is attached, through a PricingSegmentAirOption,
	 * only to the segment with internal id 1.
	 */
	private void initFareFamilyInSegmentPricingOptions(String ffName) {
		m_pricingRequest = new PricingRequest();
		ServiceSegmentInfo segment = new ServiceSegmentInfo();
		segment.setFullyProviderSupported(Boolean.TRUE);
		segment.setInternalId(0);
		m_pricingRequest.addSegment(segment);
		
		segment = new ServiceSegmentInfo();
		segment.setInternalId(1);
		m_pricingRequest.addSegment(segment);
		
		PricingSegmentAirOption pricingSegmentAirOption = new PricingSegmentAirOption();
		pricingSegmentAirOption.setSegment(segment);
		FareDivision fareFamilyFareDivision = new FareDivision();
		CodeDescriptor identifier = new CodeDescriptor();
		identifier.setCode(ffName);
		fareFamilyFareDivision.setIdentifier(identifier);
		pricingSegmentAirOption.setFareFamily(fareFamilyFareDivision);
		
		PricingOption pricingOption = new PricingOption();
		pricingOption.addPricingSegmentOption(pricingSegmentAirOption);
		
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		pricingCommandAndOption.setPricingOption(pricingOption);
		PricingPreference pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		m_pricingRequest.setPricingPreference(pricingPreference);
	}

}
