/*
 * Declares one operation that turns an input DataMap and a site context into a result DataMap.
 */
package com.dalrotia.ocg.standard.business.converter.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface Converter
{
	public abstract DataMap processCurrencyConversion(DataMap inDataMap,SiteContext siteCtx)throws java.rmi.RemoteException;

}
