/*
 * Specialises the fare-notes context builder so that the fare context it creates uses a
 * FareCommandFactoryOneAXMLImpl command factory. The constructor only forwards its arguments. The
 * overridden initializeFareContext then builds the FareContext from the given verb and from the
 * state held in the parent builder's fields.
 */
package com.dalrotia.ocg.standard.business.farenotes.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farerules.process.FareCommandFactoryOneAXMLImpl;
import com.dalrotia.ocg.util.api.VerbHandler;

public class StructuredFareNotesContextBuilder extends FareNotesContextBuilder {
  public StructuredFareNotesContextBuilder(SiteContext siteContext,
                                           FlowSignature flowSignature, 
                                           int process) {
    super(siteContext, flowSignature, process);
  }

  
  @Override
  protected void initializeFareContext(VerbHandler verb) throws FareInvalidConfigException, FareSystemException {
    // Apart from the verb and a new command factory created on each call, every argument comes
    // from inherited fields. The context therefore reflects whatever those fields hold at the
    // moment this hook runs.
    m_fareContext = new FareContext(verb,
                                    m_siteContext,
                                    m_errorList,
                                    m_settings,
                                    m_process,
                                    m_creationMode,
                                    m_flowSignature,
                                    m_currencyFormat, 
                                    m_decodeCache,
                                    new FareCommandFactoryOneAXMLImpl(),
                                    m_externalIds);  
  }
}
