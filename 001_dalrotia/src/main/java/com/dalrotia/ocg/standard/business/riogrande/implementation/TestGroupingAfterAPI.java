package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.standard.business.riogrande.grouping.RgGroupIdentificationManager;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Direct testing of RgGroupIdentificationManager through RgServiceImpl.setPlanitgoGroupIds().
 */
public class TestGroupingAfterAPI extends ExtendedTestCase
{
  private DataMap m_testDM;

  /**
   * Constructor initializing the class.
   * 
   * @param name the name of the class
   */
  public TestGroupingAfterAPI(final String name)
  {
    super(name);
  }

  /**
   * Loads the test MasterPricer data template DataMap.
   * 
   * @throws Exception
   */
  @Override
  protected void setUp() throws Exception
  {
    super.setUp();
    // Reloaded before every test, so each test starts from a freshly read template.
    m_testDM = readDataMapFromXmlPackageFile("MasterPricerBigTemplateDM.xml");
  }

  /**
   * Releases the test template DataMap.
   * 
   * @throws Exception
   */
  @Override
  protected void tearDown() throws Exception
  {
    super.tearDown();
    m_testDM = null;
  }

  /**
   * Test that fees in 'RECOMM_PRICE' are grouped.
   */
  public void testGroupingOnFakeMasterPricerData()
  {
    assertNotNull("Expecting a datamap to make tests with", m_testDM);

    // Fees go into each recommendation's RECOMM_PRICE. Grouping must then split recommendations by
    // which of 2, 3 and 5 divide RECOMM_REF.
    final DataMap fakeFeeDataMap = FancyFeeTester
        .createRecoWithSomeFancyFees(m_testDM);

    // We choose to create fancy fees in 'RECOMM_PRICE' instead of a
    // 'LIST_DETAILED_FARE' :
    final RgGroupIdentificationManager groupingManager = new RgGroupIdentificationManager(
        1);
    final DataList listRecoWithFees = fakeFeeDataMap
        .getDataList("LIST_RECOMMENDATION");
    // Writes GROUP_ID into each recommendation of the list, which the check below reads back.
    RgServiceImpl.setPlanitgoGroupIds(listRecoWithFees,
        groupingManager, false);

    assertTrue(
        "Grouping with fancy fees on RECOMM_PRICE details of"
            + " MasterPricer recommendations has failed", FancyFeeTester
            .areRecosWithFancyFeesCorrectlyGrouped(listRecoWithFees));
  }

  /**
   * Test that fees in 'LIST_DETAILED_FARE[TRAVELLER_TYPE='ADT']' are grouped.
   */
  public void testGroupingByAdultOnFakeMasterPricerData()
  {
    assertNotNull("Expecting a datamap to make tests with", m_testDM);

    // Fees go into the first ADT entry of LIST_DETAILED_FARE rather than RECOMM_PRICE.
    final DataMap fakeFeeDataMap = FancyFeeTester
        .createRecoWithSomeFancyFeesByAdult(m_testDM);

    // We choose to create fancy fees in 'LIST_DETAILED_FARE
    // [TRAVELLER_TYPE="ADT"]'
    // instead of 'RECOMM_PRICE' :
    final RgGroupIdentificationManager groupingManager = new RgGroupIdentificationManager(
        2);
    final DataList listRecoWithFees = fakeFeeDataMap
        .getDataList("LIST_RECOMMENDATION");
    RgServiceImpl.setPlanitgoGroupIds(listRecoWithFees,
        groupingManager, false);
    assertTrue(
        "Grouping with fancy fees on"
            + " LIST_DETAILED_FARE[TRAVELLER_TYPE='ADT']"
            + " of MasterPricer recommendations has failed", FancyFeeTester
            .areRecosWithFancyFeesCorrectlyGrouped(listRecoWithFees));
  }

  /*
   * PRIVATE STATIC SUBCLASS "FancyFeeTester"
   */

  /**
   * Utils for creating fake fee datamap. this is not a reference datamap. If
   * needed, go see the doc about MasterPricer.
   */
  private static class FancyFeeTester
  {

    /**
     * Create indexes which, if they lead to identical groups, demonstrates that
     * the grouping manager is indeed put in order for grouping recommendations.
     * 
     * @param mpOutputTemplate MasterPricer recommendations template datamap
     * @return a new datamap with recommendations tagged with fancy fees
     */
    private static DataMap createRecoWithSomeFancyFees(
        final DataMap mpOutputTemplate)
    {
      // Fees are added to the clone, and the clone is what is returned.
      final DataMap dataMapWithSomeFancyFees = (DataMap) mpOutputTemplate.clone();

      final DataList recoList = dataMapWithSomeFancyFees
          .getDataList("LIST_RECOMMENDATION");
      for (int recoIndex = 0; recoIndex < recoList.size(); recoIndex++)
      {
        final DataMap aRecoDM = recoList.getDataMapAt(recoIndex);
        final int recommId = aRecoDM
            .getInteger("RECOMM_REF")
            .intValue();
        final DataMap priceDetails = aRecoDM
            .getDataMap("RECOMM_PRICE");

        // RECOMM_REF drives which fees are added, so equal divisibility by 2, 3 and 5 gives
        // identical fee lists.
        addFancyFeesOnPriceDetails(priceDetails, recommId);
      }
      return dataMapWithSomeFancyFees;
    }

    /**
     * Create indexes which, if they lead to identical groups, demonstrates that
     * the grouping manager is indeed put in order for grouping recommendations.
     * 
     * @param mpOutputTemplate the DataMap mirroring the output of MasterPricer
     * @return a new datamap with recommendations tagged with fancy fees
     */
    private static DataMap createRecoWithSomeFancyFeesByAdult(
        final DataMap mpOutputTemplate)
    {
      final DataMap dataMapWithSomeFancyFees = (DataMap) mpOutputTemplate.clone();

      final DataList recoList = dataMapWithSomeFancyFees
          .getDataList("LIST_RECOMMENDATION");

      // Declared outside the loop so the last entry visited is kept when no entry has
      // TRAVELLER_TYPE "ADT".
      DataMap priceDetails = null;
      for (int recoIndex = 0; recoIndex < recoList.size(); recoIndex++)
      {
        final DataMap aRecoDM = recoList.getDataMapAt(recoIndex);
        final int recommId = aRecoDM
            .getInteger("RECOMM_REF")
            .intValue();
        final DataList priceDetailsDL = aRecoDM
            .getAsDataList("LIST_DETAILED_FARE");

        for (int detailedFareIndex = 0; detailedFareIndex < priceDetailsDL.size(); detailedFareIndex++)
        {
          priceDetails = priceDetailsDL.getDataMapAt(detailedFareIndex);
          if ("ADT"
              .equals(priceDetails
                  .getString("TRAVELLER_TYPE")))
          {
            // Stops on the first ADT entry, leaving priceDetails pointing at it.
            break;
          }
        }
        addFancyFeesOnPriceDetails(priceDetails, recommId);
      }
      return dataMapWithSomeFancyFees;
    }

    /**
     * Add the 'LIST_FEE' list to 'price datamap'. If beauty is in the eye of
     * the beholder, your mileage may vary.
     * 
     * @param priceDetails the DataMap where to add the 'LIST_FEE'
     * @param recommId the id of the recommendation
     */
    private static void addFancyFeesOnPriceDetails(
        final DataMap priceDetails, final int recommId)
    {
      // Drops any fees from the template so only the generated ones are present.
      priceDetails.remove("LIST_FEE");
      final DataList listFee = new DataList();
      // Fee type codes 2, 3 and 5 match the divisor, so each divisor contributes one distinct fee.
      // RECOMM_REF 30 gets all three; 11 gets none.
      if (recommId % 2 == 0)
      {
        listFee.add(SimpleFeeDataMapBuilder.buildFeeDataMap(new Integer(
            2), new Float(10),
            null));
      }
      if (recommId % 3 == 0)
      {
        listFee.add(SimpleFeeDataMapBuilder.buildFeeDataMap(new Integer(
            3), null, new Float(5)));
      }
      if (recommId % 5 == 0)
      {
        listFee.add(SimpleFeeDataMapBuilder.buildFeeDataMap(new Integer(
            5), new Float(4.5), null));
      }
      // LIST_FEE is absent only for references divisible by 7 but not by 2, 3 or 5. For example, 7
      // and 49 get no key, while 11 gets an empty list.
      if (recommId % 2 == 0 || recommId % 3 == 0 || recommId % 5 == 0
          || recommId % 7 != 0)
      {
        priceDetails.put("LIST_FEE", listFee);
      }
    }

    /**
     * Extracts group ids from 'GROUP_ID' fields. All recommendations with
     * i,j,k being same indices should behave the same. Eg: all
     * recommendations for which (recommRef % 2 == 0), (recommRef % 3 == 0)
     * and (recommRef % 5 == 0) give the same answers should have identical
     * business rules signatures. <br>
     * <br>
     * Checks that all recommendations in groups[i][j][k] have the same
     * 'businessRuleId' - that is, the same group number, and that different
     * groups have different ones.
     * 
     * @param recoList the Datamap containing the ordered recommendations
     * @return true if the recommendations are correctly grouped, false if not
     */
    private static boolean areRecosWithFancyFeesCorrectlyGrouped(
        final DataList recoList)
    {
      // Stays true only if every recommendation matches its cell and no two cells share an id.
      boolean recoListIsFine = true;

      // 3 dimensions : let us use first occurrence, in groupIdArray, of
      // business rule id belonging to
      // [i,j,k]
      final Integer[][][] groupIdArray = new Integer[2][2][2];
      // First pass: every recommendation must carry the same business rule id as the first one
      // seen in its divisibility cell.
      for (int recoIndex = 0; recoIndex < recoList.size(); recoIndex++)
      {
        final DataMap aRecoDM = recoList.getDataMapAt(recoIndex);
        // the business rule id is the group id modulo 1000
        int businessRuleId = aRecoDM
            .getInteger("GROUP_ID")
            .intValue() % 1000;
        int recommRef = aRecoDM
            .getInteger("RECOMM_REF")
            .intValue();
        // Index 0 means divisible, 1 means not, giving 2x2x2 = 8 cells.
        int refIsMultOf2 = (recommRef % 2 == 0) ? 0 : 1;
        int refIsMultOf3 = (recommRef % 3 == 0) ? 0 : 1;
        int refIsMultOf5 = (recommRef % 5 == 0) ? 0 : 1;
        Integer firstGroupIdSeen = groupIdArray[refIsMultOf2][refIsMultOf3][refIsMultOf5];

        if (firstGroupIdSeen == null)
        {
          // first recommendation seen for this subset
          groupIdArray[refIsMultOf2][refIsMultOf3][refIsMultOf5] = new Integer(
              businessRuleId);
        }
        else
        {
          if (firstGroupIdSeen.intValue() != businessRuleId)
          {
            recoListIsFine = false;
            // The first mismatch ends the pass, so later recommendations are not recorded.
            break;
          }
        }
      }

      // Second pass: distinct cells must hold distinct ids, or two fee patterns were merged into
      // one group.
      Set businessRuleIdSet = new HashSet(8);
      for (int i = 0; i < 2; i++)
      {
        for (int j = 0; j < 2; j++)
        {
          for (int k = 0; k < 2; k++)
          {
            Integer businessRuleIdInt_ijk = groupIdArray[i][j][k];
            if (businessRuleIdInt_ijk != null)
            {
              if (businessRuleIdSet.contains(businessRuleIdInt_ijk))
              {
                recoListIsFine = false;
              }
              else
              {
                businessRuleIdSet.add(businessRuleIdInt_ijk);
              }
            }
          }
        }

      }

      return recoListIsFine;
    }
  }

  /**
   * Xml utils.
   */
  private static class XmlChecker
  {
    /**
     * {0} is the business rule id compared with GROUP_ID mod 1000; {1} is the price element
     * holding LIST_FEE. Only the first fee and its first value are selected.
     */
    private static final String s_xpathFeesByGroupOffset = "/*/LIST_RECOMMENDATION[(number(GROUP_ID mod 1000) = {0})]/{1}/LIST_FEE[1]/LIST_VALUE[1]/VALUE";

    /**
     * Evaluates with xpath the fee values of the recommendations of the first
     * group and prints them, or prints a message if the evaluation fails.
     * 
     * @param recoDocument an XML tree representing an RG recommendation
     */
    private static void checkGroupingInfoInXmlElement(
        final Document recoDocument)
    {
      // Selects fees of group 1 taken from RECOMM_PRICE.
      final String xpathEval = MessageFormat.format(s_xpathFeesByGroupOffset,
          new String[] { "1", "RECOMM_PRICE" });
      NodeList nodeList;
      try
      {
        nodeList = (NodeList) TestGroupingAfterAPI.eval(recoDocument, xpathEval,
            XPathConstants.NODESET);
        for (int i = 0; i < nodeList.getLength(); i++)
        {
          System.out.println(nodeList.item(i));
        }
        System.out.println(nodeList);
        System.out.println("XPath evaluation went fine");
      }
      catch (final XPathException transformerExc)
      {
        // Evaluation failures are only printed and never fail a test.
        System.out.println("Test could not be processed");
      }
    }
  }

  /**
   * Evaluates the given XPath expression on the given node.
   * 
   * @param node the &lt;recommendation/&gt; XML element where the results are
   *          stored.
   * @param expression the xPath expression to evaluate
   * @param type the QName of xPath return type
   * @return the result of XPATH evaluation, of the requested type
   * @throws XPathException
   */
  private static Object eval(final Node node, final String expression,
      final QName type) throws XPathException
  {
    // A new factory and XPath are created for every call.
    XPathFactory xpathFactory = XPathFactory.newInstance();
    XPath xpath = xpathFactory.newXPath();
    return xpath.evaluate(expression, node, type);
  }

}
