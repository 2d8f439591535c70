/*
 * Turns a provider name and a provider error code into a domain Error, using a table read lazily
 * from the errorHandling.xml resource beside this class. The Digester rules build a tree of
 * ErrorHandlingList, AmadeusError, ProviderErrorList and SimpleError objects. loadErrors flattens
 * that tree into a two-level map: upper-cased provider name to a map of provider code to
 * ErrorPojo. getError triggers the load when the map is empty and falls back to an unknown-error
 * result for anything not found. The one map is static and shared; refresh clears it so the next
 * lookup reloads the file.
 */
package com.dalrotia.cdp.domain.errors.provider;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.StringUtils;

public final class ProviderErrors {
	
	private static Logger s_logger = LoggerFactory.getLogger ( "TransactionIDLogger." + ProviderErrors.class.getName() );
  public static final String UNKNOWN_ERROR_CODE = "000";
  private static final String UNKNOWN_ERROR_MESSAGE = "UNKNOWN ERROR";
  
  /**
   * Keyed by upper-cased provider name. Each value is a HashMap from provider error code to
   * ErrorPojo.
   */
  private static HashMap providerMap = new HashMap();
  private static ProviderErrors instance = new ProviderErrors();

  private static final String ERROR_FILE = "errorHandling.xml";  // Xml file containing error pojo
  
  private ProviderErrors() {
  }
  
 
  /**
   * 
   * @return the single instance of this class
   */
  static public ProviderErrors getInstance() {
  	return instance;
  }
  
  /**
   * Check whether the error map is empty
   */
  public synchronized boolean isLoaded() {
  	// Emptiness doubles as the loaded flag. A file that fails to parse or yields no provider
  	// entries counts as not loaded, so every later getError call tries again.
  	return ( !providerMap.isEmpty() );
  }
  
  
  /**
   * Resets the errors map
   */
  public synchronized void refresh() {
  	providerMap.clear();
  }
  

  /**
   * Maps a provider error code to an error, loading the error file on first use;
   * unknown codes give an UNKNOWN ERROR
   */
	public com.dalrotia.cdp.domain.errors.Error getError( String pCode
													   , String pErrorCode) {
		// pCode must not be null. It is upper-cased to match the keys stored by loadErrors, while
		// pErrorCode is matched exactly, so its case matters.
		pCode = pCode.toUpperCase();
		// loadErrors rechecks isLoaded under its lock, so concurrent first calls still parse the
		// file only once. A load failure is logged and the lookup carries on against whatever the
		// map holds.
		if (!isLoaded())
			try {
				loadErrors();
			} catch (Exception e) {
				if(s_logger.isErrorEnabled())
					s_logger.error(e.getMessage(), "CSV", 0, 0);
			}
			
    com.dalrotia.cdp.domain.errors.Error sErr = null;
	  // Example: getError("sabre", "123") looks up "SABRE" and then "123". A hit copies the
	  // general code, the component and the provider code and message from the ErrorPojo.
	  if (providerMap.containsKey( pCode )) {
	  	HashMap providerErrors = (HashMap)providerMap.get ( pCode );
	  	if ( providerErrors.containsKey(pErrorCode) ) {
  	  	ErrorPojo errPojo = (ErrorPojo)providerErrors.get ( pErrorCode );
        sErr = new com.dalrotia.cdp.domain.errors.Error();
        sErr.setCode(errPojo.getCode());
        sErr.setType("E");
        sErr.setComponent(errPojo.getComponent());
        sErr.getProviderData().setCode(errPojo.getProviderCode());
        // Writes the provider message into the first description item of the new Error's provider
        // data.
        sErr.getProviderData().getDescriptions().getItem(0).setText(errPojo.getProviderMessage());
	  	}  		
	  }
	  // Reached when the provider or the code is unknown, or when the table is empty. The result
	  // has code "000", message "UNKNOWN ERROR" and component "CSV", and it keeps the caller's
	  // provider code.
	  if (sErr == null) {
	    sErr = new com.dalrotia.cdp.domain.errors.Error();
	    sErr.setType("E");
	    sErr.setComponent("CSV");
	    com.dalrotia.cdp.domain.errors.Error.ProviderData providerData = sErr.getProviderData();

	    providerData.setCode(pErrorCode);
	    sErr.setCode(UNKNOWN_ERROR_CODE);
	    sErr.setMessage(UNKNOWN_ERROR_MESSAGE);
	  }
	  
    return sErr;
	}  


  /**
   * Parses the error file into the provider map
   */	
	private synchronized void loadErrors() {
			
		// Checked again under the method lock, so a thread that waited here does not parse the
		// file a second time and merge duplicates.
		if ( !isLoaded()) {
			ErrorHandlingList errorHandlingList = new ErrorHandlingList ();
			Digester objDigester = getDigester();
			objDigester.setValidating ( false );
			try {
				// The resource name is resolved relative to this class's package. If parsing
				// throws, the error is logged and the empty list created above is kept, so the map
				// stays empty.
				InputStream input = this.getClass().getResourceAsStream(ERROR_FILE);
				errorHandlingList = (ErrorHandlingList) objDigester.parse(input);
			} catch ( Exception e ) {
				if ( s_logger.isErrorEnabled() ) s_logger.error ( " [loadErrors]" + e, "CSV", 4, 0 );
			}
			ArrayList errors = errorHandlingList.getErrors();
			int errorsSize = errors.size();
			for ( int i = 0 ; i< errorsSize ; i++ ) {
				AmadeusError aError = (AmadeusError)errors.get(i);
				String aCode = aError.getCode();
				String aComponent = aError.getComponent();
				ArrayList pErrors = aError.getProviderList();
				int pErrorsSize = pErrors.size();
				for ( int j=0 ; j < pErrorsSize ; j++ ) {
					ProviderErrorList providerErrorList = (ProviderErrorList)pErrors.get(j);
					String providerName = providerErrorList.getProviderName().toUpperCase();
					ArrayList providerErrors = providerErrorList.getErrorList();
					int providerErrorsSize = providerErrors.size();
					HashMap providerErrorsMap = null;
					// The same provider can appear under several amadeusError entries. Its
					// existing map is reused, so entries accumulate across those entries.
					if ( providerMap.containsKey ( providerName ) ) {
						providerErrorsMap = (HashMap)providerMap.get(providerName);
					} else {
						providerErrorsMap = new HashMap();
					}
					for ( int k=0 ; k < providerErrorsSize ; k++ ) {
						SimpleError simpleError = (SimpleError)providerErrors.get(k);
						String providerCode = simpleError.getCode();
						String message = simpleError.getMessage();
						ErrorPojo error = new ErrorPojo();
						error.setCode(aCode);
						error.setComponent(aComponent);
						error.setProviderCode(providerCode);
						// When the message is null or empty, the ErrorPojo keeps its initial empty
						// string.
						if (StringUtils.isNotEmpty(message))
							error.setProviderMessage(message);
						// A repeated provider code for the same provider overwrites the earlier
						// entry, so the last one in the file wins.
						providerErrorsMap.put ( providerCode, error );
					}
					providerMap.put ( providerName, providerErrorsMap );
				}
			}
		}
	}
	
	
	/**
	 * @return a digester configured for the error file
	 */
	private Digester getDigester() {
			// create a digester to parse the xml file
			Digester digester = new Digester();

			//<errors>
			digester.addObjectCreate ( "errors", ErrorHandlingList.class );
			
			//<amadeusError>
			digester.addObjectCreate ( "errors/amadeusError", AmadeusError.class );
			digester.addBeanPropertySetter( "errors/amadeusError/code", "code");
			digester.addBeanPropertySetter( "errors/amadeusError/component", "component");
			
			//<provider>
			digester.addObjectCreate ( "errors/amadeusError/provider", ProviderErrorList.class );
			// Copies the provider element's name attribute into providerName.
			digester.addSetProperties( "errors/amadeusError/provider", "name","providerName");

			//<error>
			digester.addObjectCreate ( "errors/amadeusError/provider/error", SimpleError.class );
			digester.addBeanPropertySetter( "errors/amadeusError/provider/error/code", "code");
			digester.addBeanPropertySetter( "errors/amadeusError/provider/error/message", "message");
			
			// And now the rules for adding error to the list 
			digester.addSetNext("errors/amadeusError/provider/error", "addError");
			// These SetNext rules fire as each element closes and attach the finished child to its
			// parent. An error goes to ProviderErrorList.addError, a provider to
			// AmadeusError.addProviderError, and an amadeusError to ErrorHandlingList.addError.
			digester.addSetNext("errors/amadeusError/provider", "addProviderError");
			digester.addSetNext("errors/amadeusError", "addError");
				
			return digester;
	}
	
	


}
