/*
 * Verb handler for the FareCache backend: it names the site parameters holding the server URL and
 * timeout, builds a FareCacheVerbHandlerPlugin from the inherited session fields, and derives a
 * verb name from the request's opening tag.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache;

import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.JavaVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class FareCacheVerbHandler extends JavaVerbHandler{
	
  public final static String TYPE = "FareCacheVerbHandler";

  public final static String  FARECACHE_SERVER_URL = "SITE_FC_SERVER_URL";
  
  public final static String  FARECACHE_CONNECTION_TIMEOUT = "SITE_FC_SERVER_TIMEOUT";
  
  /**
   * These are the keys the plugin's initConversation reads to build its connection info.
   */
  public final static String [] APIPARAMETERS= {FARECACHE_SERVER_URL,FARECACHE_CONNECTION_TIMEOUT}; 
  
  public final static String m_gdsName = "FareCache";

  
/**
* Default constructor.
* @throws BadClassInitException 
*/
  public FareCacheVerbHandler() throws BadClassInitException {
		super();
  }

  public FareCacheVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
  {
    super(apiSiteParameters);
  }

  protected FareCacheVerbHandlerPlugin getPlugIn(DataMap apiSiteParameters) {
    return new FareCacheVerbHandlerPlugin(m_gdsName, m_jsession, m_siteCode, m_language, m_loginName, m_travelerid);
  }

  public String getGdsName() {
  	return m_gdsName;
  }

  protected void createPlugIn(DataMap apiSiteParameters) throws Exception {

    // Same construction as getPlugIn, but the result is stored in m_plugIn.
    m_plugIn = new FareCacheVerbHandlerPlugin(m_gdsName, m_jsession, m_siteCode, m_language, m_loginName, m_travelerid);

  }

  public String getVerbName(BackendCommand cmmd) {
    return getVerbName(cmmd.getXMLRequestRespresentation());

  }
  @Override
  protected String getVerbName(String strRequest) {
    // The name runs from index 1 up to the first space, so the request must open with '<' and
    // contain a space: '<FareQuery id="1">' gives 'FareQuery'; otherwise the superclass decides.
    if (strRequest != null && strRequest.indexOf("<") != -1 && strRequest.indexOf(" ") != -1) {
      return strRequest.substring(1, strRequest.indexOf(" "));
    }
    return super.getVerbName(strRequest);

  }

}
