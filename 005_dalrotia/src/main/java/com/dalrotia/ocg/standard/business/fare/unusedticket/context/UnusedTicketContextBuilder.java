/*
 * Builds the FareContext for unused-ticket processing on top of CommonContextBuilder, using the
 * builder's inherited state such as site context, settings, error list and flow signature.
 * createFareContext builds a context lazily through an unused-ticket verb handler, or rebuilds it
 * when asked. It hands the actual construction to initializeFareContext, which joins that handler
 * with a command factory looked up by key.
 */
package com.dalrotia.ocg.standard.business.fare.unusedticket.context;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryLocator;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.UnusedTicketUtils;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.List;

/**
 * Fare Context Builder for Unused Ticket Name request processing.
 * 
 */
public class UnusedTicketContextBuilder extends CommonContextBuilder {

  /**
   * The Logger from classes provided in com.dalrotia.jcp.util.log.
   */
  private static Logger s_logger = LoggerFactory.getLogger(UnusedTicketContextBuilder.class);

  /**
   * Instance an Unused Ticket Context builder.
   * 
   * @param siteContext The site context.
   * @param creationMode The creation mode.
   */
  public UnusedTicketContextBuilder(SiteContext siteContext, int creationMode,
      FlowSignature flowSignature, List externalIdsList) {
    // Passes the faring data map builder factory and the fixed value 15 to the common builder,
    // along with the flow signature and the external ID list.
    super(siteContext, creationMode, FaringDataMapBuilderFactory.getInstanceOf(),
        15, flowSignature, externalIdsList);
  }

  /**
   * Instance an Unused Ticket Context builder.
   * 
   * @param siteContext The site context.
   * @param flowSignature The flow signature.
   * @param process The OCI process to perform.
   */
  public UnusedTicketContextBuilder(SiteContext siteContext, FlowSignature flowSignature, int process) {
    // Delegates with null as the second argument and the given process in place of a creation mode
    // and data map factory.
    super(siteContext, null, process, flowSignature);
  }

  /**
   * {@inheritDoc}
   * 
   * @throws FareInvalidConfigException
   * @throws FareSystemException
   * @throws FareApiConnectionException
   */
  @Override
  public FareContext createFareContext(boolean p_overridePreviousContext)
      throws FareApiConnectionException, FareInvalidConfigException, FareSystemException {
    // A new context is built only when none exists yet or the caller asks to override. Otherwise
    // the cached m_fareContext is returned as it is.
    if (m_fareContext == null || p_overridePreviousContext) {
      VerbHandler verbHandler = null;
      try {
        verbHandler = UnusedTicketUtils.getUnusedTicketVerbHandler(m_siteContext);
      }
      catch (ApiException ex) {
        // An ApiException raised while creating the verb handler is logged and reported as a
        // FareApiConnectionException with a fixed message.
        s_logger.error("Problem while creating the verb handler");
        throw new FareApiConnectionException("Problem while creating the verb handler");
      }
      initializeFareContext(verbHandler);
    }
    // Backup faring is switched off on every call, including when a cached context is returned, so
    // callers always get a context with it disabled.
    m_fareContext.settings().setFareWithBackupRequired(false);
    return m_fareContext;
  }

  @Override
  protected void initializeFareContext(VerbHandler p_verbHandler)
      throws FareInvalidConfigException, FareSystemException {
    FareCommandFactoryInterface fareCommandFactory =
        FareCommandFactoryLocator.lookUpFareCommandFactory("1A");
    // Replaces any previous context. Apart from the verb handler and factory, every argument comes
    // from fields inherited from CommonContextBuilder.
    m_fareContext =
        new FareContext(p_verbHandler, m_siteContext, m_errorList, m_settings, m_process,
            m_creationMode, m_flowSignature, m_currencyFormat, m_decodeCache, fareCommandFactory,
            m_externalIds);
  }
}
