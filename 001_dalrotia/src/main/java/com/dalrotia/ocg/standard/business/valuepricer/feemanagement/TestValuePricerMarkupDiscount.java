/*
 * Verifies how the markup/discount rules manager picks one rule out of six overlapping ones. setUp
 * makes a fresh manager, and the test loads it with rules that share route PAR-NCE and currency
 * EUR. The rules differ only in airline, partition (cabin) and fare type, some set to the '*'
 * wildcard. The test then queries with one-element airline, cabin and fare-type sets and checks
 * the rule name in the fee's first additional-information entry.
 */
package com.dalrotia.ocg.standard.business.valuepricer.feemanagement;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.valuepricer.feemanagement.rulesmanagement.MarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestValuePricerMarkupDiscount extends ExtendedTestCase
{
	/**
	 * Rebuilt in setUp before every test, so rules loaded by one test never reach another.
	 */
	MarkupDiscountRulesManager m_rulesManager;

	/**
	 * Constructor of the class.
	 */
	public TestValuePricerMarkupDiscount(String testname)
	{
		super(testname);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		// Called before each test
		super.setUp();
		m_rulesManager = new MarkupDiscountRulesManager();
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception
	{
		// Called after each test
		super.tearDown();
	}

	public void testInitializeFactFromRules()
	{
		// Rules R1 to R6 come from the helper below, and their fields decide every expected name
		// in this test.
		List applicableRules = createMockApplicableRulesList();

		// Rules must be loaded before any determineApplicableFee call, since every lookup below
		// runs against them.
		m_rulesManager.initializeFromRules(applicableRules);

		final String airline = "AF";
		final String cabin = "B";
		Set airlineSet = new HashSet();

		airlineSet.add(airline);

		Set cabinSet = new HashSet();

		cabinSet.add(cabin);

		final String fareType = "P";
		Set fareTypeSet = new HashSet();

		fareTypeSet.add(fareType );

		// AF, B, P fits R2 exactly and also fits the catch-all R6 (*, *, *), so the expected R2
		// means the rule with named values wins over the broader one.
		ApplicableFee applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		// Only entry 0 is read, and the cast requires the manager to store an
		// ApplicableFeeAdditionalInfo there.
		ApplicableFeeAdditionalInfo addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		assertEquals(addInfo.getRuleName(), "R2");

		final String firstAirline = "LH";
		final String secondCabin =  "*";
		final String secondFareType = "U";

		airlineSet = new HashSet();

		airlineSet.add(firstAirline);

		cabinSet = new HashSet();

		cabinSet.add(secondCabin);

		fareTypeSet = new HashSet();

		fareTypeSet.add(secondFareType );

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// No rule names LH, so only R5 (*, *, U) and R6 fit LH, *, U, and R5 is expected because
		// it names fare type U.
		assertEquals(addInfo.getRuleName(), "R5");


		final String thirdFareType = "P";

		airlineSet = new HashSet();

		airlineSet.add(firstAirline);

		cabinSet = new HashSet();

		cabinSet.add(secondCabin);

		fareTypeSet = new HashSet();

		fareTypeSet.add(thirdFareType );

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// The same query with fare type P rules out R5, leaving the catch-all R6.
		assertEquals(addInfo.getRuleName(), "R6");

		final String firstAirlineStar = "*";
		final String secondCabinStar =  "*";
		final String thirdFareTypeP = "P";

		airlineSet = new HashSet();

		airlineSet.add(firstAirlineStar);

		cabinSet = new HashSet();

		cabinSet.add(secondCabinStar);

		fareTypeSet = new HashSet();

		fareTypeSet.add(thirdFareTypeP );

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// Airline '*' in the query gives the same results as LH above: R6 here and R5 for fare
		// type U next.
		assertEquals(addInfo.getRuleName(), "R6");

		final String secondFareTypeU = "U";
		airlineSet = new HashSet();

		airlineSet.add(firstAirlineStar);

		cabinSet = new HashSet();

		cabinSet.add(secondCabinStar);

		fareTypeSet = new HashSet();

		fareTypeSet.add(secondFareTypeU);

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		assertEquals(addInfo.getRuleName(), "R5");

		final String secondCabinE =  "E";
		airlineSet = new HashSet();

		airlineSet.add(firstAirlineStar);

		cabinSet = new HashSet();

		cabinSet.add(secondCabinE);

		fareTypeSet = new HashSet();

		fareTypeSet.add(thirdFareTypeP);

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// Cabin E with fare type P expects R3 (*, E, P); R4 is also cabin E but names airline BA.
		assertEquals(addInfo.getRuleName(), "R3");

		final String thirdFareTypeStar = "*";
		final String thirdAirlineBA = "BA";
		airlineSet = new HashSet();

		airlineSet.add(thirdAirlineBA);

		cabinSet = new HashSet();

		cabinSet.add(secondCabinE);

		fareTypeSet = new HashSet();

		fareTypeSet.add(thirdFareTypeStar);

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// BA, E, * expects R4, whose fare type is '*', rather than R3, whose fare type is P.
		assertEquals(addInfo.getRuleName(), "R4");

		final String firstAirlineAF = "AF";

		final String firstCabinF = "F";

		final String thirdFareTypeP2 = "P";

		airlineSet = new HashSet();

		airlineSet.add(firstAirlineAF);

		cabinSet = new HashSet();

		cabinSet.add(firstCabinF);

		fareTypeSet = new HashSet();

		fareTypeSet.add(thirdFareTypeP2);

		applicableFee = m_rulesManager.determineApplicableFee(airlineSet, cabinSet,fareTypeSet);

		addInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);


		// AF, F, P expects R1 and not R2, so cabin must match as well as airline, even though R6
		// would also fit.
		assertEquals(addInfo.getRuleName(), "R1");

	}


	private List createMockApplicableRulesList()
	{
		ArrayList applicableRules = new ArrayList();

		// Arguments in order: name, empty modification date, departure, arrival, airline,
		// partition, type 0, amount, null percentage, currency and fare type. Apart from R1's
		// amount of 10, only airline, partition and fare type differ between rules.
		applicableRules.add( createMarkupDiscountRule( "R1", "", "PAR", "NCE", "AF", "F", new Integer(0), new Float(10), null, "EUR", "P"));
		applicableRules.add( createMarkupDiscountRule( "R2", "", "PAR", "NCE", "AF", "B", new Integer(0), new Float(20), null, "EUR", "P") );
		applicableRules.add( createMarkupDiscountRule( "R3", "", "PAR", "NCE", "*", "E", new Integer(0), new Float(20), null, "EUR", "P"));
		applicableRules.add( createMarkupDiscountRule( "R4", "", "PAR", "NCE", "BA", "E", new Integer(0), new Float(20), null, "EUR", "*"));
		applicableRules.add( createMarkupDiscountRule( "R5", "", "PAR", "NCE", "*", "*", new Integer(0), new Float(20), null, "EUR", "U"));
		applicableRules.add( createMarkupDiscountRule( "R6", "", "PAR", "NCE", "*", "*", new Integer(0), new Float(20), null, "EUR", "*"));

		return applicableRules;
	}

	/**
	 * Copies each argument onto a new rule through its setters, with no checks on the values.
	 */
	private MarkupDiscountRule createMarkupDiscountRule
				( String ruleName, String modificationDate,
					String departure, String arrival,
					String airline, String partition,
					Integer  markupDiscountType,
					Float amount, Float percentage,
					String currency, String fareType )
	{
		MarkupDiscountRule rule = new MarkupDiscountRule();

		rule.setRuleName(ruleName);
		rule.setModificationDate(modificationDate);
		rule.setDeparture(departure);
		rule.setArrival(arrival);
		// The airline is trimmed, so it must not be null; every caller here passes a literal.
		rule.setAirline(airline.trim());
		rule.setPartition(partition);
		rule.setType(markupDiscountType);
		rule.setAmount(amount);
		rule.setPercentage(percentage);
		rule.setCurrency(currency);
		rule.setFareType(fareType);

		return rule;
	}
}
