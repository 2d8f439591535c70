package com.dalrotia.ocg.standard.access.connectors.affinity.commands;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

import java.io.Serializable;

/**
 * This command class is the base for all Affinity Provider commands.
 *
 * To implement a new Affinity command a user needs to 2 to 4 methods (according to the provider request
 * needs):
 * #1 getBindingOut: This method returns the JiBX binding name describing the XML structure of the incoming
 * Request object. The structure given by this binding is used to marshal the request object into XML.
 * #1 getBindingIn: This method returns the JiBX binding name describing the XML structure of the response
 * to be received. Thanks to this binding the XML response can be unmarshalled by JiBX into the response
 * object.
 * #1 createProviderBackendCommand: This method returns the correct type of the Backend Command. The Backend
 * Command is part of the infrastructure of the Provider Api that enables the communication to the GDS or the
 * underlying protocol related to the provider source.
 * #1 buildResponse: This method can be used to implement a specific additional treatment on the response before
 * giving the output to the client.
 *
 */
public abstract class AffinityProviderBaseCommand implements Command, Serializable {
  /**
   * Static, so it is never part of the serialized state.
   */
  private transient static final Logger LOGGER =
      LoggerFactory.getLogger(AffinityProviderBaseCommand.class);

  /**
   * Holds the wrapper command encompassing the Provider Backend Command.
   */
  protected transient StringBackendCommand m_stringCommand = null;

  /**
   * Holds the adapter managing the marshalling.
   */
  protected transient JIBXToXMLStringAdapter m_adapter = null;



  /**
   * Description : This method builds the raw xml request given to the Backend by marshalling the
   * Request object thanks to JiBX
   * 
   * @param request the request
   * @param vh the verb handler
   * @throws TechnicalException the technical exception
   */
  protected void buildRequest(AffinityProviderRequest request, VerbHandler vh)
      throws TechnicalException {
    // The adapter must exist before the backend command is created, because the command is built
    // around it.
    try {
      createAdapter(request);
      m_stringCommand = createProviderBackendCommand(vh, m_adapter);
    } catch (ApiException e) {
      LOGGER.error("Failed to initialize the JiBX marshaller", e);
      // ApiException is wrapped with category 2 and the API error code, so callers only have to
      // handle TechnicalException.
      throw new TechnicalException(new Message(2, e.getError(), e.getMessage()));
    }
  }


  /**
   * Description : OUT jibx binding name. Has to be implemented from the child class
   * 
   * @return String
   */
  protected abstract String getBindingOut();

  /**
   * Description : IN jibx binding name. Has to be implemented from the child class
   * 
   * @return String
   */
  protected abstract String getBindingIn();

  /**
   * Description : This method builds the specific Verb Handler related to the underlying protocol or
   * GDS to deal with
   * 
   * @param vh the verb handler
   * @param adapter the jibx adapter
   * @return StringBackendCommand
   * @throws ApiException the api exception
   */
  protected abstract StringBackendCommand createProviderBackendCommand(VerbHandler vh,
      JIBXToXMLStringAdapter adapter) throws ApiException;


  /**
   * Description : This method transforms the raw xml response given back from the Backend to the
   * specific Response object thanks to JiBX
   * 
   * @return Response
   * @throws TechnicalException the technical exception
   * @throws FunctionalException the functional exception
   */
  protected abstract Response buildResponse() throws TechnicalException, FunctionalException;



  /**
   * Description : the getResponseClass method
   * 
   * @return Class
   */
  protected abstract Class getResponseClass();



  /**
   * Executes the command
   * 
   * @throws TechnicalException the technical exception
   */
  protected void executeCommand() throws TechnicalException {
    try {
      // Requires buildRequest to have run first. m_stringCommand is null until then, and being
      // transient it is null again after deserialization.
      m_stringCommand.execute();
    } catch (ApiException e) {
      LOGGER.error("Error while executing the BackendCommand: " + e.getMessage());
      throw new TechnicalException(new Message(2, e.getError(), e.getMessage()));
    }
  }

  /**
   * Description : the execute method
   * 
   * @param request the request
   * @param verbHandler the verb handler
   * @throws FunctionalException the functional exception
   * @return Response
   * @throws TechnicalException the technical exception
   */
  public AffinityProviderResponse execute(final AffinityProviderRequest request,
      final VerbHandler verbHandler) throws FunctionalException, TechnicalException {
    // Null arguments raise IllegalArgumentException rather than TechnicalException.
    if (request == null) {
      throw new IllegalArgumentException("Providing null request");
    }
    if (verbHandler == null) {
      throw new IllegalArgumentException("Providing null verbhandler");
    }

    // The order matters: marshal and create the backend command, send it, and only then read the
    // reply from the adapter. These steps keep their state in fields, so one instance holds one
    // execution at a time.
    buildRequest(request, verbHandler);

    executeCommand();

    Response response = buildResponse();
    // The cast assumes buildResponse returns an AffinityProviderResponse; any other Response gives
    // a ClassCastException.
    return (AffinityProviderResponse) response;
  }

  /**
   * Description : the createAdapter method
   * 
   * @param req the req
   * @throws ApiException the api exception
   */
  protected void createAdapter(AffinityProviderRequest req) throws ApiException {
    // JiBX unmarshals the reply into the response class given here, so getResponseClass has to be
    // the class the IN binding maps.
    m_adapter = new JIBXToXMLStringAdapter(req.getRequestObject(), createJIBXOptions(),
        getResponseClass());

  }

  /**
   * Description : the createJIBXOptions method
   * 
   * @return JIBXOptions
   * @throws ApiException the api exception
   */
  protected JIBXOptions createJIBXOptions() throws ApiException {
    // Both bindings are taken from the subclass on each call, and the request is marshalled in
    // UTF-8.
    return new JIBXOptions(getBindingOut(), getBindingIn(), "UTF-8", null, Boolean.FALSE);
  }

}
