/*
 * Checks that asking for the specific passenger type code of ADT gives back ADT unchanged.
 */
package com.dalrotia.jcp.business.farecommon.extern.util;

import org.junit.Test;

public class TestApiPassengerTypeResolverService
{
   @Test
   public void testGetSpecificPaxTypeCode()
   {
      ApiPassengerTypeResolverService service = new ApiPassengerTypeResolverService();
      String spt = service.getSpecificPaxTypeCode("ADT");
      assert (spt.equals("ADT"));
   }
}
