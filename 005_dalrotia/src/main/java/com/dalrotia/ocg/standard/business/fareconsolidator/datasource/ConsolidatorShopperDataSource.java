/*
 * Builds the connection to the Consolidator Shopper web service from a fare consolidator context
 * and supplies the command objects used against it. The constructor reads the server URL and
 * timeout from the site context, falling back to built-in values when reading fails. It then picks
 * a secure or unsecure transport from the URL scheme and creates the verb handler from these
 * settings. Callers take the verb handler and context through getters, while each command getter
 * returns a new command instance.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.datasource;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.ConsolidatorShopperVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperBookCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPurchaseConditionCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperSearchCommandImpl;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Represents the connection to an Consolidator Shopper web service exposing an OTA interface.
 */
public class ConsolidatorShopperDataSource implements DataSource {

    /**
     * The <code>Verbhandler</code> to be used for the calls to the <em>Consolidator Shopper</em> web service.
     */
    private VerbHandler m_verbHandler;

    /**
     * The <code>Context</code> associated with the target booking system.
     */
    private FareConsolidatorContext m_context;

    /**
     * The Logger to use.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ConsolidatorShopperDataSource.class);

    /**
     * The constructor where the <code>Context</code> and the <code>VerbHandler</code> are defined.
     * @param context The <code>Context</code> associated with the target booking system.
     * @throws ApiException Might be thrown during the initialization of the <code>VerbHandler</code>.
     */
    public ConsolidatorShopperDataSource(FareConsolidatorContext context) throws ApiException {
        m_context = context;

        String url;
        String timeout;
        // Any exception while reading either parameter, including one from a null site context,
        // replaces both values with the defaults, so a half-read pair is never used.
        try {
            SiteContext sc = m_context.getSiteContext();
            url = sc.getStringParameter("SITE_PATHEO_SERVER_URL");
            timeout = sc.getStringParameter("SITE_PATHEO_CNX_TIMEOUT");
        } catch (Exception ex) {
            url = "https://www.consolidatorshopper.com/MCX.API/OTAService.asmx";
            timeout = "120000";
        }

        // The map reuses the same keys that were read from the site context, plus a transport name
        // chosen from the URL below.
        DataMap connectionInfo = new DataMap();
        connectionInfo.put("SITE_PATHEO_SERVER_URL", url);
        connectionInfo.put("SITE_PATHEO_CNX_TIMEOUT", timeout);
        if (url.startsWith("https")) {
            connectionInfo.put("PATHEO_TRANSPORT", "ConsolidatorShopperSecure");
        } else {
            connectionInfo.put("PATHEO_TRANSPORT", "ConsolidatorShopperUnsecure");
        }
        // A BadClassInitException is logged and rethrown as an ApiException with the original as
        // cause, which DataSourceFactory converts into a DataSourceException.
        try {
            m_verbHandler = new ConsolidatorShopperVerbHandler(connectionInfo);
        } catch (BadClassInitException ex) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Could not create the verbhandler: BadClassInitException: " + ex.getMessage());
            }
            throw new ApiException("Cannot initialize the verbhandler", ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VerbHandler getVerbHandler() {
        // Assigned once in the constructor, so it is non-null on any instance whose construction
        // completed.
        return m_verbHandler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FareConsolidatorContext getContext() {
        return m_context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FareConsolidatorApiCommand getSearchCommand() {
        // Each call builds a fresh command object; no command instance is cached or shared between
        // calls, and the same holds for the other command getters below.
        return new ConsolidatorShopperSearchCommandImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FareConsolidatorApiCommand getLoginCommand() {
        return new ConsolidatorShopperLoginCommandImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FareConsolidatorApiCommand getBookCommand() {
        return new ConsolidatorShopperBookCommandImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FareConsolidatorApiCommand getPurchaseConditionCommand() {
        return new ConsolidatorShopperPurchaseConditionCommandImpl();
    }
}
