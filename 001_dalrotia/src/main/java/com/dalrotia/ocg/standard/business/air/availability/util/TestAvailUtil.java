/*
 * Tests the AvailUtil readers of site parameters, such as the availability GDS, the office id, the
 * threshold for sending requests in sequence, and the validity of the biasing point of sale. setUp
 * creates a fresh MockSiteContext, input map and ErrorList before each test, so parameters and
 * errors never leak between tests. Parameter names are the constants at the bottom.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * @see AvailUtil
 */
public class TestAvailUtil {
   private MockSiteContext m_ctx;
   private DataMap m_dmInput;
   private ErrorList m_errorList;

   @Before
   public void setUp() throws Exception {
      m_ctx = new MockSiteContext();
      m_dmInput = new DataMap();
      m_errorList = new ErrorList();
   }

   @Test
   public void testIsAmadeusRequested() {
      // Both "1A" and "1W" count as requested, while an unset or empty value counts as not
      // requested.
      boolean isAmadeus = AvailUtil.isAmadeusRequested(m_ctx);
      Assert.assertTrue(!isAmadeus);                          // Default

      m_ctx.putParameter(AVAIL_GDS, "1A");
      isAmadeus = AvailUtil.isAmadeusRequested(m_ctx);
      Assert.assertTrue(isAmadeus);                           // Requested.

      m_ctx.putParameter(AVAIL_GDS, "1W");
      isAmadeus = AvailUtil.isAmadeusRequested(m_ctx);
      Assert.assertTrue(isAmadeus);

      m_ctx.putParameter(AVAIL_GDS, "");
      isAmadeus = AvailUtil.isAmadeusRequested(m_ctx);
      Assert.assertTrue(!isAmadeus);                          // Default
   }

   @Test
   public void testGetAvailGds() {
      // Returns null while the parameter is unset, and the raw value once it is set.
      String gds = AvailUtil.getAvailGDS(m_ctx);
      Assert.assertNull(gds);                                 // Default

      m_ctx.putParameter(AVAIL_GDS, "1A");
      gds = AvailUtil.getAvailGDS(m_ctx);
      Assert.assertTrue("1A".equals(gds));
   }

   @Test
   public void testGetAmadeusOfficeNull() {
      // With no office parameter the result is null and exactly one error is recorded.
      String officeId = AvailUtil.getOfficeId(m_dmInput, m_errorList, m_ctx);
      Assert.assertNull(officeId);
      Assert.assertTrue(m_errorList.getElementCount() == 1);
   }

   @Test
   public void testGetAmadeusOfficeEmpty() {
      // An empty Amadeus office id is treated the same as a missing one, giving null and one
      // error.
      m_ctx.putParameter(AMADEUS_OFFICE_ID, "");
      String officeId = AvailUtil.getOfficeId(m_dmInput, m_errorList, m_ctx);
      Assert.assertNull(officeId);
      Assert.assertTrue(m_errorList.getElementCount() == 1);
   }

   @Test
   public void testGetAmadeusOfficeId() {
      // With GDS 1A and both ids set, the Amadeus office id wins over SITE_OFFICE_ID and no error
      // is added.
      m_ctx.putParameter(AVAIL_GDS, "1A");
      m_ctx.putParameter(AMADEUS_OFFICE_ID, "MUCWW28AA");
      m_ctx.putParameter(OFFICE_ID, "MIAUSG1VB");
      String officeId = AvailUtil.getOfficeId(m_dmInput, m_errorList, m_ctx);
      Assert.assertNotNull(officeId);
      Assert.assertTrue("MUCWW28AA".equals(officeId));
      Assert.assertTrue(m_errorList.getElementCount() == 0);
   }

   @Test
   public void testGetOfficeId() {
      // With no GDS and only SITE_OFFICE_ID set, that value is returned.
      m_ctx = new MockSiteContext();        // Empty site context
      m_ctx.putParameter(OFFICE_ID, "MUCWW28AA");
      String officeId = AvailUtil.getOfficeId(m_dmInput, m_errorList, m_ctx);
      Assert.assertNotNull(officeId);
      Assert.assertEquals("MUCWW28AA", officeId);
      Assert.assertTrue(m_errorList.getElementCount() == 0);
   }
   
   @Test
   public void testIsSequentialAvailabilityRequestsToSend() {
      // With threshold 4, a count of 2 is sent in sequence, while 4 and 5 are not, so only counts
      // below the threshold are sequential.
      m_ctx.putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(4));
      Assert.assertTrue(AvailUtil.isSequentialAvailabilityRequestsToSend(2, m_ctx));
      Assert.assertFalse(AvailUtil.isSequentialAvailabilityRequestsToSend(4, m_ctx));
      Assert.assertFalse(AvailUtil.isSequentialAvailabilityRequestsToSend(5, m_ctx));
   }
   
   @Test
   public void testIsSequentialAvailabilityRequestsToSend_Default() {
      // A null threshold behaves like 2 here: a count of 1 is sequential, while 2 and 3 are not.
      m_ctx.putParameter("SITE_PARAL_REQ_THRESHOLD", null);
      Assert.assertTrue(AvailUtil.isSequentialAvailabilityRequestsToSend(1, m_ctx));
      Assert.assertFalse(AvailUtil.isSequentialAvailabilityRequestsToSend(2, m_ctx));
      Assert.assertFalse(AvailUtil.isSequentialAvailabilityRequestsToSend(3, m_ctx));
   }

   @Test
   public void testIsBiasingPointOfSaleValid() {
      // Valid only when both codes are non-empty and the flag is false; each assertion below
      // breaks exactly one of those conditions.
      Assert.assertTrue(AvailUtil.isBiasingPointOfSaleValid("tposCode", "tposSupplierCode", false));

      Assert.assertFalse(AvailUtil.isBiasingPointOfSaleValid("", "tposSupplierCode", false));
      Assert.assertFalse(AvailUtil.isBiasingPointOfSaleValid(null, "tposSupplierCode", false));
      Assert.assertFalse(AvailUtil.isBiasingPointOfSaleValid("tposCode", "", false));
      Assert.assertFalse(AvailUtil.isBiasingPointOfSaleValid("tposCode", null, false));
      Assert.assertFalse(AvailUtil.isBiasingPointOfSaleValid("tposCode", "tposSupplierCode", true));
   }
   private static final String AVAIL_GDS = "SITE_AVAIL_GDS";
   private static final String OFFICE_ID = "SITE_OFFICE_ID";
   private static final String AMADEUS_OFFICE_ID = "SITE_AMADEUS_OFFICE_ID";
}
