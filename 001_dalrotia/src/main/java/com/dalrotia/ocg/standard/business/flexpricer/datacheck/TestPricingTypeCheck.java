/*
 * Runs PricingTypeCheck.doCheck on input maps built by createListPricingType and asserts the
 * errors it records. Each input holds a LIST_PRICING_TYPE list of up to two
 * PANEL_TYPE/PRICING_TYPE couples, plus optional DISPLAY_TYPE and top-level PRICING_TYPE entries.
 * A single test method runs three groups of cases that share one ErrorList, one MockSiteContext
 * and one output map. Every case clears the error list first, so each count reflects one doCheck
 * call. The boolean that doCheck returns is ignored; only the error count and the 10003 sub-error
 * number are asserted.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPricingTypeCheck {
  /**
   * Replaced with a new checker before each test by setUp.
   */
  PricingTypeCheck pricingTypeCheck = null;

  /**
   * Prepare Tests
   */
  @Before
  public void setUp() throws Exception {
    pricingTypeCheck = new PricingTypeCheck();
  }

  @Test
  public void testListPricingTypeManagement() {
    ErrorList errorList = new ErrorList();
    SiteContext siteCtxt = new MockSiteContext();
    DataMap outputDataMap = new DataMap();
    // All three groups reuse these objects; only errorList is cleared between cases, while
    // outputDataMap is passed along as it stands.
    testError10003_10025(errorList, siteCtxt, outputDataMap);
    testError10003_10026(errorList, siteCtxt, outputDataMap);
    testError10003_10027(errorList, siteCtxt, outputDataMap);

  }

  /**
   * Expects no error for couples C/I and F/O with display "2" and no top-level PRICING_TYPE.
   * Sub-error 10027 is expected for a Y/I first couple, for a "" pricing type, and for a single
   * F/I couple with "  ".
   */
  private void testError10003_10027(ErrorList errorList, SiteContext siteCtxt, DataMap outputDataMap) {
    errorList.clear();

    DataMap inputDataMap = createListPricingType("C", "I", "F", "O", "2", null);
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 0);

    errorList.clear();
    inputDataMap = createListPricingType("Y", "I", "F", "O", "2", null);
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10027);

    errorList.clear();
    inputDataMap = createListPricingType("F", "I", "F", "O", "2", "");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10027);

    errorList.clear();
    inputDataMap = createListPricingType("F", "I", null, null, "2", "  ");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10027);

  }

  /**
   * With couples F/I and C/I: display "2" with pricing "C" gives 10025, display "1" with "F" gives
   * 10023, and display "1" with "C" gives no error.
   */
  private void testError10003_10025(ErrorList errorList, SiteContext siteCtxt, DataMap outputDataMap) {
    errorList.clear();

    errorList.clear();
    DataMap inputDataMap = createListPricingType("F", "I", "C", "I", "2", "C");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10025);

    errorList.clear();
    inputDataMap = createListPricingType("F", "I", "C", "I", "1", "F");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10023);

    errorList.clear();
    inputDataMap = createListPricingType("F", "I", "C", "I", "1", "C");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 0);
  }

  /**
   * An empty couple list with display "2" gives 10026 when PRICING_TYPE is "", and no error when
   * it is "I".
   */
  private void testError10003_10026(ErrorList errorList, SiteContext siteCtxt, DataMap outputDataMap) {
    errorList.clear();
    DataMap inputDataMap = createListPricingType(null, null, null, null, "2", "");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 1);
    assertError(errorList, 10003, 10026);

    errorList.clear();
    inputDataMap = createListPricingType(null, null, null, null, "2", "I");
    pricingTypeCheck.doCheck(inputDataMap, errorList, siteCtxt, outputDataMap);
    Assert.assertTrue(errorList.getElementCount() == 0);
  }

  /**
   * Looks the error up by its main number, then checks both the main number and the sub-error
   * number.
   */
  private void assertError(ErrorList errorList, int errorID, int subErrorID) {
    com.dalrotia.ocg.framework.error.Error err = errorList.getError(errorID);
    Assert.assertTrue(err.getError() == errorID);
    Assert.assertTrue(err.getSubError().getNumber() == subErrorID);
  }

  /**
   * A couple is added only when its panel type is non-null, and its pricing type may still be
   * null. With both panel types null, an empty list is still stored. Null displayType or
   * pricingType leaves that key out, while "" and "  " are stored as given.
   */
  private DataMap createListPricingType(String panelType1, String pricingType1, String panelType2, String pricingType2, String displayType,
      String pricingType) {

    DataMap inputDataMap = new DataMap();
    DataMap couple = new DataMap();
    DataList listCouple = new DataList();
    if (panelType1 != null) {
      couple.add("PANEL_TYPE", panelType1);
      couple.add("PRICING_TYPE", pricingType1);
      listCouple.add(couple);
    }
    if (panelType2 != null) {
      // A new map is needed here; otherwise the second couple would be written into the map
      // already added to the list.
      couple = new DataMap();
      couple.add("PANEL_TYPE", panelType2);
      couple.add("PRICING_TYPE", pricingType2);
      listCouple.add(couple);
    }
    inputDataMap.put("LIST_PRICING_TYPE", listCouple);

    if (displayType != null)
      inputDataMap.put("DISPLAY_TYPE", displayType);
    if (pricingType != null)
      inputDataMap.put("PRICING_TYPE", pricingType);
    return inputDataMap;
  }
}
