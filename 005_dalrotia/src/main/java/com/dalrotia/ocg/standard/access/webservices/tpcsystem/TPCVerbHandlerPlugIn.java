package com.dalrotia.ocg.standard.access.webservices.tpcsystem;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.PNRValidationServiceLocator;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.PNRValidationServiceSOAP11BindingStub;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibility;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibilityResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

/**
 * VerbHandlerPlugIn for the TPCSystem GDS Connectivity.
 * This class implement the command pattern of the VerbHandler.
 * This class manage the TPCSystem webservice connectivity.
 */
public class TPCVerbHandlerPlugIn extends WebServiceVerbHandlerPlugIn {

	/**
	 * Constructor to create a verb Handler for a TPC online checking
	 * @param gdsName
	 * @param jsessionid
	 * @param siteCode
	 * @param language
	 * @param loginName
	 * @param travelerid
	 */
	public TPCVerbHandlerPlugIn(String gdsName, String jsessionid, String siteCode, String language, String loginName, String travelerid)
	{
		// This constructor passes no verb handler to the base class.
		super(gdsName, jsessionid, siteCode,language, loginName, travelerid);
	}	
	
	/**
	 * Logger for this class
	 */
	private static Logger s_logger =
			LoggerFactory.getLogger(TPCVerbHandlerPlugIn.class);

    /** TPC Connection Info */
    private TPCSystemConnectionInfo m_connectionInfo;

    /** This transient variable stores the TPC connection */
    private transient PNRValidationServiceSOAP11BindingStub m_services;
    
    /** Last exception thrown during verb call */
    private Throwable m_lastException;

    /**
     * Create a TPCVerbHandlerPlugIn for the given verb handler.
     * The TPCSystemConnectionInfo can be set by using setConnectionInfo.
     */
    public TPCVerbHandlerPlugIn(VerbHandler verbHandler, String gdsName, String jSessionID, String siteCode, String languageCode, String loginName, String travelerID)
	{
		super(verbHandler, gdsName, jSessionID, siteCode, languageCode, loginName, travelerID);
	}
    
	/**
	 * Connection info is rebuilt from dataMap on every call, but an existing stub is reused, so a
	 * new URL only reaches the stub after releaseConnection clears it. On a malformed URL or
	 * service error the stub stays null, which assureConnection then reports as -1.
	 */
	protected Stub initWebservice(DataMap dataMap)
	{
		PNRValidationServiceLocator serviceLocator;

		m_connectionInfo = new TPCSystemConnectionInfo(dataMap);

        if (m_services == null)
        {
            URL tpcSISystemURL;
			try {
				// Parsing the URL first means a malformed value is caught before any locator or
				// stub is created.
				tpcSISystemURL = new URL(m_connectionInfo.getServiceURL());
				
				serviceLocator = new PNRValidationServiceLocator();
				
	            // Set the port address for the service
	            serviceLocator.setPNRValidationServiceSOAP11port_httpEndpointAddress(m_connectionInfo.getServiceURL());
	            
	            m_services = serviceLocator.getPNRValidationServiceSOAP11port_http(tpcSISystemURL);
	            
	            m_services.clearHeaders();
			} 
			catch (MalformedURLException e) 
			{
				s_logger.error("Malformed URL Exception", e);
			} 
			catch(ServiceException e) 
            {
                s_logger.error("Service exception in initWebService", e);
            }
        }
        return m_services;
	}

    /**
    * Sends the PNR validation request to the web service and stores the response.
    * @return the error code
    */
   protected int sendVerb(WebServiceBackendCommand backendCommand)
   {
	   // 0 means success; -1 covers both a null response and a RemoteException.
	   int	returnCode = 0;
	   
       try
       {
           // The command must carry a _Std1ATravelPassOnlineCheckOfEligibility request, or the
           // cast throws ClassCastException.
           _Std1ATravelPassOnlineCheckOfEligibility request = (_Std1ATravelPassOnlineCheckOfEligibility) backendCommand.getRequest();
           
           _Std1ATravelPassOnlineCheckOfEligibilityResponse response = m_services.validatePNR(request);

           // The response is stored before the null check, so the command also receives a null
           // response.
           backendCommand.setResponseObject(response);
           
           if (response == null)
        	   returnCode = -1;
           
       }
       catch (RemoteException e)
       {
           // Kept for buildApiException; this class never clears it, so it holds the latest
           // RemoteException from any earlier call.
           m_lastException = e;
           
           if (s_logger.isErrorEnabled())
           {
               s_logger.error(PNRValidationServiceSOAP11BindingStub.class.getName() + " (" + e.getMessage() + ")");
           }
           
           returnCode = -1;
       }
       
       return returnCode;
   }
	
	/**
	    * This method tests whether the service stub is available.
	    * @return 0 if available, -1 otherwise
	    */
	   protected int assureConnection()
	   {
	       
	       if (m_services == null)
	       {
	           if (s_logger.isErrorEnabled())
	           {
	               s_logger.error(PNRValidationServiceSOAP11BindingStub.class.getName() + " is NULL");
	           }
	           return -1;
	       }
	       
	       return 0;
	   }

	   /**
	    * Matches the -1 that sendVerb and assureConnection return on failure.
	    */
	   protected int getInternalErrorCode(){
		   return -1;
	   }
	  
	   
	   /**
	     * This method closes connection (finish conversation).
	     */
	    protected void releaseConnection()
	    {
	    	// Clearing the stub makes the next initWebservice build a new one. With the connection
	    	// info cleared, the timeout and XML getters need initWebservice or setConnectionInfo
	    	// to run first.
	    	m_services = null;
	    	m_connectionInfo = null;
	    }
	    
	    /**
	     * Returns whether the service stub is set.
	     */
	    public boolean isConversationOpen() {
	    	return (m_services != null);
		}
	    	    
	  
	    /**
	     * Process any error which occurred during the web service call
	     * @return true if an error occurred, false otherwise
	     */
	    public boolean processError(int argReturnCode, BackendCommand backendCommand, StringBuffer applicationErrorCode, StringBuffer applicationErrorText){
	    	if (argReturnCode != 0){
	    		applicationErrorCode.append(argReturnCode);
	    		applicationErrorCode.append(applicationErrorText);
	    		return true;
	    	}
	    	return false;
	    }
	   
	    /**
	     * Build a standard error code exception with the provided information
	     * @param argRootCauseCode Hardcoded error code description
	     * @param argErrorDetail Error description
	     * @return Return an ApiException with the corresponding parameters
	     */
	    public ApiException buildApiException(String argRootCauseCode, String argErrorDetail){

	    	// argRootCauseCode must be a decimal integer string, or Integer.parseInt throws
	    	// NumberFormatException.
	    	if (m_lastException != null){
	    	    return new ApiException(true, Integer.parseInt(argRootCauseCode), argErrorDetail, m_lastException);
	    	}

	    	return new ApiException(Integer.parseInt(argRootCauseCode), argErrorDetail);
	    }
	    
	    protected boolean useRequestHashForRecordFileName(){
	    	return false;
	    }
	    
	    /**
	     * Get the TPC connection info associated to the VWH
	     * @return the connection info
	     */
	    public TPCSystemConnectionInfo getConnectionInfo(){
	    	return m_connectionInfo;
	    }

	    /**
	     * Set the connection info for this verb handler.
	     * @param connectionInfo The connection info to set.
	     */
	    public void setConnectionInfo(TPCSystemConnectionInfo connectionInfo)
		{
			// The next initWebservice call replaces this value with one built from its DataMap.
			m_connectionInfo = connectionInfo;
		}
	    
		protected Integer getCnxTimeout()
		{
			return m_connectionInfo.getCnxTimeout();
		}

		protected Integer getSoTimeout()
		{
			return m_connectionInfo.getSoTimeout();
		}

		protected String getConnectionInfoAsXml()
		{
			return m_connectionInfo.toXml();
		}

		protected Stub getStub()
		{
			return m_services;
		}

		protected Stub getStub(WebServiceBackendCommand backendCommand)
		{
			// The command does not select a stub; every command shares m_services.
			return m_services;
		}

		protected int sendVerb(Stub pWebService,
				WebServiceBackendCommand backendCommand)
		{
			// The passed stub is ignored; the call always goes through m_services.
			return sendVerb(backendCommand);
		}

		protected boolean isConfigured(Stub pWebService)
		{
			// No further configuration is needed for this service
			return true;
		}
}
