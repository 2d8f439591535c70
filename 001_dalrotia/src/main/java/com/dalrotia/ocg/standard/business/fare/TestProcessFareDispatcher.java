package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.fare.travelpass.TravelPassFaringProcess;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Test;

public class TestProcessFareDispatcher extends ExtendedTestCase
{
  ProcessFareDispatcher dispatcher;

  ProcessFare           processFare;

  /*
   * (non-Javadoc)
   *
   * @see junit.framework.TestCase#setUp()
   */
  @Override
  public void setUp() throws Exception
  {
    // A new dispatcher per test; only the dispatcher is created here.
    dispatcher = new ProcessFareDispatcher();
  }

  /*
   * (non-Javadoc)
   *
   * @see junit.framework.TestCase#tearDown()
   */
  @Override
  public void tearDown()
  {
    dispatcher = null;
    processFare = null;
  }

  @Test
  public void testShouldNotDispatchToTravelPassFaringProcess()
                                                             throws TransformationException,
                                                             IOException
  {
    /*
     * Tests if a request without traveler level Multiple Fare and without
     * specific TPTPC options does not dispatch to TravelPassFaringProcess
     */
    DataMap dmNormalFareRequest = readDataMapFromXmlPackageFile("FareRequestNoMFwithoutTPTPCOptions.xml",
                                                                DispatcherTool.class);

    // Null second argument: each case here is dispatched on the request map alone.
    processFare = dispatcher.getProcessFare(dmNormalFareRequest,
                                            null);

    assertFalse(processFare instanceof TravelPassFaringProcess);


    /*
     * Tests if a request with traveler level Multiple Fare, but without
     * specific TPTPC options
     * does not dispatch to TravelPassFaringProcess
     */

    DataMap dmProcessSplitConcurrentFare = readDataMapFromXmlPackageFile("FareRequest_Merge1.xml");

    // A traveller-level Multiple Fare request without TPTPC options must not go to
    // TravelPassFaringProcess.
    processFare = dispatcher.getProcessFare(dmProcessSplitConcurrentFare,
                                            null);

    assertFalse(processFare instanceof TravelPassFaringProcess);

    /*
     * Tests a request with traveler level Multiple Fare and specific options
     * to
     * Real Selling Information will use
     * ProcessSplitConcurrentFare
     */

    DataMap dmProcessSplitConcurrentFareAndTPTPC = readDataMapFromXmlPackageFile("FareRequestWithNewMFandTPTPCOptions.xml",
                                                                                 DispatcherTool.class);

    processFare = dispatcher.getProcessFare(dmProcessSplitConcurrentFareAndTPTPC,
                                            null);

    assertFalse(processFare instanceof TravelPassFaringProcess);
    // This positive check pins the exact subtype. The assertFalse checks alone would also hold for
    // a null result.
    assertTrue(processFare instanceof ProcessSplitConcurrentFare);
  }

  @Test
  public void testShouldDispatchToTravelPassFaringProcess()
                                                          throws TransformationException,
                                                          IOException
  {
    /*
     * Tests if a request without traveler level Multiple Fare, but with
     * specific TPTPC options to
     * Real Selling Information, does dispatch to TravelPassFaringProcess
     */
    DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestNoMFwithTPTPCOptions.xml",
                                                        DispatcherTool.class);

    processFare = dispatcher.getProcessFare(fareRequest,
                                            null);

    // TPTPC options without traveller-level Multiple Fare are the only case shown that selects
    // TravelPassFaringProcess.
    assertTrue(processFare instanceof TravelPassFaringProcess);
  }

  @Test
  public void testShouldDispatchToProcessSplitConcurrentFare()
                                                              throws TransformationException,
                                                              IOException
  {
    // The extra class argument names the class whose package holds the XML file. Files without it
    // come from this test's package.
    DataMap dmProcessSplitConcurrentFareAndTPTPC = readDataMapFromXmlPackageFile("FareRequestWithNewMFandTPTPCOptions.xml",
                                                                                 DispatcherTool.class);

    processFare = dispatcher.getProcessFare(dmProcessSplitConcurrentFareAndTPTPC,
                                            null);

    assertFalse(processFare instanceof TravelPassFaringProcess);
    // When Multiple Fare and TPTPC options are both present, split concurrent faring takes
    // precedence over travel pass faring.
    assertTrue(processFare instanceof ProcessSplitConcurrentFare);
  }

}
