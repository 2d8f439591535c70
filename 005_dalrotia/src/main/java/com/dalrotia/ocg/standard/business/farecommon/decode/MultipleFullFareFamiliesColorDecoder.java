/*
 * Fills in the colors of a collection of full fare families by handing the whole collection to the
 * fare database handler with the site context held from construction.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.MissingResourceException;

public class MultipleFullFareFamiliesColorDecoder implements MultipleDecoderInterface
{
  /**
   * the sitecontext
   */
  private SiteContext m_ctx = null;

  public MultipleFullFareFamiliesColorDecoder (final SiteContext ctx)
  {
    m_ctx = ctx;
  }

  /**
   * @param coll
   *          the full fare families to decode the colors of
   */
  public void decode (final Collection coll)
  {
    // Both checked failures from the handler become an unchecked MissingResourceException, because
    // decode as declared by the interface throws no checked exceptions; the exception's key is a
    // fixed text, not the failing family.
    try
    {
      FareDatabaseHandler.decodeFullFareFamiliesColor(coll, m_ctx);
    }
    catch (final KeyNotFoundException e)
    {
      throw new MissingResourceException("Unable to retrieve a fare family color: " + e.getMessage(),
          SiteContext.class.getName(), "temporary RT exception... to be changed to something else");
    }
    catch (final RemoteException e)
    {
      throw new MissingResourceException("Unable to retrieve a fare family color: " + e.getMessage(),
          SiteContext.class.getName(), "temporary RT exception... to be changed to something else");
    }
  }

}
