/*
 * Tests BuyUpRulesManager's rule filtering with UpsellRule objects built in memory, each holding
 * criteria (origin, destination, fare class, RBD) and an output carrying priority and weight.
 * addRule appends a rule to m_listRules and, when the test marks the rule as expected to match,
 * records its output ID in m_listMatchingRulesOutput. Each test then builds a manager from
 * m_listRules, or calls the static fare-class filter, and isOutputContentCorrect compares the
 * returned IDs with the recorded ones regardless of order. Both lists are recreated before every
 * test and must be cleared between scenarios within one test.
 */
package com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRule;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRuleCriteria;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRuleOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This is the test file of the BuyUpRulesManager class
 * It contains test to validate the Buy-Up table filtering logic
 * 
 * The business logic critical here : 
 * filtering the rules using origin / destination / RBD /fare class
 * leading to a list of fare families that could be upsold
 *
 */
public class TestBuyUpRulesManager {
	
	/**
	 * UpsellRule objects in insertion order, handed whole to the BuyUpRulesManager constructor or
	 * to filterRulesOnFareClass.
	 */
	List m_listRules;
	/**
	 * Expected output IDs of the form RULE_OUTPUT_<index>; duplicates are kept, so reusing an
	 * index adds the same ID again.
	 */
	List m_listMatchingRulesOutput;
	
	static final String RULE_PREFIX = "RULE_NUMBER_";
	static final String OUTPUT_PREFIX = "RULE_OUTPUT_";
	static final String FAKE_DATE = "NO_DATE";
	
    /**
     * initialize the list of Rules and the list of results
     * to be compared to the output.
     *
     * @throws Exception
     */
	@Before
	public void setUp() throws Exception{
		
		// Fresh lists before each test, so rules added in one test never reach another.
		m_listRules = new ArrayList();	
		m_listMatchingRulesOutput = new ArrayList();		
    }
	
	/**
	 * clean lists 
	 * @throws Exception
	 */	
	@After
	public void tearDown() throws Exception{
		
		// After this, addRule would throw NullPointerException until setUp runs again.
		cleanLists();
		
		m_listRules = null;
		m_listMatchingRulesOutput = null;
	
    }
	
    /**
     * Any qualifier logic ("#" in a criterion matches any value).
     */	
	@Test
	public void testAnyQualifierLogic() 
	{
		//define a rule (the origin criterion will be matching any origin) and its output
		//and add that rule to the list of existing rules so that the manager can load it.
		
		addRule(	1 ,
					"#" , 
					"BFS" ,
					"TOWBMI" ,
					"K" ,
					0 ,
					500 ,
					true ); //this rule will match

		//we instanciate the manager witht he list of rules
		BuyUpRulesManager testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		List returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("FCO" , "ITA" , "BFS" , "GB" , "TOWBMI" , "K" );

		//then the verification is done, comparing this output to the one defined at the beginning
		if (!isOutputContentCorrect(returnedList))
		{
			// Reached when the single rule with origin '#' is not returned for origin FCO, or when
			// anything else is returned.
			Assert.fail("Any qualifier logic failure in Origin criteria");
		}
		
		// Clearing both lists isolates each scenario: the next manager sees only the one rule
		// added after this point.
		cleanLists();
		
		// Origin is now the literal LON and destination is '#', and the query's destination FCO
		// must still match.
		addRule(	1 ,
				"LON" , 
				"#" ,
				"TOWBMI" ,
				"K" ,
				0 ,
				500 ,
				true ); //this rule will match
		
		//we instanciate the manager witht he list of rules
		testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("LON" , "GB" , "FCO" , "ITA" , "TOWBMI" , "K" );

		//then the verification is done, comparing this output to the one defined at the beginning
		if (!isOutputContentCorrect(returnedList))
		{
			Assert.fail("Any qualifier logic failure in Destination criteria");
		}
		
		cleanLists();
		
		// Fare class '#' must accept CARAMBA, a value no rule in this file names.
		addRule(	1 ,
				"LON" , 
				"BFS" ,
				"#" ,
				"K" ,
				0 ,
				500 ,
				true ); //this rule will match
		
		//we instanciate the manager witht he list of rules
		testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("LON" , "GB" , "BFS" , "GB" , "CARAMBA" , "K" );

		//then the verification is done, comparing this output to the one defined at the beginning
		if (!isOutputContentCorrect(returnedList))
		{
			Assert.fail("Any qualifier logic failure in Fare Class criteria");
		}
		
		cleanLists();
		
		// RBD '#' must accept the query's K.
		addRule(	1 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"#" ,
				0 ,
				500 ,
				true ); //this rule will match
		
		//we instanciate the manager witht he list of rules
		testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("LON" , "GB" , "BFS" , "GB" , "TOWBMI" , "K" );

		//then the verification is done, comparing this output to the one defined at the beginning
		if (!isOutputContentCorrect(returnedList))
		{
			Assert.fail("Any qualifier logic failure in RBD criteria");
		}
		
		cleanLists();
		
		//and a rule that shall not match :
		addRule(	1 ,
				"#" , 
				"#" ,
				"TOWBMI" ,
				"#" ,
				0 ,
				500 ,
				false ); //this rule will NOT match
		
		// Only the literal fare class TOWBMI can reject here. The query sends KOWBMI, so the
		// expected list stays empty and the check passes only if nothing is returned.
		testBuyUpManager  = new BuyUpRulesManager(m_listRules);
	
		returnedList = testBuyUpManager
		.determineEligibleUpsellFareFamilies("LON" , "GB" , "BFS" , "GB" , "KOWBMI" , "T" );
	
	//then the verification is done, comparing this output to the one defined at the beginning
	if (!isOutputContentCorrect(returnedList))
	{
		Assert.fail("Any qualifier logic failure");
	}
	
	
		cleanLists();
		
	}

    /**
     * Testing buy-up elegibility with rules built on
     * origin / destination / RBD /fare class, priority and weight.
     */	
	@Test
	public void testEligibility()
	{
		// Rules 1 to 4 each differ from the query in one criterion: rule 1 in RBD (K against T),
		// rule 2 in fare class (TIMPA), rule 3 in destination (FCO) and rule 4 in origin (MAN).
		addRule(	1 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"K" ,
				0 ,
				500 ,
				false ); //this rule wont match

		addRule(	2 ,
				"LON" , 
				"BFS" ,
				"TIMPA" ,
				"T" ,
				0 ,
				400 ,
				false ); //this rule wont match

		addRule(	3 ,
				"LON" , 
				"FCO" ,
				"TOWBMI" ,
				"T" ,
				0 ,
				300 ,
				false ); //this rule wont match

		addRule(	4 ,
				"MAN" , 
				"BFS" ,
				"TOWBMI" ,
				"T" ,
				0 ,
				200 ,
				false ); //this rule wont match

		// Rules 5 to 7 match every criterion. The test expects rule 5 (priority 0) and rule 6
		// (priority 1, weight 100), but not rule 7, which shares priority 1 with weight 50, so
		// within a shared priority only the higher weight is expected.
		addRule(	5 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"T" ,
				0 ,
				100 ,
				true ); //this rule will match

		addRule(	6 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"T" ,
				1 ,
				100 ,
				true ); //this rule will match

		addRule(	7 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"T" ,
				1 ,
				50 ,
				false ); //this rule wont match

		//we instanciate the manager witht he list of rules
		BuyUpRulesManager testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		List returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("LON" , "GB" , "BFS" , "GB" , "TOWBMI" , "T" );

		//then the verification is done, comparing this output to the one defined at the beginning
		Assert.assertEquals(true,isOutputContentCorrect(returnedList));
	}

    /**
     * Testing buy-up criteria only. Summarized :
     * origin / destination / RBD /fare class
     */	
	@Test
	public void testCriteria()
	{
		// All six rules reuse index 1, so the expected list holds RULE_OUTPUT_1 six times and the
		// returned list must have exactly six entries. Each rule fixes one criterion and wildcards
		// the rest. The second and fourth rules use the country code GB and are expected to match
		// the query's country arguments.
		addRule(	1 ,
				"LON" , 
				"#" ,
				"#" ,
				"#" ,
				0 ,
				500 ,
				true ); //this rule will match

		addRule(	1 ,
				"GB" , 
				"#" ,
				"#" ,
				"#" ,
				1 ,
				500 ,
				true ); //this rule will match

		addRule(	1 ,
				"#" , 
				"BFS" ,
				"#" ,
				"#" ,
				2 ,
				500 ,
				true ); //this rule will match

		addRule(	1 ,
				"#" , 
				"GB" ,
				"#" ,
				"#" ,
				3 ,
				500 ,
				true ); //this rule will match

		addRule(	1 ,
				"#" , 
				"#" ,
				"TOWBMI" ,
				"#" ,
				4 ,
				500 ,
				true ); //this rule will match

		addRule(	1 ,
				"#" , 
				"#" ,
				"#" ,
				"T" ,
				5 ,
				500 ,
				true ); //this rule will match

		//we instanciate the manager witht he list of rules
		BuyUpRulesManager testBuyUpManager  = new BuyUpRulesManager(m_listRules);
		
		//we call the method to be tested which builds a list using the criteria
		List returnedList = testBuyUpManager
			.determineEligibleUpsellFareFamilies("LON" , "GB" , "BFS" , "GB" , "TOWBMI" , "T" );

		//then the verification is done, comparing this output to the one defined at the beginning
		Assert.assertEquals(true,isOutputContentCorrect(returnedList));
	}

    /**
     * Testing ? wild character for any single character in the fare class
     */	
	@Test
	public void testWildCharsAnyCharInFareClass()
	{
		// The first five rules each put '?' at a different position of KOWBMI, and the sixth is
		// KOWBMI literally. The seventh, TOWBMI, differs in the first character, so six rules are
		// expected and the seventh is rejected.
		addRule(	1 ,
				"LON" , 
				"BFS" ,
				"?OWBMI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	2 ,
				"LON" , 
				"BFS" ,
				"K?WBMI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	3 ,
				"LON" , 
				"BFS" ,
				"KO?BMI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	4 ,
				"LON" , 
				"BFS" ,
				"KOW?MI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	5 ,
				"LON" , 
				"BFS" ,
				"KOWB?I" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	6 ,
				"LON" , 
				"BFS" ,
				"KOWBMI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match
		
		addRule(	7 ,
				"LON" , 
				"BFS" ,
				"TOWBMI" ,
				"K" ,
				0,
				500 ,
				false ); //this rule will NOT match
		
		// Calls the static fare-class filter alone, so the LON, BFS and K values in these rules
		// play no part.
		boolean res = isOutputContentCorrect(BuyUpRulesManager.filterRulesOnFareClass(m_listRules,"KOWBMI"));
		
		Assert.assertEquals(true,res);
	}


	/**
	 * Testing * wild character for any string in the fare class
	 */	
	@Test
	public void testWildCharsAnyStringInFareClass()
	{
		// '*' stands for a run of characters: as a prefix in *BMI, in the middle of KO*MI, as a
		// suffix in KOW*, and on both sides of *WB*. *BMY fails because KOWBMI ends in I, not Y.
		addRule(	1 ,
				"LON" , 
				"BFS" ,
				"*BMI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match

		addRule(	2 ,
				"LON" , 
				"BFS" ,
				"KO*MI" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match

		addRule(	3 ,
				"LON" , 
				"BFS" ,
				"KOW*" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match

		addRule(	4 ,
				"LON" , 
				"BFS" ,
				"*WB*" ,
				"K" ,
				0,
				500 ,
				true ); //this rule will match

		addRule(	5 ,
				"LON" , 
				"BFS" ,
				"*BMY" ,
				"K" ,
				0,
				500 ,
				false ); //this rule will NOT match

		
		boolean res = isOutputContentCorrect(BuyUpRulesManager.filterRulesOnFareClass(m_listRules,"KOWBMI"));
		
		Assert.assertEquals(true,res);
	}
	
	/**
	 * those method allows to automatically build fake buy up rules
	 * they may correspond to what the buy up manager would find 
	 * when executing a query.
	 * if the rule is supposed to correspond, then its output ID is added
	 * to the list of output data.
	 * 
	 * @param index 
	 * @param src
	 * @param dst
	 * @param fareClass
	 * @param rbd
	 * @param priority
	 * @param weight
	 * @param isEligible
	 */
	void addRule(int index, 
					String src, 
					String dst, 
					String fareClass,
					String rbd,
					int priority,
					int weight,
					boolean isEligible)
	{
		UpsellRuleCriteria fakeRuleCriteria1 ;
		UpsellRuleOutput fakeRuleOutput1 ;
		UpsellRule fakeRule1;
		
		// Criteria and output share the ID RULE_NUMBER_<index>, which pairs them. The output ID
		// RULE_OUTPUT_<index> is what the returned list is searched for.
		fakeRuleCriteria1 = new UpsellRuleCriteria(RULE_PREFIX + new Integer(index).toString()	, 
				src , 
				dst , 
				fareClass,
				rbd
				);
		fakeRuleOutput1 = new UpsellRuleOutput(RULE_PREFIX + new Integer(index).toString()	, 
						OUTPUT_PREFIX + index , 
						new Integer(priority) , 
						new Integer(weight) , 
						FAKE_DATE);

		fakeRule1 = new UpsellRule(fakeRuleCriteria1,fakeRuleOutput1);
			
		m_listRules.add(fakeRule1);

		// Only rules marked eligible add their output ID, so the expected list is the subset the
		// filtering should let through.
		if (isEligible)
		{
			m_listMatchingRulesOutput.add(OUTPUT_PREFIX + index);			
		}		
	}
	
	/**
	 * This method is dedicated to compare the lists of IDs
	 * the one returned and the one expected.
	 * 
	 * Compare those two IDs list
	 * return true if both lists have the same size and every
	 * expected ID is contained in the returned list.
	 * don't care about order (no test done on that side)
	 * 
	 * @param returnedValues
	 * @return true if the returned IDs match the expected ones
	 */
	boolean isOutputContentCorrect(List returnedValues)
	{
		boolean isResultCorrect = false;
				
		// Sizes are compared first, so an extra returned ID fails the check even when every
		// expected ID is present; returnedValues must not be null. Example: expected
		// [RULE_OUTPUT_5, RULE_OUTPUT_6] against returned [RULE_OUTPUT_6, RULE_OUTPUT_5] gives
		// true, while adding RULE_OUTPUT_7 to the returned list gives false here.
		if (returnedValues.size() != m_listMatchingRulesOutput.size())
		{
			isResultCorrect = false;
		}
		else
		{
			isResultCorrect = true;
			
			Iterator iterator = m_listMatchingRulesOutput.iterator();
			
			while (iterator.hasNext())
			{
				String ruleOutput = (String)iterator.next();			
									
					
					
					// Stops at the first expected ID missing from the returned list. contains
					// ignores how often an ID appears, so with duplicate expected IDs only the
					// size check bounds the count.
					if(!returnedValues.contains(ruleOutput))
					{
						isResultCorrect = false;
						
						break;
					}
						else {
							isResultCorrect = true;
						}
					
				
			}
			
		}
		
		return isResultCorrect;
		
	}
	
	 /**
     * Cleaning list
     */	
	private void cleanLists()
	{
		// Clears in place, keeping the same list objects for later addRule calls in the same test.
		m_listRules.clear();
		m_listMatchingRulesOutput.clear();		
	}
}
