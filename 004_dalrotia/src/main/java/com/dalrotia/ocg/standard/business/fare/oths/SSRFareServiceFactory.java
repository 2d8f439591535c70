/*
 * Obtains an ISSRFareService from ObjectFactoryService, handing over the SSR lines, product type
 * and segment id lists as one Object array in that fixed order.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

import java.util.List;

public class SSRFareServiceFactory {

   public static enum ProductType { TP, TPC, UNKNOWN };

   public static ISSRFareService createService(String[] lines,
                                              ProductType type,
                                              List<List<Integer>> segmentIds)
   throws ParseException
   {
      return ObjectFactoryService.instance(ISSRFareService.class,
               new Object[] { lines, type, segmentIds  });
   }

}
