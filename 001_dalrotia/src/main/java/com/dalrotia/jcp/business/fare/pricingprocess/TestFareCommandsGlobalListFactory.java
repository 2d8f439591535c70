/*
 * Checks that FareCommandsGlobalListFactory gives a non-null list interface from both getInstance
 * overloads once a mock site context is in place.
 */
package com.dalrotia.jcp.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface;

import junit.framework.Assert;

import org.junit.Test;

public class TestFareCommandsGlobalListFactory
{
   @Test
   public void testGetinstance()
   {
      FareCommandsGlobalListFactory factory = new FareCommandsGlobalListFactory();
      MockSiteContext siteContext = new MockSiteContext();
      // The site context field is set directly, so getInstance can run without any container
      // wiring.
      factory.m_siteContext = siteContext;
      FareCommandsGlobalListInterface iface = factory.getInstance();
      Assert.assertNotNull(iface);
      iface = factory.getInstance(true);
      Assert.assertNotNull(iface);
   }
}
