/*
 * Fare cache base for Affinity commands: it plugs in a backend command that strips the XML
 * declaration from replies and wraps the JiBX-unmarshalled reply in a FareCacheResponseImpl.
 * Subclasses still supply the bindings and response class; the inherited execute runs
 * buildRequest, executeCommand, then buildResponse, so m_adapter is set before buildResponse reads
 * it.
 */
package com.dalrotia.ocg.standard.access.connectors.affinity.commands;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.connectors.farecache.commands.FareCacheResponseImpl;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

public abstract class AbstractFareCacheCommandImpl extends AffinityProviderBaseCommand{

	/**
   * Description : the createProviderBackendCommand method
   * 
   * @param vh the verb handler
   * @param adapter the jibx adapter
   * @return AffinityFareCacheProviderBackendCommand 
   * @throws ApiException the api exception
   */
  @Override
  protected StringBackendCommand createProviderBackendCommand(VerbHandler vh, JIBXToXMLStringAdapter adapter) throws ApiException {
    // Returning this subclass is what makes replies lose their leading XML declaration before JiBX
    // reads them.
    return new AffinityFareCacheProviderBackendCommand(vh, adapter);
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected Response buildResponse() throws TechnicalException, FunctionalException {
    // Check the unmarshalling went fine
    if (m_adapter != null && m_adapter.getResponseAsXmlObject() != null) {
      return new FareCacheResponseImpl(m_adapter.getResponseAsXmlObject()); 
    } else {
      // A missing adapter and a null unmarshalled object both end here as a technical failure
      // rather than an empty response.
      throw new TechnicalException(new Message(2, 0,
          "JiBX unmarshalling failed"));
    }
  }


	
 

}
