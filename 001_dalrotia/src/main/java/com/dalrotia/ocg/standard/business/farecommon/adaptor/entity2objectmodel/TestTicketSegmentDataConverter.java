/*
 * Tests how TicketSegmentDataConverter.fillAirFareGlobalPricingInfo sets the fare division from
 * the fare family name. Before each test, setUp creates fresh mocks: an AdapterContext, a real
 * AirFareSegmentPricingInfo held through its AirFareGlobalPricingInfo type, and a
 * TicketSegmentData whose fare basis is null. Each test then stubs only the fare family name and
 * checks the fare division.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;

public class TestTicketSegmentDataConverter {
  AdapterContext m_adapterContext;
  AirFareGlobalPricingInfo m_airFareGlobalPricingInfo;
  TicketSegmentData m_ticketSegmentData;

  @Before
  public void setUp(){
    m_adapterContext = mock(AdapterContext.class);
    m_airFareGlobalPricingInfo = new AirFareSegmentPricingInfo();

    m_ticketSegmentData = mock(TicketSegmentData.class);
    // A Mockito mock already returns null here by default, so this line only makes the null fare
    // basis explicit for every test.
    when(m_ticketSegmentData.getFareBasis()).thenReturn(null);
  }

  @Test
  public void testfillFareFamily_FFNameNull(){
    when(m_ticketSegmentData.getFareFamilyName()).thenReturn(null);

    TicketSegmentDataConverter.fillAirFareGlobalPricingInfo(m_airFareGlobalPricingInfo, m_ticketSegmentData, m_adapterContext);
    // A null fare family name must leave the fare division unset.
    assertNull(m_airFareGlobalPricingInfo.getFareDivision());
  }

  @Test
  public void testfillFareFamily_FFNameEmpty(){
    when(m_ticketSegmentData.getFareFamilyName()).thenReturn("");

    TicketSegmentDataConverter.fillAirFareGlobalPricingInfo(m_airFareGlobalPricingInfo, m_ticketSegmentData, m_adapterContext);
    // An empty name is treated the same as null: no fare division.
    assertNull(m_airFareGlobalPricingInfo.getFareDivision());
  }

  @Test
  public void testfillFareFamily_FFNameValid(){
    String ffName = "BASIC";
    when(m_ticketSegmentData.getFareFamilyName()).thenReturn(ffName);

    TicketSegmentDataConverter.fillAirFareGlobalPricingInfo(m_airFareGlobalPricingInfo, m_ticketSegmentData, m_adapterContext);
    // A non-empty name must produce a fare division whose identifier code is that exact name, for
    // example "BASIC".
    assertNotNull(m_airFareGlobalPricingInfo.getFareDivision());
    assertNotNull(m_airFareGlobalPricingInfo.getFareDivision().getIdentifier());
    assertNotNull(m_airFareGlobalPricingInfo.getFareDivision().getIdentifier().getCode());
    assertEquals(ffName, m_airFareGlobalPricingInfo.getFareDivision().getIdentifier().getCode());
  }
}
