/*
 * Checks that a commercial fare family set, initialised with the downsell calendar switched on,
 * takes its maximum ranking from the rankings the fare database returns. PowerMock replaces
 * Settings with a mock whose downsell flag is true. It also stubs the static
 * FareDatabaseHandler.getCFFsRankings to return two ranking rows. The set is then built from a
 * calendar panel input map that names both families, and its maximum ranking is compared with the
 * higher of the two ranks.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.test.DataMapTestUtility;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Test Class TestAwardDownsellCalendar
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({Settings.class, FareDatabaseHandler.class})
public class TestAwardDownsellCalendar extends ExtendedTestCase
{

  MockFareContext  fareContext = new MockFareContext();
  MockSiteContext  siteContext = new MockSiteContext("SITETEST", "GB");
  static final String cff1Name = "CFF1";
  static final String cff2Name = "CFF2";
  // The ranks are strings, as they sit in the rows. With 2000 for CFF1 and 1000 for CFF2 the
  // expected maximum is 2000, so the test fails if the lower or the last rank is taken instead.
  String cff1Rank = "2000";
  String cff2Rank = "1000";

  @Test
  public void testAwardDownsellCalendar() throws Exception
  {

    Settings mockSettings = PowerMockito.mock(Settings.class);
    PowerMockito.when(mockSettings.isDownsellCalendarActivated()).thenReturn(true);
    fareContext.setSettings(mockSettings);

    DataList responseDataList = new DataList();
    // Each row is a list of the family name, an empty second value and the rank, in that order.
    DataList dm1 = new DataList();
    dm1.add(cff1Name);
    dm1.add("");
    dm1.add(cff1Rank);

    DataList dm2 = new DataList();
    dm2.add(cff2Name);
    dm2.add("");
    dm2.add(cff2Rank);

    responseDataList.add(dm1);
    responseDataList.add(dm2);
    PowerMockito.mockStatic(FareDatabaseHandler.class);
    // The matcher accepts any site context, so the stub answers whatever context the init passes
    // in.
    PowerMockito.when(FareDatabaseHandler.getCFFsRankings(Mockito.any(SiteContext.class))).thenReturn(responseDataList);

    DecodeCache decodeCache = new DecodeCache();
    fareContext.setDecodeCache(decodeCache);

     List<String> requestedCFF = new ArrayList<>();
     requestedCFF.add(cff1Name);
     requestedCFF.add(cff2Name);
     // The array is sized to the two requested names, and panel type C is the calendar panel type
     // also used by the calendar test of the set init.
     DataMap cffSetInputDM = DataMapTestUtility.buildListCFFSetDataMap(requestedCFF.toArray(new String[2]), "C");

     CommercialFareFamilySetFaringInitImpl cffSetInit = new CommercialFareFamilySetFaringInitImpl(cffSetInputDM);

     CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
     cffSetInit.init(fareContext, cffSet);
     assertEquals(Integer.valueOf(cff1Rank), cffSet.getMaxRanking());
  }

}
