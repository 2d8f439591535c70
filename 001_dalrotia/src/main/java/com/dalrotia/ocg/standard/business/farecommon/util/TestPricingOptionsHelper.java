/*
 * JUnit 4 tests that pin down how PricingOptionsHelper picks pricing-option maps out of a DataList
 * of DataMaps: by PRICING_OPTIONS_ID, by presence of an option key, or, with id -1, by key alone.
 * They also cover how addListPricingOptions copies one matching entry into a target map. Each test
 * builds its DataMaps by hand or through the private initialize helpers at the end, calls one
 * helper method and checks the result with Assert. The shared static list is created once and
 * cleared after every test, with the result fields nulled, so every test starts from an empty
 * list.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestPricingOptionsHelper {

  private static DataMap m_dmListPricingOptionsResult = null; 
  /**
   * Shared input list for the lookup tests; tests that build their own local DataList leave it
   * empty.
   */
  private static DataList m_dlListPricingOptions;
  /**
   * Holds the String returned by retrieveOption; nulled after each test like the map result.
   */
  private static String m_stringOptionValueRes = null;
  
  @BeforeClass
  public static void init() {
    // The only place the shared list is created; refreshDmResults clears it rather than replacing
    // it, so it must exist before the first test adds to it.
    m_dlListPricingOptions = new DataList();
  }

  @After
  public void refreshDmResults() {
    m_dmListPricingOptionsResult = null;
    // Clearing is needed because the list is static: without it a later test would also search
    // maps added by earlier tests and could match the wrong entry.
    m_dlListPricingOptions.clear();
    m_stringOptionValueRes = null;
  }

  @Test
  public void testGetListPricingOptionsFromListWithEmptyList() {

    // A null list, not an empty one, is passed; the helper is expected to return null rather than
    // throw.
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsFromList(null, 0);
    Assert.assertNull(m_dmListPricingOptionsResult);

  }
  
  @Test
  public void testGetListPricingOptionsFromListWithNoId() {

    DataMap dmPricingOptions = new DataMap();
    
    // The list holds one map with no PRICING_OPTIONS_ID, so asking for id 0 must not match it and
    // null is expected, not the only entry present.
    m_dlListPricingOptions.add(dmPricingOptions);
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsFromList(m_dlListPricingOptions, 0);
    Assert.assertNull(m_dmListPricingOptionsResult);

  }
  
  @Test
  public void testGetListPricingOptionsFromListWithIdNotPresent() {

    DataMap dmPricingOptions = new DataMap(); 
    int pricingOptionId = 2;
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    
    m_dlListPricingOptions.add(dmPricingOptions);

    // Asks for id 3 when only id 2 exists, so null is expected even though the list is not empty.
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsFromList(m_dlListPricingOptions, pricingOptionId+1);
    
    Assert.assertNull(m_dmListPricingOptionsResult);

  }
  
  @Test
  public void testGetListPricingOptionsFromListWithId() {

    DataMap dmPricingOptions = new DataMap(); 
    int pricingOptionId = 2;
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    
    m_dlListPricingOptions.add(dmPricingOptions);

    // Same data as the previous test, but the id matches, so the stored map comes back and its
    // CUSTOMER_IDENTIFIER must be unchanged.
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsFromList(m_dlListPricingOptions, pricingOptionId);
    
    Assert.assertNotNull(m_dmListPricingOptionsResult);
    Assert.assertNotNull(m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));
    Assert.assertEquals(customerIdentifier, m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));

  }
  
  @Test
  public void testGetListPricingOptionsFromListWithSeveralLists() {

    // The first map has no id at all, so the lookup must pass over it without failing.
    DataMap dmPricingOptions = new DataMap(); 
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    
    m_dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    int pricingOptionId = 2;
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions2.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions2.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions2.put("OTHER_OPTION", "anotherOptionAgain");
    
    m_dlListPricingOptions.add(dmPricingOptions2);
    
    DataMap dmPricingOptions3 = new DataMap();
    // customerIdentifier and pricingOptionId are reassigned here, so the assertions below check
    // the third map: id 1 selects it over the second map, which has id 2.
    customerIdentifier = "ABCD1EF56";
    dmPricingOptions3.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    pricingOptionId = 1;
    dmPricingOptions3.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions3.put("OTHER_OPTION_FOR_PRICING", "anotherOptionAgainForPricing");
    
    m_dlListPricingOptions.add(dmPricingOptions3);

    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsFromList(m_dlListPricingOptions, pricingOptionId);
    
    Assert.assertNotNull(m_dmListPricingOptionsResult);
    Assert.assertNotNull(m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));
    Assert.assertEquals(customerIdentifier, m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));
    // PRICING_OPTIONS_ID was stored as an int; this only checks that getString gives a non-null
    // value for it, while the next line compares the number itself.
    Assert.assertNotNull(m_dmListPricingOptionsResult.getString("PRICING_OPTIONS_ID"));
    // getInteger returns a boxed Integer, hence intValue to compare against the reassigned
    // pricingOptionId of 1.
    Assert.assertEquals(pricingOptionId, m_dmListPricingOptionsResult.getInteger("PRICING_OPTIONS_ID").intValue());

  }
  
  @Test
  public void testGetListPricingOptionsWithOptionFromListWithEmptyList() {

    // Null list with a key to look for: the expected result is null.
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsWithOptionFromList(null, "CUSTOMER_IDENTIFIER");
    Assert.assertNull(m_dmListPricingOptionsResult);

  }
  
  @Test
  public void testGetListPricingOptionsWithOptionFromListWithNoCustomerIdentifier() {

    // The only map lacks CUSTOMER_IDENTIFIER, so no map qualifies and null is expected.
    DataMap dmPricingOptions = new DataMap(); 
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    
    m_dlListPricingOptions.add(dmPricingOptions);
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsWithOptionFromList(m_dlListPricingOptions, "CUSTOMER_IDENTIFIER");
    Assert.assertNull(m_dmListPricingOptionsResult);

  }
  
  @Test
  public void testGetListPricingOptionsWithOptionFromListWithCustomerIdentifier() {

    DataMap dmPricingOptions = new DataMap(); 
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    
    m_dlListPricingOptions.add(dmPricingOptions);

    // No PRICING_OPTIONS_ID is involved here; the map qualifies only because it contains the
    // requested key.
    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsWithOptionFromList(m_dlListPricingOptions, "CUSTOMER_IDENTIFIER");
    
    Assert.assertNotNull(m_dmListPricingOptionsResult);
    Assert.assertNotNull(m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));
    Assert.assertEquals(customerIdentifier, m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));

  }
  
  @Test
  public void testGetListPricingOptionsWithOptionFromListWithSeveralLists() {

    DataMap dmPricingOptions = new DataMap(); 
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    m_dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    // Both the second and third maps carry CUSTOMER_IDENTIFIER, and the expected value is the
    // second one's. Traced: list order [no key, "ABCD1EF56", "00000XYZCNG"] must give "ABCD1EF56",
    // the first map in order that has the key.
    String customerIdentifier = "ABCD1EF56";
    dmPricingOptions2.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions2.put("OTHER_OPTION", "anotherOptionAgain");
    
    m_dlListPricingOptions.add(dmPricingOptions2);
    
    DataMap dmPricingOptions3 = new DataMap();
    dmPricingOptions3.put("CUSTOMER_IDENTIFIER", "00000XYZCNG");
    dmPricingOptions3.put("OTHER_OPTION_FOR_PRICING", "anotherOptionAgainForPricing");
    m_dlListPricingOptions.add(dmPricingOptions3);

    m_dmListPricingOptionsResult = PricingOptionsHelper.getListPricingOptionsWithOptionFromList(m_dlListPricingOptions, "CUSTOMER_IDENTIFIER");
    
    Assert.assertNotNull(m_dmListPricingOptionsResult);
    Assert.assertNotNull(m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));
    Assert.assertEquals(customerIdentifier, m_dmListPricingOptionsResult.getString("CUSTOMER_IDENTIFIER"));

  }
  
  @Test
  public void testRetrieveOptionWithPricingOptionId() {

    DataMap dmPricingOptions = new DataMap(); 
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    m_dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    dmPricingOptions2.put("PRICING_OPTIONS_ID", 2);
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions2.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions2.put("OTHER_OPTION", "anotherOptionAgain");
    
    m_dlListPricingOptions.add(dmPricingOptions2);
    
    DataMap dmPricingOptions3 = new DataMap();
    int pricingOptionId = 1;
    // The second map also has CUSTOMER_IDENTIFIER but under id 2; asking for id 1 must give this
    // map's "ABCD1EF56", so the id match wins over list order.
    customerIdentifier = "ABCD1EF56";
    dmPricingOptions3.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions3.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions3.put("OTHER_OPTION_FOR_PRICING", "anotherOptionAgainForPricing");
    m_dlListPricingOptions.add(dmPricingOptions3);

    m_stringOptionValueRes = PricingOptionsHelper.retrieveOption(m_dlListPricingOptions, pricingOptionId, "CUSTOMER_IDENTIFIER");
    Assert.assertNotNull(m_stringOptionValueRes);
    Assert.assertEquals(customerIdentifier, m_stringOptionValueRes);
  }
  
  @Test
  public void testRetrieveOptionWithoutPricingOptionId() {
    // A local list is used, so the shared static list stays empty in this test.
    DataList dlListPricingOptions = new DataList();
    DataMap dmPricingOptions = new DataMap(); 
    dmPricingOptions.put("OTHER_OPTION", "anotherOption");
    dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    // This put targets dmPricingOptions, the first map, as do the CUSTOMER_IDENTIFIER and
    // PRICING_OPTIONS_ID puts further down. So the first map ends with id 2 and "ABCD1EF56", the
    // second holds only "00000XYZCNG", and the third has no identifier.
    dmPricingOptions.put("PRICING_OPTIONS_ID", 2);
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions2.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions2.put("OTHER_OPTION", "anotherOptionAgain");

    dlListPricingOptions.add(dmPricingOptions2);
    
    DataMap dmPricingOptions3 = new DataMap();
    int pricingOptionId = 2;
    customerIdentifier = "ABCD1EF56";
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dmPricingOptions.put("PRICING_OPTIONS_ID", pricingOptionId);
    dmPricingOptions3.put("OTHER_OPTION_FOR_PRICING", "anotherOptionAgainForPricing");
    
    dlListPricingOptions.add(dmPricingOptions3);

    // With id -1 and the data above, the expected value is "ABCD1EF56" from the first map, the
    // first entry in list order carrying CUSTOMER_IDENTIFIER; the second map's "00000XYZCNG" must
    // not be returned.
    m_stringOptionValueRes = PricingOptionsHelper.retrieveOption(dlListPricingOptions, -1, "CUSTOMER_IDENTIFIER");
    Assert.assertNotNull(m_stringOptionValueRes);
    Assert.assertEquals(customerIdentifier, m_stringOptionValueRes);
  }
  
  @Test
  public void testRetrieveOptionAsDataListWithoutPricingOptionId() {
    DataList dlListPricingOptions = new DataList();
    DataMap dmPricingOptions = new DataMap(); 
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    DataMap dmFareProgram = new DataMap();
    String programKey = "LHPAF";
    dmFareProgram.put("KEY", programKey);
    DataList dLFareProgram = new DataList();
    dLFareProgram.add(dmFareProgram);
    // The option value is itself a DataList of maps, which is why retrieveOptionAsDataList is used
    // here instead of retrieveOption.
    dmPricingOptions2.put("LIST_FARE_PROGRAM", dLFareProgram);
    dlListPricingOptions.add(dmPricingOptions2);
    
    // With id -1, the first map lacks LIST_FARE_PROGRAM, so the expected result is the second
    // map's list.
    DataList listOptionValueRes = PricingOptionsHelper.retrieveOptionAsDataList(dlListPricingOptions, -1, "LIST_FARE_PROGRAM");
    Assert.assertNotNull(listOptionValueRes);
    // getFirstDataMap reads the first map of the returned list, the single fare program entry
    // whose KEY is "LHPAF".
    Assert.assertEquals(programKey, listOptionValueRes.getFirstDataMap().getString("KEY"));
    
  }
  
  @Test
  public void testRetrieveOptionAsDataListWithPricingOptionId() {
    DataList dlListPricingOptions = new DataList();
    DataMap dmPricingOptions = new DataMap(); 
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions2 = new DataMap();
    DataMap dmFareProgram = new DataMap();
    String programKey = "PROGRAMKEY";
    dmFareProgram.put("KEY", programKey);
    DataList dLFareProgram = new DataList();
    dLFareProgram.add(dmFareProgram);
    dmPricingOptions2.put("LIST_FARE_PROGRAM", dLFareProgram);
    // This map has LIST_FARE_PROGRAM but no id, so it would be the first key match in list order
    // if the id were ignored.
    dlListPricingOptions.add(dmPricingOptions2);
    
    DataMap dmPricingOptions3 = new DataMap();
    int pricingOptionsId = 2;
    dmPricingOptions3.put("PRICING_OPTIONS_ID", pricingOptionsId);
    DataMap dmFareProgram2 = new DataMap();
    String programKey2 = "LHPAF";
    dmFareProgram2.put("KEY", programKey2);
    DataList dLFareProgram2 = new DataList();
    dLFareProgram2.add(dmFareProgram2);
    dmPricingOptions3.put("LIST_FARE_PROGRAM", dLFareProgram2);
    dlListPricingOptions.add(dmPricingOptions3);
    
    // Asking for id 2 must return the third map's list (KEY "LHPAF"), not the earlier "PROGRAMKEY"
    // one, so an id match takes priority over the first key match.
    DataList listOptionValueRes = PricingOptionsHelper.retrieveOptionAsDataList(dlListPricingOptions, pricingOptionsId, "LIST_FARE_PROGRAM");
    Assert.assertNotNull(listOptionValueRes);
    Assert.assertEquals(programKey2, listOptionValueRes.getFirstDataMap().getString("KEY"));

  }
  
  @Test
  public void testRetrieveOptionAsDataListWithPricingOptionIdWithoutOption() {
    DataList dlListPricingOptions = new DataList();
    DataMap dmPricingOptions = new DataMap(); 
    String customerIdentifier = "00000XYZCNG";
    dmPricingOptions.put("CUSTOMER_IDENTIFIER", customerIdentifier);
    dlListPricingOptions.add(dmPricingOptions);
    
    DataMap dmPricingOptions3 = new DataMap();
    int pricingOptionsId = 2;
    // The map with id 2 has no LIST_FARE_PROGRAM, and neither does the other map, so null is
    // expected rather than an empty list.
    dmPricingOptions3.put("PRICING_OPTIONS_ID", pricingOptionsId);
    dlListPricingOptions.add(dmPricingOptions3);
    
    DataList listOptionValueRes = PricingOptionsHelper.retrieveOptionAsDataList(dlListPricingOptions, pricingOptionsId, "LIST_FARE_PROGRAM");
    
    Assert.assertNull(listOptionValueRes);
    
  }

  @Test
  public void testAddListPricingOptionsWithoutPricingOptionId() throws FareBaseException{
	  
	  //root without PRICING_OPTIONS_ID
	  DataMap fareInputDataMap = new DataMap();
	  
	  //LIST_PRICING_OPTIONS
		initializeListPricingOptions(fareInputDataMap);
	  
	  // The target map starts empty; the helper is expected to add LIST_PRICING_OPTIONS to it.
	  DataMap airPricingInputDataMap = new DataMap();
	  // Neither map carries PRICING_OPTIONS_ID or PRICE_BY_INPUT, and the expected copy is the
	  // source entry at index 0, the one with id 1 and CUSTOMER_IDENTIFIER "123abc".
	  PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
	  
	  DataList listPricingOptions = airPricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");
	  
	  Assert.assertNotNull(listPricingOptions);
	  
	  // Only one entry is expected in the target, not the whole three-entry source list.
	  Assert.assertTrue(listPricingOptions.size()==1);
	  
	  Assert.assertEquals(fareInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0), 
			  			  listPricingOptions.getDataMapAt(0));
  }
  
  @Test
  public void testAddListPricingOptionsWithPriceByInputWithoutPricingOptionId() {
	  
	  DataMap fareInputDataMap = new DataMap();
	  DataMap airPricingInputDataMap = new DataMap();
	  
	  //LIST_PRICING_OPTIONS
		initializeListPricingOptions(fareInputDataMap);
	  
	  DataMap priceByInputDM = new DataMap();
	  // PRICE_BY_INPUT is present but has only PRICE_BY_INPUT_ID and no PRICING_OPTIONS_ID, so the
	  // expected result is the same as with no id: the entry at index 0.
	  priceByInputDM.put("PRICE_BY_INPUT_ID", 1);
	  airPricingInputDataMap.put("PRICE_BY_INPUT", priceByInputDM);
	  
	  PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
	  
	  DataList listPricingOptions = airPricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");
	  
	  Assert.assertNotNull(listPricingOptions);
	  
	  Assert.assertTrue(listPricingOptions.size()==1);
	  
	  Assert.assertEquals(fareInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0), 
			  listPricingOptions.getDataMapAt(0));
  }

  @Test
  public void testAddListPricingOptionsWithPricingOptionIdInListPriceByInput() {
	  
	  DataMap fareInputDataMap = new DataMap();
	  DataMap airPricingInputDataMap = new DataMap();
	  
	  //PRICE_BY_INPUT
	  initializeListPriceByInput(fareInputDataMap);
	  
	  //LIST_PRICING_OPTIONS
	  initializeListPricingOptions(fareInputDataMap);
	  // The first LIST_PRICE_BY_INPUT element holds PRICING_OPTIONS_ID 2; it is then placed as
	  // PRICE_BY_INPUT on the target map.
	  DataMap listPriceByInputElement = fareInputDataMap.getDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0);
	  
	  // Checks the fixture itself: if initializeListPriceByInput stopped setting the id, the test
	  // fails here instead of at the less telling result check.
	  Assert.assertTrue(listPriceByInputElement.isThere("PRICING_OPTIONS_ID"));
	  
	  airPricingInputDataMap.put("PRICE_BY_INPUT", listPriceByInputElement);
	  
	  PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
	  
	  DataList listPricingOptions = airPricingInputDataMap.getDataList("LIST_PRICING_OPTIONS");
	  
	  Assert.assertNotNull(listPricingOptions);
	  
	  Assert.assertTrue(listPricingOptions.size()==1);
	  
	  // Id 2 selects index 1 of the source list, since ids run 1, 2, 3 from index 0, rather than
	  // the first entry.
	  Assert.assertEquals(fareInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1), 
			  listPricingOptions.getDataMapAt(0));
  }
  
  @Test
  public void testAddListPricingOptionsWithPricingOptionIdInPriceByInput() {
	  DataMap fareInputDataMap = new DataMap();
	  DataMap airPricingInputDataMap = new DataMap();
	  
	  //PRICE_BY_INPUT
	  initializePriceByInput(fareInputDataMap);
	  
	  //LIST_PRICING_OPTIONS
	  initializeListPricingOptions(fareInputDataMap);
	  // Unlike the previous test, the id comes from a single PRICE_BY_INPUT map on the source
	  // instead of a LIST_PRICE_BY_INPUT element.
	  DataMap listPriceByInputElement = fareInputDataMap.getDataMap("PRICE_BY_INPUT");
	  
	  Assert.assertTrue(listPriceByInputElement.isThere("PRICING_OPTIONS_ID"));
	  
	  airPricingInputDataMap.put("PRICE_BY_INPUT", listPriceByInputElement);
	  
	  PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
	  
	  DataList listPricingOptions = airPricingInputDataMap.getDataList("LIST_PRICING_OPTIONS");
	  
	  Assert.assertNotNull(listPricingOptions);
	  
	  Assert.assertTrue(listPricingOptions.size()==1);
	  
	  // As before, id 2 must select the source entry at index 1.
	  Assert.assertEquals(fareInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1), 
			  listPricingOptions.getDataMapAt(0));
  }
  
	@Test
	public void testAddListPricingOptionsWithPricingOptionIdInRoot() {
	  
		DataMap fareInputDataMap = new DataMap();
		DataMap airPricingInputDataMap = new DataMap();

		//root with PRICING_OPTIONS_ID
		fareInputDataMap.put("PRICING_OPTIONS_ID", 2);

		//LIST_PRICING_OPTIONS
		initializeListPricingOptions(fareInputDataMap);

		// Both maps now carry PRICING_OPTIONS_ID 2 at the top level and there is no
		// PRICE_BY_INPUT, so this covers the id given at the root.
		airPricingInputDataMap.put("PRICING_OPTIONS_ID", fareInputDataMap.getInteger("PRICING_OPTIONS_ID"));

		PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);

		DataList listPricingOptions = airPricingInputDataMap.getDataList("LIST_PRICING_OPTIONS");

		Assert.assertNotNull(listPricingOptions);

		Assert.assertTrue(listPricingOptions.size()==1);
	  
		Assert.assertEquals(fareInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1), 
				listPricingOptions.getDataMapAt(0));
	}
  
  	@Test
  	public void testAddListPricingOptionsWithPricingOptionIdInListPriceByInputInListRuleCompliant() {

  		DataMap fareInputDataMap = new DataMap();
  		DataMap airPricingInputDataMap = new DataMap();

  		//LIST_RULE_COMPLIANT
  		initializeListRuleCompliant(fareInputDataMap);

  		// Here the pricing options and the price-by-input entry sit inside a rule map rather than
  		// at the top level of the input.
  		DataList listRules = fareInputDataMap.getDataList("LIST_RULE_COMPLIANT");
  		Assert.assertNotNull(listRules);

  		DataMap rule = listRules.getDataMapAt(0);
  		DataMap listPriceByInputElement = rule.getDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0);

  		Assert.assertTrue(listPriceByInputElement.isThere("PRICING_OPTIONS_ID"));

  		airPricingInputDataMap.put("PRICE_BY_INPUT", listPriceByInputElement);

  		// The rule map, not fareInputDataMap, is passed as the source, so the expected entry comes
  		// from the rule's own LIST_PRICING_OPTIONS: index 1, id 2.
  		PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, rule);

  		DataList listPricingOptions = airPricingInputDataMap.getDataList("LIST_PRICING_OPTIONS");

  		Assert.assertNotNull(listPricingOptions);

  		Assert.assertTrue(listPricingOptions.size()==1);

  		Assert.assertEquals(rule.getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1), 
  				listPricingOptions.getDataMapAt(0));
	}
  	
	/**
	 * Builds LIST_RULE_COMPLIANT with one rule map (AIR_RULE_ID 1) that carries its own
	 * LIST_PRICE_BY_INPUT and LIST_PRICING_OPTIONS, so the nested case reuses the same fixtures as
	 * the top-level tests.
	 */
	private void initializeListRuleCompliant(DataMap fareInputDataMap) {
		DataList listRuleCompliant = new DataList();
		fareInputDataMap.put("LIST_RULE_COMPLIANT", listRuleCompliant);
		
		DataMap listRuleCompliantDataMap = new DataMap();
		listRuleCompliantDataMap.put("AIR_RULE_ID", 1);
		
		//PRICE_BY_INPUT
		initializeListPriceByInput(listRuleCompliantDataMap);
		
		//LIST_PRICING_OPTIONS
		initializeListPricingOptions(listRuleCompliantDataMap);
		
		listRuleCompliant.add(listRuleCompliantDataMap);
	}
  	
	/**
	 * Adds a one-element LIST_PRICE_BY_INPUT whose entry points at pricing option id 2 and has
	 * PRICE_BY_INPUT_ID 1.
	 */
	private void initializeListPriceByInput(DataMap fareInputDataMap) {
		DataList listPriceByInput = new DataList();
		fareInputDataMap.put("LIST_PRICE_BY_INPUT", listPriceByInput);
		
		DataMap priceByInputDM = new DataMap();
		priceByInputDM.put("PRICING_OPTIONS_ID", 2);
		priceByInputDM.put("PRICE_BY_INPUT_ID", 1);
		listPriceByInput.add(priceByInputDM);
	}
	
	/**
	 * Same entry as initializeListPriceByInput, but stored directly under PRICE_BY_INPUT instead
	 * of inside a list.
	 */
	private void initializePriceByInput(DataMap fareInputDataMap) {
		DataMap priceByInputDM = new DataMap();
		priceByInputDM.put("PRICING_OPTIONS_ID", 2);
		priceByInputDM.put("PRICE_BY_INPUT_ID", 1);
		fareInputDataMap.put("PRICE_BY_INPUT", priceByInputDM);
	}
	
	/**
	 * Fixture used by every addListPricingOptions test: three entries with ids 1, 2 and 3 at
	 * indexes 0, 1 and 2, so an expected index is the id minus one. The third entry has
	 * POINT_OF_SALE and no CUSTOMER_IDENTIFIER.
	 */
	private void initializeListPricingOptions(DataMap fareInputDataMap) {
		DataList listPricingOptions = new DataList();
		fareInputDataMap.put("LIST_PRICING_OPTIONS", listPricingOptions);

		DataMap pricingOptionsDM = new DataMap();
		pricingOptionsDM.put("PRICING_OPTIONS_ID", 1);
		pricingOptionsDM.put("CUSTOMER_IDENTIFIER", "123abc");
		listPricingOptions.add(pricingOptionsDM);

		DataMap pricingOptionsDM2 = new DataMap();
		pricingOptionsDM2.put("PRICING_OPTIONS_ID", 2);
		pricingOptionsDM2.put("CUSTOMER_IDENTIFIER", "00000XYZCNG");
		listPricingOptions.add(pricingOptionsDM2);

		DataMap pricingOptionsDM3 = new DataMap();
		pricingOptionsDM3.put("PRICING_OPTIONS_ID", 3);
		pricingOptionsDM3.put("POINT_OF_SALE", "NCE");
		listPricingOptions.add(pricingOptionsDM3);
	}

}
