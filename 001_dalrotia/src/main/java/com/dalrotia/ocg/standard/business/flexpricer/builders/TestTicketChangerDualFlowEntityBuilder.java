/*
 * Unit tests that check how many city-pair panels
 * TicketChangerDualFlowEntityBuilder.buildCityPairPanels adds to a new FareShopper, for several
 * trip types and element-update lists. setUp wires a mocked FlexPricerContext whose settings, flow
 * signature, site parameter and response cache are stubbed. It then builds the builder with a
 * Queries over a mocked decoding manager. Before calling buildCityPairPanels, each test sets the
 * builder's m_request directly to a DataMap that holds a LIST_ELEMENT_UPDATE list of TYPE entries
 * from TicketChangerEntityBuilderTestUtils. In every case here the expected count is twice the
 * number of "C" entries in that list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Before;
import org.junit.Test;

/**
 * test TicketChangerDualFlowEntityBuilder.
 * 
 * 
 */
public class TestTicketChangerDualFlowEntityBuilder
{
   /**
    * Builder under test, rebuilt by setUp before every test, so an m_request set by one test never
    * reaches another.
    */
   private TicketChangerDualFlowEntityBuilder m_entityBuilder;

   /**
    * Source of the search, shopper, update list and location and destination arrays passed to
    * buildCityPairPanels; it keeps no fields, so one instance serves all tests.
    */
   private TicketChangerEntityBuilderTestUtils m_entityUtils;

   /**
    * @throws RemoteException
    * @throws KeyNotFoundException
    */
   @Before
   public void setUp() throws RemoteException, KeyNotFoundException
   {
      // Every collaborator is a Mockito mock, so any call not stubbed below returns Mockito's
      // default empty value instead of running real site or cache code.
      final FlexPricerContext context = mock(FlexPricerContext.class);
      final SiteContext siteContext = mock(SiteContext.class);
      when(context.getSiteContext()).thenReturn(siteContext);
      // The stub matches only this exact key together with the default true; a lookup of the same
      // key with another default would not get FALSE.
      when(siteContext.getBooleanParameter("SITE_FP_ATC_FORCE_OWC", true)).thenReturn(Boolean.FALSE);
      final FlexPricerDecodingManager decodingManager = mock(FlexPricerDecodingManager.class);
      final FlexPricerResponseCache repCache = mock(FlexPricerResponseCache.class);
      final FlowSignature fs = mock(FlowSignature.class);
      final Settings settings = mock(Settings.class);
      when(settings.isATCFlow()).thenReturn(Boolean.TRUE);

      when(context.settings()).thenReturn(settings);
      when(context.getFlexPricerResponseCache()).thenReturn(repCache);
      when(context.getFlowSignature()).thenReturn(fs);
      // Together with the ATC flag in settings, the flow signature reports the ticket-changer
      // feature and a rebooking booking type and initial product.
      when(fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)).thenReturn(Boolean.TRUE);
      when(fs.getBookingType()).thenReturn(FlowSignature.BOOKING_TYPE_REBOOKING);
      when(fs.getInitialProduct()).thenReturn(FlowSignature.BOOKING_TYPE_REBOOKING);
      when(repCache.isCacheActivated()).thenReturn(Boolean.FALSE);

      // The same mocked context goes to both the builder and its Queries, so both see the stubs
      // above.
      m_entityBuilder = new TicketChangerDualFlowEntityBuilder(context, new Queries(decodingManager, context));
      m_entityUtils = new TicketChangerEntityBuilderTestUtils();
   }

   /**
    * test buildCityPairPanelsRT.
    */
   @Test
   public void testBuildCityPairPanelsRTOneBoundChanged()
   {
      final FareShopper fs = m_entityUtils.initFareShopper();
      final Search baseSearch = m_entityUtils.initSearch("R", "C");

      // A fresh DataMap is assigned so that LIST_ELEMENT_UPDATE is the only key it holds when
      // buildCityPairPanels runs.
      m_entityBuilder.m_request = new DataMap();
      m_entityBuilder.m_request.put("LIST_ELEMENT_UPDATE", m_entityUtils.getListElementUpdate("K",
         "C"));

      // Two destinations and four locations, two per bound, describe the two bounds of this
      // search.
      m_entityBuilder.buildCityPairPanels(fs, baseSearch, m_entityUtils.getDestinationArray(2), m_entityUtils
         .getLocationArray(2));

      // One "C" entry out of two gives two panels, which is twice the count the standard-flow test
      // expects for the same input.
      assertEquals(2, fs.getNumberOfPanels());
   }

   /**
    * test buildCityPairPanelsRT.
    */
   @Test
   public void testBuildCityPairPanelsRTTwoBoundsChanged()
   {
      final FareShopper fs = m_entityUtils.initFareShopper();
      final Search baseSearch = m_entityUtils.initSearch("R", "C");

      m_entityBuilder.m_request = new DataMap();
      m_entityBuilder.m_request.put("LIST_ELEMENT_UPDATE", m_entityUtils.getListElementUpdate("C",
         "C"));

      m_entityBuilder.buildCityPairPanels(fs, baseSearch, m_entityUtils.getDestinationArray(2), m_entityUtils
         .getLocationArray(2));

      // Both entries are "C", so the expected count doubles to four.
      assertEquals(4, fs.getNumberOfPanels());
   }

   /**
    * test buildCityPairPanelsOW.
    */
   @Test
   public void testBuildCityPairPanelsOW()
   {
      final FareShopper fs = m_entityUtils.initFareShopper();
      final Search baseSearch = m_entityUtils.initSearch("O", "C");

      m_entityBuilder.m_request = new DataMap();
      m_entityBuilder.m_request.put("LIST_ELEMENT_UPDATE", m_entityUtils.getListElementUpdate("C"));

      m_entityBuilder.buildCityPairPanels(fs, baseSearch, m_entityUtils.getDestinationArray(1), m_entityUtils
         .getLocationArray(1));

      // A single "C" entry with one destination and two locations still gives two panels.
      assertEquals(2, fs.getNumberOfPanels());
   }

   /**
    * test buildCityPairPanelsOJ.
    */
   @Test
   public void testBuildCityPairPanelsOJTwoBoundsChanged()
   {
      final FareShopper fs = m_entityUtils.initFareShopper();
      final Search baseSearch = m_entityUtils.initSearch("M", "C");

      m_entityBuilder.m_request = new DataMap();
      m_entityBuilder.m_request.put("LIST_ELEMENT_UPDATE", m_entityUtils.getListElementUpdate("C",
         "C"));

      m_entityBuilder.buildCityPairPanels(fs, baseSearch, m_entityUtils.getDestinationArray(2), m_entityUtils
         .getLocationArray(2));

      // Trip type "M" with both entries "C" expects the same four panels as trip type "R".
      assertEquals(4, fs.getNumberOfPanels());
   }

   /**
    * test buildCityPairPanelsOJ.
    */
   @Test
   public void testBuildCityPairPanelsOJOneBoundChanged()
   {
      final FareShopper fs = m_entityUtils.initFareShopper();
      final Search baseSearch = m_entityUtils.initSearch("M", "C");

      m_entityBuilder.m_request = new DataMap();
      m_entityBuilder.m_request.put("LIST_ELEMENT_UPDATE", m_entityUtils.getListElementUpdate("C",
         "K"));

      m_entityBuilder.buildCityPairPanels(fs, baseSearch, m_entityUtils.getDestinationArray(2), m_entityUtils
         .getLocationArray(2));

      // The "C" entry now comes first and the "K" entry second, the reverse of the "R" one-bound
      // case, and the count is again two.
      assertEquals(2, fs.getNumberOfPanels());
   }

}
