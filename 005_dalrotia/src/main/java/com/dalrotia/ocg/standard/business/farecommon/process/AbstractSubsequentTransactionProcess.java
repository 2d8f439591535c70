package com.dalrotia.ocg.standard.business.farecommon.process;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;

import java.rmi.RemoteException;

/***
 * Abstract class implementing common methods for subsequent transactions.
 *
 */
public abstract class AbstractSubsequentTransactionProcess   
{

    private VerbHandler 	m_verbHandler;

    private DecodeCache 		m_decodeCache;

	/*** if true, the verb handler needs to be released in a finally block after processing */
	protected boolean m_releaseVerbHandler = true;

    /***
     * Current  context.
     */
	protected FareContext m_fareContext;

    /** Error List for error logging  */
    private ErrorList          m_errorList;

    /** Currency Format */
    private CurrencyFormat 		m_currencyFormat;



    /**
     *
     * Constructor
     */
    public AbstractSubsequentTransactionProcess()
    {
        super();

    }



    
    
	/**
	 * Injected collaborators take effect only if set before createFareContext runs.
	 */
	public void initContext(VerbHandler verbHandler) 
	{
		m_verbHandler = verbHandler; 
	}




	public void initContext(DecodeCache decodeCache) 
	{
        m_decodeCache       = decodeCache; 	
	}
	
	
	
	
	public void initContext(ErrorList errorList) 
	{
		  m_errorList = errorList ; 
	}
	
	
	
	
	public void initContext(CurrencyFormat currencyFormat) 
	{
		  m_currencyFormat = currencyFormat ; 
	}
	
	

	/***
     * Initialise the context of BaseProcess.
     * 
     * @param existingFareContext Existing Fare Context object.
     * 
     */
    public void initContext(FareContext existingFareContext)
    {
		// Copies the collaborators out of an existing context so that the next createFareContext
		// shares them. m_fareContext itself is not set here.
		m_decodeCache   = existingFareContext.getDecodeCache();
		m_verbHandler   = existingFareContext.getVerbHandler();
		m_errorList     = existingFareContext.getErrorList();
		m_currencyFormat = existingFareContext.getCurrencyFormat();
       
    }

    /***
     * Set up all calculation data to execute a specific request later on. 
     * 
     * @param transactionID transactionID to be set
     * @param siteContext siteContext for connecting
     * @return the FareContext
     * @exception ApiException thrown when creating the fare context failed.
     */
    protected FareContext createFareContext(Integer transactionID, SiteContext siteContext)  throws  ApiException, RemoteException 
	{
		final FlowSignature flowSignature = new FlowSignature(transactionID, null, null, null, null);
			
        // A handler is created only when none was injected or copied from an existing context.
        // Later calls on the same instance reuse the first handler.
        if(m_verbHandler==null)
            m_verbHandler = createAutoJoinAmadeusVerbHandler(siteContext);
		// A new cache is created only when none was supplied, so decodes made through this
		// instance share one cache across calls.
		if(m_decodeCache==null)
            m_decodeCache = new DecodeCache();
		// Each call replaces m_fareContext. getFareContext returns the context from the latest
		// call.
		m_fareContext = new FareContext(m_verbHandler, siteContext, m_errorList, null, 51, 0, flowSignature, m_currencyFormat, m_decodeCache,null,null);

		return m_fareContext; 
	}

    /**
     * Null until createFareContext has run.
     */
    public FareContext getFareContext()
    {
		return m_fareContext; 
	}
    
    
    
    private AmadeusVerbHandler createAutoJoinAmadeusVerbHandler(SiteContext siteContext) throws RemoteException, ApiException
    {
       // The cast throws ClassCastException if the factory returns a handler of another type.
       return (AmadeusVerbHandler)VerbHandlerFactory.getHandler(siteContext.getParameters(AmadeusVerbHandler.getSiteParameters()), "AmadeusVerbHandler");
    }
}
