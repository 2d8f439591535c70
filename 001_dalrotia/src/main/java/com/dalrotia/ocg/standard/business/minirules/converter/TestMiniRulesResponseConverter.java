/*
 * Unit tests for MiniRulesResponseConverter.convert. Each test wraps a deep clone of the shared
 * mock ticket and a one-element TST request in a MiniRulesResponseImpl, registers the category and
 * key global lists on the mock site context, converts, and walks the resulting DataMap. The result
 * has two trees: a DICTIONARY of travellers, fare components and currencies, and a
 * LIST_MINI_RULE_GROUP whose traveller types hold integer values for travellers and fare
 * components. The private check methods go through the dictionary first, then the group, down to
 * single rules. JUnit 4 builds a fresh instance per test, so each test starts with its own empty
 * mockSiteContext.
 */
package com.dalrotia.ocg.standard.business.minirules.converter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesGlobalListTests;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesResponseImpl;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesServiceResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.junit.Assert;
import org.junit.Test;

/**
 * @see MiniRulesResponseConverter
 */
public class TestMiniRulesResponseConverter {
	/**
	 * Output keys shared by the check methods, so each key is spelled once; the values are the
	 * exact map keys the converter's output is read with.
	 */
	private static final String		ADULT						= "Adult";
	private static final String		ADT							= "ADT";
	private static final String		LIST_TRAVELLER				= "LIST_TRAVELLER";
	private static final String		FLAG						= "FLAG";
	private static final String		MONETARY_AMOUNT				= "MONETARY_AMOUNT";
	private static final String		DESCRIPTION					= "DESCRIPTION";
	private static final String		KEY							= "KEY";
	private static final String		SITUATION					= "SITUATION";
	private static final String		PRECISION					= "PRECISION";
	private static final String		DATE						= "DATE";
	private static final String		VALUE						= "VALUE";
	private static final String		LIST_VALUE					= "LIST_VALUE";
	private static final String		BEFORE_DEPARTURE			= "BEFORE_DEPARTURE";
	private static final String		LIST_RULE					= "LIST_RULE";
	private static final String		CODE						= "CODE";
	private static final String		LIST_SITUATION				= "LIST_SITUATION";
	private static final String		NAME						= "NAME";
	private static final String		TYPE						= "TYPE";
	private static final String		LIST_CATEGORY				= "LIST_CATEGORY";
	private static final String		LIST_FARE_COMPONENT			= "LIST_FARE_COMPONENT";
	private static final String		LIST_TRAVELLER_TYPE			= "LIST_TRAVELLER_TYPE";
	private static final String		LOCATION					= "LOCATION";
	private static final String		IS_ASSUMPTION				= "IS_ASSUMPTION";

	/** mock site context instance */
	private MockSiteContext			mockSiteContext				= new MockSiteContext();

	/**
	 * Test method for {@link MiniRulesResponseConverter#convert(MiniRulesServiceResponse, MiniRulesContext)}
	 * 
	 * @throws DeepCloneException
	 * @throws RemoteException
	 */
	@Test
	public void testConvert() throws DeepCloneException, RemoteException {

		// Starts empty and is handed to the response wrapper with the mini-rules output.
		ErrorList errorList = new ErrorList();

		// Mock Object Model response
		MiniRulesOutput miniRulesOutput = new MiniRulesOutput();

		// Cloned so that nothing done to the response touches the static mock ticket that both
		// tests start from; the second test relies on this when it changes a traveller's type.
		PricingProposal response = (PricingProposal) MiniRulesMock.m_ticket.deepClone();
		miniRulesOutput.addResponse(response);

		// Adds minirules request
		addMiniRulesInput(miniRulesOutput);

		// The output already carries both the cloned pricing proposal and the request set just
		// above when it is wrapped here.
		MiniRulesServiceResponse mnrServiceResponse = new MiniRulesResponseImpl(miniRulesOutput, errorList);

		// Adding categories from the global lists
		DataList glCatDef = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData);
		// Category definitions are stored under a stored-procedure name on the mock; the same
		// pattern registers the key lists below.
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_CATEGORIES", glCatDef);

		// Adding the keys from the NO_SL global list
		DataList glCatDef1 = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS", glCatDef1);

		// Adding the keys from the Site global list
		DataList glCatDef2 = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
		// The same key data goes in under a second name, so the NO_SL and SITE key lists hold
		// identical entries.
		mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS", glCatDef2);

		// The context wraps the mock that now holds all three global lists; the two remaining
		// arguments are left null in both tests.
		MiniRulesContext context = new MiniRulesContext(mockSiteContext, null, null);

		// CONVERTING
		DataMap dmResponse = MiniRulesResponseConverter.convert(mnrServiceResponse, context);

		Assert.assertNotNull(dmResponse);

		// DICTIONARY CHECKOUT
		checkDictionary(dmResponse);

		// LIST_MINI_RULE_GROUP
		checkListMiniRuleGroup(dmResponse);
	}

	/**
	 * A ticket for an adult and a child gives one traveller type for each, and its fare components
	 * go into the dictionary once.
	 */
	@Test
	public void testConvertTicketOfAnAdultAndAChild() throws DeepCloneException, RemoteException {
		// Same setup as testConvert, written inline, except that the second traveller's type is
		// changed before conversion.
		MiniRulesOutput miniRulesOutput = new MiniRulesOutput();
		Ticket ticket = (Ticket) MiniRulesMock.m_ticket.deepClone();
		// Traveller at position 1 becomes a child while the other stays an adult; this works on
		// the clone, not on the shared mock.
		ticket.getTravellerAt(1).setType(MiniRulesMock.createCodeDescriptor("CHD", "Child"));
		miniRulesOutput.addResponse(ticket);
		addMiniRulesInput(miniRulesOutput);
		MiniRulesServiceResponse mnrServiceResponse = new MiniRulesResponseImpl(miniRulesOutput, new ErrorList());
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_CATEGORIES",
				MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData));
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS",
				MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData));
		mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS",
				MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData));

		DataMap dmResponse = MiniRulesResponseConverter.convert(mnrServiceResponse, new MiniRulesContext(mockSiteContext, null, null));

		// The dictionary still has exactly two fare components, so splitting travellers by type
		// does not duplicate the fare components it lists.
		Assert.assertEquals(2L, dmResponse.getDataMap("DICTIONARY").getAsDataList(LIST_FARE_COMPONENT).size());
		DataList dlTravellerTypes = dmResponse.getAsDataList("LIST_MINI_RULE_GROUP").getDataMapAt(0).getAsDataList(LIST_TRAVELLER_TYPE);
		// Two traveller types in the single group, against one in testConvert where both
		// travellers are adults.
		Assert.assertEquals(2L, dlTravellerTypes.size());
		for (int i = 0; i < dlTravellerTypes.size(); i++) {
			DataMap dmTravellerType = dlTravellerTypes.getDataMapAt(i);
			// each type holds its own traveller, and both share the two fare components
			Assert.assertEquals(1L, dmTravellerType.getAsDataList(LIST_TRAVELLER).size());
			// Each type lists one traveller, yet both list the same two fare components, so fare
			// components are shared across types rather than split.
			Assert.assertEquals(2L, dmTravellerType.getAsDataList(LIST_FARE_COMPONENT).size());
		}
	}

	/**
	 * Builds the request side: one request element targeting one fare of type TST, whose pricing
	 * proposal is an otherwise empty Ticket carrying only a provider context.
	 */
	private void addMiniRulesInput(final MiniRulesOutput miniRulesOutput) {
		MiniRulesInput input = new MiniRulesInput();

		FareNotesRequestElement element = new FareNotesRequestElement();

		FareNotesTargetPricingProposal targetedFare = new FareNotesTargetPricingProposal();

		// The empty Ticket matters only through its provider context; the response content comes
		// from the cloned mock ticket.
		PricingProposal pricingProp = new Ticket();
		targetedFare.setPricingProposal(pricingProp);

		ProviderContext providerContext = new ProviderContext();
		// The backend id "1" set here is the same value checkListMiniRuleGroup expects at
		// SOURCE/ID.
		providerContext.setBackendId("1");
		pricingProp.setProviderContext(providerContext);

		// TST is the value checkListMiniRuleGroup expects at SOURCE/TYPE.
		targetedFare.setType(FareNotesTargetType.TST);
		element.addTargetedFare(targetedFare);
		input.addElement(element);

		miniRulesOutput.setRequest(input);
	}

	/**
	 * Checks the three dictionary lists in turn; each check reads its list straight from the
	 * DICTIONARY map fetched here.
	 */
	private void checkDictionary(final DataMap dmResponse) {
		Assert.assertNotNull(dmResponse);
		DataMap dmDico = dmResponse.getDataMap("DICTIONARY");
		Assert.assertNotNull(dmDico);

		// LIST_TRAVELLER
		checkListTravellerInDictionary(dmDico);

		// LIST_FARE_COMPONENT
		checkListFareComponentInDictionary(dmDico);

		// LIST_CURRENCY
		checkListCurrency(dmDico);
	}

	/**
	 * Exactly one currency is expected, so the XPath lookups below resolve to that single entry.
	 */
	private void checkListCurrency(final DataMap dmDico) {
		Assert.assertEquals(1L, dmDico.getAsDataList("LIST_CURRENCY").size());
		Assert.assertEquals("GBP", dmDico.getStringByXPath("/LIST_CURRENCY/CODE"));
		Assert.assertEquals("British Pound", dmDico.getStringByXPath("/LIST_CURRENCY/NAME"));
	}

	/**
	 * Dictionary fare component IDs are the strings "1" and "2", in that order, unlike the group
	 * side, which refers to fare components by integer.
	 */
	private void checkListFareComponentInDictionary(final DataMap dmDico) {
		Assert.assertEquals(2L, dmDico.getAsDataList(LIST_FARE_COMPONENT).size());
		Assert.assertEquals("1", dmDico.getAsDataList(LIST_FARE_COMPONENT).getDataMapAt(0).getString("ID"));
		Assert.assertEquals("2", dmDico.getAsDataList(LIST_FARE_COMPONENT).getDataMapAt(1).getString("ID"));

		// Only the first fare component is checked field by field.
		DataMap dmFareComponent = dmDico.getAsDataList(LIST_FARE_COMPONENT).getDataMapAt(0);

		// FROM
		Assert.assertEquals("LIM", dmFareComponent.getStringByXPath("/FROM/CODE"));
		Assert.assertEquals("Callao (near Lima), Peru", dmFareComponent.getStringByXPath("/FROM/NAME"));

		// TO
		Assert.assertEquals("KMQ", dmFareComponent.getStringByXPath("/TO/CODE"));

		// LIST_SEGMENT
		Assert.assertEquals(1L, dmFareComponent.getAsDataList("LIST_SEGMENT").size());

		// The single segment of the first fare component; its integer fields are compared as
		// Integer objects because getInteger returns a boxed value.
		DataMap dmSegment = dmFareComponent.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		Assert.assertEquals(Integer.valueOf(1), dmSegment.getInteger("SEGMENT_ID"));
		Assert.assertEquals(Integer.valueOf(15), dmSegment.getInteger("DURATION"));

		// Segment locations use LOCATION_CODE and LOCATION_NAME keys, while the fare component's
		// FROM and TO use CODE and NAME, and the two carry different name texts for the same code.
		Assert.assertEquals("LIM", dmSegment.getStringByXPath("/B_LOCATION/LOCATION_CODE"));
		Assert.assertEquals("Lima", dmSegment.getStringByXPath("/B_LOCATION/LOCATION_NAME"));

		Assert.assertEquals("KMQ", dmSegment.getStringByXPath("/E_LOCATION/LOCATION_CODE"));
		Assert.assertEquals("Komatsu", dmSegment.getStringByXPath("/E_LOCATION/LOCATION_NAME"));

		Assert.assertEquals("JAL", dmSegment.getStringByXPath("/CARRIER/CODE"));
		Assert.assertEquals("Japan Airline", dmSegment.getStringByXPath("/CARRIER/NAME"));

		Assert.assertEquals("AA", dmSegment.getStringByXPath("/OPERATING_CARRIER/CODE"));
		Assert.assertEquals("American Airline", dmSegment.getStringByXPath("/OPERATING_CARRIER/NAME"));

		// getBool gives a primitive, so it is boxed to compare with Boolean.TRUE through
		// assertEquals.
		Assert.assertEquals(Boolean.TRUE, Boolean.valueOf(dmSegment.getBool("SURFACE_SECTOR")));
	}

	/**
	 * Two travellers are expected, but only the one at position 1 is checked; its ID is 2, so
	 * dictionary traveller IDs start at 1.
	 */
	private void checkListTravellerInDictionary(final DataMap dmDico) {
		Assert.assertEquals(2L, dmDico.getAsDataList(LIST_TRAVELLER).size());
		DataMap dmTravellerType = dmDico.getAsDataList(LIST_TRAVELLER).getDataMapAt(1);

		Assert.assertEquals("POIROT", dmTravellerType.getString("LAST_NAME"));
		Assert.assertEquals("Hercule", dmTravellerType.getString("FIRST_NAME"));
		Assert.assertEquals(Integer.valueOf(2), dmTravellerType.getInteger("ID"));

		Assert.assertEquals(ADT, dmTravellerType.getStringByXPath("/TRAVELLER_TYPE/CODE"));
		Assert.assertEquals(ADULT, dmTravellerType.getStringByXPath("/TRAVELLER_TYPE/NAME"));

	}

	/**
	 * Walks the single mini-rule group down to the categories of its first fare component; every
	 * step asserts a size before reading an index, so a wrong count fails before an index lookup.
	 */
	private void checkListMiniRuleGroup(final DataMap dmResponse) {
		DataList dlListMiniRuleGroup = dmResponse.getAsDataList("LIST_MINI_RULE_GROUP");
		Assert.assertNotNull(dlListMiniRuleGroup);
		Assert.assertEquals(1L, dlListMiniRuleGroup.size());

		// ListMiniRuleGroup
		DataMap dmMiniRuleGroup = dlListMiniRuleGroup.getDataMapAt(0);
		// The group's SOURCE echoes the target type and backend id from the request built by
		// addMiniRulesInput.
		Assert.assertEquals("TST", dmMiniRuleGroup.getStringByXPath("/SOURCE/TYPE"));
		Assert.assertEquals("1", dmMiniRuleGroup.getStringByXPath("/SOURCE/ID"));

		// LIST_TRAVELLER_TYPE
		Assert.assertEquals(1L, dmMiniRuleGroup.getAsDataList(LIST_TRAVELLER_TYPE).size());

		// LIST_TRAVELER_TYPE -> TRAVELER_TYPE
		DataMap dmTravellerType = dmMiniRuleGroup.getAsDataList(LIST_TRAVELLER_TYPE).getDataMapAt(0);
		// With both travellers typed as adults, a single traveller type holds both of them.
		Assert.assertEquals(ADT, dmTravellerType.getStringByXPath("/TRAVELLER_TYPE/CODE"));
		Assert.assertEquals(ADULT, dmTravellerType.getStringByXPath("/TRAVELLER_TYPE/NAME"));

		// LIST_TRAVELLER_TYPE -> LIST_TRAVELLER
		Assert.assertEquals(2L, dmTravellerType.getAsDataList(LIST_TRAVELLER).size());

		Assert.assertEquals(2L, dmTravellerType.getAsDataList(LIST_TRAVELLER).size());
		// The traveller values are 0 and 1, which match list positions, while the dictionary entry
		// at position 1 carries ID 2.
		Assert.assertEquals(Integer.valueOf(0), dmTravellerType.getAsDataList(LIST_TRAVELLER).getIntegerAt(0));
		Assert.assertEquals(Integer.valueOf(1), dmTravellerType.getAsDataList(LIST_TRAVELLER).getIntegerAt(1));

		// LIST_TRAVELLER_TYPE -> LIST_FARE_COMPONENT
		Assert.assertEquals(2L, dmTravellerType.getAsDataList(LIST_FARE_COMPONENT).size());

		DataMap fareComponent1 = dmTravellerType.getAsDataList(LIST_FARE_COMPONENT).getDataMapAt(0);
		// FARE_COMPONENT is the integer 0 here, while the dictionary's first fare component has
		// the ID "1".
		Assert.assertEquals(Integer.valueOf(0), fareComponent1.getInteger("FARE_COMPONENT"));

		// LIST_TRAVELLER_TYPE -> LIST_FARE_COMPONENT -> LIST_CATEGORY
		checkListCategory(fareComponent1);
	}

	/**
	 * Five categories are expected; positions 0, 1 and 3 are checked in detail and positions 2 and
	 * 4 are only counted.
	 */
	private void checkListCategory(final DataMap fareComponent1) {
		Assert.assertEquals(5L, fareComponent1.getAsDataList(LIST_CATEGORY).size());

		checkAdvancePricingFields(fareComponent1);

		checkReissueFields(fareComponent1);

		checkMiniMinimumStayFields(fareComponent1);

	}

	private void checkMiniMinimumStayFields(final DataMap fareComponent1) {
		// Position 1 of the category list is the minimum stay category.
		DataMap dmMinimumStay = fareComponent1.getAsDataList(LIST_CATEGORY).getDataMapAt(1);
		Assert.assertEquals("MN", dmMinimumStay.getString(TYPE));
		Assert.assertEquals("Minimum stay", dmMinimumStay.getString(NAME));
		Assert.assertNull(dmMinimumStay.getString(IS_ASSUMPTION));

		// LOCATION
		Assert.assertNotNull(dmMinimumStay.getDataMap(LOCATION));
		// The location code equals the TO code of the first dictionary fare component.
		Assert.assertEquals("KMQ", dmMinimumStay.getDataMap(LOCATION).getString(CODE));
		Assert.assertEquals("Komatsu", dmMinimumStay.getDataMap(LOCATION).getString(NAME));
	}

	private void checkReissueFields(final DataMap fareComponent1) {
		// Position 3 of the category list is the change conditions category, with five rules;
		// rules 0, 1, 3 and 4 are checked.
		DataMap dmReissue = fareComponent1.getAsDataList(LIST_CATEGORY).getDataMapAt(3);
		Assert.assertEquals("VC", dmReissue.getString(TYPE));
		Assert.assertEquals("Change conditions", dmReissue.getString(NAME));
		Assert.assertNull(dmReissue.getString(IS_ASSUMPTION));

		// LIST_SITUATION
		Assert.assertEquals(1L, dmReissue.getAsDataList(LIST_SITUATION).size());
		// Unlike the advance purchase category, this one has a situation list, with one
		// BEFORE_DEPARTURE entry.
		Assert.assertEquals(BEFORE_DEPARTURE, dmReissue.getAsDataList(LIST_SITUATION).getDataMapAt(0).getString(CODE));
		Assert.assertEquals("Before departure", dmReissue.getAsDataList(LIST_SITUATION).getDataMapAt(0).getString(NAME));

		// LIST_FARE_COMPONENT
		Assert.assertEquals(2L, dmReissue.getAsDataList(LIST_FARE_COMPONENT).size());

		// LIST_RULE
		Assert.assertEquals(5L, dmReissue.getAsDataList(LIST_RULE).size());

		// RULE -> LIST_VALUE -> DATE -> VALUE
		Calendar calDataMap = Calendar.getInstance();
		
		calDataMap = Calendar.getInstance();
		// Date of rule 4, the BDV rule, copied into a Calendar so that single fields can be
		// compared.
		calDataMap.setTime((dmReissue.getAsDataList(LIST_RULE).getDataMapAt(4).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(DATE).getDate(VALUE)));

		Calendar calendar = Calendar.getInstance();
		// Calendar.set leaves seconds and milliseconds at the current time, so the test compares
		// fields instead of whole instants; both sides use the default time zone. The literal 05
		// is octal but equals 5.
		calendar.set(1982, Calendar.MAY, 05, 5, 30);
		Assert.assertEquals(calendar.get(Calendar.DAY_OF_MONTH), calDataMap.get(Calendar.DAY_OF_MONTH));
		Assert.assertEquals(calendar.get(Calendar.MONTH), calDataMap.get(Calendar.MONTH));
		Assert.assertEquals(calendar.get(Calendar.YEAR), calDataMap.get(Calendar.YEAR));
		Assert.assertEquals(calendar.get(Calendar.HOUR), calDataMap.get(Calendar.HOUR));
		Assert.assertEquals(calendar.get(Calendar.MINUTE), calDataMap.get(Calendar.MINUTE));

		// RULE -> LIST_VALUE -> DATE -> PRECISION
		Assert.assertEquals("COMPLETE", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(4).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(DATE)
				.getString(PRECISION));

		// RULE -> SITUATION
		Assert.assertEquals(BEFORE_DEPARTURE, dmReissue.getAsDataList(LIST_RULE).getDataMapAt(4).getString(SITUATION));

		// RULE -> DESCRIPTION
		Assert.assertEquals("Change/Reissue request must be made prior to: 05 MAY 82", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(4).getString(DESCRIPTION));

		// RULE -> KEY
		Assert.assertEquals("BDV", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(4).getString(KEY));

		// FLAG
		// RULE -> LIST_VALUE -> FLAG
		Assert.assertEquals(Boolean.FALSE, Boolean.valueOf(dmReissue.getAsDataList(LIST_RULE).getDataMapAt(0).getAsDataList(LIST_VALUE).getDataMapAt(0).getBool(FLAG)));

		// RULE -> SITUATION
		Assert.assertNull(dmReissue.getAsDataList(LIST_RULE).getDataMapAt(0).getString(SITUATION));

		// RULE -> DESCRIPTION
		Assert.assertEquals("Check full fare conditions for additional information", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(0).getString(DESCRIPTION));

		// RULE -> KEY
		Assert.assertEquals("FFT", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(0).getString(KEY));

		// FLAG
		// RULE -> LIST_VALUE -> FLAG
		Assert.assertEquals(Boolean.TRUE, Boolean.valueOf(dmReissue.getAsDataList(LIST_RULE).getDataMapAt(1).getAsDataList(LIST_VALUE).getDataMapAt(0).getBool(FLAG)));

		// RULE -> SITUATION
		Assert.assertEquals(BEFORE_DEPARTURE, dmReissue.getAsDataList(LIST_RULE).getDataMapAt(1).getString(SITUATION));

		// RULE -> DESCRIPTION
		Assert.assertEquals("Changes: Allowed", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(1).getString(DESCRIPTION));

		// RULE -> KEY
		Assert.assertEquals("RVA", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(1).getString(KEY));

		// MONETARY_AMOUNT
		// RULE -> LIST_VALUE -> MONETARY_AMOUNT
		Assert.assertEquals(new BigDecimal("90.5"),
				dmReissue.getAsDataList(LIST_RULE).getDataMapAt(3).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(MONETARY_AMOUNT).getBigDecimal("AMOUNT"));
		// The amount is compared with BigDecimal.equals, which checks scale, so 90.5 matches only
		// a value with scale 1; the CURRENCY is the integer 0 while the dictionary holds one
		// currency.
		Assert.assertEquals(Integer.valueOf(0), dmReissue.getAsDataList(LIST_RULE).getDataMapAt(3).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(MONETARY_AMOUNT)
				.getInteger("CURRENCY"));

		// RULE -> SITUATION
		Assert.assertEquals(BEFORE_DEPARTURE, dmReissue.getAsDataList(LIST_RULE).getDataMapAt(3).getString(SITUATION));

		// RULE -> DESCRIPTION
		Assert.assertEquals("Penalty fee between: EUR50.50 / EUR90.50", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(3).getString(DESCRIPTION));

		// RULE -> KEY
		Assert.assertEquals("BDX", dmReissue.getAsDataList(LIST_RULE).getDataMapAt(3).getString(KEY));
	}

	/**
	 * Checks position 0 of the category list, the advance purchase category with two rules, and
	 * returns the expected calendar built for its date rule.
	 */
	private Calendar checkAdvancePricingFields(final DataMap fareComponent1) {
		DataMap dmAdvancePricing = fareComponent1.getAsDataList(LIST_CATEGORY).getDataMapAt(0);
		Assert.assertEquals("AP", dmAdvancePricing.getString(TYPE));
		Assert.assertEquals("Advance Purchase", dmAdvancePricing.getString(NAME));
		// IS_ASSUMPTION is expected to be absent on every category this test inspects.
		Assert.assertNull(dmAdvancePricing.getString(IS_ASSUMPTION));

		// LIST_SITUATION
		Assert.assertNull(dmAdvancePricing.getAsDataList(LIST_SITUATION));

		// LIST_FARE_COMPONENT
		Assert.assertEquals(2L, dmAdvancePricing.getAsDataList(LIST_FARE_COMPONENT).size());

		// LIST_RULE
		Assert.assertEquals(2L, dmAdvancePricing.getAsDataList(LIST_RULE).size());

		// LIST_CATEGORY
		Assert.assertEquals(5L, fareComponent1.getAsDataList(LIST_CATEGORY).size());
		// The same entry as dmAdvancePricing, fetched again for the date checks.
		DataMap dmAdvancePurchase = fareComponent1.getAsDataList(LIST_CATEGORY).getDataMapAt(0);
		// LIST_RULE -> LIST_VALUE -> DATE -> VALUE
		Calendar calendar = Calendar.getInstance();
		// Same construction as in checkReissueFields; only day, month and year are compared below
		// because this date's precision is DATE_ONLY, whereas the COMPLETE date of the reissue
		// rule is also compared on hour and minute.
		calendar.set(1982, Calendar.MAY, 05, 05, 30);
		Calendar calDataMap = Calendar.getInstance();
		
		// Rule 1 of the category, the LRD rule, supplies the date.
		calDataMap.setTime((dmAdvancePurchase.getAsDataList(LIST_RULE).getDataMapAt(1).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(DATE).getDate(VALUE)));
		Assert.assertEquals(calendar.get(Calendar.DAY_OF_MONTH), calDataMap.get(Calendar.DAY_OF_MONTH));
		Assert.assertEquals(calendar.get(Calendar.MONTH), calDataMap.get(Calendar.MONTH));
		Assert.assertEquals(calendar.get(Calendar.YEAR), calDataMap.get(Calendar.YEAR));

		// LIST_RULE -> LIST_VALUE -> DATE -> PRECISION
		Assert.assertEquals("DATE_ONLY", dmAdvancePurchase.getAsDataList(LIST_RULE).getDataMapAt(1).getAsDataList(LIST_VALUE).getDataMapAt(0).getDataMap(DATE).getString(PRECISION));

		// LIST_RULE -> SITUATION
		Assert.assertNull(dmAdvancePurchase.getAsDataList(LIST_RULE).getDataMapAt(1).getString(SITUATION));

		// LIST_RULE -> DESCRIPTION
		Assert.assertEquals("Latest reservation date before departure: 05 MAY 82", dmAdvancePurchase.getAsDataList(LIST_RULE).getDataMapAt(1).getString(DESCRIPTION));

		// LIST_RULE -> KEY
		Assert.assertEquals("LRD", dmAdvancePurchase.getAsDataList(LIST_RULE).getDataMapAt(1).getString(KEY));
		// The expected calendar, with seconds and milliseconds taken from the time it was created.
		return calendar;
	}

}
