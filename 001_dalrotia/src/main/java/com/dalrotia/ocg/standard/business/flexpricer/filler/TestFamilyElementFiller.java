/*
 * Checks FamilyElementFiller.addSoldOutIndicatorToElement against an upsell response read from
 * FPUpsellResponseDM.xml. setUp creates the filler and an empty Element, wraps the file's
 * PoweredUpsell_SearchReply subtree in a response built from createReplyStatusDM, and sets four
 * bound/flight index pairs. The test calls the method once for each pair on the same Element. It
 * asserts either the element's sold-out flag or the method's boolean result.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * JUnit test of FamilyElementFiller.
 */
public class TestFamilyElementFiller extends ExtendedTestCase {
   
   private FamilyElementFiller m_FamilyElementFiller;

   private Element m_Element;

   /**
    * Flexpricer upsell response read from xml file.
    */
   private AbstractFareDrivenResponse m_poweredFlexPricerUpsellResponse;

   /**
    * The eight fields form four (bound, flight) pairs, numbered 1 to 4, that are passed to
    * addSoldOutIndicatorToElement.
    */
   private int fakeBoundIndex1;

   private int fakeFlightIndex1;

   private int fakeBoundIndex2;

   private int fakeFlightIndex2;

   private int fakeBoundIndex3;

   private int fakeFlightIndex3;

   private int fakeBoundIndex4;

   private int fakeFlightIndex4;

   /**
    * Test environment set up.
    * 
    * @throws Exception
    *             malformed xml file
    */
   @Override
   protected void setUp() throws Exception {
      super.setUp();

      // Each run gets a new filler with an empty decode cache, and a new Element with no
      // availability information set.
      m_FamilyElementFiller = new FamilyElementFiller(new DecodeCache());

      m_Element = new Element();

      // create DataMap to use in input response
      DataMap dataMapFromFile = readDataMapFromXmlPackageFile("FPUpsellResponseDM.xml");
      // Only the PoweredUpsell_SearchReply subtree is wrapped, and its tag matches the one used in
      // createReplyStatusDM.
      DataMap flexPricerResponseDM = dataMapFromFile.getDataMap("PoweredUpsell_SearchReply");
      MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

      // Create FareDrivenResponse
      m_poweredFlexPricerUpsellResponse = new FareDrivenResponseImpl(createReplyStatusDM(), "PoweredUpsell_SearchReply");
      m_poweredFlexPricerUpsellResponse.setResponse(flexPricerResponse);

      // The pairs are 1 = (0,0), 2 = (0,1), 3 = (1,0) and 4 = (1,1), which covers both flights of
      // both bounds.
      fakeBoundIndex1 = 0;
      fakeFlightIndex1 = 0;
      fakeBoundIndex2 = 0;
      fakeFlightIndex2 = 1;
      fakeBoundIndex3 = 1;
      fakeFlightIndex3 = 0;
      fakeBoundIndex4 = 1;
      fakeFlightIndex4 = 1;
   }

   /**
    * Tests adding the sold-out indicator to the element.
    */
   public void testAddSoldIndicatorToElement() throws IOException, TransformationException, FunctionalException {
      // For pair 1, the call must set the element's sold-out flight flag, which is read back
      // through getAvailabilityInformation().
      m_FamilyElementFiller.addSoldOutIndicatorToElement(m_poweredFlexPricerUpsellResponse, m_Element, fakeBoundIndex1, fakeFlightIndex1);
      assertTrue("Sold-out flight indicator has not been set correctly!", m_Element.getAvailabilityInformation().isSoldoutFlight().booleanValue());

      // For pairs 2 and 3, the test asserts the method's return value rather than the flag.
      // According to the messages, these positions carry the ANY characteristic and are expected
      // to be skipped.
      assertTrue("The flight charecterictic ANY at requested segment #1 and proposed segment #2 has not been skipped as expected!", m_FamilyElementFiller.addSoldOutIndicatorToElement(m_poweredFlexPricerUpsellResponse, m_Element,
         fakeBoundIndex2, fakeFlightIndex2));

      assertTrue("The flight charecterictic ANY at requested segment #2 and proposed segment #1 has not been skipped as expected!", m_FamilyElementFiller.addSoldOutIndicatorToElement(m_poweredFlexPricerUpsellResponse, m_Element,
         fakeBoundIndex3, fakeFlightIndex3));

      // The same Element is reused, and after pair 4 the sold-out flag must read true.
      m_FamilyElementFiller.addSoldOutIndicatorToElement(m_poweredFlexPricerUpsellResponse, m_Element, fakeBoundIndex4, fakeFlightIndex4);
      assertTrue("Sold-out flight indicator has not been set correctly!", m_Element.getAvailabilityInformation().isSoldoutFlight().booleanValue());
   }

   /**
    * Builds the same nested reply-status shape as PanelFillerHelper.createReplyStatusDM, but with
    * the tag fixed to PoweredUpsell_SearchReply.
    */
   public static DataMap createReplyStatusDM() {
      DataMap replyStatusDM = new DataMap();
      DataMap dm = new DataMap(new LinkedHashMap());
      dm.put("advisorTypeInfo", "FQX");
      DataMap dm2 = new DataMap(new LinkedHashMap());
      dm2.put("status", dm);
      DataMap dm3 = new DataMap(new LinkedHashMap());
      dm3.put("replyStatus", dm2);
      String PoweredCalendarReplyElementName = "PoweredUpsell_SearchReply";
      replyStatusDM.put(PoweredCalendarReplyElementName, dm3);
      return replyStatusDM;
   }

}
