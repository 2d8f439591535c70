/*
 * Unit tests for AirPricingAdaptor.createInputDataMapForAirPricing, checking which keys and values
 * it writes into the DataMap built from a PricingRequest. setUp fills the fields with expected
 * values. Each test changes a few of them, then builds the request through
 * createPricingPreference, which calls createStandardCommand and createBackupCommand, and these
 * call createPricingOption and createFareSelection. The same fields then serve as the expected
 * values in the assertions, so a builder and its matching assertion always read one source.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestAirPricingAdaptor extends ExtendedTestCase {

	// Defined asserts
	private String m_Cabin;
	private boolean m_Restriction;
	/**
	 * These three ints are never assigned in setUp, so they stay 0 unless a test sets them; a
	 * negative value makes the command builders leave the command id unset, and the FARE_COMMAND
	 * assertion compares against m_CabinTypeId, which is 0.
	 */
	private int m_CabinTypeId;
	private int m_FareCommandId;
	private int m_BackupFareCommandId;
	private String m_PointOfSale;
	private String m_PointOfTicketing;
	/**
	 * Boxed so that null can stand for "no rate type requested"; createFareSelection maps 0, 1 and
	 * 2 to a rate type and adds nothing for null or any other value.
	 */
	private Integer m_typeOfFare = null;
	private Integer m_typeOfBackupFare = null;
	/**
	 * Each array is copied entry by entry into the fare selection's rate restrictions, and the
	 * same order is expected back as PARAMETER_ID entries.
	 */
	private RateRestrictionEnum [] m_FareParameters;
	private RateRestrictionEnum [] m_FareBackupParameters;
	private CorporateRateTypeEnum m_TypeOfCorporateFare;
	private String [] m_CorporateNumberList;
	private CorporateRateTypeEnum m_TypeOfBackupCorporateFare;
	private String [] m_BackupCorporateNumberList;
	
	/**
	 * When false, neither command gets a PricingOption, so no point of sale, fare type,
	 * restriction or corporate data reaches the adaptor.
	 */
	private boolean m_DefinePricingOption;
	/**
	 * When false, createPricingPreference adds only the standard command, and every backup-related
	 * key is expected to be absent.
	 */
	private boolean m_WithBackup;
	/**
	 * Copied onto both commands; tests expect the price-by-input case to place fare data under
	 * LIST_PRICING_OPTIONS instead of at the top level.
	 */
	private boolean m_isPriceByInput = false;

	public TestAirPricingAdaptor(String testname) {
		super(testname);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setUp() throws Exception {
		super.setUp();
		
		// Asserts
		m_Cabin = "B";
		m_Restriction = false;
		m_PointOfSale = "POS";
		m_PointOfTicketing = "POT";
		// The standard and backup commands get different fare types, 0 (PUBLIC) and 1
		// (NEGOCIATED), so a mix-up between the two shows in the TYPE_OF_FARE and
		// TYPE_OF_BACKUP_FARE assertions.
		m_typeOfFare = 0;
		m_typeOfBackupFare = 1;
		
		m_FareParameters = new RateRestrictionEnum[] {
				RateRestrictionEnum.NO_ADVANCE_PURCHASE,
				RateRestrictionEnum.MAXIMUM_STAY,
				RateRestrictionEnum.FLIGHT_RESTRICTION };
        
		m_FareBackupParameters  = new RateRestrictionEnum[] {
				RateRestrictionEnum.MAXIMUM_STAY,
				RateRestrictionEnum.STOPOVER};
		
		// Main and backup use different corporate types and codes, so the assertions can tell the
		// two lists apart.
		m_TypeOfCorporateFare = CorporateRateTypeEnum.UNIFARE;
		m_CorporateNumberList = new String[] { "co123", "4567" };
		
		m_TypeOfBackupCorporateFare = CorporateRateTypeEnum.NEGOCIATED;
		m_BackupCorporateNumberList = new String[] { "cX123", "X4567" };
		
		m_DefinePricingOption = true;
		m_WithBackup = true;
	}	
	
	/**
	 * Builds every part of the request, with backup and pricing options, and checks every
	 * top-level key against the fields used to build it.
	 */
	public void testCreateInputDataMapForAirPricing_AllDefined() throws Exception {
		m_typeOfFare= 0;

		PricingRequest pricingReq = new PricingRequest();
		pricingReq.setPricingPreference(createPricingPreference());
		
		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		assertGeneralTags(resultDataMap);
		assertEquals(m_BackupFareCommandId,resultDataMap.getInteger("BACKUP_FARE_COMMAND_ID").intValue());
		
		assertEquals(m_PointOfSale,resultDataMap.getString("POINT_OF_SALE"));
		assertEquals(m_PointOfTicketing,resultDataMap.getString("POINT_OF_TICKETING"));
		assertEquals(m_typeOfFare,resultDataMap.getInteger("TYPE_OF_FARE"));
		assertEquals(m_typeOfBackupFare,resultDataMap.getInteger("TYPE_OF_BACKUP_FARE"));
		// Both corporate types, UNIFARE for the main command and NEGOCIATED for the backup, are
		// expected to come out as 2 here.
		assertEquals(2,resultDataMap.getInteger("TYPE_OF_CORPORATE_FARE").intValue());
		assertEquals(2,resultDataMap.getInteger("TYPE_OF_BACKUP_CORPORATE_FARE").intValue());
		assertListFareParameters(m_FareParameters, "LIST_FARE_PARAMETER", resultDataMap);
		assertListFareParameters(m_FareBackupParameters, "LIST_FARE_BACKUP_PARAMETER", resultDataMap);
		assertListCorporateNumbers(m_CorporateNumberList, "LIST_CORPORATE_NUMBER", resultDataMap);
		assertListCorporateNumbers(m_BackupCorporateNumberList, "BACKUP_LIST_CORPORATE_NUMBER", resultDataMap);
	}


	/**
	 * Switches only the first command, the standard one, to price-by-input and gives it a scheme
	 * reference, which is then expected in the first entry of LIST_PRICING_OPTIONS.
	 */
	public void testPriceSchemeReference() throws Exception {
		m_typeOfFare = 0;
		PricingRequest pricingReq = new PricingRequest();
		PricingPreference pricingPreference = createPricingPreference();
		// Index 0 is the standard command, because createPricingPreference adds it before the
		// backup.
		PricingCommandAndOption pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt(0);
		pricingCommandAndOption.setIsPricingByInput(true);
		pricingCommandAndOption.getPricingOption().setPriceSchemeReference("12345");
		pricingReq.setPricingPreference(pricingPreference);

		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		// Test
		assertTrue(resultDataMap.isThere("LIST_PRICING_OPTIONS"));
		assertTrue(resultDataMap.getDataList("LIST_PRICING_OPTIONS").getDataMapAt(0).isThere("PRICE_SCHEME_REFERENCE"));
		assertEquals("12345", resultDataMap.getDataList("LIST_PRICING_OPTIONS").getDataMapAt(0).getString("PRICE_SCHEME_REFERENCE"));

	}

	/**
	 * Same setup as testPriceSchemeReference, but the flag set on the first command's option is
	 * InhibitServiceFee, expected as a true boolean in the first pricing-options entry.
	 */
	public void testAddInhibitServiceFee() {
		m_typeOfFare = 0;
		PricingRequest pricingReq = new PricingRequest();
		PricingPreference pricingPreference = createPricingPreference();
		PricingCommandAndOption pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt(0);
		pricingCommandAndOption.setIsPricingByInput(true);
		pricingCommandAndOption.getPricingOption().setInhibitServiceFee(Boolean.TRUE);
		pricingReq.setPricingPreference(pricingPreference);
		
	    // Test
	    DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
	    // Test
	    assertTrue(resultDataMap.isThere("LIST_PRICING_OPTIONS"));
	    assertTrue(resultDataMap.getDataList("LIST_PRICING_OPTIONS").getDataMapAt(0).isThere("INHIBIT_SERVICE_FEE"));
	    assertTrue(resultDataMap.getDataList("LIST_PRICING_OPTIONS").getDataMapAt(0).getBoolean("INHIBIT_SERVICE_FEE").booleanValue());
		
	}
	  
	public void testCreateInputDataMapForAirPricing_NoFareCommand() throws Exception {
		// With -1 the builders skip setCommandId, so neither command id key may appear in the
		// result.
		m_FareCommandId = -1;
		m_BackupFareCommandId = -1;

		PricingRequest pricingReq = new PricingRequest();
		pricingReq.setPricingPreference(createPricingPreference());
		
		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		assertTrue(!resultDataMap.isThere("FARE_COMMAND_ID"));
		assertTrue(!resultDataMap.isThere("BACKUP_FARE_COMMAND_ID"));
	}
	
	public void testCreateInputDataMapForAirPricing_NoBackup() throws Exception {
		// Only the standard command is added; the general tags must still come out as in the full
		// case.
		m_WithBackup = false;

		PricingRequest pricingReq = new PricingRequest();
		pricingReq.setPricingPreference(createPricingPreference());
		
		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		assertTrue(!resultDataMap.isThere("BACKUP_FARE_COMMAND_ID"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_BACKUP_FARE"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_BACKUP_CORPORATE_FARE"));
		assertTrue(!resultDataMap.isThere("LIST_FARE_BACKUP_PARAMETER"));
		assertTrue(!resultDataMap.isThere("BACKUP_LIST_CORPORATE_NUMBER"));
		
		assertGeneralTags(resultDataMap);
	}
	
	/**
	 * Checks the keys expected in every case built by createPricingPreference: cabin, restriction
	 * flag, fare command id and cabin type id.
	 */
	private void assertGeneralTags(DataMap resultDataMap) {
		// The cast selects the Object overload of assertEquals, so the value is compared with
		// equals whatever type get returns.
		assertEquals((Object)m_Cabin,resultDataMap.get("CABIN"));
		assertEquals(m_Restriction, resultDataMap.getBoolean("RESTRICTION").booleanValue());
		// With the defaults, both FARE_COMMAND_ID and FARE_COMMAND are expected to be 0.
		assertEquals(m_FareCommandId,resultDataMap.getInteger("FARE_COMMAND_ID").intValue());
		assertEquals(m_CabinTypeId, resultDataMap.getInteger("FARE_COMMAND").intValue());
	}

	/**
	 * With no PricingOption on either command, the general tags are still expected, and every
	 * option-derived key is expected to be absent.
	 */
	public void testCreateInputDataMapForAirPricing_NoPricingOption() throws Exception {
		m_DefinePricingOption = false;

		PricingRequest pricingReq = new PricingRequest();
		pricingReq.setPricingPreference(createPricingPreference());
		
		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		
		assertGeneralTags(resultDataMap);
		
		assertTrue(!resultDataMap.isThere("POINT_OF_SALE"));
		assertTrue(!resultDataMap.isThere("POINT_OF_TICKETING"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_FARE"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_BACKUP_FARE"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_CORPORATE_FARE"));
		assertTrue(!resultDataMap.isThere("TYPE_OF_BACKUP_CORPORATE_FARE"));
		assertTrue(!resultDataMap.isThere("LIST_FARE_PARAMETER"));
		assertTrue(!resultDataMap.isThere("LIST_FARE_BACKUP_PARAMETER"));
		assertTrue(!resultDataMap.isThere("LIST_CORPORATE_NUMBER"));
		assertTrue(!resultDataMap.isThere("BACKUP_LIST_CORPORATE_NUMBER"));
	}
	
	/**
	 * A request with no PricingPreference at all; the adaptor is expected to fall back to cabin
	 * "E", no restriction and no command id.
	 */
	public void testCreateInputDataMapForAirPricing_NoPricingPreference() throws Exception 
	{		
		PricingRequest pricingReq = new PricingRequest();
		
		// Test
		DataMap resultDataMap = AirPricingAdaptor.createInputDataMapForAirPricing(pricingReq);
		
		assertEquals("E",resultDataMap.get("CABIN"));
		assertEquals(false, resultDataMap.getBoolean("RESTRICTION").booleanValue());
		assertTrue(!resultDataMap.isThere("FARE_COMMAND_ID"));
	}

	/**
	 * A null fare type adds no rate type; without price-by-input the adaptor is expected to write
	 * TYPE_OF_FARE -1 at the top level and no LIST_PRICING_OPTIONS.
	 */
	public void testCreateInputDataMapForAirPricing_NoTypeOfFareProvidedNotPriceByInput() {
		m_isPriceByInput = false;
		m_typeOfFare = null;
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setPricingPreference(createPricingPreference());
		
		//Test
		DataMap inputDataMapForAirPricing = AirPricingAdaptor.createInputDataMapForAirPricing(pricingRequest);
		
		assertFalse("Tag LIST_PRICING_OPTIONS must not be present", inputDataMapForAirPricing.isThere("LIST_PRICING_OPTIONS"));
		assertTrue("Tag TYPE_OF_FARE must be present", inputDataMapForAirPricing.isThere("TYPE_OF_FARE"));
		Integer typeOfFare = inputDataMapForAirPricing.getInteger("TYPE_OF_FARE");
		assertEquals("Type of fare -1 expected", Integer.valueOf(-1), typeOfFare);
	}
	
	/**
	 * Same null fare type, but with price-by-input on both commands; the first
	 * LIST_PRICING_OPTIONS entry is expected to carry IS_PRICE_BY_INPUT true and TYPE_OF_FARE -2.
	 */
	public void testCreateInputDataMapForAirPricing_NoTypeOfFareProvidedPriceByInput() {
		m_isPriceByInput = true;
		m_typeOfFare = null;
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setPricingPreference(createPricingPreference());
		
		//Test
		DataMap inputDataMapForAirPricing = AirPricingAdaptor.createInputDataMapForAirPricing(pricingRequest);
		
		assertTrue("Tag LIST_PRICING_OPTIONS must be present", inputDataMapForAirPricing.isThere("LIST_PRICING_OPTIONS"));
		DataMap firstPricingOptionsDM = inputDataMapForAirPricing.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		assertTrue("Tag LIST_PRICING_OPTIONS/IS_PRICE_BY_INPUT must be present", firstPricingOptionsDM.isThere("IS_PRICE_BY_INPUT"));
		assertTrue("Tag LIST_PRICING_OPTIONS/IS_PRICE_BY_INPUT must be true", firstPricingOptionsDM.getBool("IS_PRICE_BY_INPUT"));
		assertTrue("Tag LIST_PRICING_OPTIONS/TYPE_OF_FARE must be present", firstPricingOptionsDM.isThere("TYPE_OF_FARE"));
		Integer typeOfFare = firstPricingOptionsDM.getInteger("TYPE_OF_FARE");
		assertEquals("Type of fare -2 expected", Integer.valueOf(-2), typeOfFare);
	}
	
	public void testcreateInputDataMapForAirPricing_UnknownTypeOfFareNotPriceByInput() {
		m_isPriceByInput = false;
		// 123 falls into the switch's default branch in createFareSelection, so no rate type is
		// added, the same request shape as the null case.
		m_typeOfFare = 123; //Unknown type of fare
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setPricingPreference(createPricingPreference());
		
		//Test
		DataMap inputDataMapForAirPricing = AirPricingAdaptor.createInputDataMapForAirPricing(pricingRequest);
		assertFalse("Tag IS_PRICE_BY_INPUT must not be present", inputDataMapForAirPricing.isThere("IS_PRICE_BY_INPUT"));
		assertTrue("Tag TYPE_OF_FARE must be present", inputDataMapForAirPricing.isThere("TYPE_OF_FARE"));
		Integer typeOfFare = inputDataMapForAirPricing.getInteger("TYPE_OF_FARE");
		// An unknown type is expected to give -1 outside price-by-input, just as a null type does.
		assertEquals("Type of fare -1 expected", Integer.valueOf(-1), typeOfFare);
	}

	/**
	 * An unknown type under price-by-input is expected to give -2 in the first pricing-options
	 * entry, like the null case.
	 */
	public void testcreateInputDataMapForAirPricing_UnknownTypeOfFarePriceByInput() {
		m_isPriceByInput = true;
		m_typeOfFare = 123; //Unknown type of fare
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setPricingPreference(createPricingPreference());
		
		//Test
		DataMap inputDataMapForAirPricing = AirPricingAdaptor.createInputDataMapForAirPricing(pricingRequest);
		assertTrue("Tag LIST_PRICING_OPTIONS must be present", inputDataMapForAirPricing.isThere("LIST_PRICING_OPTIONS"));
		DataMap firstPricingOptionsDM = inputDataMapForAirPricing.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		assertTrue("Tag LIST_PRICING_OPTIONS/IS_PRICE_BY_INPUT must be present", firstPricingOptionsDM.isThere("IS_PRICE_BY_INPUT"));
		assertTrue("Tag LIST_PRICING_OPTIONS/IS_PRICE_BY_INPUT must be true", firstPricingOptionsDM.getBool("IS_PRICE_BY_INPUT"));
		assertTrue("Tag LIST_PRICING_OPTIONS/TYPE_OF_FARE must be present", firstPricingOptionsDM.isThere("TYPE_OF_FARE"));
		Integer typeOfFare = firstPricingOptionsDM.getInteger("TYPE_OF_FARE");
		assertEquals("Type of fare -2 expected", Integer.valueOf(-2), typeOfFare);
	}

	/**
	 * Compares CORPORATE_NUMBER values by position, so the adaptor must keep the order in which
	 * the codes were added.
	 */
	private static void assertListCorporateNumbers(String[] corporateNumberList, String corporateNumberTag,DataMap resultDataMap) {
		DataList corporateNumbers = resultDataMap.getDataList(corporateNumberTag);
		// Only as many expected entries as the returned list holds are compared.
		for (int i = 0; i < corporateNumbers.size(); i++) {
			DataMap corporateNumber = corporateNumbers.getDataMapAt(i);
			assertEquals(corporateNumberList[i],corporateNumber.getString("CORPORATE_NUMBER"));
		}
	}
	
	/**
	 * The expected enums are converted with PricingOptionHelper, so the test follows whatever
	 * integer mapping that helper defines rather than fixed numbers.
	 */
	private static void assertListFareParameters(RateRestrictionEnum[] fareParametersInt,String tagName, DataMap resultDataMap) {
		DataList fareParameters = resultDataMap.getDataList(tagName);
		for (int i = 0; i < fareParameters.size(); i++) {
			DataMap parameterID = fareParameters.getDataMapAt(i);
			assertEquals(PricingOptionHelper.getIntValueFromRateRestrictionEnum(fareParametersInt[i]),parameterID.getInteger("PARAMETER_ID").intValue());
		}
	}

	// Builders	

	@SuppressWarnings("deprecation")
	private PricingPreference createPricingPreference() {
		PricingPreference pricingPreference = new PricingPreference();
		pricingPreference.setIsRestricted(m_Restriction);
		// createCabin supplies the cabin from m_Cabin; the restriction flag and cabin type id come
		// straight from the fields.
		pricingPreference.setProductClass(createCabin());
		pricingPreference.setCabinTypeId(new Integer(m_CabinTypeId));
		// The standard command must be added first: the tests read index 0 as the main command and
		// the backup keys come from the second.
		pricingPreference.addPricingCommandAndOption(createStandardCommand());
		if (m_WithBackup) pricingPreference.addPricingCommandAndOption(createBackupCommand());
		return pricingPreference;
	}

	@SuppressWarnings("deprecation")
	private PricingCommandAndOption createBackupCommand() {
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		
		// A negative id means no command id; new Integer is deprecated, which is why the builders
		// suppress deprecation warnings.
		if (m_BackupFareCommandId >= 0) {
			pricingCommandAndOption.setCommandId(new Integer(m_BackupFareCommandId));
		}
		
		if (m_DefinePricingOption) {
			PricingOption pricingOption = createPricingOption();
			// The backup command takes the backup fare type, restrictions, corporate type and
			// codes, so its output can be told apart from the main command's.
			FareSelection fareSelection = createFareSelection(m_typeOfBackupFare,m_FareBackupParameters,m_TypeOfBackupCorporateFare, m_BackupCorporateNumberList);
			pricingOption.setFareSelection(fareSelection);
			pricingCommandAndOption.setPricingOption(pricingOption);
		}
		// Set on both commands regardless of m_DefinePricingOption, so the price-by-input tests
		// also cover the flag without an option.
		pricingCommandAndOption.setIsPricingByInput(m_isPriceByInput);
		
		return pricingCommandAndOption;
	}

	@SuppressWarnings("deprecation")
	private PricingCommandAndOption createStandardCommand() {
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		
		if (m_FareCommandId >= 0) {
			pricingCommandAndOption.setCommandId(new Integer(m_FareCommandId));
		}
		
		if (m_DefinePricingOption) {
			PricingOption pricingOption = createPricingOption();
			// Same construction as the backup command, but with the main command's fare type,
			// restrictions and corporate data.
			FareSelection fareSelection = createFareSelection(m_typeOfFare,m_FareParameters,m_TypeOfCorporateFare, m_CorporateNumberList);
			pricingOption.setFareSelection(fareSelection);
			pricingCommandAndOption.setPricingOption(pricingOption);
		}
		pricingCommandAndOption.setIsPricingByInput(m_isPriceByInput);
		
		return pricingCommandAndOption;
		
	}

	/**
	 * Both commands receive their own new PricingOption carrying the same point of sale and point
	 * of ticketing.
	 */
	private PricingOption createPricingOption() {
		PricingOption pricingOption = new PricingOption();
		pricingOption.setPointOfSale(m_PointOfSale);
		pricingOption.setPointOfTicketing(m_PointOfTicketing);
		return pricingOption;
	}

	@SuppressWarnings("deprecation")
	private FareSelection createFareSelection(Integer typeOfFare, RateRestrictionEnum[] fareParameters, CorporateRateTypeEnum corporateRateType, String[] corporateNumberList ) {
		
		FareSelection fs = new FareSelection();
		// Both arrays below are read by length without a null check, so callers must pass non-null
		// arrays; a null typeOfFare only skips the rate type.
		if(typeOfFare != null) {
			switch (typeOfFare.intValue()) {
			case 0:
				fs.addRateType(RequestedRateTypeEnum.PUBLIC);
				break;
			case 1:
				fs.addRateType(RequestedRateTypeEnum.NEGOCIATED);
				break;
			case 2:
				fs.addRateType(RequestedRateTypeEnum.UNIFARE);
				break;
			// Any value other than 0, 1 or 2, such as 123, adds no rate type, which the
			// unknown-fare tests rely on.
			default:
				break;
			}
		}
		
		for (int i = 0; i < fareParameters.length; i++) {
			fs.addRateRestriction(fareParameters[i]);
		}
		
		// Each code becomes its own CorporateRate with the shared type; for the main command,
		// "co123" and "4567" both get UNIFARE.
		for (int i = 0; i < corporateNumberList.length; i++) {
			CorporateRate rateCode = new CorporateRate();
			rateCode.setType(corporateRateType);
			rateCode.setCode(corporateNumberList[i]);
			fs.addCorporateRate(rateCode);
		}
		return fs;
	}

	private RequestedProductClass createCabin() {
		RequestedCabin cabin = new RequestedCabin();
		// The cabin string is converted by AirCabinHelper; the result is wrapped in a
		// RequestedCabin, which createPricingPreference sets as the product class.
		cabin.setAirCabin(AirCabinHelper.toObjectModelAirCabin(m_Cabin));
		return cabin;
	}
}
