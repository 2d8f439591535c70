/*
 * Immutable settings for reaching the fare cache server: URL, URN, SOAP attachment flag, and a
 * timeout that is never null once constructed.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

public class FareCacheConnectionInfo {

    /**
     * Used in place of a null timeout; for example, passing null to a constructor makes getTimeout
     * return 30000.
     */
    public static final Integer CONNECTION_TIMEOUT_DEFAULT = 30000;

    private final String m_serverUrl;
    private final Integer m_timeout;
    private final Boolean m_soapAttachment;
    private final String m_urn;

    public FareCacheConnectionInfo(String serverURL, Integer timeout, 
            String URN) {
        // The shorter constructor turns SOAP attachments on by default.
        this(serverURL, timeout, Boolean.TRUE, URN);
    }
    
    public FareCacheConnectionInfo(String serverURL, Integer timeout, 
            Boolean soapAttachment, String URN) {
        m_serverUrl = serverURL;
        m_soapAttachment = soapAttachment;
        m_urn = URN;
        
        // timeout cannot be 'null'
        m_timeout = timeout != null ? timeout : CONNECTION_TIMEOUT_DEFAULT;
    }
    
    public String getServerUrl() {
        return m_serverUrl;
    }

    public Boolean isSoapAttachment() {
        return m_soapAttachment;
    }
    
    public Integer getTimeout() {
        return m_timeout;
    }
    
    public String getURN() {
    	return m_urn;
    }
}
