/*
 * Decodes a whole collection of commercial fare family descriptors in one call to the fare
 * database handler, using the site context held from construction. The handler's checked failures,
 * a missing key or a remote error, both become an unchecked MissingResourceException, because
 * decode as declared by the interface throws no checked exceptions.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.MissingResourceException;

public class MultipleCommercialFareFamiliesDecoder implements MultipleDecoderInterface
{
  private SiteContext m_ctx = null;

  public MultipleCommercialFareFamiliesDecoder (final SiteContext ctx)
  {
    m_ctx = ctx;
  }

  public void decode (final Collection codeDescriptors)
  {
    try
    {
      FareDatabaseHandler.decodeCommercialFareFamilies(codeDescriptors, m_ctx);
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
