package com.dalrotia.ocg.standard.business.converter.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.ConverterHome;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

/**
 * Reaches the converter component through its remote home interface over RMI.
 */
class ConverterProcessRemote implements Converter
{
	/**
	 * The name under which the remote home is looked up in the naming context.
	 */
	private static final String CONVERTER_COMPONENT_NAME="com.dalrotia.ocg.standard.business.converter.Converter";
    
    /* Process and return a DataMap corresponding to the currency conversion operation
     * 
     * @param  indataMap  The data needed for the currency conversion.
     * @return DataMap The results of the currency conversion operation.
     * 
     */
    public DataMap processCurrencyConversion(DataMap indataMap,SiteContext ctx)throws java.rmi.RemoteException
    {   
        // A RuntimeException from the remote call is wrapped so that every failure reaches callers
        // as a RemoteException.
        try
        {
            com.dalrotia.ocg.standard.business.converter.Converter converter = getConverterComponent ();
            return converter.processCurrencyConversion (indataMap,ctx);
        }
        catch(RuntimeException e)
        {
            throw new java.rmi.RemoteException("Converter Remote access process failed",e);
        }
    }

    /**
    * This method calls the remote home interface to get the Converter
    * remote interface.
    */
    private static com.dalrotia.ocg.standard.business.converter.Converter getConverterComponent()
        throws java.rmi.RemoteException
    {
        // Any failure in lookup, narrow or create becomes a RemoteException. A new remote
        // component is created for every conversion.
        try
        {
            com.dalrotia.ocg.standard.business.converter.Converter process = null;
			
			  Context context = com.dalrotia.ocg.util.naming.Context.getInitialContext();
			  ConverterHome home = (ConverterHome)PortableRemoteObject.narrow(context.lookup(CONVERTER_COMPONENT_NAME),ConverterHome.class);
			  process = home.create();
            return process;
        }
        catch (Exception e)
        {
            throw new java.rmi.RemoteException("getConverterComponent()", e);
        }
    }
}
