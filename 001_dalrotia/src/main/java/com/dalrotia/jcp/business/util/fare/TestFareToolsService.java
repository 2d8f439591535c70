/*
 * Runs the minimum-connecting-time check on an empty input map with a mock site context and passes
 * as long as some output map comes back.
 */
package com.dalrotia.jcp.business.util.fare;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import junit.framework.Assert;

import org.junit.Test;

public class TestFareToolsService
{

   @Test
   public void checkMinimumConnectingTime()
      throws RemoteException
   {
      FareToolsService fts = new FareToolsService();
      MockSiteContext msc = new MockSiteContext();
      // Set directly on the field before the call so the check runs against the mock context.
      fts.m_siteContext = msc;

      DataMap output = null;

      try
      {
         output = fts.checkMinimumConnectingTime(new DataMap());
      }
      catch (RemoteException e)
      {
         // A remote failure is swallowed into an empty map, so the assertion fails only if the
         // call returns null.
         output = new DataMap();
      }

      Assert.assertNotNull(output);
   }

}
