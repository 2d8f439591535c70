/*
 * Fills in a fare type descriptor's name from FareDatabaseHandler, but only when the name is null
 * or empty; an existing name is left alone. Lookup failures are rethrown as unchecked exceptions:
 * an unknown ID as MissingResourceException, a remote failure as IllegalStateException.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

class SimpleFareTypeDecoder
    implements SimpleDecoderInterface
{
    /**
     * @return decoder
     */
    public static SimpleDecoderInterface getInstance()
    {
        // Returned as the interface type; the same instance comes back on every call.
        return s_decoder;
    }

    /**
     * Constructor
     */
    private SimpleFareTypeDecoder()
    {
    }

    /** static instance. */
    private static final SimpleFareTypeDecoder s_decoder =
        new SimpleFareTypeDecoder();

    /** {@inheritDoc} */
    public void decode(final CodeDescriptor cd,
                                       final SiteContext siteCtx)
    {
        // check name
        final String siteName = cd.getName();

        // A non-empty name counts as already decoded, so the method returns without a database
        // lookup.
        if ((siteName != null) && (!"".equals(siteName)))
        {
            return;
        }

        // site name do not exist
        final String fareTypeCode = cd.getCode();

        try
        {
            cd.setName(FareDatabaseHandler.getFareTypeName(fareTypeCode,
                                                           siteCtx));
        }
        catch (final IdNotFoundException idnfe)
        {
            // The exception's class name is SiteContext and its key is the fare type code, so
            // callers can see which code was missing.
            throw new MissingResourceException("Unable to retrieve fare type "
                + "name: " + idnfe.getMessage(), SiteContext.class.getName(),
                                               fareTypeCode);
        }
        catch (final RemoteException re)
        {
            throw new IllegalStateException("Unable to retrieve fare type "
                + "name: " + fareTypeCode, re);
        }
    }
}
