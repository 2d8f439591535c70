/*
 * Tests how ItineraryMilesCostDataMapBuilder turns an ItineraryMilesCost into a DataMap. An
 * itinerary total set with setMilesCost appears as ITINERARY_MILES_COST. Each bound put with
 * putBoundMilesCosts becomes an entry of LIST_BOUND_MILES_COST holding BOUND_ID and
 * BOUND_MILES_COST, and costs set per fare partition add BOUND_FARE_FAMILY. Most tests compare the
 * whole built DataMap with an expected one, so any extra key the builder adds makes them fail.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.ItineraryMilesCostDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.ArrayUtils;
import org.junit.Assert;
import org.junit.Test;

public class TestItineraryMilesCostDataMapBuilder
{

   @Test
   
   public void testBuildItineraryOnly() throws Exception
   {
      ItineraryMilesCost cost = new ItineraryMilesCost();
      int milesCost=39;
      cost.setMilesCost(milesCost);
      
      ItineraryMilesCostDataMapBuilder builder = new ItineraryMilesCostDataMapBuilder();

      // build is called with a null context. The result must equal a map holding only
      // ITINERARY_MILES_COST 39, so no LIST_BOUND_MILES_COST key may appear when no bound was put.
      DataMap builtDataMap = builder.build(cost, null);
      
      DataMap expectedResult = new DataMap();
      expectedResult.put("ITINERARY_MILES_COST", new Integer(milesCost));

      Assert.assertEquals(expectedResult,builtDataMap);
      
   }
   
   @Test
   public void testBuildItineraryWithBound() throws Exception
   {
      ItineraryMilesCost cost = new ItineraryMilesCost();
      
      int outboundMiles=1000;
      int inboundMiles=2000;
      BoundMilesCost outboundMilesCost = new BoundMilesCost();
      outboundMilesCost.setMilesCost(outboundMiles);
      BoundMilesCost inboundMilesCost = new BoundMilesCost();
      inboundMilesCost.setMilesCost(inboundMiles);
      // Bound indexes 0 and 1 become the BOUND_ID values 0 and 1 in the expected list entries,
      // with 1000 and 2000 miles.
      cost.putBoundMilesCosts(0, outboundMilesCost);
      cost.putBoundMilesCosts(1, inboundMilesCost);

      DataMap expectedResult = new DataMap();
      DataMap outboundDataMap = new DataMap();
      outboundDataMap.put("BOUND_ID", new Integer(0));
      outboundDataMap.put("BOUND_MILES_COST", new Integer(outboundMiles));
      DataMap inboundDataMap = new DataMap();
      inboundDataMap.put("BOUND_ID", new Integer(1));
      inboundDataMap.put("BOUND_MILES_COST", new Integer(inboundMiles));
      expectedResult.add("LIST_BOUND_MILES_COST", outboundDataMap);
      expectedResult.add("LIST_BOUND_MILES_COST", inboundDataMap);

      Assert.assertEquals(new ItineraryMilesCostDataMapBuilder().buildFromItineraryMilesCost(cost),expectedResult);
      
   }
   
   @Test
   public void testBuildItineraryWithInboundOnly() throws Exception
   {
      ItineraryMilesCost cost = new ItineraryMilesCost();
      
      int inboundMiles=2000;
      BoundMilesCost inboundMilesCost = new BoundMilesCost();
      inboundMilesCost.setMilesCost(inboundMiles);
      // Only bound 1 is put and no itinerary total is set. The expected map therefore has a single
      // list entry with BOUND_ID 1 and no ITINERARY_MILES_COST key.
      cost.putBoundMilesCosts(1, inboundMilesCost);

      DataMap expectedResult = new DataMap();
      DataMap inboundDataMap = new DataMap();
      inboundDataMap.put("BOUND_ID", new Integer(1));
      inboundDataMap.put("BOUND_MILES_COST", new Integer(inboundMiles));
      expectedResult.add("LIST_BOUND_MILES_COST", inboundDataMap);

      Assert.assertEquals(new ItineraryMilesCostDataMapBuilder().buildFromItineraryMilesCost(cost),expectedResult);
      
   }

   @Test
   public void testBuildItineraryWithBoundFFNoItineraryMilesCost() throws Exception {
      ItineraryMilesCost cost = new ItineraryMilesCost();

      // Outbound fare families A, B and C cost 1000, 2000 and 3000 miles, and inbound A and B cost
      // 2000 and 4000, matched by array position.
      int outboundMiles[] = new int[]{1000, 2000, 3000};
      int inboundMiles[] = new int[]{2000, 4000};
      String outboundFareFamilies[] = new String[]{"A", "B", "C"};
      String inboundFareFamilies[] = new String[]{"A", "B"};

      BoundMilesCost outboundMilesCost = new BoundMilesCost();
      for (int i=0; i<outboundFareFamilies.length; i++) {
         outboundMilesCost.setMilesCostForFarePartition(new FarePartition(outboundFareFamilies[i]), outboundMiles[i]);
      }

      BoundMilesCost inboundMilesCost = new BoundMilesCost();

      for (int i=0; i<inboundFareFamilies.length; i++) {
         inboundMilesCost.setMilesCostForFarePartition(new FarePartition(inboundFareFamilies[i]), inboundMiles[i]);
      }
      cost.putBoundMilesCosts(0, outboundMilesCost);
      cost.putBoundMilesCosts(1, inboundMilesCost);

      DataMap result = new ItineraryMilesCostDataMapBuilder().buildFromItineraryMilesCost(cost);
      Assert.assertTrue(result.isThere("LIST_BOUND_MILES_COST"));

      DataList resultList = result.getAsDataList("LIST_BOUND_MILES_COST");
      // Each entry is checked on its own, whatever its position in the list. Its fare family is
      // looked up in its bound's array to find the expected miles; for example, bound 1 with
      // family "B" gives index 1 and 4000. A BOUND_ID other than 0 or 1 fails the test.
      for (int i=0; i<resultList.size(); i++) {
         DataMap boundMilesCostDataMap = resultList.getDataMapAt(i);
         int boundIndex = boundMilesCostDataMap.getInteger("BOUND_ID");
         String fareFamily = boundMilesCostDataMap.getString("BOUND_FARE_FAMILY");
         int boundMilesCost = boundMilesCostDataMap.getInteger("BOUND_MILES_COST");
         if (boundIndex ==  0) {
            int ffIndex = ArrayUtils.indexOf(outboundFareFamilies, fareFamily);
            Assert.assertEquals(outboundMiles[ffIndex], boundMilesCost);
         } else if (boundIndex == 1) {
            int ffIndex = ArrayUtils.indexOf(inboundFareFamilies, fareFamily);
            Assert.assertEquals(inboundMiles[ffIndex], boundMilesCost);
         } else {
            Assert.fail("Unexpected bound index");
         }
      }
   }

   
   @Test
   public void testBuildItineraryWithItineraryMilesCostAndBounds()
   {
      ItineraryMilesCost cost = new ItineraryMilesCost();
      
      int outboundMiles=1000;
      int inboundMiles=2000;
      // The itinerary total is 1000 + 2000 = 3000, set alongside both bounds; bound 1 is put
      // before bound 0.
      int totalMiles=outboundMiles+inboundMiles;
      cost.setMilesCost(totalMiles);

      BoundMilesCost outboundMilesCost = new BoundMilesCost();
      outboundMilesCost.setMilesCost(outboundMiles);
      BoundMilesCost inboundMilesCost = new BoundMilesCost();
      inboundMilesCost.setMilesCost(inboundMiles);
      cost.putBoundMilesCosts(1, inboundMilesCost);
      cost.putBoundMilesCosts(0, outboundMilesCost);

      DataMap result = new ItineraryMilesCostDataMapBuilder().buildFromItineraryMilesCost(cost);

      DataMap expectedDataMap = new DataMap();
      expectedDataMap.put("ITINERARY_MILES_COST", new Integer(totalMiles));

      DataMap outboundDataMap = new DataMap();
      outboundDataMap.put("BOUND_ID", new Integer(0));
      outboundDataMap.put("BOUND_MILES_COST", new Integer(outboundMiles));
      DataMap inboundDataMap = new DataMap();
      inboundDataMap.put("BOUND_ID", new Integer(1));
      inboundDataMap.put("BOUND_MILES_COST", new Integer(inboundMiles));
      // Bound 0 is listed before bound 1 in the expected list, even though bound 1 was put into
      // the cost object first.
      expectedDataMap.add("LIST_BOUND_MILES_COST", outboundDataMap);
      expectedDataMap.add("LIST_BOUND_MILES_COST", inboundDataMap);
      
      Assert.assertEquals(expectedDataMap, result);
   }
}
