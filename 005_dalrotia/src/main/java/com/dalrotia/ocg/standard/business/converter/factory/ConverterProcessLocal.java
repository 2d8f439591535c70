package com.dalrotia.ocg.standard.business.converter.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.ConverterHomeLocal;
import com.dalrotia.ocg.standard.business.converter.ConverterLocal;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

/**
 * Reaches the converter component through its local home interface.
 */
class ConverterProcessLocal implements Converter
{
	/**
	 * The name under which the local home is looked up in the naming context.
	 */
	private static final String CONVERTER_COMPONENT_NAME="com.dalrotia.ocg.standard.business.converter.ConverterLocal";
    
    /* Process and return a DataMap corresponding to the currency conversion operation
     * 
     * @param  indataMap  The data needed for the currency conversion.
     * @return DataMap The results of the currency conversion operation.
     * 
     */
    public DataMap processCurrencyConversion(DataMap indataMap,SiteContext ctx)throws java.rmi.RemoteException
    {   
        // A RuntimeException from the component is rethrown as a RemoteException, so callers
        // handle one checked exception for both local and remote converters.
        try
        {
            ConverterLocal converter = getConverterComponent ();
            return converter.processCurrencyConversion (indataMap,ctx);
        }
        catch(RuntimeException e)
        {
            throw new java.rmi.RemoteException("Converter Remote access process failed",e);
        }
    }

    /**
    * This method calls the local home interface to get the Converter
    * local interface.
    */
    private static ConverterLocal getConverterComponent()
        throws java.rmi.RemoteException
    {
        // Any lookup, cast or create failure is also reported as a RemoteException. A new
        // component is created for every conversion call.
        try
        {
            ConverterLocal process = null;
			
			  Context context = com.dalrotia.ocg.util.naming.Context.getInitialContext();
			  // The narrow call is the same one the remote path uses, even though this is a local
			  // home.
			  ConverterHomeLocal home = (ConverterHomeLocal)PortableRemoteObject.narrow(context.lookup(CONVERTER_COMPONENT_NAME),ConverterHomeLocal.class);
			  process = home.create();
            return process;
        }
        catch (Exception e)
        {
            throw new java.rmi.RemoteException("getConverterComponent()", e);
        }
    }
}
