/*
 * Tests FareDiscountTools, a set of static helpers. The helpers fill in missing discount
 * credentials, propose resident discounts for a route, and validate identity numbers, passenger
 * categories and discount codes. setUp builds two mock site contexts, each seeded with canned
 * stored-procedure rows, and builds the same one-way VLC to IBZ trip twice: once as a DataMap and
 * once as an AvailabilityInput object graph. The credential tests pass incomplete data to
 * fillDiscountCredentials and then check which keys or fields were added to the objects they
 * passed in. The validator tests call the check methods directly with strings that should be
 * accepted and strings that should be rejected.
 */
package com.dalrotia.ocg.standard.business.farecommon.discount;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class TestFareDiscountTools extends ExtendedTestCase {

	/**
	 * Context for the Spanish resident scenario, seeded by
	 * configureSpanishResidentProgrammeSettings and used by the resident credential and
	 * proposed-discount tests.
	 */
	private MockSiteContext m_siteContext;
	/**
	 * Context whose single credentials row is a FAMILIA_NUMEROSA entry; only
	 * testFillDiscountCredentialsForFamiliaNumerosa uses it.
	 */
	private MockSiteContext m_siteContextFamiliaNumerosa;
	/**
	 * The trip in DataMap form, which feeds getProposedResidentDiscount.
	 */
	private DataMap m_inputDM;
	/**
	 * The same trip as an object graph, which feeds getProposedResidentDiscountFromInput.
	 */
	private AvailabilityInput m_inputSEM;

	/**
	 * Constructor de la classe
	 * 
	 * @param arg0
	 *            El nom del mètode de test
	 */
	public TestFareDiscountTools(String arg0) {
		super(arg0);
	}

	/**
	 * Mètode d'inicialització
	 * 
	 * @throws Exception
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// SiteContext amb la configuració de família numerosa
		m_siteContextFamiliaNumerosa = new MockSiteContext("5AES5AES", "GB");
		
		// Each credentials row is a DataList of five positional strings in the order discName,
		// discCode, areaCode, policyNumber, idCardNumber, and the rows are wrapped in an outer
		// list.
		DataList listFakeDiscountFamiliaNumerosa = new DataList();
		DataList fakeDiscountFamiliaNumerosa = new DataList();
		fakeDiscountFamiliaNumerosa.add("FAMILIA_NUMEROSA");    // discName
		// This row's discount code is "*", while the large-family test asks for F1, so that test
		// passes only if the lookup accepts this row for code F1.
		fakeDiscountFamiliaNumerosa.add("*");                   // discCode
		fakeDiscountFamiliaNumerosa.add("070027");              // areaCode
		// Unlike the resident row, this row has a non-empty policy number.
		fakeDiscountFamiliaNumerosa.add("111111");              // policyNumber
		fakeDiscountFamiliaNumerosa.add("51700300A");           // idCardNumber
		listFakeDiscountFamiliaNumerosa.add(fakeDiscountFamiliaNumerosa);
		// The rows are registered under the stored procedure name on this context only, so
		// m_siteContext never sees them.
		m_siteContextFamiliaNumerosa.putStoreProc("SITE_GHOST_FARE_DISCOUNT_CREDENTIALS", listFakeDiscountFamiliaNumerosa);

		// SiteContext AUV mocks
		m_siteContext = new MockSiteContext("-AUV-AUV","GB");
		// The same public helper can seed any other MockSiteContext; here it gives m_siteContext
		// the resident credentials and the three lookup tables.
		configureSpanishResidentProgrammeSettings(m_siteContext);

		// Builds LIST_DESTINATION as one map whose LIST_B_LOCATION holds [{CITY_CODE: VLC}] and
		// whose LIST_E_LOCATION holds [{CITY_CODE: IBZ}].
		DataMap locationDM = new DataMap();
		m_inputDM = new DataMap();
		DataList listDestination = new DataList();
		DataList listBLocation = new DataList();
		DataList listELocation = new DataList();
		DataMap eLocationDM = new DataMap();
		DataMap bLocationDM = new DataMap();
		eLocationDM.add("CITY_CODE", "IBZ");
		bLocationDM.add("CITY_CODE", "VLC");
		listELocation.add(eLocationDM);
		listBLocation.add(bLocationDM);
		locationDM.put("LIST_E_LOCATION", listELocation);
		locationDM.put("LIST_B_LOCATION", listBLocation);
		listDestination.add(locationDM);
		m_inputDM.put("LIST_DESTINATION", listDestination);
		// "O" is the DataMap trip type that stands beside ONE_WAY in the object version below.
		m_inputDM.add("TRIP_TYPE", "O");

		// .. and SEM inputs
		m_inputSEM = new AvailabilityInput();
		// The object graph runs AvailabilityInput -> CoreAvailabilityInput -> one
		// RequestedTransportationElement. Its from and to RequestedLocation each hold one Location
		// with a city CodeDescriptor.
		CoreAvailabilityInput coreAI = new CoreAvailabilityInput();
		m_inputSEM.setCommon(coreAI);
		coreAI.setTripType(TripTypeEnum.ONE_WAY);

		RequestedTransportationElement reqTreEl = new RequestedTransportationElement();
		coreAI.addElement(reqTreEl);

		// The from side carries VLC, the same city as LIST_B_LOCATION in the DataMap.
		RequestedLocation fromRL = new RequestedLocation();
		reqTreEl.setFrom(fromRL);

		Location fromL = new Location();
		fromRL.addLocation(fromL);

		CodeDescriptor fromCD = new CodeDescriptor();
		fromCD.setCode("VLC");
		fromL.setCity(fromCD);

		// The to side carries IBZ, the same city as LIST_E_LOCATION in the DataMap.
		RequestedLocation toRL = new RequestedLocation();
		reqTreEl.setTo(toRL);

		Location toL = new Location();
		toRL.addLocation(toL);

		CodeDescriptor toCD = new CodeDescriptor();
		toCD.setCode("IBZ");
		toL.setCity(toCD);

	}
	
	/**
	 * Mètode d'inicialització de la configuració per a tenir descomptes de residents espanyols
	 * 
	 * @param mockSiteContext contexte a configurar
	 * 
	 */

	public static void configureSpanishResidentProgrammeSettings(MockSiteContext mockSiteContext) {
		// -- fake discount credentials --

		DataList listFakeDiscount = new DataList();
		// Resident credentials row with discount code BP and an empty policy number.
		DataList fakeDiscount = new DataList();
		fakeDiscount.add("SPANISH_RESIDENT");	// discName
		fakeDiscount.add("BP");					// discCode
		fakeDiscount.add("070027");              // areaCode
		fakeDiscount.add("");              		// policyNumber
		fakeDiscount.add("51700300A");           // idCardNumber
		listFakeDiscount.add(fakeDiscount);
		mockSiteContext.putStoreProc("SITE_GHOST_FARE_DISCOUNT_CREDENTIALS", listFakeDiscount);
		
		// -- SL_ZIP_CODES_SPAIN --

		DataList zipCode = new DataList();
		// The zip row's region code IB matches the territory given to IBZ below, and 70027 is the
		// area code 070027 without its leading zero.
		zipCode.add("IB");
		zipCode.add("ES");
		zipCode.add("70027");
		zipCode.add("Alaior");
		DataList zipCodes = new DataList();
		zipCodes.add(zipCode);
		mockSiteContext.putStoreProc("NO_SL_ZIP_CODES_SPAIN", zipCodes);
		
		// -- CITY_TERRITORY_SPAIN --
		DataList city1 = new DataList();
		// Each city row lists a city code, a territory code and a country code. The territory
		// codes are the ones the region discount table below pairs up.
		DataList city2 = new DataList();
		DataList city3 = new DataList();
		DataList city4 = new DataList();
		DataList city5 = new DataList();

		city1.add("IBZ"); city1.add("IB"); city1.add("ES");
		city2.add("VLC"); city2.add("SPN"); city2.add("ES");
		city3.add("BCN"); city3.add("SPN"); city3.add("ES");
		// For MLN the city code and the territory code are the same string.
		city4.add("MLN"); city4.add("MLN"); city4.add("ES"); // MLN is region and city code
		city5.add("MAD"); city5.add("SPN"); city5.add("ES");
		DataList cityCodes = new DataList();
		cityCodes.add(city1);
		cityCodes.add(city2);
		cityCodes.add(city3);
		cityCodes.add(city4);
		cityCodes.add(city5);
		// Five cities are registered: IBZ falls in IB, MLN in MLN, and VLC, BCN and MAD in SPN.
		mockSiteContext.putStoreProc("NO_SL_CITY_TERRITORY_SPAIN", cityCodes);

		// -- SL_REGION_DISCOUNT_SPAIN --
		String[][] regDiscArray = new String[][] {
			   { "CAC", "JCU", "RM", "Label1" },
			   { "CN", "CN", "DC", "Label1" },
			   { "CN", "IB", "BP", "Label1" },
			   { "CN", "IB", "RC", "Label1" },
			   { "CN", "MLN", "RC", "Label1" },
			   { "CN", "MLN", "RM", "Label1" },
			   { "CN", "SPN", "RC", "Label1" },
			   { "IB", "CN", "BP", "Label1" },
			   { "IB", "CN", "RC", "Label1" },
			   { "IB", "IB", "BI", "Label1" },
			   { "IB", "MLN", "BP", "Label1" },
			   { "IB", "MLN", "RM", "Label1" },
			   { "IB", "SPN", "BP", "Label1" },
			   { "JCU", "CAC", "RM", "Label1" },
			   { "MLN", "CN", "RC", "Label1" },
			   { "MLN", "CN", "RM", "Label1" },
			   { "MLN", "IB", "BP", "Label1" },
			   { "MLN", "IB", "RM", "Label1" },
			   { "MLN", "SPN", "RM", "Label1" },
			   { "SPN", "CN", "RC", "Label1" },
			   { "SPN", "IB", "BP", "Label1" },
			   { "SPN", "MLN", "RM", "Label1" },
		};
	
		// Rows list two territory codes, a discount code and a label. The fixture trip goes from
		// VLC (SPN) to IBZ (IB), and {SPN, IB, BP} is the row pairing those territories in that
		// order. The resident-discount tests assert a non-empty result for exactly that pair.
		mockSiteContext.putDoubleStoreProcFromArray("SL_REGION_DISCOUNT_SPAIN", regDiscArray);

	}
	
	
	/**
	 * Mètode de tancament
	 * 
	 * @throws Exception
	 */
	@Override
	protected void tearDown() throws Exception {
		// Releases the fixtures; setUp builds fresh ones before the next test, so tests share no
		// state.
		super.tearDown();
		m_siteContext = null;
		m_inputDM = null;
		m_siteContextFamiliaNumerosa =null;
	}

	//-------------- tests fillDiscountCredential and getProposedResidentDiscount with DMs (PNR creation and PNR info) -----

	public void testFillDiscountCredentialsForSpanishResident() {
		// The request holds LIST_DISCOUNT_CREDENTIALS with one map naming the discount, traveller
		// type, code and traveller id, but no card number, area code or passenger category.
		DataMap fakeRequest = new DataMap();
		
		// list of discounts to fill
		DataList listCredentialsIncomplete = new DataList();
		DataMap incompleteCredentials = new DataMap();
		incompleteCredentials.add("DISCOUNT_NAME", "SPANISH_RESIDENT");
		incompleteCredentials.add("TRAVELLER_TYPE", "ADT");
		incompleteCredentials.add("DISCOUNT_CODE", "BP");
		incompleteCredentials.add("TRAVELLER_ID", "1");
		listCredentialsIncomplete.add(incompleteCredentials);
		fakeRequest.put("LIST_DISCOUNT_CREDENTIALS", listCredentialsIncomplete);
		
		// testing ....
		FareDiscountTools.fillDiscountCredentials(fakeRequest, m_siteContext);
		
		// getting data to check
		DataList listCredentialsComplete = fakeRequest.getDataList("LIST_DISCOUNT_CREDENTIALS");
		// fillDiscountCredentials changes the request in place, so the same request is read back.
		// Only the presence of the added keys is checked, not their values.
		DataMap completeCredentials = listCredentialsComplete.getDataMapAt(0);
		assertTrue(completeCredentials.isThere("PAX_CATEGORY"));
		assertTrue(completeCredentials.isThere("ID_CARD_NUM"));
		assertTrue(completeCredentials.isThere("AREA_CODE"));
	}
	
	public void testAddProposedResidentDiscountDM() {
		// Runs the DataMap path over the VLC to IBZ trip; an empty list would mean no region
		// discount matched the SPN to IB territories.
		List discounts = FareDiscountTools.getProposedResidentDiscount(m_inputDM, m_siteContext);
		assertTrue(discounts.size() > 0);
	}

	public void testFillDiscountCredentialsForFamiliaNumerosa() {
		DataMap fakeRequest = new DataMap();
		
		// list of discounts to fill
		DataList listCredentialsIncomplete = new DataList();
		DataMap incompleteCredentials = new DataMap();
		incompleteCredentials.add("DISCOUNT_NAME", "FAMILIA_NUMEROSA");
		incompleteCredentials.add("TRAVELLER_TYPE", "ADT");
		// F1 differs from the "*" stored in the large-family row.
		incompleteCredentials.add("DISCOUNT_CODE", "F1");
		incompleteCredentials.add("TRAVELLER_ID", "1");
		listCredentialsIncomplete.add(incompleteCredentials);
		fakeRequest.put("LIST_DISCOUNT_CREDENTIALS", listCredentialsIncomplete);
		
		// testing ....
		FareDiscountTools.fillDiscountCredentials(fakeRequest, m_siteContextFamiliaNumerosa);
		
		// getting data to check
		DataList listCredentialsComplete = fakeRequest.getDataList("LIST_DISCOUNT_CREDENTIALS");
		DataMap completeCredentials = listCredentialsComplete.getDataMapAt(0);
		assertTrue(completeCredentials.isThere("PAX_CATEGORY"));
		assertTrue(completeCredentials.isThere("ID_CARD_NUM"));
		assertTrue(completeCredentials.isThere("AREA_CODE"));
		// Besides the three keys the resident case gets, the large-family fill must also add a
		// certificate number.
		assertTrue(completeCredentials.isThere("LARGE_FAMILY_CERT_NUM"));
	}
	
	//-------------- tests fillDiscountCredential and getProposedResidentDiscountFromInput with SEMs (availability) -----
	
	public void testAddProposedResidentDiscountSEM() {
		// The same route check through the availability object path, which must also give at least
		// one discount.
		List discounts = FareDiscountTools.getProposedResidentDiscountFromInput(m_inputSEM, m_siteContext);
		assertTrue(discounts.size() > 0);
	}

	
	//-------------- tests checkSpanishIDCard -----
	
	public void testCheckSpanishIDCardOK() {
		// Inputs that must pass: eight digits followed by a letter.
		assertTrue(FareDiscountTools.checkSpanishIDCard("51700300A"));
		assertTrue(FareDiscountTools.checkSpanishIDCard("23000011B"));
		assertTrue(FareDiscountTools.checkSpanishIDCard("11111111H"));
	}
	
	public void testcheckForeignerSpanishIDCardOK() {
		// The foreigner check accepts the plain eight-digit form as well as bodies that start with
		// X or Y.
		assertTrue(FareDiscountTools.checkForeignerSpanishIDCard("11111111H"));
		assertTrue(FareDiscountTools.checkForeignerSpanishIDCard("Y1111111H"));
		assertTrue(FareDiscountTools.checkForeignerSpanishIDCard("X1111111G"));
	}

	public void testcheckForeignerSpanishIDCardKO() {
		// These use the same digit bodies as the accepted cases with different final letters, and
		// each must be rejected, so the final letter is checked against the rest.
		assertTrue(!FareDiscountTools.checkForeignerSpanishIDCard("11111111C"));
		assertTrue(!FareDiscountTools.checkForeignerSpanishIDCard("Y1111111F"));
		assertTrue(!FareDiscountTools.checkForeignerSpanishIDCard("X1111111B"));
	}

	
	public void testCheckSpanishIDCardKO() {
		// This is the first accepted number with its final A changed to B, and it must fail.
		assertTrue(!FareDiscountTools.checkSpanishIDCard("51700300B"));
	}

	
	public void testCheckSpanishResidentPaxCategoryOK() {
		// These five passenger categories must be accepted.
		assertTrue(FareDiscountTools.checkSpanishResidentPaxCategory("DN"));
		assertTrue(FareDiscountTools.checkSpanishResidentPaxCategory("TR"));
		assertTrue(FareDiscountTools.checkSpanishResidentPaxCategory("GR"));
		assertTrue(FareDiscountTools.checkSpanishResidentPaxCategory("CR"));
		assertTrue(FareDiscountTools.checkSpanishResidentPaxCategory("MR"));
	}

	
	public void testCheckSpanishResidentPaxCategoryKO() {
		// A category outside that set must be rejected.
		assertTrue(!FareDiscountTools.checkSpanishResidentPaxCategory("AM"));
	}

	
	public void testCheckSpanishResidentDiscountCodeOK() {
		// These five codes are exactly the discount codes used in the region discount table.
		assertTrue(FareDiscountTools.checkSpanishResidentDiscountCode("BI"));
		assertTrue(FareDiscountTools.checkSpanishResidentDiscountCode("BP"));
		assertTrue(FareDiscountTools.checkSpanishResidentDiscountCode("DC"));
		assertTrue(FareDiscountTools.checkSpanishResidentDiscountCode("RC"));
		assertTrue(FareDiscountTools.checkSpanishResidentDiscountCode("RM"));
	}

	
	public void testCheckSpanishResidentDiscountCodeKO() {
		// A code outside that set must be rejected.
		assertTrue(!FareDiscountTools.checkSpanishResidentDiscountCode("RE"));
	}
	
	
	//------------ tests fillDiscountCredentials, where no resident credentials are filled and defaults are used--------
	
	private PricingInput createPricingInputStructureForCustomerDiscount(CustomerDiscount customerDiscount) {
		// Builds the nesting PricingInput -> PricingRequest -> PricingPreference ->
		// PricingCommandAndOption -> PricingOption -> PricingCustomerOption that holds the
		// discount. This lets the object overload of fillDiscountCredentials reach the discount.
		PricingInput pricingInput = new PricingInput();
		PricingRequest pricingRequest = new PricingRequest();
		pricingInput.addRequest(pricingRequest);

		PricingPreference pricingPreference = new PricingPreference();
		pricingRequest.setPricingPreference(pricingPreference);
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		PricingOption pricingOption = new PricingOption();
		pricingCommandAndOption.setPricingOption(pricingOption);
		PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
		pricingOption.setPricingCustomerOption(pricingCustomerOption);
		
		pricingCustomerOption.addCustomerDiscount(customerDiscount);		
		return pricingInput;
	}
	
	public void testFillSpanishResidentCredentialsEmptyCredientials() {
		CustomerDiscount customerDiscount = new CustomerDiscount();
		CodeDescriptor discCode = new CodeDescriptor();
		discCode.setCode("BP");
		customerDiscount.setCode(discCode);
		customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);
		LocalMarketCredentials residentCredentials = new LocalMarketCredentials();
		// An empty credentials object is attached. The assertions read this same instance after
		// the call, so they pass only if it is filled in place.
		customerDiscount.setAdditionalData(residentCredentials);
		
		FareDiscountTools.fillDiscountCredentials(createPricingInputStructureForCustomerDiscount(customerDiscount), m_siteContext);
		
		assertTrue((residentCredentials.getIdCardNumber() != null));
		assertTrue((residentCredentials.getPaxCategory() != null));
		assertTrue((residentCredentials.getAreaCode() != null));
	}


	public void testFillSpanishResidentCredentialsMissingCredientials() {
		CustomerDiscount customerDiscount = new CustomerDiscount();
		CodeDescriptor discCode = new CodeDescriptor();
		discCode.setCode("BP");
		customerDiscount.setCode(discCode);
		customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);
		// no resident credentials set on the discount
		
		FareDiscountTools.fillDiscountCredentials(createPricingInputStructureForCustomerDiscount(customerDiscount), m_siteContext);
		
		// The cast throws ClassCastException if the additional data is some other type. A null
		// result would fail with NullPointerException on the next line.
		LocalMarketCredentials residentCredentials = (LocalMarketCredentials) customerDiscount.getAdditionalData();
		assertTrue((residentCredentials.getIdCardNumber() != null));
		assertTrue((residentCredentials.getPaxCategory() != null));
		assertTrue((residentCredentials.getAreaCode() != null));
	}
	
	
	public void testFillSpanishResidentCredentialsPartlyEmptyCredientials() {
		CustomerDiscount customerDiscount = new CustomerDiscount();
		CodeDescriptor discCode = new CodeDescriptor();
		discCode.setCode("BP");
		customerDiscount.setCode(discCode);
		customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);
		LocalMarketCredentials residentCredentials = new LocalMarketCredentials();
		// The passenger category is preset to DN. The assertions only check for non-null, so they
		// do not show whether DN was kept.
		residentCredentials.setPaxCategory("DN");
		customerDiscount.setAdditionalData(residentCredentials);
		
		FareDiscountTools.fillDiscountCredentials(createPricingInputStructureForCustomerDiscount(customerDiscount), m_siteContext);
		
		assertTrue((residentCredentials.getIdCardNumber() != null));
		assertTrue((residentCredentials.getPaxCategory() != null));
		assertTrue((residentCredentials.getAreaCode() != null));
	}

	//------------ tests getResidentDiscountFakeCredentials --------
	public void testGetResidentDiscountFakeCredentialsXDEF() {
		
		//Store de sessió amb els seus dades sense seleccionar per site
		MockSiteContext defaultSpanishResidentContext = new MockSiteContext("3TES3TES", "GB");
		// Row with discount code "*", a null policy number and id 11111111H, which the test reads
		// back unchanged.
		DataList listFakeDiscountSpanishResident = new DataList();	
		DataList fakeDiscountXDEFSpanishReisdent = new DataList();
		
		fakeDiscountXDEFSpanishReisdent.add("SPANISH_RESIDENT");    // discName
		fakeDiscountXDEFSpanishReisdent.add("*");                   // discCode
		fakeDiscountXDEFSpanishReisdent.add("070027");              // areaCode
		// The cast gives null the static type String, which decides which add overload receives
		// it.
		fakeDiscountXDEFSpanishReisdent.add((String)null);          // policyNumber
		fakeDiscountXDEFSpanishReisdent.add("11111111H");           // idCardNumber
		
		listFakeDiscountSpanishResident.add(fakeDiscountXDEFSpanishReisdent);
		defaultSpanishResidentContext.putStoreProc("SITE_GHOST_FARE_DISCOUNT_CREDENTIALS", listFakeDiscountSpanishResident);
		
		
		//cridem al mètode que crea les dades fake per la solictud de descomptes per residents espanyols
		DataMap response = FareDiscountTools.getResidentDiscountFakeCredentials("BP", defaultSpanishResidentContext);
		
		// comprovem que el mètode retorni un mapa amb les dades del guest
		assertTrue (response != null);
		// Both the key and its exact value from the row are checked.
		assertTrue (response.containsKey("ID_CARD_NUM") && response.getString("ID_CARD_NUM").equals("11111111H"));
		assertTrue (response.containsKey("AREA_CODE")&& response.getString("AREA_CODE").equals("070027"));
	}
	
	
	//------------ tests getResidentDiscountFakeCredentials with site-specific discount code --------
	public void testGetResidentDiscountFakeCredentialsOverriddenSite() {
		
		MockSiteContext defaultSpanishResidentContext = new MockSiteContext("3TES3TES", "GB");
		DataList listFakeDiscountSpanishResident = new DataList();
	
		DataList fakeDiscountXDEFSpanishReisdent = new DataList();
		fakeDiscountXDEFSpanishReisdent.add("SPANISH_RESIDENT");          // discName
		// The same row as the previous test except that its code is exactly BP. Together the two
		// tests expect the same result for BP from a "*" row and from an exact row.
		fakeDiscountXDEFSpanishReisdent.add("BP");  					  // discCode
		fakeDiscountXDEFSpanishReisdent.add("070027");                    // areaCode
		fakeDiscountXDEFSpanishReisdent.add((String)null);                // policyNumber
		fakeDiscountXDEFSpanishReisdent.add("11111111H");                 // idCardNumber
		listFakeDiscountSpanishResident.add(fakeDiscountXDEFSpanishReisdent);
		defaultSpanishResidentContext.putStoreProc("SITE_GHOST_FARE_DISCOUNT_CREDENTIALS", listFakeDiscountSpanishResident);
		
		
		//cridem al mètode que crea les dades fake per la solictud de descomptes per residents espanyols
		DataMap response = FareDiscountTools.getResidentDiscountFakeCredentials("BP", defaultSpanishResidentContext);
		
		// comprovem que el mètode retorni un mapa amb les dades del guest
		assertTrue (response != null);
		// The expected values match the stored row just as in the "*" case.
		assertTrue (response.containsKey("ID_CARD_NUM") && response.getString("ID_CARD_NUM").equals("11111111H"));
		assertTrue (response.containsKey("AREA_CODE")&& response.getString("AREA_CODE").equals("070027"));
	}

}
