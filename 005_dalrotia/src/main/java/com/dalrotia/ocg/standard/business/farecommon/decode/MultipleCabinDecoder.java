/*
 * Names each cabin code descriptor in a collection by looking its code up through the fare
 * database handler with the site context stored at construction. A failed lookup stops decoding at
 * that descriptor, and the ones before it keep their new names.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Sets the cabin names on a collection of cabin descriptors.
 */
public class MultipleCabinDecoder implements MultipleDecoderInterface
{

  /**
   * The SiteContext reference.
   */
  private SiteContext m_siteContext;

  public MultipleCabinDecoder (final SiteContext context)
  {
    super ();
    m_siteContext = context;
  }

  public void decode (final Collection cabins)
  {
    CodeDescriptor cd;

    final Iterator cabinIterator = cabins.iterator();

    while (cabinIterator.hasNext())
    {
      // Each element is cast to CodeDescriptor, so an element of any other type throws
      // ClassCastException.
      cd = (CodeDescriptor) cabinIterator.next();

      try
      {
        cd.setName(FareDatabaseHandler.getCabinName(cd.getCode(), m_siteContext));
      }

      catch (final KeyNotFoundException keyNotFoundException)
      {
        // A missing key and a remote failure both become an unchecked MissingResourceException
        // whose key is the failing cabin code, since the interface's decode declares no checked
        // exceptions.
        throw new MissingResourceException(keyNotFoundException.getMessage(), SiteContext.class.getName(), cd
            .getCode());
      }

      catch (final RemoteException remoteException)
      {
        throw new MissingResourceException(remoteException.getMessage(), SiteContext.class.getName(), cd.getCode());
      }
    }
  }
}
