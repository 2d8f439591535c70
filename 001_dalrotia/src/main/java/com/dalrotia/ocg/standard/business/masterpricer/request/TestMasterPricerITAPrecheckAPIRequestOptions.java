/*
 * Checks that the MasterPricer query builder turns ticketability precheck settings and carrier
 * lists into the expected content of a PoweredLowestFare_Search XML query. Each test builds a
 * one-element journey with two travellers and puts the precheck flag and options on the
 * availability preference. It then wraps that data in a request whose mock command context carries
 * three carrier sets, builds the query string, parses it into m_xmlQueryDomView and inspects it
 * with XPath. The steps run in that order in every test: the precheck update reads m_productOption
 * after initializeTestDataObjects has called setupMembers, and the query is built only after both.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * This class tests that the ITA Ticktabilty Precheck Option values are properly interpreted by the engine.
 */
public class TestMasterPricerITAPrecheckAPIRequestOptions extends AbstractTestMasterPricerAPIRequest
{

  /**
   * Constructor.
   * 
   * @param in_name Name of Unit test
   */
  public TestMasterPricerITAPrecheckAPIRequestOptions( final String in_name )
  {
    super( in_name );
  }

  /**
   * Parsed DOM of the query built by the current test, which the XPath helpers read; it is cleared
   * in tearDown so no document outlives a test.
   */
  private Document m_xmlQueryDomView;

  @Override
  protected void tearDown() throws Exception
  {
    super.tearDown();

    // Dropped after the superclass teardown so the parsed query of one test cannot be seen by the
    // next.
    m_xmlQueryDomView = null;
  } // tearDown()

  /**
   * Builds the base data every test starts from: the two travellers from createTravellersSet, one
   * requested transportation element, a random pricing option and the matching global availability
   * preference and element sets, all handed to the inherited setupMembers.
   */
  private void initializeTestDataObjects()
  {

    // Create the list of requested travellers
    Traveller[] travellers = createTravellersSet();

    // Create the list of required transportation elements
    // For the purposes of this test only one is necessary
    final int numberOfRequestedElements = 1;
    // The availability option built next is derived from these same elements, so its element sets
    // stay consistent with this array.
    RequestedTransportationElement[] requestedElements =
        MockAvailabilityObjectsBuilder.createRequestedElements( numberOfRequestedElements );

    // Create a Transportation Pricing Option
    TransportationPricingOption pricingOption =
        MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

    // Create the GlobalAvailabilityPreference and RequestedTransportationElementSets
    // for the given requested transportation elements
    MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
        MockAvailabilityObjectsBuilder.createAvailabilityOption( requestedElements );

    // Set all the data
    setupMembers( travellers, requestedElements,
                  globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
                  globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption );
  }

  /**
   * Sets the precheck flag and appends one TicketabilityPrecheckSetting per given option to the
   * product's availability preference; every test calls it right after initializeTestDataObjects
   * and before building the request.
   */
  private void updateTestDataObjectsWithPrecheckOptions( final Boolean activatePrecheck,
                                                         final TicketabilityPrecheckOption[] precheckOptions )
  {

    // The cast assumes the product preference holds a concrete AvailabilityPreference; any other
    // implementation would raise ClassCastException here.
    AvailabilityPreference apref = (AvailabilityPreference) m_productOption.getAvailabilityPreference();

    // The flag is passed through as a Boolean, so null is stored as well; testDefault uses null
    // and expects neither TAC nor TAN in the query.
    apref.setTicketabilityPrecheck(activatePrecheck);
    // A null options array counts as zero options, so only the flag is set; testTAC, testTAN and
    // testDefault rely on this.
    int nbPrecheckOptions = (precheckOptions == null ? 0 : precheckOptions.length);

    for( int optionIdx = 0; optionIdx < nbPrecheckOptions; optionIdx++ ) {
      // A fresh setting per option; with three options, as in testIncludex2ExcludeBSP, three
      // settings are added in array order.
      TicketabilityPrecheckSetting setting = new TicketabilityPrecheckSetting();
      setting.setOption(precheckOptions[optionIdx]);
      apref.addTicketabilityPrecheckSetting(setting);
    }
  }

  /**
   * Creates the set of requested travellers: an adult and an infant accompanied by that adult.
   * 
   * @return an array of Traveller objects
   */
  public static Traveller[] createTravellersSet()
  {

    // Index 0 must hold the adult because the infant at index 1 is created with a reference to it.
    final int numberOfTravellers = 2;

    Traveller[] requestedTravellers = new Traveller[numberOfTravellers];

    // adding an adult
    requestedTravellers[0] = TravellerObjectHelper.createTraveller( "ADT" );
    // adding an infant accompanied by the ADT
    requestedTravellers[1] = TravellerObjectHelper.createAccompaniedTraveller( "INF", requestedTravellers[0], 1 );

    return requestedTravellers;
  } // createTravellersSet()

  /**
   * Builds the request under test from the journey data, product preference and three carrier
   * lists. Each array becomes a set, and the three sets go into a mock fare-driven command context
   * with the plain MasterPricer flavour. Tests pass the carriers to include without check result
   * first, then those to include with check result, then those to exclude; null stands for an
   * empty list.
   */
  static MasterPricerRequest createMasterPricerAPIRequest( CoreAvailabilityInput journeyAndTravellerGroup, ProductPreference productOption,
                                                           String[] includeWoBSP, String[] includeWBSP, String[] excludeBSP ) throws FareInvalidConfigException
  {

    Set includeWoBSPSet = createSetFromArray( includeWoBSP );
    Set includeWBSPSet = createSetFromArray( includeWBSP );
    Set excludeBSPSet = createSetFromArray( excludeBSP );

    // The three sets reach the request only through this context, which is where the query builder
    // can find the carrier lists.
    CommandContext mockCommandContext =
        new MockFareDrivenCommandContext( journeyAndTravellerGroup, MasterPricerFlavorEnum.FLAVOR_MASTERPRICER, includeWoBSPSet, includeWBSPSet, excludeBSPSet );

    // Configure the traveller type list in the site context
    MockSiteContext siteContext = (MockSiteContext) mockCommandContext.getParameterContext();
    // The cast requires the context's parameter context to be a MockSiteContext; the traveller
    // type list comes from the inherited buildTravellerTypeList and is stored under the
    // NO_SL_TRAVELLER_TYPE_LIST key before the request is created.
    siteContext.putDoubleStoreProcFromArray( "NO_SL_TRAVELLER_TYPE_LIST", buildTravellerTypeList() );
    return new MasterPricerAPIRequestImpl( journeyAndTravellerGroup, productOption, mockCommandContext );
  }

  // Builds a set from the given array; a null array gives an empty set
  private static Set createSetFromArray( String[] includeWoBSP )
  {
    // A null array is treated as length zero, so no null check is needed inside the loop.
    int arraySize = includeWoBSP == null ? 0 : includeWoBSP.length;
    // Because the result is a HashSet, duplicate codes collapse; {"BA", "BA"} gives a one-element
    // set.
    Set result = new HashSet( arraySize );
    for( int i = 0; i < arraySize; i++ )
      result.add( includeWoBSP[i] );
    return result;
  }

  /**
   * test tac price
   * 
   * @throws Exception
   */
  public void testTAC() throws Exception
  {

    initializeTestDataObjects();
    // Precheck switched on with no options: the query is expected to carry price type TAC and not
    // TAN.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), null );

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, null, null );
    // The second argument names the query root, which matches the first step of every XPath used
    // below.
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    // Every priceType under pricingTicketing is scanned, because the codes may appear in any order
    // or alongside other price types.
    String XpathString = "/PoweredLowestFare_Search/fareOptions/pricingTickInfo/pricingTicketing/priceType";
    boolean hasTAC = false;
    boolean hasTAN = false;

    int numPriceTypes = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    // XPath positions start at 1, so the loop runs from 1 to the element count inclusive; with two
    // priceType elements it reads [1] and [2]. A count of zero skips the loop and leaves both
    // flags false.
    for( int iter = 1; iter < numPriceTypes + 1; iter++ )
    {
      String priceTypeCode = XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]" );
      // Each element is compared with the literals only after the null check, so a priceType with
      // no value is ignored rather than failing the test.
      if( priceTypeCode != null && priceTypeCode.equals( "TAC" ) )
      {
        hasTAC = true;
      }
      else if( priceTypeCode != null && priceTypeCode.equals( "TAN" ) )
      {
        hasTAN = true;
      }
    }
    // make sure that TAC is found where TAN is not
    assertTrue( hasTAC && !hasTAN );
  }

  /**
   * test tan price
   * 
   * @throws Exception
   */
  public void testTAN() throws Exception
  {

    initializeTestDataObjects();
    // Precheck explicitly switched off: the query must carry TAN and no TAC.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( false ), null );

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, null, null );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/fareOptions/pricingTickInfo/pricingTicketing/priceType";
    boolean hasTAC = false;
    boolean hasTAN = false;

    int numPriceTypes = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numPriceTypes + 1; iter++ )
    {
      String priceTypeCode = XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]" );
      if( priceTypeCode != null && priceTypeCode.equals( "TAC" ) )
      {
        hasTAC = true;
      }
      else if( priceTypeCode != null && priceTypeCode.equals( "TAN" ) )
      {
        hasTAN = true;
      }
    }
    // make sure that TAN is found where TAC is not
    assertTrue( !hasTAC && hasTAN );
  }

  /**
   * test default price type when no precheck is set
   * 
   * @throws Exception
   */
  public void testDefault() throws Exception
  {

    initializeTestDataObjects();
    // Flag left null: the assertion below requires that neither price type is written.
    updateTestDataObjectsWithPrecheckOptions( null, null );

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, null, null );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/fareOptions/pricingTickInfo/pricingTicketing/priceType";
    boolean hasTAC = false;
    boolean hasTAN = false;

    int numPriceTypes = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numPriceTypes + 1; iter++ )
    {
      String priceTypeCode = XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]" );
      if( priceTypeCode != null && priceTypeCode.equals( "TAC" ) )
      {
        hasTAC = true;
      }
      else if( priceTypeCode != null && priceTypeCode.equals( "TAN" ) )
      {
        hasTAN = true;
      }
    }
    // make sure that neither TAC nor TAN is found
    assertTrue( !hasTAC && !hasTAN );
  }

  /**
   * test INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT price
   * 
   * @throws Exception
   */
  public void testIncludeWithBSP() throws Exception
  {

    initializeTestDataObjects();
    // One option, INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT, paired below with BA as the only
    // carrier in the include-with-check-result list.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), new TicketabilityPrecheckOption[] {
      TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT
    } );

    // BA goes in the fourth argument, the include-with-check-result list; the other two lists stay
    // empty.
    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, new String[] {
      "BA"
    }, null );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    // Carriers are written as companyIdentity entries under travelFlightInfo, each with a
    // carrierQualifier and a carrierId child.
    String XpathString = "/PoweredLowestFare_Search/travelFlightInfo/companyIdentity";
    boolean foundIncludedWithBSP = false;

    int numCompIdentity = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numCompIdentity + 1; iter++ )
    {
      String qualifierCode =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierQualifier" );
      String qualifierCarrierID =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierId" );
      // The expected pairing is qualifier V with carrier BA; any other companyIdentity entries are
      // ignored, so extra entries do not fail the test.
      if( qualifierCode != null && qualifierCode.equals( "V" ) && qualifierCarrierID != null &&
          qualifierCarrierID.equals( "BA" ) )
      {
        foundIncludedWithBSP = true;
      }
    }

    // make sure that expected carrier/qualifier was found
    assertTrue( foundIncludedWithBSP );
  }

  /**
   * test INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT price
   * 
   * @throws Exception
   */
  public void testIncludeWithoutBSP() throws Exception
  {

    initializeTestDataObjects();
    // Same shape as testIncludeWithBSP but with the without-check-result option and AF in the
    // first carrier list.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), new TicketabilityPrecheckOption[] {
      TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT
    } );

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, new String[] {
      "AF"
    }, null, null );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/travelFlightInfo/companyIdentity";
    boolean foundIncludedWithoutBSP = false;

    int numCompIdentity = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numCompIdentity + 1; iter++ )
    {
      String qualifierCode =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierQualifier" );
      String qualifierCarrierID =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierId" );
      // For the without-check-result list the expected qualifier is T, paired with AF.
      if( qualifierCode != null && qualifierCode.equals( "T" ) && qualifierCarrierID != null &&
          qualifierCarrierID.equals( "AF" ) )
      {
        foundIncludedWithoutBSP = true;
      }
    }

    // make sure that expected carrier/qualifier was found
    assertTrue( foundIncludedWithoutBSP );
  }

  /**
   * test EXCLUDE_VALIDATING_CARRIER price
   * 
   * @throws Exception
   */
  public void testExcludeBSP() throws Exception
  {

    initializeTestDataObjects();
    // Exclusion case: the option is EXCLUDE_VALIDATING_CARRIER and KL is the only entry of the
    // fifth argument.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), new TicketabilityPrecheckOption[] {
      TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER
    } );

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, null, new String[] {
      "KL"
    } );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/travelFlightInfo/companyIdentity";
    boolean foundExcludedBSP = false;

    int numCompIdentity = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numCompIdentity + 1; iter++ )
    {
      String qualifierCode =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierQualifier" );
      String qualifierCarrierID =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierId" );
      // Excluded carriers are expected under qualifier W, paired with KL.
      if( qualifierCode != null && qualifierCode.equals( "W" ) && qualifierCarrierID != null &&
          qualifierCarrierID.equals( "KL" ) )
      {
        foundExcludedBSP = true;
      }
    }

    // make sure that expected carrier/qualifier was found
    assertTrue( foundExcludedBSP );
  }

  /**
   * test INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT; INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT and
   * EXCLUDE_VALIDATING_CARRIER price
   * 
   * @throws Exception
   */
  public void testIncludex2ExcludeBSP() throws Exception
  {

    initializeTestDataObjects();
    // All three options at once; their order here differs from the argument order of the carrier
    // lists, and the assertions below do not depend on either order.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), new TicketabilityPrecheckOption[] {
      TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER,
      TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT,
      TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT
    } );

    // Each list holds one distinct carrier (AF without check result, BA with check result, KL
    // excluded), so each companyIdentity can be matched to exactly one expected pair.
    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, new String[] {
      "AF"
    }, new String[] {
      "BA"
    }, new String[] {
      "KL"
    } );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/travelFlightInfo/companyIdentity";
    boolean foundIncludedWithBSP = false;
    boolean foundExcludedBSP = false;
    boolean foundIncludedWithoutBSP = false;

    int numCompIdentity = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numCompIdentity + 1; iter++ )
    {
      String qualifierCode =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierQualifier" );
      String qualifierCarrierID =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierId" );
      // The nested else chain tests V/BA, then W/KL, then T/AF; an entry matches at most one pair,
      // and all three flags must be set by some entry for the test to pass.
      if( qualifierCode != null && qualifierCode.equals( "V" ) && qualifierCarrierID != null &&
          qualifierCarrierID.equals( "BA" ) )
      {
        foundIncludedWithBSP = true;
      }
      else
      {
        if( qualifierCode != null && qualifierCode.equals( "W" ) && qualifierCarrierID != null &&
            qualifierCarrierID.equals( "KL" ) )
        {
          foundExcludedBSP = true;
        }
        else
        {
          if( qualifierCode != null && qualifierCode.equals( "T" ) && qualifierCarrierID != null &&
              qualifierCarrierID.equals( "AF" ) )
          {
            foundIncludedWithoutBSP = true;
          }
        }
      }
    }

    // make sure that expected carrier/qualifiers were found
    assertTrue( foundIncludedWithBSP && foundExcludedBSP && foundIncludedWithoutBSP );
  }

  /**
   * test INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT
   * 
   * @throws Exception
   */
  public void testTooManyIncludeBSP() throws Exception
  {

    initializeTestDataObjects();
    // Checks that the include-with-check-result list is cut to 99 carrier IDs when more are
    // supplied.
    updateTestDataObjectsWithPrecheckOptions( new Boolean( true ), new TicketabilityPrecheckOption[] {
      TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT
    } );

    // Add more than 99 unique carrier codes
    String[] includeWithBSP = new String[110];
    // Fills the array with 11 letters times 10 digits, exactly its 110 slots; the first code is A0
    // and the last K9.
    int idx = 0;
    // The digit counter is a byte, so string concatenation appends it as a number, giving A0
    // rather than a character.
    for( char firstChar = 'A'; firstChar <= 'K'; firstChar++ )
      for( byte secondChar = 0; secondChar <= 9; secondChar++ )
      {
        String airlineCode = "" + firstChar + secondChar;
        includeWithBSP[idx++] = airlineCode;
      }

    MasterPricerRequest apiRequest = createMasterPricerAPIRequest( m_coreAvailityInput, m_productOption, null, includeWithBSP, null );
    String query =
        MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery( apiRequest, "PoweredLowestFare_Search" );
    m_xmlQueryDomView = XPathUtil.getDomDocument( query );

    String XpathString = "/PoweredLowestFare_Search/travelFlightInfo/companyIdentity";
    boolean foundIncludedWithBSP = false;
    // Starts at -1 so that, if no V entry is found, the count cannot accidentally equal 99.
    int nbOfCarriersIncludedWithBSP = -1;

    int numCompIdentity = XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString );
    for( int iter = 1; iter < numCompIdentity + 1; iter++ )
    {
      String qualifierCode =
          XPathUtil.getXPathValueInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierQualifier" );

      // Only the first companyIdentity with qualifier V is examined; comparing from the literal
      // side also handles a null qualifier.
      if( "V".equals( qualifierCode ) )
      {
        foundIncludedWithBSP = true;
        // Counts the carrierId children of that single entry, so all included carriers are
        // expected under one V qualifier rather than spread over several entries.
        nbOfCarriersIncludedWithBSP =
            XPathUtil.countXPathElementsInDomDocument( m_xmlQueryDomView, XpathString + "[" + iter + "]/carrierId" );
        break;
      }
    }

    // make sure that the included carrier was found (and using an included With BSP qualifier)
    assertTrue( foundIncludedWithBSP );
    // Of the 110 distinct codes supplied, exactly 99 carrierId elements are expected in the query.
    assertEquals( nbOfCarriersIncludedWithBSP, 99 );
  }
}
