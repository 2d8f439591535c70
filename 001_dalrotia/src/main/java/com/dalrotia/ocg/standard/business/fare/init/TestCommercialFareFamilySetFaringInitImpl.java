/*
 * Checks that initialising a commercial fare family set copies the panel type and the family codes
 * from its input map. The calendar and upsell tests pass the same two codes, with panel types C
 * and U, to one shared helper. The helper builds the input map and runs the init with a fresh
 * context, a decode cache and a settings mock whose downsell calendar flag is false. It then
 * compares the set against the input.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.test.DataMapTestUtility;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

public class TestCommercialFareFamilySetFaringInitImpl extends ExtendedTestCase
{

  InitInterface    m_init;

  /**
   * Constructor
   */
  public TestCommercialFareFamilySetFaringInitImpl(String testname)
  {
    super(testname);
  }

  /**
   * Test init of Commercial Fare Family Set Calendar Panel
   */
  public void testInit_calendarSet() throws Exception
  {
    String[] cFFList = {"AUDOM","AUDOMBUS"};
    String panelType = "C";

    testInit(cFFList, panelType);
  }

  /**
   * Test init of Commercial Fare Family Set Upsell Panel
   */
  public void testInit_upsellSet() throws Exception
  {
    String[] cFFList = {"AUDOM","AUDOMBUS"};
    String panelType = "U";

    testInit(cFFList, panelType);
  }

  /**
   * Test Init of Commercial Fare Family Set
   */
  private void testInit(String[] cFFList, String panelType) throws FareBaseException{
    DataMap cffSetInputDM = DataMapTestUtility.buildListCFFSetDataMap(cFFList, panelType);

    MockFareContext fareContext = new MockFareContext();
    DecodeCache dec = new DecodeCache();
    fareContext.setDecodeCache(dec);
    Settings settings = Mockito.mock(Settings.class);
    fareContext.setSettings(settings);
    // The flag is off here, unlike in the award downsell test, which turns it on and stubs the
    // database rankings.
    PowerMockito.when(settings.isDownsellCalendarActivated()).thenReturn(false);
    CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
    m_init = new CommercialFareFamilySetFaringInitImpl(cffSetInputDM);
    m_init.init(fareContext, cffSet);

    assertEquals(cffSet.getPanelType(), panelType);

    // The count must match the input exactly, so a dropped or duplicated code fails here before
    // the per-index check runs.
    assertTrue(cffSet.getNumberOfCommercialFareFamilies() == cFFList.length);

    for(int i = 0; i < cffSet.getNumberOfCommercialFareFamilies(); i++){
      CommercialFareFamily cff = cffSet.getCommercialFareFamilyAt(i);
      // Comparing by index also checks that the set keeps the codes in the order of the input.
      assertEquals(cff.getCode(), cFFList[i]);
    }
  }
}
