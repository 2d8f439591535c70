/*
 * Checks how ProcessFareDetails treats a Ticket built in memory: whether it counts as fully
 * provider supported, and what generateFareDetails sets on it. initTicket fills the shared
 * m_ticket with a per-traveller price detail, a null overall price detail, and the same fare
 * segment added twice. Its flag therefore sets the provider-support value of both segments at
 * once.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class TestProcessFareDetails
{

  /**
   * JUnit 4 creates a new test instance for each test method, so every test starts from an empty
   * Ticket.
   */
  Ticket m_ticket = new Ticket();

  ProcessFareDetails m_process = new ProcessFareDetails();

  /**
   * The Boolean argument goes straight into setFullyProviderSupported on both segments. With
   * false, both segments are unsupported; with true, both are supported.
   */
  public void initTicket(final Boolean isTicketlessAccess)
  {
    PriceDetail priceDetail = initPriceDetail();
    m_ticket.setPriceDetailPerTraveller(priceDetail);
    // The overall price detail is cleared so that generateFareDetails must fill it from the
    // per-traveller value.
    m_ticket.setPriceDetail(null);
    TicketFareSegmentInfo fareSegmentInfo = initFareSegment(isTicketlessAccess);
    m_ticket.addFareSegmentInfo(fareSegmentInfo);
    m_ticket.addFareSegmentInfo(fareSegmentInfo);

  }

  @Test
  public void testFullyProviderSupportedCheckForTla()
  {
    // Both segments are false here, so isFullServiceSupported must return false.
    initTicket(false);
    /* Test the case result is false because one segment is TLA */
    boolean isFullServiceSupported = m_process.isFullServiceSupported(m_ticket);
    Assert.assertEquals(false, isFullServiceSupported);
  }

  @Test
  public void testFullyProviderSupportedCheckForNonTla()
  {
    // Both segments are true, so the check must return true.
    initTicket(true);
    /* Test the case result is true because no segment is TLA */
    boolean isFullServiceSupported = m_process.isFullServiceSupported(m_ticket);
    Assert.assertEquals(true, isFullServiceSupported);
  }

  @Test
  public void testGenerateFareDetails()
  {
    initTicket(false);
    Ticket generatedTicket = m_process.generateFareDetails(m_ticket);

    // test if price detail is set correctly
    Assert.assertNotNull(generatedTicket.getPriceDetail());
    // The generated ticket's price detail must equal the per-traveller detail that initTicket
    // stored.
    Assert.assertEquals(m_ticket.getPriceDetailPerTraveller(),
                        generatedTicket.getPriceDetail());

    // test if the isFullProviderSupported property is set correctly
    assertSegmentFullyProviderSupported(generatedTicket);

  }

  /**
   * Walks every fare segment and requires its provider-support flag to be false, matching
   * initTicket(false) above.
   */
  private void assertSegmentFullyProviderSupported(final Ticket ticket)
  {
    Iterator segsIterator = ticket.getFareSegmentInfosIterator();

    while (segsIterator.hasNext())
    {
      TicketFareSegmentInfo seg = (TicketFareSegmentInfo) segsIterator.next();
      Assert.assertEquals(false,
                          seg.getSegmentInfo().getFullyProviderSupported());
    }
  }

  private PriceDetail initPriceDetail()
  {
    PriceDetail priceDetail = new PriceDetail();
    // One QualifiedPrice instance is passed to addFareAmount three times, with its type changed to
    // SELLING, LOCAL and NATIVE between calls.
    QualifiedPrice price = new QualifiedPrice();
    CodeDescriptor currency = new CodeDescriptor();
    currency.setCode("EUR");
    currency.setName("euro");
    price.setCurrency(currency);
    price.setType(PriceTypeEnum.SELLING);
    priceDetail.addFareAmount(price);
    price.setType(PriceTypeEnum.LOCAL);
    priceDetail.addFareAmount(price);
    price.setType(PriceTypeEnum.NATIVE);
    priceDetail.addFareAmount(price);
    return priceDetail;
  }

  private TicketFareSegmentInfo initFareSegment(final Boolean isTicketlessAccess)
  {
    TicketFareSegmentInfo fareSegmentInfo = new TicketFareSegmentInfo();
    TicketSegmentInfo segmentInfo = new TicketSegmentInfo();
    segmentInfo.setFullyProviderSupported(isTicketlessAccess);
    fareSegmentInfo.setSegmentInfo(segmentInfo);
    return fareSegmentInfo;
  }

}
