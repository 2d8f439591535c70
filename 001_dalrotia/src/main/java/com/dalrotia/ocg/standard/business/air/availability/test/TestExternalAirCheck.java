/*
 * Exercises the external air availability check end to end. Each scenario builds request maps
 * holding a trip type, legs and optional cabin, airline and traveller data, and passes them to
 * doCheck with a site context. It then asserts on the success flag, the expected error codes and
 * the resolved location lists in the response. setUp must run before doTest, because it fills the
 * site context field that every scenario passes to doCheck. Within each scenario one request map
 * is changed step by step, so each later case inherits the values left by the cases before it.
 */
package com.dalrotia.ocg.standard.business.air.availability.test;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.business.air.availability.service.ExternalAirCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.ExternalAirCheckResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.naming.Context;

import java.util.Calendar;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.junit.Assert;

/**
 * Does not extend a JUnit test case class, and doTest does not call setUp itself, so a caller must
 * run setUp first.
 */
public class TestExternalAirCheck {

  /**
   * Site context shared by every scenario. It stays null until setUp runs, and each doCheck call
   * receives it as it is.
   */
  private SiteContext m_siteContext;
  
  protected void setUp() throws Exception {
    System.out.println("ExternalAirCheck standard test: Initialisation");
    // The initial naming context is obtained before the service lookup below.
    Context.getInitialContext();
    SiteLangPK key = new SiteLangPK("DB4", "GB");
    // The located service is cast to SiteContext, so a lookup that returns another type fails here
    // with a ClassCastException rather than later inside doCheck.
    m_siteContext = (SiteContext) ServiceLocator.locateService("SiteContext", key);
    System.out.println("ExternalAirCheck standard test: Initialisation -> SiteContext bean OK");
  }
  
  /**
   * Each scenario builds its own request and check instance, and all of them rely on m_siteContext
   * from setUp.
   */
  public void doTest() throws Exception {
    testOneWayTrip();
    testRoundTrip();
    testComplexTrip();
  }

  /**
   * Multi-segment scenario with trip type M and three legs forming a loop, NCE to MAD to CDG to
   * NCE. The legs are dated 5, 10 and 15 days from now through one running Calendar.
   */
  public void testComplexTrip() {
    System.out.println("------------------------------");
    System.out.println("testComplexTrip()");
    
    ExternalAirCheck check = new ExternalAirCheck();
    ExternalAirCheckResponse response = null;


    // Trip type M is used here, against R in the round trip scenario and O in the one-way
    // scenario.
    DataMap dmRequest = new DataMap();
    dmRequest.put("TRIP_TYPE", "M");


    // destination information list
    DataList dlDestination = new DataList(); 
    dmRequest.put("LIST_DESTINATION", dlDestination);

    // destination
    DataMap dmDest1 = new DataMap();
    dmDest1.put("B_LOCATION", "NCE");
    dmDest1.put("E_LOCATION", "MAD");
    // One Calendar advances through all three legs and the later date cases, so its value at each
    // step is the sum of the adds so far. Here it is now plus 5 days.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_YEAR, 5);
    dmDest1.put("B_DATE", c.getTime());
    dlDestination.add(dmDest1);

    // destination
    DataMap dmDest2 = new DataMap();
    dmDest2.put("B_LOCATION", "MAD");
    dmDest2.put("E_LOCATION", "CDG");
    // Now plus 10 days for the second leg; the third leg below gets now plus 15.
    c.add(Calendar.DAY_OF_YEAR, 5);
    dmDest2.put("B_DATE", c.getTime());
    dlDestination.add(dmDest2);

    // destination
    DataMap dmDest3 = new DataMap();
    dmDest3.put("B_LOCATION", "CDG");
    dmDest3.put("E_LOCATION", "NCE");
    c.add(Calendar.DAY_OF_YEAR, 5);
    dmDest3.put("B_DATE", c.getTime());
    dlDestination.add(dmDest3);

    // response check
    System.out.print("Test with valid request ->");
    // First pass with consistent data. Every leg's B and E location should resolve to a list whose
    // first entry carries the same code that was sent.
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertTrue(response.isCheckSuccessful());
    // A successful check is expected to return no error list at all, not an empty one.
    Assert.assertTrue(response.getErrorList() == null);

    // Each response leg is read at the same index as its request leg, so the assertions rely on
    // the response keeping leg order.
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("CDG"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("CDG"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));

    System.out.println(" OK");
    
    // with last segment date before the previous segment date
    c.add(Calendar.DAY_OF_YEAR, -10);
    // The Calendar was at now plus 15, and stepping back 10 gives now plus 5. That is earlier than
    // the second leg at now plus 10, so the legs are out of date order and code 10201 is expected.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(2).put("B_DATE", c.getTime());
    
    System.out.print("Test with invalid date ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    // isThere checks only that this one code is in the error list; other codes may be present too.
    Assert.assertTrue(response.getErrorList().isThere(10201));

    // Locations still resolve despite the date error, so the failed response is still expected to
    // carry the destination list.
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("CDG"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("CDG"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    
    System.out.println(" OK");
    
    // fix that date problem

    c.add(Calendar.DAY_OF_YEAR, 10);
    // Stepping forward 10 puts the Calendar back at now plus 15, restoring the third leg's date
    // before the next case.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(2).put("B_DATE", c.getTime());
    
    // with same departure and arrival airports
    System.out.print("Test with same departure and arrival airports ->");
    
    // The second leg becomes MAD to MAD, with departure equal to arrival, which the next check
    // should reject with code 10001.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("E_LOCATION", "MAD");
    
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10001));
    System.out.println(" OK");

    // The second leg is rewritten to NCE to MAD, the same city pair as the first leg, for the
    // duplicate pair case that follows.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("B_LOCATION", "NCE");
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("E_LOCATION", "MAD");
    
    // with same City pair twice
    System.out.print("Test with same city pair twice ->");

    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("E_LOCATION", "MAD");

    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    // 10206 is the code expected when one city pair appears twice in a request.
    Assert.assertTrue(response.getErrorList().isThere(10206));
    System.out.println(" OK");

    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("B_LOCATION", "MAD");
    // City names replace codes on the last two legs. Paris is expected to resolve to more than one
    // airport and Nice to exactly one, as the counts below check.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("E_LOCATION", "Paris");

    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(2).put("B_LOCATION", "Paris");
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(2).put("E_LOCATION", "Nice");

    // with multiple airports
    System.out.print("Test with multiple airports ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    // Both 10022 and 10027 are expected. In the one-way scenario 10022 appears alone when only the
    // departure is ambiguous, and 10027 joins it once the arrival is ambiguous too.
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getErrorList().isThere(10027));

    // Leg 0 stays NCE to MAD, so each side has one location. Leg 1 has the ambiguous arrival and
    // leg 2 the ambiguous departure, while Nice on leg 2 resolves to a single entry.
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getElementCount()==1);
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getElementCount()==1);
    
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getElementCount()==1);
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getElementCount()>1);

    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_B_LOCATION").getElementCount()>1);
    Assert.assertTrue(response.getDestinationList().getDataMapAt(2).getDataList("LIST_E_LOCATION").getElementCount()==1);
    
    System.out.println(" OK");
    
  }
  
  /**
   * Round trip scenario with two legs, Nice to Madrid at now plus 25 days and back at now plus 30.
   * The legs are given as city names that the check is expected to resolve to NCE and MAD.
   */
  private void testRoundTrip() {
    System.out.println("------------------------------");
    System.out.println("testRoundTrip()");
    
    ExternalAirCheck check = new ExternalAirCheck();
    ExternalAirCheckResponse response = null;


    DataMap dmRequest = new DataMap();
    dmRequest.put("TRIP_TYPE", "R");


    // destination information list
    DataList dlDestination = new DataList(); 
    dmRequest.put("LIST_DESTINATION", dlDestination);

    // destination
    DataMap dmDest1 = new DataMap();
    dmDest1.put("B_LOCATION", "Nice");
    dmDest1.put("E_LOCATION", "Madrid");
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_YEAR, 25);
    dmDest1.put("B_DATE", c.getTime());
    dlDestination.add(dmDest1);

    // destination
    DataMap dmDest2 = new DataMap();
    dmDest2.put("B_LOCATION", "Madrid");
    dmDest2.put("E_LOCATION", "Nice");
    c.add(Calendar.DAY_OF_YEAR, 5);
    dmDest2.put("B_DATE", c.getTime());
    dlDestination.add(dmDest2);

    // response check
    System.out.print("Test with valid request ->");
    // Valid case. The request holds only city names, so the codes asserted below must come from
    // the check's own name resolution.
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertTrue(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList() == null);

    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));

    System.out.println(" OK");
    
    // with return date before onward date
    System.out.print("Test with return date before onward date ->");
    c.add(Calendar.DAY_OF_YEAR, -10);
    // The Calendar moves from now plus 30 to now plus 20, before the outbound leg at now plus 25,
    // and code 10000 is expected.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("B_DATE", c.getTime());
    
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10000));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));

    System.out.println(" OK");
    
    // fix that date problem

    c.add(Calendar.DAY_OF_YEAR, 10);
    // Stepping forward 10 returns the inbound leg to now plus 30, so the next case fails only on
    // locations.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("B_DATE", c.getTime());
    
    // with multiple airports
    System.out.print("Test with multiple airports ->");

    // Both legs switch to Paris and Munich, each expected to yield several airports. Only
    // non-empty lists are asserted below, not exact counts.
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(0).put("B_LOCATION", "Paris");
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(0).put("E_LOCATION", "Munich");

    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("B_LOCATION", "Munich");
    dmRequest.getDataList("LIST_DESTINATION").getDataMapAt(1).put("E_LOCATION", "Paris");
    
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    // These are the same two codes as in the other scenarios' multiple airport cases.
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getErrorList().isThere(10027));

    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_B_LOCATION").getElementCount()>0);
    Assert.assertTrue(response.getDestinationList().getDataMapAt(0).getDataList("LIST_E_LOCATION").getElementCount()>0);
    
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_B_LOCATION").getElementCount()>0);
    Assert.assertTrue(response.getDestinationList().getDataMapAt(1).getDataList("LIST_E_LOCATION").getElementCount()>0);
    
    System.out.println(" OK");
  }

  /**
   * One-way scenario with a single leg, Nice to Madrid at now plus 25 days, with airline FU, one
   * ADT traveller and cabin E. Each case below changes one field, checks for its error code, then
   * restores it, except the cabin, which is removed.
   */
  private void testOneWayTrip() {
    System.out.println("------------------------------");
    System.out.println("testOneWayTrip()");
    
    ExternalAirCheck check = new ExternalAirCheck();
    ExternalAirCheckResponse response = null;


    DataMap dmRequest = new DataMap();
    dmRequest.put("TRIP_TYPE", "O");


    // destination information list
    DataList dlDestination = new DataList(); 

    // destination
    DataMap dmDest = new DataMap();
    dmDest.put("B_LOCATION", "Nice");
    dmDest.put("E_LOCATION", "Madrid");
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_YEAR, 25);
    dmDest.put("B_DATE", c.getTime());
    dlDestination.add(dmDest);
    
    dmRequest.put("LIST_DESTINATION", dlDestination);

    // airline preference
    DataList dlFlightPreference = new DataList(); 

    // company
    DataMap dmCompany = new DataMap();
    // The airline preference list holds one entry, and the invalid airline case later edits that
    // entry through the request.
    dmCompany.put("AIRLINE", "FU");
    dlFlightPreference.add(dmCompany);
    
    dmRequest.put("LIST_FLIGHT_PREFERENCE", dlFlightPreference);

    // traveller list
    DataList dlTravellers = new DataList();
    DataMap dmTraveller = new DataMap();
    DataMap dmTravellerType = new DataMap();
    // The traveller type is a nested map under TRAVELLER_TYPE whose CODE is checked; the invalid
    // case later swaps it to ACT.
    dmTravellerType.put("CODE", "ADT");
    dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);
    dlTravellers.add(dmTraveller);

    dmRequest.put("LIST_TRAVELLER", dlTravellers);
    
    dmRequest.put("CABIN", "E");

    // response check
    System.out.print("Test with valid request ->");
    // Baseline with every field valid; each later case differs from it in the inputs changed so
    // far.
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertTrue(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList() == null);
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    System.out.println(" OK");
    
    // with invalid cabin
    dmRequest.put("CABIN", "Z");
    // Cabin Z is expected to give 10040 while leaving location resolution unchanged.
    System.out.print("Test with invalid cabin ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10040));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    System.out.println(" OK");

    // with invalid airline code
    dmRequest.remove("CABIN");
    // CABIN is removed rather than restored, so every later one-way case runs without a cabin.
    // Airline 123 is expected to give 10015.
    dmRequest.getDataList("LIST_FLIGHT_PREFERENCE").getFirstDataMap().put("AIRLINE", "123");
    System.out.print("Test with invalid airline code ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10015));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    System.out.println(" OK");

    // with invalid traveller type code
    dmRequest.getDataList("LIST_FLIGHT_PREFERENCE").getFirstDataMap().put("AIRLINE", "FU");
    // The airline is set back to FU first, so the only remaining fault is traveller type ACT,
    // expected to give 10050.
    dmRequest.getDataList("LIST_TRAVELLER").getFirstDataMap().getDataMap("TRAVELLER_TYPE").put("CODE", "ACT");
    System.out.print("Test with invalid traveller type code ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10050));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("NCE"));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    System.out.println(" OK");

    // with multiple airports
    dmRequest.getDataList("LIST_TRAVELLER").getFirstDataMap().getDataMap("TRAVELLER_TYPE").put("CODE", "ADT");
    // The traveller type goes back to ADT and the departure becomes Paris. This is expected to
    // list several airports and raise 10022, while the arrival still resolves to MAD alone.
    dmRequest.getDataList("LIST_DESTINATION").getFirstDataMap().put("B_LOCATION", "Paris");
    System.out.print("Test with multiple departing airports ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getElementCount() > 1);
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE").equals("MAD"));
    System.out.println(" OK");

    // The arrival becomes Munich while the departure stays Paris, so both lists should hold more
    // than one entry and 10027 joins 10022.
    dmRequest.getDataList("LIST_DESTINATION").getFirstDataMap().put("E_LOCATION", "Munich");
    
    System.out.print("Test with multiple arrival airports ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getErrorList().isThere(10027));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getElementCount() > 1);
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getElementCount() > 1);
    System.out.println(" OK");
    
    // test with dates too soon
    c.add(Calendar.DAY_OF_YEAR, -30);
    // The Calendar moves from now plus 25 to now minus 5, a past date, which is expected to add
    // 10031. Paris and Munich are still in place, so 10022 and 10027 remain expected.
    dmRequest.getDataList("LIST_DESTINATION").getFirstDataMap().put("B_DATE", c.getTime());
    System.out.print("Test with date too soon ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getErrorList().isThere(10027));
    Assert.assertTrue(response.getErrorList().isThere(10031));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getElementCount() > 1);
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getElementCount() > 1);
    System.out.println(" OK");
    
    // test with dates too late
    c.add(Calendar.DAY_OF_YEAR, 360);
    // Adding 360 gives now plus 355, which is expected to add 10032 for a date too far ahead,
    // again alongside the two location codes.
    dmRequest.getDataList("LIST_DESTINATION").getFirstDataMap().put("B_DATE", c.getTime());
    System.out.print("Test with date too late ->");
    response = check.doCheck(dmRequest, m_siteContext);
    Assert.assertFalse(response.isCheckSuccessful());
    Assert.assertTrue(response.getErrorList().isThere(10022));
    Assert.assertTrue(response.getErrorList().isThere(10027));
    Assert.assertTrue(response.getErrorList().isThere(10032));
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_B_LOCATION").getElementCount() > 1);
    Assert.assertTrue(response.getDestinationList().getFirstDataMap().getDataList("LIST_E_LOCATION").getElementCount() > 1);
    System.out.println(" OK");
  }
  
  /**
   * Main method for stand alone test
   * 
   * @param args
   *          Arguments (not used)
   * @throws Exception
   */
  public static void main(String[] args) throws Exception {
    // Hands the suite from suite() to the JUnit text runner, which reports results on the console.
    TestRunner.run(suite());
  }

  /**
   * Return test suite.
   * 
   * @return Test
   * @throws Exception
   */
  public static Test suite() throws Exception {

    // The suite is created from its display name only.
    return new TestSuite("Test Suite for ExternalAirCheck Information");
  }

}
