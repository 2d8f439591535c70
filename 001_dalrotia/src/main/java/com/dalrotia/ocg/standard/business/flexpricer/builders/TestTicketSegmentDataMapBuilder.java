/*
 * Checks that TicketSegmentDataDataMapBuilder adds a TICKET_DESIGNATOR entry only after a
 * designator is set on the TicketSegmentData, and that the entry then carries the same text.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketSegmentDataDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

/**
 * test TicketSegmentDataMapBuilder.
 * 
 * 
 */
public class TestTicketSegmentDataMapBuilder
{

   /**
    * ticketSegmentData.
    */
   private TicketSegmentData m_tSD;

   /**
    * @throws Exception
    *            exception
    */
   @Before
   public void setUp() throws Exception
   {
      // A fresh helper-built segment before every test, so the designator set below never leaks.
      m_tSD = DataMapBuilderTestHelper.createTicketSegmentData(10);
   }

   /**
    * The segment starts with no designator, so the first map must have no TICKET_DESIGNATOR key.
    */
   @Test
   public void testTicketDesignatorInOutput()
   {
      DataMap dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_tSD, null);
      assertNull(dMap.get("TICKET_DESIGNATOR"));
      // Setting the designator on the same object and building again shows that the output follows
      // the entity's current state.
      m_tSD.setTicketDesignator("OPFP");
      dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_tSD, null);
      // toString is needed because the map value is compared as a String.
      assertEquals(m_tSD.getTicketDesignator(), dMap.get("TICKET_DESIGNATOR").toString());
   }
}
