/*
 * Checks that FareTypeUtilsService maps the fare code ABC to the fare type P.
 */
package com.dalrotia.jcp.business.farecommon.extern.util;

import junit.framework.Assert;

import org.junit.Test;

public class TestFareTypeUtilsService
{
   @Test
   public void testGetFareType()
   {
      FareTypeUtilsService service = new FareTypeUtilsService();
      String res = service.getFareType("ABC");
      Assert.assertEquals(res, "P");
   }
}
