package com.dalrotia.jcp.standard.externalprovider.webconf;

import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.framework.sitecontext.parameter.ParameterProvider;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPathExpressionException;

/**
 * External provider for the site parameters read from a WebConf component.
 * <p>
 * Each key is configured with the following attributes:
 * <ul>
 * <li>{@code WebConfComponent}: the name of the WebConf component (mandatory).</li>
 * <li>{@code ResponseTimeout}: the response time-out of the WebConf component (optional).</li>
 * <li>{@code Root}: the root of the XPaths (optional, defaults to {@code /data/SiteContext/SiteParameters}).</li>
 * <li>{@code WebConfName}: the name of the parameter in the WebConf, looked up before the JCP key (optional).</li>
 * </ul>
 */
public final class WebConfProvider implements ParameterProvider
{
    /**
     * Names of the attributes read from each key's own attribute map in getStringParameter.
     */
    static final String KEY_WEBCONF_COMPONENT = "WebConfComponent";    
    static final String KEY_WEBCONF_KEY = "WebConfName";
    static final String KEY_RTO = "ResponseTimeout";
    static final String KEY_ROOT = "Root";

    /**
     * Retrieves the value of each requested key from the WebConf. Keys which are not found are left out of the result.
     */
    public DataMap getParameters(SiteLangPK pk, Map<String, Map<String, String>> keys) throws SiteContextException
    {
      DataMap result = new DataMap();
      for (Map.Entry<String, Map<String, String>> key : keys.entrySet())
      {
         try
         {
            // A KeyNotFoundException drops only that key. A SiteContextException aborts the whole
            // call.
            result.put(key.getKey(), getStringParameter(pk, key.getKey(), key.getValue()));
         }
         catch (KeyNotFoundException e)
         {
            // if it s not found, ignore
         }
      }
      
      return result;
    }
    
	/**
	 * Get the parameter from the WebConf following the XPath structure:
   *  
   * <pre>
   *   root/SiteParameter[@name='KEY']
   * </pre>
   * 
   * Implementation details on the XPath:
   * <ul>
   * <li>If attribute {@code "WebConfName"} is present in the provider configuration, its XPath is looked up first,
   * then the one built with the JCP key.</li>
   * <li>If attribute {@code "Root"} is not present in the provider configuration, the root will default to
   * {@code /data/SiteContext/SiteParameters}.</li>
   * </ul>
   * 
	 * @see com.dalrotia.ocg.framework.sitecontext.parameter.ParameterProvider#getStringParameter(com.dalrotia.ocg.framework.sitecontext.SiteLangPK, java.lang.String, java.util.Map)
	 */
	public String getStringParameter(SiteLangPK pk, String key, Map<String, String> attributes)
			throws KeyNotFoundException, SiteContextException
	{        
        String webConfComponent = attributes.get(KEY_WEBCONF_COMPONENT);
        if (webConfComponent != null)
        {
            webConfComponent = webConfComponent.trim();
        }
    	// A blank or whitespace-only component is treated as missing. It is reported as
    	// KeyNotFoundException, so getParameters skips that key.
    	if (webConfComponent == null || webConfComponent.length() == 0)
    	{
    		throw new KeyNotFoundException("WebConfComponent", "WebConf component name not found in the attributes.");
    	}
        // A new cache parameter is built on every call.
        WebConfCacheParameter cacheParameter = new WebConfCacheParameter(webConfComponent);
        Integer rto = null;
        if (attributes.containsKey(KEY_RTO))
        {
            try
            {
                // A present but null value also makes Integer.valueOf throw NumberFormatException,
                // so it only logs a warning.
                rto = Integer.valueOf(attributes.get(KEY_RTO));
                cacheParameter.setRTO(rto);
            }
            catch (NumberFormatException e)
            {
                if (WebConfCacheToolkit.logger != null && WebConfCacheToolkit.logger.isWarnEnabled())
                {
                    WebConfCacheToolkit.logger.warn(
                            "In the WebConf provider parameters, the response time-out of key \"" + key + "\" is not an integer.");
                }
                // rto = null (invalid)
            }
        }     
        String root = "/data/SiteContext/SiteParameters";
        if (attributes.containsKey(KEY_ROOT))
		{
            // Unlike the component name, the root is used as given: it is not trimmed, and an
            // empty value is not replaced by the default.
            root = attributes.get(KEY_ROOT);
		}
        List<String> xPaths = new ArrayList<String>();
        if (attributes.containsKey(KEY_WEBCONF_KEY))
        {
            // The WebConfName is trimmed and its XPath comes before the one built from the
            // untrimmed key.
            xPaths.add(createXPath(root, attributes.get(KEY_WEBCONF_KEY).trim()));
        }
        xPaths.add(createXPath(root, key));
        try
        {
            return WebConfCacheToolkit.retrieveCachedWebConfSettingsInString(cacheParameter, xPaths);
        }
        catch (XPathExpressionException e) 
        {
            // Should not be raised for a correct XPath
            // Converted into KeyNotFoundException: the data has not the expected structure
            throw new KeyNotFoundException(key, "No data found for "+ cacheParameter.toString() +".", e.getCause());
        }        
	}
	
    /**
     * Creates the XPath expression for a given parameter, appended to the given root.
     * @return a &quot;<i>root</i><tt>/SiteParameter[@name='</tt><i>key_name</i><tt>']</tt>&quot; expression to be
     * used in the WebConf to retrieve a key
     */
    private static String createXPath(String root, String webConfName) {
        StringBuilder xPathExpression = new StringBuilder(root);
        // Example: root "/data/SiteContext/SiteParameters" and key "K" give
        // "/data/SiteContext/SiteParameters/SiteParameter[@name='K']".
        xPathExpression.append("/SiteParameter").append("[@name='").append(webConfName).append("']");
        return xPathExpression.toString();
    }
}
