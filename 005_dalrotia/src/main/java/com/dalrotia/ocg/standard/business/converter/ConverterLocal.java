/*
 * Local business view of the converter; ConverterBean has a method with the same signature, which
 * returns null when processing throws.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for Converter.
 * 
 */
public interface ConverterLocal extends EJBLocalObject
{

    public DataMap processCurrencyConversion(DataMap request, SiteContext ctx);
}
