/*
 * Checks that the PnrTickets builder lists miscellaneous documents under LIST_TSM only when the
 * tickets carry some. Each test gives the tickets a zero Amount and a mocked context. The mock's
 * getCurrencyFormat is stubbed to return a "0.00" format, so the builder gets a real format
 * instead of Mockito's default null. The first test expects a two-entry list, and the second
 * expects the key to be missing altogether.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.MiscellaneousDocument;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestPnrTicketsPnrPricingDataMapBuilder
{

  /**
   * Test list of MiscellaneousDocument tsm
   */
  @Test
  public void testBuild_ListTsm()
  {
    PnrTickets pnrTickets = new PnrTickets();
    pnrTickets.setAmount(new Amount(0.0, 0.0, false));
    pnrTickets.addMiscellaneousDocument(new MiscellaneousDocument("TSM", "1"));
    // The second document has type MCO, yet the test below expects both documents in LIST_TSM, so
    // the list is not expected to be filtered to TSM entries.
    pnrTickets.addMiscellaneousDocument(new MiscellaneousDocument("MCO", "2"));

    DataMapBuilderInterface<PnrTickets> builder = PnrTicketsPnrPricingDataMapBuilder.getInstanceOf();

    DataMapBuilderContext context =
        Mockito.mock(DataMapBuilderContext.class);
    Mockito.when(context.getCurrencyFormat()).thenReturn(new CurrencyFormat("0.00"));

    DataMap dm = builder.build(pnrTickets, context);
    Assert.assertTrue(dm.containsKey("LIST_TSM"));
    DataList dataList = dm.getAsDataList("LIST_TSM");
    Assert.assertEquals(2, dataList.size());
    // Only the first entry is checked, and only for the presence of its TYPE and ID keys, not
    // their values.
    DataMap tsmDM = dataList.getFirstDataMap();
    Assert.assertTrue(tsmDM.containsKey("TYPE"));
    Assert.assertTrue(tsmDM.containsKey("ID"));

  }

  /**
   * Test without MiscellaneousDocument tsm
   */
  @Test
  public void testBuild_NoListTsm()
  {
    PnrTickets pnrTickets = new PnrTickets();
    pnrTickets.setAmount(new Amount(0.0, 0.0, false));

    DataMapBuilderInterface<PnrTickets> builder = PnrTicketsPnrPricingDataMapBuilder.getInstanceOf();

    DataMapBuilderContext context =
        Mockito.mock(DataMapBuilderContext.class);
    Mockito.when(context.getCurrencyFormat()).thenReturn(new CurrencyFormat("0.00"));

    DataMap dm = builder.build(pnrTickets, context);
    // With no documents the key must be absent, not mapped to an empty list.
    Assert.assertFalse(dm.containsKey("LIST_TSM"));
  }
}
