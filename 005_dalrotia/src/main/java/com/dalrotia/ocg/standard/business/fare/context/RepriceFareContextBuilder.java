package com.dalrotia.ocg.standard.business.fare.context;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.TicketChangerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.MissingResourceException;

import org.apache.commons.lang.StringUtils;

/**
 * Context Builder for the ticket changer reprice flow of the Faring context.
 */
public class RepriceFareContextBuilder extends CommonContextBuilder
{
    private static final Logger s_logger = LoggerFactory.getLogger(RepriceFareContextBuilder.class);
    private String m_schemaVersion = null;

    /**
     * Builds a Faring builder context for the ticket changer reprice flow.
     * 
     * @param dmFareRequest the fare request, giving the XML input schema version
     * @param siteContext the SiteContext of the current site
     * @param creationMode the creation mode (seeCommonContextBuilder)
     * @param flowSignature the BOB signature
     */
    public RepriceFareContextBuilder(DataMap dmFareRequest, SiteContext siteContext, int creationMode,
        FlowSignature flowSignature)
    {
        // Builder type 13 selects the reprice variant. The schema version is resolved after the
        // super call because it needs the request.
        super(siteContext, creationMode, FaringDataMapBuilderFactory.getInstanceOf(),
            13, flowSignature);
        
        // With no request, the schema version stays null and the ticket changer context is built
        // with null.
        if (dmFareRequest != null)
        {
            m_schemaVersion = dmFareRequest.getString("__XML_INPUT_SCHEMA_VERSION");
            // A version from the request wins; the site parameter is read only when the request
            // value is null or empty.
            if (!StringUtils.isNotEmpty(m_schemaVersion))
            {
                try
                {
                    // Get the default schema if not in the request datamap.
                    m_schemaVersion = FareDatabaseHandler.getStringParameter(siteContext,
                        "SITE_XML_SCHEMA_VERSION");
                }
                catch (MissingResourceException mre)
                {
                    // The failure is only logged; the version keeps the null or empty value read
                    // from the request.
                    s_logger.error(
                        "Unable to find the soap version from database (Site param: '')");
                }
            }
        }
    }

    /**
     * Creates the DataMap builder context and fills in the needed information that is stored in the
     * Fare Context.
     * 
     * @return the DataMapBuilderContext
     */
    @Override
    public DataMapBuilderContext createDataMapBuilderContext()
    {
        // Return member variable if already assigned
        if (m_dataMapBuilderContext == null)
        {
            // Get the other informations from the faring context
            final CurrencyFormat currencyFormat = m_fareContext.getCurrencyFormat();
            // Built once and cached: the currency format and schema version in force at the first
            // call are reused by every later call.
            m_dataMapBuilderContext = new TicketChangerDataMapBuilderContext(m_settings, currencyFormat,
                m_dataMapBuilderFactory, m_flowSignature, this.m_schemaVersion);
        }
        return m_dataMapBuilderContext;
    }
}
