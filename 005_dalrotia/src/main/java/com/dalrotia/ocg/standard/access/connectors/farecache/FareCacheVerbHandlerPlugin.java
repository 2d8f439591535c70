/*
 * Transport plugin that sends FareCache requests as SOAP calls. initConversation must run first:
 * it builds m_connectionInfo from the server URL and timeout site parameters, which
 * getTraceHeaderInfo, processError and sendAndReceive all read. sendAndReceive posts the command's
 * string request, through the proxy from HttpProxyTool when one is set, stores the reply on the
 * command and returns 0, or -1 on failure; processError turns a nonzero code into the caller's
 * error buffers.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.connectors.farecache.commands.FareCacheConnectionInfo;
import com.dalrotia.ocg.standard.access.util.httpProxy.HttpProxyTool;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandlerPlugin;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.soap.SoapClient;
import com.dalrotia.ocg.util.soap.SoapClientException;

public class FareCacheVerbHandlerPlugin extends VerbHandlerPlugin {

	
	  
  public final static Integer CONNECTION_TIMEOUT_DEFAULT = 30000;
	
	private FareCacheConnectionInfo m_connectionInfo;
	
  /**
   * SOAP action value handed to every SoapClient; initConversation resets it to empty.
   */
  private String m_SOAPAction ="";



  /** The Constant s_logger. */
  private static Logger s_logger = LoggerFactory.getLogger(FareCacheVerbHandlerPlugin.class);

	public FareCacheVerbHandlerPlugin() {
		super();
	}

  /**
   * Constructor for the Provider Verb Handler.
   *
   * @param gdsName the gds name
   * @param jsessionid the jsessionid
   * @param siteCode the site code
   * @param language the language
   * @param loginName the login name
   * @param travelerid the travelerid
   */
  public FareCacheVerbHandlerPlugin(final String gdsName, final String jsessionid,
      final String siteCode, final String language, final String loginName, final String travelerid) {
    super(gdsName, jsessionid, siteCode, language, loginName, travelerid);
  }

  public ApiException buildApiException(final String messageNumber, final String errorText) {
    // Produces two lines: messageNumber "12" and errorText "timeout" give 'MSG_NUMBER: 12' then
    // 'ERROR_TEXT: timeout'.
    String temp = new StringBuilder().append("MSG_NUMBER: ").append(messageNumber).append("\n").append("ERROR_TEXT: ").append(errorText).toString();
    return new ApiException(temp);
  }

  public String getTraceHeaderInfo() {
    // Emits the connection settings as two XML-like elements for tracing; calling it before
    // initConversation throws a NullPointerException.
    StringBuffer sb = new StringBuffer();
    sb.append("<ServerUrl>");
    sb.append(m_connectionInfo.getServerUrl());
    sb.append("</ServerUrl>");
    sb.append("<CnxTimeout>");
    sb.append(m_connectionInfo.getTimeout());
    sb.append("</CnxTimeout>");
    return sb.toString();
  }

  public void initConversation(DataMap connectionInfo) {
    // The URN is fixed here; the connection info also provides the SOAP attachment flag that
    // sendAndReceive passes to SoapClient.
    m_connectionInfo = new FareCacheConnectionInfo(connectionInfo.getString(FareCacheVerbHandler.FARECACHE_SERVER_URL), connectionInfo.getInteger(FareCacheVerbHandler.FARECACHE_CONNECTION_TIMEOUT),"urn:TripFlow");
    m_SOAPAction ="";
  }

  public boolean isConversationOpen() {
    // Reports open unconditionally, since each send creates its own SoapClient and no connection
    // is held between calls.
    return true;
  }

  public boolean processError(int reqErrorCode, BackendCommand cmd, StringBuffer appErrorCode, StringBuffer appErrorText) {
  	// Any nonzero code from sendAndReceive, such as -1, is recorded as a communication error
  	// naming the server URL; true tells the caller an error was recorded.
  	if (reqErrorCode != 0) {
  	  appErrorCode.append(Integer.toString(reqErrorCode));
  	  appErrorText.append("Error in communication with " + m_connectionInfo.getServerUrl());
  		return true;
  	}
  	
  	return false;
  }

  public void releaseConversation() {
  }

  public int sendAndReceive(BackendCommand cmd) {
    // -1 stays the result unless the request is sent and the reply stored, including when cmd is
    // not a StringBackendCommand.
    int returnValue = -1;
    if (cmd instanceof StringBackendCommand) { 
      
      
      String request = null;
      try {
          SoapClient sc = new SoapClient(m_connectionInfo.getServerUrl(), m_connectionInfo.getURN(), m_connectionInfo.getTimeout(), m_connectionInfo.isSoapAttachment(),m_SOAPAction);
          request = ((StringBackendCommand)cmd).getStringRequest();
          String xmlAnswer = null;
          String proxyHost = HttpProxyTool.getProxyHost();
          int proxyPort = HttpProxyTool.getProxyPort();
          // A proxy is set only when a host is configured; the port is read regardless.
          if (proxyHost != null) {
        	  sc.setProxy(proxyHost, proxyPort);
          }
          xmlAnswer = sendRequest(sc, request);
          if (s_logger.isDebugEnabled()) {
        	  s_logger.debug("This is the response coming from external server" + xmlAnswer);
          }
          ((StringBackendCommand)cmd).setStringResponse(xmlAnswer);
          returnValue = 0 ;
        } catch (SoapClientException ex) {
          // Exceptions are logged, not rethrown, so the caller sees only the -1 return.
          s_logger.error("Could not send request.", ex.getCause());
        } catch (ApiException ex) {
        	s_logger.error("Could not process request successfully !", ex.getCause());
        }
          
      return returnValue;
      }
      
      return returnValue;
  }


/**
 * Description : the sendRequest method
 * 
 * @param sc the sc
 * @param request the request
 * @return String
 * @throws SoapClientException the soap client exception
 */
private String sendRequest(SoapClient sc, String request) throws SoapClientException {
    return sc.sendRequest(request, null);
}

  
    
  
}
