/*
 * Decodes a collection of full fare family descriptors in a single call to the fare database
 * handler, using the site context stored at construction.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.MissingResourceException;

public class MultipleFullFareFamiliesDecoder implements MultipleDecoderInterface
{
  /**
   * the sitecontext
   */
  private SiteContext m_ctx = null;

  public MultipleFullFareFamiliesDecoder (final SiteContext ctx)
  {
    m_ctx = ctx;
  }

  /**
   * @param codeDescriptors
   */
  public void decode (final Collection codeDescriptors)
  {
    // A missing key and a remote failure are both rethrown as an unchecked
    // MissingResourceException with the same message prefix, so callers cannot tell them apart by
    // type, and the original exception is not attached as the cause.
    try
    {
      FareDatabaseHandler.decodeFullFareFamilies(codeDescriptors, m_ctx);
    }
    catch (final KeyNotFoundException e)
    {
      throw new MissingResourceException("Unable to retrieve a fare family name: " + e.getMessage(),
          SiteContext.class.getName(), "temporary RT exception... to be changed to something else");
    }
    catch (final RemoteException e)
    {
      throw new MissingResourceException("Unable to retrieve a fare family name: " + e.getMessage(),
          SiteContext.class.getName(), "temporary RT exception... to be changed to something else");
    }
  }

}
