/*
 * Unit tests for the request-mapping steps of SEMToAirRequestAdaptor. Each test builds its own
 * input objects and a new MultiAvailabilityRequestAdaptor, calls one mapping method and reads back
 * the keys that method writes into a DataMap. Two of those methods are reached by reflection
 * instead of a direct call. The traveller tests and the update test stub the static
 * DatabaseHandlerWrapper.getBooleanParameter with PowerMock, so the SITE_SD_AVAIL_BY_FF_INFO
 * switch can be forced on or off without a database. The discount-card tests also read
 * isAvailBiasedByTierLevel, which mapFFDiscountCard sets on the adaptor itself, so each test
 * depends on starting with a new adaptor.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert;

import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SupplierBiasingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
public class TestSEMToAirRequestAdaptor {

	/**
	 * The four lifecycle hooks hold no code. No fixture is shared between tests, because every
	 * test creates its DataMap, its preferences and its adaptor locally.
	 */
	@BeforeClass
	public static void setUpBeforeClass() {
	}

	@Before
	public void setUp() {
	}

	@After
	public void tearDown() {
	}

	@AfterClass
	public static void tearDownAfterClass() {
	}

	/**
	 * Methode testMapIncludedSuppliersAlliance.
	 */
	@Test
	public void testMapIncludedSuppliersAlliance_noIncludedAirline() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		DataList mappedFlightPreferenceDL;
		// The map starts empty. This covers an alliance that arrives when no
		// LIST_FLIGHT_PREFERENCE exists yet, so the adaptor has to create the list itself.
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();
		// Only the code "*L" is checked later; the description passed with it is never asserted.
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Test Alliance"));

		// The variable is typed as SEMToAirRequestAdaptor but holds a
		// MultiAvailabilityRequestAdaptor, so each call runs whatever that subtype inherits or
		// overrides. Every test in this class uses the same pairing.
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapIncludedSuppliersAlliance(dataMap, availabilityPreference);

		// The adaptor is expected to store a new list under LIST_FLIGHT_PREFERENCE, holding one
		// entry whose AIRLINE value is the alliance code.
		mappedFlightPreferenceDL = dataMap.getDataList("LIST_FLIGHT_PREFERENCE");
		Assert.assertNotNull(mappedFlightPreferenceDL);
		// Exactly one entry is expected: with nothing in the list before the call, the alliance is
		// both the first and the only preference.
		Assert.assertEquals(1L, mappedFlightPreferenceDL.size());

		Assert.assertTrue(mappedFlightPreferenceDL.getFirstDataMap().isThere("AIRLINE"));
		Assert.assertEquals("*L", mappedFlightPreferenceDL.getFirstDataMap().getString("AIRLINE"));
	}

	/**
	 * Methode testMapIncludedSuppliersAlliance.
	 */
	@Test
	public void testMapIncludedSuppliersAlliance_noIncludedAlliance() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		// No alliance is set on the preference, so the adaptor is expected to leave the map
		// untouched.
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapIncludedSuppliersAlliance(dataMap, availabilityPreference);

		// isThere tests only for the key, so even an empty list stored under
		// LIST_FLIGHT_PREFERENCE would fail this assertion.
		Assert.assertFalse(dataMap.isThere("LIST_FLIGHT_PREFERENCE"));
	}

	/**
	 * Methode testMapIncludedSuppliersAlliance.
	 */
	@Test
	public void testMapIncludedSuppliersAlliance_notTooManyIncludedAirlines() {
		DataMap dataMap, airlineDM;
		DataList listFlightPreferenceDL, mappedFlightPreferenceDL;
		AvailabilityPreference availabilityPreference;
		// The map is preloaded with five airline entries, one below the six-entry limit that the
		// next test probes.
		dataMap = new DataMap();
		listFlightPreferenceDL = new DataList();
		dataMap.put("LIST_FLIGHT_PREFERENCE", listFlightPreferenceDL);
		// Each pass adds a separate DataMap with AIRLINE "XX". That value only has to differ from
		// "*L", so the scan below can tell the added alliance apart from the existing entries.
		for (int i = 0; i < 5; i++) {
			airlineDM = new DataMap();
			airlineDM.put("AIRLINE", "XX");
			listFlightPreferenceDL.add(airlineDM);
		}

		availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Test Alliance"));

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapIncludedSuppliersAlliance(dataMap, availabilityPreference);

		mappedFlightPreferenceDL = dataMap.getDataList("LIST_FLIGHT_PREFERENCE");
		Assert.assertNotNull(mappedFlightPreferenceDL);
		// Worked count: 5 existing entries plus the alliance make 6, which the adaptor is still
		// expected to accept.
		Assert.assertEquals(6L, mappedFlightPreferenceDL.size());

		// The scan stops at the first entry whose AIRLINE is "*L". The alliance's position is not
		// asserted, so it may sit anywhere in the list.
		boolean isRequestedAllianceAdded = false;
		for (int i = 0; i < mappedFlightPreferenceDL.getElementCount(); i++) {
			if ("*L".equals(mappedFlightPreferenceDL.getDataMapAt(i).getString("AIRLINE"))) {
				isRequestedAllianceAdded = true;
				break;
			}
		}

		Assert.assertTrue(isRequestedAllianceAdded);
	}

	/**
	 * Methode testMapIncludedSuppliersAlliance.
	 */
	@Test
	public void testMapIncludedSuppliersAlliance_tooManyIncludedAirlines() {
		DataMap dataMap, airlineDM;
		DataList listFlightPreferenceDL, mappedFlightPreferenceDL;
		AvailabilityPreference availabilityPreference;

		// Same setup as the previous test, but with six entries, so adding the alliance would make
		// seven.
		dataMap = new DataMap();
		listFlightPreferenceDL = new DataList();
		dataMap.put("LIST_FLIGHT_PREFERENCE", listFlightPreferenceDL);
		for (int i = 0; i < 6; i++) {
			airlineDM = new DataMap();
			airlineDM.put("AIRLINE", "XX");
			listFlightPreferenceDL.add(airlineDM);
		}

		availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Test Alliance"));

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapIncludedSuppliersAlliance(dataMap, availabilityPreference);

		mappedFlightPreferenceDL = dataMap.getDataList("LIST_FLIGHT_PREFERENCE");
		Assert.assertNotNull(mappedFlightPreferenceDL);
		// The size stays at 6 and no "*L" entry may be found. With the list already full, the
		// alliance is expected to be left out; it must neither replace an airline nor grow the
		// list.
		Assert.assertEquals(6L, mappedFlightPreferenceDL.size());

		boolean isRequestedAllianceAdded = false;
		for (int i = 0; i < mappedFlightPreferenceDL.getElementCount(); i++) {
			if ("*L".equals(mappedFlightPreferenceDL.getDataMapAt(i).getString("AIRLINE"))) {
				isRequestedAllianceAdded = true;
				break;
			}
		}

		Assert.assertFalse(isRequestedAllianceAdded);
	}

	/**
	 * Methode testMapSupplierBiasing.
	 */
	@Test
	public void testMapSupplierBiasing_noBiasingPreference() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		// No SupplierBiasingPreference is attached, so no AIRLINE_BIAS key should be written at
		// all.
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapSupplierBiasing(dataMap, availabilityPreference);

		Assert.assertFalse(dataMap.isThere("AIRLINE_BIAS"));
	}

	/**
	 * Methode testMapSupplierBiasing.
	 */
	@Test
	public void testMapSupplierBiasing_neutralBiasing() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		SupplierBiasingPreference supplierBiasingPreference;
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();
		supplierBiasingPreference = new SupplierBiasingPreference();
		availabilityPreference.setSupplierBiasingPreference(supplierBiasingPreference);
		// Only the neutral flag is set; supplier and alliance stay null, so neutrality is the only
		// input the adaptor can act on.
		supplierBiasingPreference.setNeutral(Boolean.TRUE);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapSupplierBiasing(dataMap, availabilityPreference);

		Assert.assertTrue(dataMap.isThere("AIRLINE_BIAS"));
		// A neutral preference is expected to map to the fixed value "1A" rather than to any
		// supplier code.
		Assert.assertEquals("1A", dataMap.getString("AIRLINE_BIAS"));
	}

	/**
	 * Methode testMapSupplierBiasing.
	 */
	@Test
	public void testMapSupplierBiasing_biasingSupplier() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		SupplierBiasingPreference supplierBiasingPreference;
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();
		supplierBiasingPreference = new SupplierBiasingPreference();
		availabilityPreference.setSupplierBiasingPreference(supplierBiasingPreference);
		// Only the supplier is set, so its code "AF" is expected to be copied unchanged into
		// AIRLINE_BIAS.
		supplierBiasingPreference.setSupplier(CommonObjectHelper.createCodeDescriptor("AF", "Air France"));

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapSupplierBiasing(dataMap, availabilityPreference);

		Assert.assertTrue(dataMap.isThere("AIRLINE_BIAS"));
		Assert.assertEquals("AF", dataMap.getString("AIRLINE_BIAS"));
	}

	/**
	 * Methode testMapSupplierBiasing.
	 */
	@Test
	public void testMapSupplierBiasing_biasingSuppliersAlliance() {
		DataMap dataMap;
		AvailabilityPreference availabilityPreference;
		SupplierBiasingPreference supplierBiasingPreference;
		dataMap = new DataMap();

		availabilityPreference = new TransportationAvailabilityPreference();
		supplierBiasingPreference = new SupplierBiasingPreference();
		availabilityPreference.setSupplierBiasingPreference(supplierBiasingPreference);
		// Only an alliance is set, and its code becomes the bias value. Together with the previous
		// test, this shows that supplier and alliance both feed the same AIRLINE_BIAS key. No test
		// covers both being set at once.
		supplierBiasingPreference.setSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*O", "One world"));

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapSupplierBiasing(dataMap, availabilityPreference);

		Assert.assertTrue(dataMap.isThere("AIRLINE_BIAS"));
		Assert.assertEquals("*O", dataMap.getString("AIRLINE_BIAS"));
	}

	/**
	 * Methode testMapDateRange_noStrategy.
	 */
	@Test
	public void testMapDateRange_noStrategy() {
		RequestedDateInfo dateInfo;
		DataMap dataMap;
		byte plusDateRange = 7;

		// The input has a minus range of 7 and no lookup strategy. The adaptor is expected to
		// write none of the three date keys, so a range without a strategy is dropped.
		dataMap = new DataMap();
		dateInfo = new RequestedDateInfo();
		dateInfo.setRangeMinus(plusDateRange);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		semToAirRequestAdaptor.mapDateRange(dateInfo, dataMap);

		Assert.assertNotNull(dataMap);
		Assert.assertFalse(dataMap.isThere("LOOKUP_STRATEGY"));
		Assert.assertFalse(dataMap.isThere("MINUS_DATE_RANGE"));
		// All three keys are absent, which makes the lookup strategy the gate for every date key.
		Assert.assertFalse(dataMap.isThere("PLUS_DATE_RANGE"));

	}

	/**
	 * Methode testMapDateRange_PLUS_AND_MINUS.
	 */
	@Test
	public void testMapDateRange_PLUS_AND_MINUS() {
		RequestedDateInfo dateInfo;
		DataMap dataMap;
		byte plusDateRange = 7;
		byte minusDateRange = 7;

		dataMap = new DataMap();
		dateInfo = new RequestedDateInfo();
		// The strategy is set and both sides are 7, yet no key is expected. So this method does
		// not map a range that has both a plus and a minus side.
		dateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		dateInfo.setRangeMinus(minusDateRange);
		dateInfo.setRangePlus(plusDateRange);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapDateRange(dateInfo, dataMap);

		Assert.assertNotNull(dataMap);
		Assert.assertFalse(dataMap.isThere("LOOKUP_STRATEGY"));
		Assert.assertFalse(dataMap.isThere("MINUS_DATE_RANGE"));
		Assert.assertFalse(dataMap.isThere("PLUS_DATE_RANGE"));

	}

	/**
	 * Methode testMapDateRange_MINUS.
	 */
	@Test
	public void testMapDateRange_MINUS() {
		RequestedDateInfo dateInfo;
		DataMap dataMap;
		byte minusDateRange = 7;

		dataMap = new DataMap();
		dateInfo = new RequestedDateInfo();
		dateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		dateInfo.setRangeMinus(minusDateRange);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapDateRange(dateInfo, dataMap);

		Assert.assertNotNull(dataMap);
		// With a strategy and only a minus range, both LOOKUP_STRATEGY and MINUS_DATE_RANGE are
		// written, while PLUS_DATE_RANGE stays absent.
		Assert.assertTrue(dataMap.isThere("LOOKUP_STRATEGY"));
		Assert.assertTrue(dataMap.isThere("MINUS_DATE_RANGE"));
		Assert.assertFalse(dataMap.isThere("PLUS_DATE_RANGE"));
		// The byte 7 must come back as an Integer. assertEquals compares with equals, and a Byte
		// holding 7 is not equal to Integer.valueOf(7), so the adaptor has to widen the value
		// before storing it.
		Assert.assertEquals(Integer.valueOf(7), dataMap.get("MINUS_DATE_RANGE"));
		// The enum constant itself is expected under LOOKUP_STRATEGY, not its name as a string.
		Assert.assertEquals(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS, dataMap.get("LOOKUP_STRATEGY"));
	}

	/**
	 * Methode testMapDateRange_PLUS.
	 */
	@Test
	public void testMapDateRange_PLUS() {
		RequestedDateInfo dateInfo;
		DataMap dataMap;
		byte plusDateRange = 7;

		dataMap = new DataMap();
		dateInfo = new RequestedDateInfo();
		dateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		dateInfo.setRangePlus(plusDateRange);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapDateRange(dateInfo, dataMap);

		Assert.assertNotNull(dataMap);
		Assert.assertTrue(dataMap.isThere("LOOKUP_STRATEGY"));
		Assert.assertFalse(dataMap.isThere("MINUS_DATE_RANGE"));
		Assert.assertTrue(dataMap.isThere("PLUS_DATE_RANGE"));
		// This mirrors the minus-only case: a plus-only range writes PLUS_DATE_RANGE as the
		// Integer 7, and MINUS_DATE_RANGE stays absent.
		Assert.assertEquals(Integer.valueOf(7), dataMap.get("PLUS_DATE_RANGE"));
		Assert.assertEquals(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS, dataMap.get("LOOKUP_STRATEGY"));
	}

	/**
	 * Methode testMapContextualData.
	 * 
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	@Test
	public void testMapContextualData_REP() throws SecurityException, NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		DataMap dm;
		dm = new DataMap();

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		// The booking file id is an arbitrary value. The only check is that it reaches REC_LOC
		// unchanged.
		String REC_LOC = "6N2UMX";
		GlobalTransportationAvailabilityPreference gtap = new GlobalTransportationAvailabilityPreference();
		TransportationElementAvailabilityPreference teap = new TransportationElementAvailabilityPreference();
		ContextualAvailabilityPreference cap = new ContextualAvailabilityPreference();
		// The contextual preference is attached to the element-level preference and the global one
		// is left empty, so REC_LOC can only come from the element preference.
		teap.setContextualPreference(cap);
		cap.setBookingFileId(REC_LOC);

		// getDeclaredMethod searches only the methods declared directly on SEMToAirRequestAdaptor,
		// matching these exact parameter types. Renaming the method or changing its signature
		// makes this throw NoSuchMethodException, and the test fails.
		final Method method = SEMToAirRequestAdaptor.class.getDeclaredMethod("mapContextualData", DataMap.class,
				AvailabilityPreference.class, AvailabilityPreference.class);
		// setAccessible switches off Java's access check, so the call works whatever visibility
		// mapContextualData has.
		method.setAccessible(true);

		// The arguments go in the order map, element preference, global preference. Both
		// preferences are typed AvailabilityPreference, so swapping them would still compile but
		// would feed each object into the other parameter.
		method.invoke(semToAirRequestAdaptor, dm, teap, gtap); // le resultat
																// va etre
																// insere
																// dans dm

		// ON verifie que le result des private var soit celui attendu
		Assert.assertEquals(REC_LOC, dm.get("REC_LOC"));

	}

	/**
	 * Methode testMapContextualDataGTAP.
	 * 
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	@Test
	public void testMapContextualData_GTAP() throws SecurityException, NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		DataMap dm;
		dm = new DataMap();

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		String REC_LOC = "6N2UMX";
		GlobalTransportationAvailabilityPreference gtap = new GlobalTransportationAvailabilityPreference();
		TransportationElementAvailabilityPreference teap = new TransportationElementAvailabilityPreference();
		ContextualAvailabilityPreference cap = new ContextualAvailabilityPreference();
		// Here the contextual preference hangs on the global preference and the element preference
		// has none. The test expects REC_LOC to be taken from the global preference in that case.
		gtap.setContextualPreference(cap);

		cap.setBookingFileId(REC_LOC);

		final Method method = SEMToAirRequestAdaptor.class.getDeclaredMethod("mapContextualData", DataMap.class,
				AvailabilityPreference.class, AvailabilityPreference.class);
		method.setAccessible(true);
		// If mapContextualData throws, reflection wraps the exception in
		// InvocationTargetException. The test declares that exception, so it propagates and the
		// test fails.
		method.invoke(semToAirRequestAdaptor, dm, teap, gtap); // le resultat
																// va etre
																// insere
																// dans dm

		// ON verifie que le result des private var soit celui attendu
		Assert.assertEquals(REC_LOC, dm.get("REC_LOC"));

	}

	/**
	 * Methode addDataNotComingFromSEM.
	 * 
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	@Test
	public void addDataNotComingFromSEM() throws SecurityException, NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		DataMap dataMap;
		dataMap = new DataMap();
		// The context is created with nothing set. The asserted values are therefore what the
		// adaptor writes for a default context.
		AirAvailabilityConverterContext airAvailabilityConverterContext = new AirAvailabilityConverterContext();
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		// Reached by reflection like mapContextualData, so the parameter types listed here must
		// match the declared signature exactly.
		Method method = SEMToAirRequestAdaptor.class.getDeclaredMethod("addDataNotComingFromSEM", DataMap.class,
				AirAvailabilityConverterContext.class);
		method.setAccessible(true);

		method.invoke(semToAirRequestAdaptor, dataMap, airAvailabilityConverterContext); // le
																						// resultat
																						// va
																						// etre
																						// insere
																						// dans
																						// dataMap

		Assert.assertNotNull(dataMap);
		// The expected pattern for a default context is five flags false, DEFAULT_CABIN "E" and
		// NO_VALIDATION true. Each flag is read through getBoolean.
		Assert.assertFalse(dataMap.getBoolean("SHUTTLE_FLIGHTS"));
		Assert.assertEquals("E", dataMap.getString("DEFAULT_CABIN"));
		Assert.assertFalse(dataMap.getBoolean("ENGINE_RBD_FILTERING"));
		Assert.assertFalse(dataMap.getBoolean("REDEMPTION_AVAILABILITY"));
		Assert.assertFalse(dataMap.getBoolean("FORCE_RBD"));
		Assert.assertFalse(dataMap.getBoolean("AWARD_AVAILABILITY"));
		Assert.assertTrue(dataMap.getBoolean("NO_VALIDATION"));
	}

	/**
	 * Cas avec 2 pax (infant rattache a l'adulte), param "SD_AVAIL_BY_FF_INFO" = "FALSE"
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers1() {

		// Three travellers go in (child, adult, infant), but the list is expected to hold two
		// entries. The infant gets no entry of its own and is instead marked on the adult's entry
		// through HAS_INFANT.
		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller = new Traveller();
		Traveller infantTraveller = new Traveller();
		Traveller adultTraveller = new Traveller();

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller.setType(codeDescriptor3);

		// The index-based asserts rely on this insertion order: child first, then adult, then
		// infant.
		core.addTraveller(childTraveller);
		core.addTraveller(adultTraveller);
		core.addTraveller(infantTraveller);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		// The stub matches only a call with a null first argument and this exact key. If the
		// adaptor passed anything else, Mockito would return the default false, and the test would
		// run the switched-off path without any warning.
		PowerMockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(false);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		// Index 0 is the child and index 1 the adult. With the parameter off and no names given,
		// neither entry should carry a last name or a card index.
		dm1 = listTravellers.getDataMapAt(0);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(1);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		// HAS_INFANT is expected on the adult's entry at index 1, where the infant was attached.
		// The size check confirms the infant added no third entry.
		Assert.assertTrue(dm1.isThere("HAS_INFANT"));
		Assert.assertEquals(2, listTravellers.size());

	}

	/**
	 * Cas avec 2 pax + LastName, param "SD_AVAIL_BY_FF_INFO" = "FALSE"
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers2() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller = new Traveller();
		// One PersonIdentity with a last name is shared by all three travellers, so names are
		// present while the parameter stays off.
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		childTraveller.setIdentity(personIdentity);

		Traveller infantTraveller = new Traveller();
		infantTraveller.setIdentity(personIdentity);
		Traveller adultTraveller = new Traveller();
		adultTraveller.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller.setType(codeDescriptor3);

		core.addTraveller(childTraveller);
		core.addTraveller(adultTraveller);
		core.addTraveller(infantTraveller);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		// Mockito.when stubs the mocked static call just as PowerMockito.when does in the previous
		// test.
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(false);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);
		// Every traveller has a name, yet no LAST_NAME is mapped. The parameter being false is
		// enough to stop both the name and the card-index mapping.
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(1);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		Assert.assertTrue(dm1.isThere("HAS_INFANT"));
		Assert.assertEquals(2, listTravellers.size());

	}

	/**
	 * Cas avec 2 pax sans LastName, param "SD_AVAIL_BY_FF_INFO" = "TRUE"
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers3() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller = new Traveller();
		Traveller infantTraveller = new Traveller();
		Traveller adultTraveller = new Traveller();

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller.setType(codeDescriptor3);

		core.addTraveller(childTraveller);
		core.addTraveller(adultTraveller);
		core.addTraveller(infantTraveller);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		// This is the reverse case: the parameter is on, but no traveller has an identity, so
		// there is no name to copy.
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);
		// Together with the two previous tests, this shows that the name and card-index mapping
		// needs both conditions: the parameter true and a named traveller.
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(1);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		Assert.assertTrue(dm1.isThere("HAS_INFANT"));
		Assert.assertEquals(2, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax + DB Consideration True et param "SD_AVAIL_BY_FF_INFO" = "TRUE")
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers4() {

		// Five travellers go in (two children, two adults, one infant) and four entries are
		// expected out, because the infant folds into an adult's entry.
		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		String lastName, ffCardIndex;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// Only the second adult, fourth in insertion order, carries a last name.
		adultTraveller2.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		// Both children share one CodeDescriptor instance, and both adults share another below;
		// only the code is set on each.
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		// The named traveller's data is expected at index 0 even though it was added fourth. That
		// entry holds LAST_NAME and card index "0", the same key and value the discount-card tests
		// preset on their traveller entry.
		dm1 = listTravellers.getDataMapAt(0);

		lastName = dm1.getString("LAST_NAME");
		ffCardIndex = dm1.getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
		Assert.assertEquals("LAST_NAME", lastName);
		// The index is read with getString and compared with the text "0".
		Assert.assertEquals("0", ffCardIndex);
		// Worked count: 5 travellers added, minus the infant folded into an adult, gives 4
		// entries.
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax + DB Consideration True et param "SD_AVAIL_BY_FF_INFO" = "TRUE")
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers5() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		String lastName, ffCardIndex;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// Same layout as the previous test, but the name is on the first adult, third in insertion
		// order. The named traveller is still expected at index 0.
		adultTraveller1.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);

		lastName = dm1.getString("LAST_NAME");
		ffCardIndex = dm1.getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
		Assert.assertEquals("LAST_NAME", lastName);
		Assert.assertEquals("0", ffCardIndex);
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax + DB Consideration True et param "SD_AVAIL_BY_FF_INFO" = "TRUE")
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers6() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		String lastName, ffCardIndex;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// The name is on the second child this time. The expected result is unchanged, so a
		// child's name is mapped to index 0 just as an adult's is.
		childTraveller2.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);

		lastName = dm1.getString("LAST_NAME");
		ffCardIndex = dm1.getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
		Assert.assertEquals("LAST_NAME", lastName);
		Assert.assertEquals("0", ffCardIndex);
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax + DB Consideration True et param "SD_AVAIL_BY_FF_INFO" = "TRUE")
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers7() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		String lastName, ffCardIndex;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// The name is on the first child, which is already first in insertion order. Index 0 is
		// again expected to hold the name and card index "0".
		childTraveller1.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);

		lastName = dm1.getString("LAST_NAME");
		ffCardIndex = dm1.getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
		Assert.assertEquals("LAST_NAME", lastName);
		Assert.assertEquals("0", ffCardIndex);
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax, seul l'infant a un LastName, param "SD_AVAIL_BY_FF_INFO" = "TRUE"
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers8() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// Only the infant is named. Infants get no entry of their own, so no entry is expected to
		// receive that name.
		infantTraveller1.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);
		// All four entries are checked and none carries LAST_NAME or a card index, so the infant's
		// name is not copied onto the adult it is attached to.
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(1);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(2);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		dm1 = listTravellers.getDataMapAt(3);
		Assert.assertFalse(dm1.isThere("LAST_NAME"));
		Assert.assertFalse(dm1.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Cas avec 4 pax, adultes en debut de liste, param "SD_AVAIL_BY_FF_INFO" = "TRUE"
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testMapTravellers9() {

		final CoreAvailabilityInput core = new CoreAvailabilityInput();
		final DataMap dmOut = new DataMap();
		DataMap dm1;
		String lastName, ffCardIndex;
		DataList listTravellers;

		// Preparation
		Traveller childTraveller1 = new Traveller();
		Traveller childTraveller2 = new Traveller();
		Traveller infantTraveller1 = new Traveller();
		Traveller adultTraveller1 = new Traveller();
		Traveller adultTraveller2 = new Traveller();
		PersonName personName = new PersonName();
		personName.setLastName("LAST_NAME");
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setName(personName);
		// Adults are added before children and the name sits on the second adult. Index 0 must
		// still show the named traveller, not the first adult added.
		adultTraveller2.setIdentity(personIdentity);

		CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("CHD");
		childTraveller1.setType(codeDescriptor1);
		childTraveller2.setType(codeDescriptor1);

		CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("INF");
		infantTraveller1.setType(codeDescriptor2);

		CodeDescriptor codeDescriptor3 = new CodeDescriptor();
		codeDescriptor3.setCode("ADT");
		adultTraveller1.setType(codeDescriptor3);
		adultTraveller2.setType(codeDescriptor3);

		// Insertion order here is adult, adult, child, child, infant, unlike the earlier tests,
		// which add children first.
		core.addTraveller(adultTraveller1);
		core.addTraveller(adultTraveller2);
		core.addTraveller(childTraveller1);
		core.addTraveller(childTraveller2);
		core.addTraveller(infantTraveller1);

		// MOcKSTATIC
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);

		// Traitement
		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		semToAirRequestAdaptor.mapTravellers(core, dmOut);

		listTravellers = dmOut.getAsDataList("LIST_TRAVELLER");
		dm1 = listTravellers.getDataMapAt(0);

		lastName = dm1.getString("LAST_NAME");
		ffCardIndex = dm1.getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
		Assert.assertEquals("LAST_NAME", lastName);
		Assert.assertEquals("0", ffCardIndex);
		Assert.assertEquals(4, listTravellers.size());

	}

	/**
	 * Methode testMapFFDiscountCard.
	 */
	@Test
	public void testMapFFDiscountCard1() {
		// The tier level "9" and company "NH" are plain codes. The asserts below expect them back
		// unchanged in the mapped card.
		final CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("9");

		final CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("NH");

		// All three fields of the award account are filled: number, company and tier level. This
		// is the only discount-card test where a card is expected.
		final AirAwardAccount airAwardAccount = new AirAwardAccount();
		airAwardAccount.setAccountNumber("9909000066");
		airAwardAccount.setCompany(codeDescriptor2);
		airAwardAccount.setTierLevel(codeDescriptor1);

		// The account is nested under AwardAccountCustomerSegmentOption,
		// PricingCustomerSegmentOptions, PricingOption and ProductPreference, in that order. The
		// product preference at the top is the only input mapFFDiscountCard receives besides the
		// output map.
		final AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = new AwardAccountCustomerSegmentOption();
		awardAccountCustomerSegmentOption.setAwardAccount(airAwardAccount);

		final PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();
		pricingCustomerSegmentOptions.addAwardAccountOption(awardAccountCustomerSegmentOption);

		final PricingOption pricingOption = new PricingOption();
		pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);

		final ProductPreference productPreference = new ProductPreference();
		productPreference.setPricingOption(pricingOption);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		final DataMap dmOut = new DataMap();
		final DataList travellersDL = new DataList();

		// A traveller entry with a last name and card index 0 is preset, in the shape
		// mapTravellers produces for a named traveller when the parameter is on.
		final DataMap travellersDM = new DataMap();
		travellersDM.put("LAST_NAME", "LASTNAME1");
		travellersDM.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", 0);
		travellersDL.add(travellersDM);
		dmOut.put("LIST_TRAVELLER", travellersDL);

		semToAirRequestAdaptor.mapFFDiscountCard(productPreference, dmOut);

		// The card is expected as the first entry of LIST_FREQUENT_FLYER_DISCOUNT_CARD, with
		// COMPANY, TIER_LEVEL and NUMBER copied from the award account.
		final DataList actualDataList = dmOut.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
		final DataMap actualDataMap = actualDataList.getDataMapAt(0);
		// Besides filling the map, mapFFDiscountCard changes the adaptor's own state: once this
		// full card has been mapped, isAvailBiasedByTierLevel is expected to be true.
		Assert.assertEquals("NH", actualDataMap.getString("COMPANY"));
		Assert.assertEquals("9", actualDataMap.getString("TIER_LEVEL"));
		Assert.assertEquals("9909000066", actualDataMap.getString("NUMBER"));
		// check if this field is set properly
		Assert.assertTrue(semToAirRequestAdaptor.isAvailBiasedByTierLevel());
	}

	/**
	 * Methode testMapFFDiscountCard.
	 */
	@Test
	public void testMapFFDiscountCard2() {
		final CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("5");

		final CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode("NH");

		final AirAwardAccount airAwardAccount = new AirAwardAccount();
		// The account number is null while company and tier level are set. No card list is
		// expected, so a card is only mapped when a number is present.
		airAwardAccount.setAccountNumber(null);
		airAwardAccount.setCompany(codeDescriptor2);
		airAwardAccount.setTierLevel(codeDescriptor1);

		final AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = new AwardAccountCustomerSegmentOption();
		awardAccountCustomerSegmentOption.setAwardAccount(airAwardAccount);

		final PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();
		pricingCustomerSegmentOptions.addAwardAccountOption(awardAccountCustomerSegmentOption);

		final PricingOption pricingOption = new PricingOption();
		pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);

		final ProductPreference productPreference = new ProductPreference();
		productPreference.setPricingOption(pricingOption);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		final DataMap dmOut = new DataMap();
		final DataList travellersDL = new DataList();

		final DataMap travellersDM = new DataMap();
		travellersDM.put("LAST_NAME", "LASTNAME1");
		travellersDM.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", 0);
		travellersDL.add(travellersDM);
		dmOut.put("LIST_TRAVELLER", travellersDL);

		semToAirRequestAdaptor.mapFFDiscountCard(productPreference, dmOut);

		final DataList actualDataList = dmOut.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
		// getAsDataList is expected to return null for a missing key, so this checks that
		// LIST_FREQUENT_FLYER_DISCOUNT_CARD was never written. The tier-level flag must stay false
		// as well.
		Assert.assertEquals(null, actualDataList);
		// check if this field is not set
		Assert.assertFalse(semToAirRequestAdaptor.isAvailBiasedByTierLevel());
	}

	/**
	 * Methode testMapFFDiscountCard.
	 */
	@Test
	public void testMapFFDiscountCard3() {
		final CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		codeDescriptor1.setCode("5");

		final CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		// An empty company code, together with the empty account number set below, is expected to
		// count as missing: no card and no tier-level bias, even though tier level "5" is present.
		codeDescriptor2.setCode("");

		final AirAwardAccount airAwardAccount = new AirAwardAccount();
		airAwardAccount.setAccountNumber("");
		airAwardAccount.setCompany(codeDescriptor2);
		airAwardAccount.setTierLevel(codeDescriptor1);

		final AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = new AwardAccountCustomerSegmentOption();
		awardAccountCustomerSegmentOption.setAwardAccount(airAwardAccount);

		final PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();
		pricingCustomerSegmentOptions.addAwardAccountOption(awardAccountCustomerSegmentOption);

		final PricingOption pricingOption = new PricingOption();
		pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);

		final ProductPreference productPreference = new ProductPreference();
		productPreference.setPricingOption(pricingOption);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		final DataMap dmOut = new DataMap();
		final DataList travellersDL = new DataList();

		final DataMap travellersDM = new DataMap();
		travellersDM.put("LAST_NAME", "LASTNAME1");
		travellersDM.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", 0);
		travellersDL.add(travellersDM);
		dmOut.put("LIST_TRAVELLER", travellersDL);

		semToAirRequestAdaptor.mapFFDiscountCard(productPreference, dmOut);

		final DataList actualDataList = dmOut.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
		Assert.assertEquals(null, actualDataList);
		// check if this field is not set
		Assert.assertFalse(semToAirRequestAdaptor.isAvailBiasedByTierLevel());
	}

	/**
	 * Methode testMapFFDiscountCard.
	 */
	@Test
	public void testMapFFDiscountCard4() {
		final CodeDescriptor codeDescriptor1 = new CodeDescriptor();
		// Every field is null inside non-null CodeDescriptor objects. The adaptor is expected to
		// run without throwing, write no card and leave the flag false.
		codeDescriptor1.setCode(null);

		final CodeDescriptor codeDescriptor2 = new CodeDescriptor();
		codeDescriptor2.setCode(null);

		final AirAwardAccount airAwardAccount = new AirAwardAccount();
		airAwardAccount.setAccountNumber(null);
		airAwardAccount.setCompany(codeDescriptor2);
		airAwardAccount.setTierLevel(codeDescriptor1);

		final AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = new AwardAccountCustomerSegmentOption();
		awardAccountCustomerSegmentOption.setAwardAccount(airAwardAccount);

		final PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();
		pricingCustomerSegmentOptions.addAwardAccountOption(awardAccountCustomerSegmentOption);

		final PricingOption pricingOption = new PricingOption();
		pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);

		final ProductPreference productPreference = new ProductPreference();
		productPreference.setPricingOption(pricingOption);

		final SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();

		final DataMap dmOut = new DataMap();
		final DataList travellersDL = new DataList();

		final DataMap travellersDM = new DataMap();
		travellersDM.put("LAST_NAME", "LASTNAME1");
		travellersDM.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", 0);
		travellersDL.add(travellersDM);
		dmOut.put("LIST_TRAVELLER", travellersDL);

		semToAirRequestAdaptor.mapFFDiscountCard(productPreference, dmOut);

		final DataList actualDataList = dmOut.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
		Assert.assertEquals(null, actualDataList);
		// check if this field is not set
		Assert.assertFalse(semToAirRequestAdaptor.isAvailBiasedByTierLevel());
	}

	/**
	 * Methode testUpdateTraveller.
	 */
	@PrepareForTest(DatabaseHandlerWrapper.class)
	@Test
	public void testUpdateTraveller() {
		// The parameter is forced on. updateTraveller is called directly on a prepared list rather
		// than through mapTravellers.
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		Mockito.when(DatabaseHandlerWrapper.getBooleanParameter(null, "SITE_SD_AVAIL_BY_FF_INFO")).thenReturn(true);
		DataMap traveller1 = new DataMap();
		DataMap traveller2 = new DataMap();
		traveller1.put("CODE", "ADT_WITH_LAST_NAME");
		traveller2.put("CODE", "ADT_WITHOUT_LAST_NAME");
		DataList listTraveller = new DataList();
		// traveller2 is added first, so before the call the entry to update, traveller1, sits at
		// index 1.
		listTraveller.add(traveller2);
		listTraveller.add(traveller1);
		String lastName = "LAST_NAME";
		String firstName = "FIRST_NAME";

		PersonName personName = new PersonName();
		personName.setFirstName(firstName);
		personName.setLastName(lastName);

		SEMToAirRequestAdaptor semToAirRequestAdaptor = new MultiAvailabilityRequestAdaptor();
		// Expected effect: traveller1 receives the first and last name and card index "0", and is
		// moved to index 0 ahead of traveller2.
		semToAirRequestAdaptor.updateTraveller(traveller1, personName, listTraveller);
		Assert.assertEquals("0", listTraveller.getDataMapAt(0).getString("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"));
		Assert.assertEquals("LAST_NAME", listTraveller.getDataMapAt(0).getString("LAST_NAME"));
		Assert.assertEquals("FIRST_NAME", listTraveller.getDataMapAt(0).getString("FIRST_NAME"));
		// traveller2 is expected as the second entry after the move, compared through
		// assertEquals.
		Assert.assertEquals(traveller2, listTraveller.getDataMapAt(1));

	}

}
