/*
 * Checks the no-show fee that the ticket faring data map builder writes at ticket and traveller
 * level during a rebooking faring flow. The test gives every traveller of a helper-made ticket the
 * same Amount, which holds a tax-collected "NS" no-show fee. It then builds the ticket map and
 * hands each entry of the price lists, and each traveller map, to the shared no-show check. That
 * check compares each entry with a second fee object that has the same values.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TestAmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the no-show fee output of the ticket faring data map builder.
 */
public class TestTicketFaringDataMapBuilder {
  private TicketDataMapBuilder m_ticketDMBuilder;

  /**
   * Built once per test instance from a faring transaction, initial product schedule and rebooking
   * signature, with the last signature argument null.
   */
  private final DataMapBuilderContext m_context = DataMapBuilderTestHelper
      .createDefaultDataMapBuilderContext(new FlowSignature(FlowSignature.TRANSACTION_FARING,
          FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_REBOOKING, null));


  @Before
  public void setUp() throws Exception {
    // getInstanceOf returns a TicketFaringDataMapBuilder, stored under its TicketDataMapBuilder
    // type so build(Ticket, DataMapBuilderContext) is called through that type.
    m_ticketDMBuilder = TicketFaringDataMapBuilder.getInstanceOf();
  }

  /**
   * Test method for
   * {@link TicketDataMapBuilder#build(Ticket, DataMapBuilderContext)}.
   */
  @Test
  public final void testBuild() {
    Amount amount = new Amount();
    Amount noShowFee = new Amount();
    CollectionInfo colInfo;
    {
      colInfo = new CollectionInfo();
      colInfo.setDocumentType(CollectionDocumentType.TICKET);
      colInfo.setCollectAs(CollectAs.TAX);
      colInfo.setTaxCode("NS");
      noShowFee.setAmount(1234.12f);
      noShowFee.setCollectionInformation(colInfo);

      amount.setNoShowFee(noShowFee);
    }

    // Second fee with the same document type, collection, tax code and 1234.12 amount as the input
    // fee, so most checks compare against an object the builder never receives.
    Amount noShowFee2 = new Amount();
    {
      colInfo = new CollectionInfo();
      colInfo.setDocumentType(CollectionDocumentType.TICKET);
      colInfo.setCollectAs(CollectAs.TAX);
      colInfo.setTaxCode("NS");

      noShowFee2.setAmount(1234.12f);
      noShowFee2.setCollectionInformation(colInfo);
    }

    Ticket ticket = DataMapBuilderTestHelper.createTicket();
    {
      Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
      TravellerInfo travInfo;
      while (travellerInfoIterator.hasNext()) {
        travInfo = travellerInfoIterator.next();
        // Every traveller info gets the same Amount instance, so every traveller and price entry
        // should report the same no-show fee.
        travInfo.setAmount(amount);
      }
    }

    DataMap ticketDM = m_ticketDMBuilder.build(ticket, m_context);

    Assert.assertNotNull(ticketDM);
    checkDataList(ticketDM, "LIST_TRAVELLER_PRICE", noShowFee2);
    checkDataList(ticketDM, "LIST_TRAVELLER_TYPE_PRICE", noShowFee2);

    Assert.assertNotNull(ticketDM.getDataList("LIST_TRAVELLER"));
    DataList listTravellerDM = ticketDM.getDataList("LIST_TRAVELLER");
    DataMap travDM;

    // Each traveller map is checked for the fee directly, and its own LIST_PRICE entries are
    // checked against the input fee object.
    for (Iterator<DataMap> it = listTravellerDM.iterator(); it.hasNext();) {
      travDM = it.next();

      Assert.assertNotNull(travDM);

      TestAmountDataMapBuilder.checkNoShowWithCollectionInfoDataMap(travDM, noShowFee2);
      checkDataList(travDM, "LIST_PRICE", noShowFee);

    }

  }

  /**
   * @param dataMap
   * @param TAG
   * @param amount
   */
  private static void checkDataList(DataMap dataMap, String TAG, Amount amount) {
    // Only the list's presence is asserted; an empty list skips the loop and passes without
    // checking any entry.
    Assert.assertNotNull(dataMap.getDataList(TAG));
    DataList listTravellerTypePriceDM = dataMap.getDataList(TAG);
    DataMap travTypePriceDM;

    for (Iterator<DataMap> it = listTravellerTypePriceDM.iterator(); it.hasNext();) {
      travTypePriceDM = it.next();

      Assert.assertNotNull(travTypePriceDM);

      TestAmountDataMapBuilder.checkNoShowWithCollectionInfoDataMap(travTypePriceDM, amount);
    }

  }

}
