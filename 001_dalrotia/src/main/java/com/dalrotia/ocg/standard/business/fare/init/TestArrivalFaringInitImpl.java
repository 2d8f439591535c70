package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * JUnit 3 style test case: methods are found by their "test" prefix, so they carry no annotations.
 */
public class TestArrivalFaringInitImpl extends ExtendedTestCase
{

  private MockFareContext m_context = new MockFareContext();

  private static final String TERMINAL_NAME = "2";
  /**
   * Twelve digits, matching the yyyyMMddHHmm pattern used below to build the expected date.
   */
  private static final String DATE_1 = "201012110000";
  private static final String STO = "STO";
  /**
   * {@inheritDoc}
   */
  @Override
  public void setUp() throws Exception
  {
    super.setUp();
    // Each test gets a fresh decode cache on the shared context before init runs.
    m_context.setDecodeCache(new DecodeCache());
  }

  public void testInit_EmptyEDayIndicator()
  {
    Arrival arrival = new Arrival();

    DataMap input = new DataMap();

    //This is basic info we want for the arrival date,
    //location and terminal
    DataMap dm = new DataMap();
    // The location is a nested map, and the code is looked up under its LOCATION_CODE key.
    input.put("E_LOCATION", dm);
    dm.put("LOCATION_CODE", STO);
    input.put("E_DATE", DATE_1);
    input.put("E_TERMINAL", TERMINAL_NAME);

    //No day indicator is given

    //Initiate the arrival
    ArrivalFaringInitImpl initImpl = new ArrivalFaringInitImpl(input);
    initImpl.init(m_context, arrival);

    //Get the date, and the Gregorian date in the same format as we are
    //expecting it
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
    Date date = null;
    try{
      date = dateFormat.parse(DATE_1);
    }catch(ParseException e){
      // A failed parse means the constant no longer matches the pattern, which would make the date
      // assertion meaningless.
      fail();
    }

    assertEquals("The E_DATE is not correctly read", date,
        arrival.getDate());
    assertEquals("Arrival location is not correctly read",
        STO, arrival.getLocation());
    assertEquals("Terminal location is not correctly read",
        TERMINAL_NAME, arrival.getTerminal());
    // With no E_DAY_INDICATOR in the input, the indicator is expected to default to 0.
    assertEquals("Day indicator is not correct", 0,
        arrival.getDayIndicator());

  }//end testInit_EmptyEDayIndicator

  public void testInit_WithEDayIndicator()
  {
    Arrival arrival = new Arrival();

    DataMap input = new DataMap();

    //This is basic info we want for the arrival date,
    //location and terminal
    DataMap dm = new DataMap();
    input.put("E_LOCATION", dm);
    dm.put("LOCATION_CODE", STO);
    input.put("E_DATE", DATE_1);
    input.put("E_TERMINAL", TERMINAL_NAME);
    //Now we add a day indicator for the arrival date
    String dayIndic = "1";
    // The indicator is given as the string "1" and is expected to come back as the int 1.
    input.put("E_DAY_INDICATOR", dayIndic);

    //Initiate the arrival
    ArrivalFaringInitImpl initImpl = new ArrivalFaringInitImpl(input);
    initImpl.init(m_context, arrival);

    //check that this day indicator has been added
    assertEquals("Day indicator is not correct", 1,
        arrival.getDayIndicator());

  }//end testInit_WithEDayIndicator

}
