/*
 * Checks how free-text fare type remarks map to codes: each known remark gives its own code, while
 * text that joins two remarks matches neither and gives null.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import org.junit.Assert;
import org.junit.Test;

public class TestAmadeusCodeMappers
{

   @Test
   public void testFareTypeMapper()
   {
      Assert.assertEquals("RV", AmadeusCrypticFareTypeMapper.getCodeFromFreeTextFareType("PRIVATE RATES USED *F*"));
      Assert.assertEquals("RA", AmadeusCrypticFareTypeMapper.getCodeFromFreeTextFareType("CAT35 NEGOTIATED FARES"));
      Assert.assertNull(AmadeusCrypticFareTypeMapper.getCodeFromFreeTextFareType("CAT35 NEGOTIATED FARESPRIVATE RATES USED *F*"));
   }
}
