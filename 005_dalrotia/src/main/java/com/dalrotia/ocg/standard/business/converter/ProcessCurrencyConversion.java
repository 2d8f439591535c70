package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.context.ConverterContextBuilder;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Entry point for currency conversion: validates input, builds a fare context, runs
 * CurrencyConversion and releases the verb handler afterwards.
 */
public class ProcessCurrencyConversion extends  com.dalrotia.ocg.standard.business.farecommon.Process {


   /**
    * Validates the request and performs the conversion; input errors are added to the given error list.
    * @return the output datamap, or null if the input is not valid
    */
    public DataMap process( DataMap request, SiteContext ctx, ErrorList errorList ) throws FareFunctionalException, FareTechnicalException {
        
        DataMap outputDataMap = null;
        boolean validationSuccesfull = validateInput(request, ctx, errorList);
        // Invalid input returns null with the reasons in the caller's error list, before any fare
        // context or verb handler exists.
        if(!validationSuccesfull){ 
        	return null;
        }
        FareContext fareContext = buildFareContext(ctx);
        try {
            outputDataMap = processConversion(request, fareContext);  
        } finally {
            releaseVerbHandler(fareContext);
        }
        return outputDataMap;
    }
    
   /**
    * validate the input datamap
    * @param request
    * @param ctx
    * @return true if datamap is valid false if not 
    */
   private boolean validateInput(DataMap request, SiteContext ctx, ErrorList errorList) {
	   
	   boolean validationSuccesfull = false;	  
	   // check that the data is coherent in order not to do a JCP for input data error.
	   if ( DataCheckHandler.checkInput( request, ctx, errorList, 2 ) ) {
	        validationSuccesfull = true;
	   }
	   return validationSuccesfull;
   }
   
   /**
    * conversion processing and return datamap filled
    * @param request
    * @param fareContext
    * @return
    * @throws FareFunctionalException
    * @throws FareTechnicalException
    */
   private DataMap processConversion(DataMap request, FareContext fareContext) throws FareFunctionalException, FareTechnicalException{
	   // initialize must run before doConversion, which builds the request from the fields it
	   // sets.
	   CurrencyConversion currencyConversion = new CurrencyConversion( fareContext );     
	   currencyConversion.initialize( request );
       currencyConversion.doConversion();
       return currencyConversion.toDictionary();
   }
   	
   
        
    
   /**
    * @see com.dalrotia.ocg.standard.business.farecommon.Process#process(com.dalrotia.ocg.util.dictionary.DataMap, SiteContext)
    */
    public DataMap process( DataMap request, SiteContext ctx ) {
        Log.info( this, "process(DataMap, SiteContext)" );

        // This variant never throws: every failure becomes a message in the error list, which is
        // mapped into the returned map. The map stays empty on validation failure or exception, so
        // only error entries come back then.
        DataMap outputDataMap = new DataMap();
        FareContext fareContext = null; 
        ErrorList errorList = new ErrorList();

        try {        		            
	        boolean validationSuccesfull = validateInput(request, ctx, errorList);
	        
	        if(validationSuccesfull){
	        	fareContext = buildFareContext(ctx);
	        	outputDataMap = processConversion(request, fareContext);
	        }
        }
        catch ( FareFunctionalException fareFunctionalException ) {
            // Functional errors go to the functional logger. Other fare and runtime errors are
            // logged as errors.
            FareFunctionalLogger.logFromException( this, null, fareFunctionalException );
            //as there is no dependency between different modules in the process method, the errorlist can be returned emtpty.
            ListMessageHandler.addUserMessageFromException( errorList, fareFunctionalException );
        }
        catch ( FareBaseException fareBaseException ) {
            Log.error( this, "FareBaseException in process method", fareBaseException );
            ListMessageHandler.addUserMessageFromException( errorList, fareBaseException );
        } catch ( Exception exception ) { //lint !e1045
            Log.error( this, "Runtime exception in process method", exception );
            // Unexpected exceptions give the generic BUSINESS_ERROR message instead of their own
            // text.
            ListMessageHandler.addUserMessage( CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList );
        } finally {
            // map errorlist with outputDataMap
            errorList.mapWithLinkedErrorField( outputDataMap, ctx );
            // fareContext is null if validation failed or context building threw, which
            // releaseVerbHandler accepts.
            releaseVerbHandler(fareContext);
        }
        return outputDataMap;
    }
    
  /**
   * release verb handler after transaction or cryptic commands
   * @param fareContext
   */
    private void releaseVerbHandler(FareContext fareContext)
    {
    	if ( fareContext != null ) {
	    	fareContext.releaseVerbHandler();
	    }
    }
    
    /**
     * build fare context
     * @param ctx
     * @return the fare context
     * @throws FareApiConnectionException
     * @throws FareInvalidConfigException
     * @throws FareSystemException
     */
    private FareContext buildFareContext(SiteContext ctx) throws FareApiConnectionException, FareInvalidConfigException, FareSystemException{
        // The flow carries only the currency conversion feature.
        FlowSignature flowSignature = new FlowSignature( null, null, null, null, null );
        flowSignature.addFeature(FlowSignature.FEATURE_CURRENCY_CONVERSION);
        ConverterContextBuilder converterContextBuilder = new ConverterContextBuilder( ctx, flowSignature );
        return converterContextBuilder.createFareContext();     
    }

   
}
