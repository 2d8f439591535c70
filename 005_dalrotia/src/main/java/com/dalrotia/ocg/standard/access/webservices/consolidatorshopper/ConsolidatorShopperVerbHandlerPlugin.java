package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.patheo.otaservice.OTAService;
import com.patheo.otaservice.OTAServiceLocator;
import com.patheo.otaservice.OTAServiceSoap;

import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

/**
 * Consolidator Shopper verb handler plugin
 */
public class ConsolidatorShopperVerbHandlerPlugin extends WebServiceVerbHandlerPlugIn 
{
	/**
	 * Cause of the most recent failure, read by processError and buildApiException to add detail.
	 * A successful send does not reset it.
	 */
	private Throwable m_lastException;
	
	private OTAServiceSoap m_service;
	
	/**
	 * Set only from the PATHEO_TIMEOUT conversation parameter in initWebservice, and null when
	 * that key is absent.
	 */
	private Integer m_iSoTimeOut;
	private Integer m_iCnxTimeOut;
	
	private String m_serviceAddress;
	
	/**
	 * Error codes to be used with setStatus method
	 */
	private final static int CONNECTION_OK = 0;
	private final static int SUCCESS = 0;
	private final static int NOT_CONNECTED = -1;
	private final static int METHOD_ERROR = -2;
	private final static int REMOTE_ERROR = -3;
	private final static int WRONG_REQUEST = -4;
	private final static int INTERNAL_ERROR = -5;
	private final static int TIMEOUT_ERROR = -6;
	private final static int UNKNOWN_ERROR = -7;
	
	private static Logger s_logger = LoggerFactory.getLogger(ConsolidatorShopperVerbHandlerPlugin.class);

	/**
	 * Creates a new plugin
	 * 
	 * @param gdsName The name of the GDS which will be used
	 * @param jsessionid Unique identification of the session
	 * @param siteCode Name of the client site
	 * @param language Language to use to get the error messages
	 * @param loginName Name of the user initiating the call
	 * @param travelerid (optional) Name of the traveler the query is done for
	 * 
	 */
	public ConsolidatorShopperVerbHandlerPlugin(String gdsName,
												String jsessionid,
												String siteCode, 
												String language,
												String loginName,
												String travelerid) 
	{
		super(gdsName, jsessionid, siteCode, language, loginName, travelerid);
	}


	public ConsolidatorShopperVerbHandlerPlugin(ConsolidatorShopperVerbHandler ownerVerbHandler,
												String gdsName,
												String jsessionid,
												String siteCode,
												String language, 
												String loginName,
												String travelerid) 
	{
		super(ownerVerbHandler, gdsName, jsessionid, siteCode, language, loginName, travelerid);
	}

	 
	/**
	 * Sends the already-marshalled XML string and stores the raw XML reply on the command. Returns
	 * SUCCESS or a negative code that processError turns into text. The stub argument is not used;
	 * the call goes through m_service.
	 */
	protected int sendVerb(Stub stub, WebServiceBackendCommand cmd) 
	{
		Object request = cmd.getRequest();
		String reply = null;
		
		try
		{
			// The request must be the String produced by marshal. Any other type is reported as
			// WRONG_REQUEST.
			String otaRequest = (String)request;
			long startTime = System.currentTimeMillis();
			reply = m_service.process(otaRequest);
			long stopTime = System.currentTimeMillis();
			if (s_logger.isInfoEnabled())
				s_logger.info("Consolidator Shopper took "+
						(stopTime-startTime)+
						" ms to execute "+
						cmd.getMethod());
		}
		catch (RemoteException ex)
		{
			// Only a socket timeout underneath the remote failure maps to TIMEOUT_ERROR. Every
			// other remote failure returns UNKNOWN_ERROR.
			Throwable cause = ex.getCause();
			m_lastException = cause;
			int reason = UNKNOWN_ERROR;
			if (cause instanceof SocketTimeoutException)
			{
				reason = TIMEOUT_ERROR;
			}
			return reason;
		}
		catch (ClassCastException ex)
		{
			m_lastException = ex;
			return WRONG_REQUEST;
		}
		
		// Reached only on success, so a failed call leaves the command's previous response as it
		// was.
		cmd.setResponseObject(reply);
		
		return SUCCESS;		
	}
	
	/**
	 * Processes an error returned by the API.
	 * The errorCode will be 0 if the API completed successfully 
	 * 
	 * @param errorCode Error code returned by the API
	 * @param cmd Command that originated the request
	 * @param appErrorCode Internal error code to return if errorCode is not 0 
	 * @param appErrorText Internal error message which can be converted to a ApiException
	 * 
	 * @return true if there WAS an error, false otherwise
	 */
	public boolean processError(int errorCode, BackendCommand cmd, StringBuffer appErrorCode, StringBuffer appErrorText) 
	{
		// If setStatus was not called with an error code, just return
		if (errorCode == SUCCESS)
			return false;
		
		// Set the error code with the external code first
		appErrorCode.append(errorCode);
		
		// The WRONG_REQUEST and REMOTE_ERROR texts read m_lastException's message, so that field
		// must already be set for those codes.
		switch (errorCode)
		{
		case TIMEOUT_ERROR:
			appErrorText.append("Request timed out after: " + m_iSoTimeOut + " seconds");
			break;
		case INTERNAL_ERROR:
			appErrorText.append("Internal error in the Consolidator Shopper verbhandler");
			break;
		case WRONG_REQUEST:
			appErrorText.append("Trying to send wrong type of request to the service: "+
								m_lastException.getMessage());
			break;
		case REMOTE_ERROR:
			appErrorText.append("Service error: " + m_lastException.getMessage());
			break;
		case METHOD_ERROR:
			appErrorText.append("Trying to invoke a method that the service does not support");
			break;
		case NOT_CONNECTED:
			appErrorText.append("Service not instanciated, the verb will not be sent");
			break;
		default:
			appErrorText.append("Unknown error in ConsolidatorShopper");
		}
		
		if (s_logger.isErrorEnabled())
		{
			// Include the stack trace whenever a cause is known.
			if (m_lastException != null)
				s_logger.error(appErrorText.toString(), m_lastException);
			else
				s_logger.error(appErrorText.toString());
		}

		return true;
	}

	/**
	 * Get the socket timeout value for communications with the
	 * service
	 * 
	 * @return Timeout value
	 */
	protected Integer getSoTimeout() 
	{
		return m_iSoTimeOut;
	}

	/**
	 * Returns the value of the connection timeout for
	 * communications with the service.
	 * 
	 * @return Current Timeout value
	 */
	protected Integer getCnxTimeout() 
	{
		return m_iCnxTimeOut;
	}

	protected Stub getStub(WebServiceBackendCommand cmd) 
	{
		return (Stub)m_service;
	}

	/**
	 * Returns an ApiException for the given message number and text, wrapping
	 * the last exception if there is one.
	 * 
	 * @param messageNumber Number of the actual message to be reused
	 * @param errorText Error text from the backend
	 * @return The exception
	 */
	public ApiException buildApiException(String messageNumber, String errorText)
	{
		// messageNumber must be a decimal integer string, otherwise Integer.parseInt throws
		// NumberFormatException.
		if (m_lastException != null)
			return new ApiException(false, Integer.parseInt(messageNumber), errorText, m_lastException);
		return new ApiException(false, Integer.parseInt(messageNumber), errorText);
	}

	/**
	 * With the port dropped, isConversationOpen returns false and assureConnection returns
	 * NOT_CONNECTED until initWebservice runs again.
	 */
	protected void releaseConnection() 
	{
		m_service = null;
	}

	/**
	 * This method is used to initialize the service port
	 * 
	 * @param conversationInfo A DataMap containing site and connection
	 * parameters
	 * 
	 * @return The instance
	 */
	protected Stub initWebservice(DataMap conversationInfo) 
	{
		
		
		
		// Reads the URL, timeout and transport from the conversation info, then builds the SOAP
		// port. On a service or URL exception the exception is logged and kept, m_service is left
		// unchanged, and the returned stub may be null.
		try 
		{
			// Starts empty rather than null, so the transport property below is set even when the
			// key is absent.
			String transport = "";
			if (conversationInfo.isThere(ConsolidatorShopperVerbHandler.PATHEO_URL))
				m_serviceAddress = conversationInfo.getString(ConsolidatorShopperVerbHandler.PATHEO_URL);
			if (conversationInfo.isThere(ConsolidatorShopperVerbHandler.PATHEO_TIMEOUT))
				m_iSoTimeOut = conversationInfo.getInteger(ConsolidatorShopperVerbHandler.PATHEO_TIMEOUT);
			
			// Fetch what transport to use from the conversation info
			if (conversationInfo.isThere(ConsolidatorShopperVerbHandler.PATHEO_TRANSPORT))
				transport = conversationInfo.getString(ConsolidatorShopperVerbHandler.PATHEO_TRANSPORT);


			OTAService serviceLocator =  new OTAServiceLocator();
			// An address that is not a valid URL raises MalformedURLException, and the catch below
			// logs that address.
			m_service = serviceLocator.getOTAServiceSoap(new URL(m_serviceAddress));
			
			// Set transport
			if (transport != null)
				((Stub)m_service)._setProperty("transport_name", transport);
		}
		catch (ServiceException ex)
		{
			m_lastException = ex;
			if (s_logger.isErrorEnabled())
				s_logger.error("ServiceException", m_lastException);
		}
		catch (MalformedURLException ex)
		{
			m_lastException = ex;
			if (s_logger.isErrorEnabled())
				s_logger.error("Wrong URL format: " + m_serviceAddress, m_lastException);
		}

		return (Stub)m_service;
	}

	public boolean isConversationOpen() 
	{
		return (m_service != null);
	}

	protected Stub getStub() 
	{
		return (Stub)m_service;
	}

	/**
	 * A null port means initWebservice did not produce one or the connection was released.
	 */
	protected int assureConnection() 
	{
		if (m_service == null)
		{	
			if (s_logger.isErrorEnabled())
				s_logger.error("Couldn't get Consolidator Shopper service port");
			return NOT_CONNECTED;
		}
		return CONNECTION_OK;
	}
	
	protected int getInternalErrorCode()
	{
		return INTERNAL_ERROR;
	}

	protected boolean useRequestHashForRecordFileName()
	{
		return true;
	}

	
	/**
	 * Reports only the configured address, which is null if PATHEO_URL was never given.
	 */
	protected String getConnectionInfoAsXml() 
	{
		return "<serviceurl>" + m_serviceAddress +  "</serviceurl>";
	}

}
