package com.dalrotia.jcp.standard.interfaces.sitecontexthelper;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Helper to centralize the site context relative operation.
 *
 */
public interface ISiteContextHelper extends SiteContext
{
	/**
	 * @return the site context.
	 */
	SiteContext getSiteContext();
	
	/**
	 * @return the site identifier from the site context.
	 */
	String getSiteId();
	
	/**
	 * @return the language identifier from the site context.
	 */
	String getLanguageId();

	/**
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext#getIntegerParameter(java.lang.String)
	 */
	Integer getIntegerParameter(String parameterCode);

	/**
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext#getStringParameter(java.lang.String)
	 */
	String getStringParameter(String parameterCode);

	/**
	 * Get String parameter from site context  
	 * @param parameterCode
	 * @param parameterName
	 * @return String global parameter value identified by parameterCode or parameterName
	 */
	String getStringParameter(String parameterCode, String parameterName);

	/**
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext#getBooleanParameter(java.lang.String)
	 */
	Boolean getBooleanParameter(String parameterCode);

	/**
	 * Get Boolean parameter from site context. In case of error, the special defaults
	 * will be returned to communicate some error case
	 * @param parameterCode
	 * @param defaultValue
	 * @return Boolean value of site context's parameter
	 */
	Boolean getBooleanParameter(String parameterCode, boolean defaultValue);

	/**
	 * Get Float parameter from site context.
	 */
	Float getFloatParameter(String parameterCode);

	/**
	 * Find the item parameter of a dictionary within the site context.
	 * 
	 * @param parameterCode the parameter code of the dictionary to browse.
	 * @param key the key to look for the
	 * 
	 * @return the string value of the item parameter. Null if inexistent.
	 */
	String getStringFromList(String parameterCode, String key);
	
	/**
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext#getParameters(java.lang.String[])
	 */
	DataMap getParameters(String[] namesList);

	/**
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext#getList(java.lang.String)
	 */
	DataList getList(String parameterCode);

	/**
	 * Takes a site context parameter code, like the getters above. What the returned string holds
	 * is left to the implementing class.
	 */
	String convertString(String parameterCode) ;	
}
