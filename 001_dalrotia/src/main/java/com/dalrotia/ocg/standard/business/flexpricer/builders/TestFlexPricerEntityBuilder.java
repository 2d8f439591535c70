/*
 * Tests methods of StandardFlowEntityBuilder, which is created in setUp around a
 * MockFlexPricerContext with a null second argument. Before each test, setUp loads two request
 * DataMaps from XML files in this class's package and fixes m_date at 20:30:00.000 today. It also
 * creates an empty DataMap and a new FareShopper. The tests check time-window adjustment, the
 * element-update flags put on the fare shopper, and the convertToMiles flag read from each
 * request.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFlexPricerEntityBuilder
{
   private StandardFlowEntityBuilder m_flexPricerEntityBuilder;
   private MockFlexPricerContext m_context;
   private DataMap m_dataMap;
   private Date m_date;
   private FareShopper m_fareShopper = null;
   private DataMap m_request_true;
   private DataMap m_request_false;

   @Test
   public void testAdjustTimeWindow()
   {
      // Time Window shouldn't be modified
      int tw = 2;
      
      // adjustTimeWindow returns false and leaves the window alone for 2. With m_date at 20:30, a
      // window of 4 makes it return true and write 3 into m_dataMap under B_TIME_WINDOW as a
      // String.
      Assert.assertTrue("Time Window should not be modified ",!m_flexPricerEntityBuilder.adjustTimeWindow(m_dataMap, m_date, tw));
      
     // Time Window should be modified
      tw = 4;
      int newTW = 3;
      Assert.assertTrue("Time Window should be modified ",m_flexPricerEntityBuilder.adjustTimeWindow(m_dataMap, m_date, tw));
      
      Assert.assertNotNull(m_dataMap);
      String newTimeWindow = m_dataMap.getString("B_TIME_WINDOW");
     
      Assert.assertNotNull(newTimeWindow);
     
      // The stored String is parsed back into an int to compare it with the expected 3.
      tw = new Integer(newTimeWindow).intValue();
      Assert.assertEquals("",tw,newTW);
      
   }
   
   @Before
   public void setUp() throws Exception
   {
      // Load the request DataMaps from the XML files of this package
      m_request_true = ExtendedTestCase.readDataMapFromXmlPackageFile("dmInputRequestTrue.xml", TestFlexPricerEntityBuilder.class);
      m_request_false = ExtendedTestCase.readDataMapFromXmlPackageFile("dmInputRequestFalse.xml", TestFlexPricerEntityBuilder.class);

      Calendar cal = Calendar.getInstance();
      cal.setTime(new Date());
      // Fixing the time of day at 20:30:00.000 keeps the adjustTimeWindow outcome from depending
      // on when the test runs; only the date part comes from the current clock.
      cal.set(Calendar.HOUR_OF_DAY, 20);
      cal.set(Calendar.MINUTE, 30);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      m_date = cal.getTime();

      String oSite = "Site";
      String oLanguage = "Language";
      m_context = new MockFlexPricerContext(oSite, oLanguage);

      m_flexPricerEntityBuilder = new StandardFlowEntityBuilder(m_context, null);
      m_dataMap = new DataMap();
      m_fareShopper = new FareShopper();
   }
   
   
   
 
   @Test
   public void testInitElementsToUpdate() throws FareBaseException {
      // Two update elements with ITEM_ID 1 and 2, both of TYPE "C".
      DataList listElementUpdate = new DataList();
      DataMap elementUpdate1 = new DataMap();
      elementUpdate1.put("ITEM_ID", "1");
      listElementUpdate.add(elementUpdate1);
      DataMap elementUpdate2 = new DataMap();
      elementUpdate2.put("ITEM_ID", "2");
      elementUpdate1.put("TYPE", "C");
      elementUpdate2.put("TYPE", "C");
      listElementUpdate.add(elementUpdate2);

      
      m_flexPricerEntityBuilder.initElementsToUpdate(m_fareShopper, listElementUpdate);
      // Each ITEM_ID becomes the bound id of its update, in list order, giving two updates.
      // isBoundUpdated is true for bounds 1 and 2 only, and false for 0 and 3.
      Assert.assertTrue(m_fareShopper.getElementsToUpdate().getElementUpdateAt(0).getBoundId() == 1); 
      Assert.assertTrue(m_fareShopper.getElementsToUpdate().getElementUpdateAt(1).getBoundId() == 2); 
      Assert.assertTrue(m_fareShopper.getElementsToUpdate().getElementUpdateNumber() == 2); 
      Assert.assertFalse(m_fareShopper.getElementsToUpdate().isBoundUpdated(0)); 
      Assert.assertTrue(m_fareShopper.getElementsToUpdate().isBoundUpdated(1)); 
      Assert.assertTrue(m_fareShopper.getElementsToUpdate().isBoundUpdated(2)); 
      Assert.assertFalse(m_fareShopper.getElementsToUpdate().isBoundUpdated(3));
      
   }

   
   /**
    * Test the init convertToMiles parameter is true
    */
   @Test
   public  void testInitConvertToMilesTrue() {
       // dmInputRequestTrue.xml must yield TRUE, and dmInputRequestFalse.xml must yield FALSE in
       // the next test.
       Assert.assertTrue(m_flexPricerEntityBuilder.initConvertToMiles(m_request_true).booleanValue());
   }
   /**
    * Test the init convertToMiles parameter is false
    */
   @Test
   public  void testInitConvertToMilesFalse() {
       Assert.assertFalse(m_flexPricerEntityBuilder.initConvertToMiles(m_request_false).booleanValue());
   }

}
