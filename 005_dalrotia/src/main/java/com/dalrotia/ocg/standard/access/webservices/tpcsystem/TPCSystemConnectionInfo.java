package com.dalrotia.ocg.standard.access.webservices.tpcsystem;

import com.dalrotia.ocg.standard.access.webservices.tpcsystem.util.TPCSystemUtility;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Holds the TPC service URL, the socket and connection timeouts, and the DataMap it was built
 * from.
 */
public class TPCSystemConnectionInfo
{

	/** The url to the online web service */
	private String m_serviceURL;
	
    /** timeout value for so-timeout */
	private Integer m_soTimeout;
    
    /** timeout value for cnx-timeout */
	private Integer m_cnxTimeout;
    
    private DataMap m_configurationDataMap;


    /**
     * Create a new TPCSystemConnectionInfo with given DataMap, all the SITE_TPTPC_SYSTEM_* parameters are stored
     * @param argConfiguration the DataMap containing SITE_TPTPC_SYSTEM_* parameters
     */
    public TPCSystemConnectionInfo(DataMap argConfiguration)
    {
    	// The map is kept as given, so getDataMap returns the caller's own instance.
    	m_configurationDataMap = argConfiguration;
    	m_serviceURL = argConfiguration.getString("SITE_TPTPC_SYSTEM_SI_URL");
    	initTimeOutParameter();
    }
   
    /**
     * Create a new TPCSystemConnectionInfo with given parameters
     * @param argServiceURL the url of the service
     */
    public TPCSystemConnectionInfo(String argServiceURL)
    {
    	m_serviceURL = argServiceURL;
        initTimeOutParameter();

        // A map holding only the URL key is built so getDataMap never returns null here and
        // TPCVerbHandler can pass it on.
        m_configurationDataMap = new DataMap();
        m_configurationDataMap.put("SITE_TPTPC_SYSTEM_SI_URL", argServiceURL);
    }


    /** initialisation of the timeout parameters with their defaults ***/
    private void initTimeOutParameter(){
		// Both fields are still null when this runs from a constructor, so the defaults always
		// apply at first; only the setters change them later, and they accept null.
		if(m_soTimeout==null)
			m_soTimeout = TPCSystemUtility.TIMEOUT_DEFAULT;
        
        if(m_cnxTimeout==null)
        	m_cnxTimeout = TPCSystemUtility.CNX_TIME_OUT_DEFAULT;
    }
    

    /**
     * Return the datamap filled with SITE_TPTPC_SYSTEM_* parameters
     * @return the datamap
     */
    public DataMap getDataMap(){
    	return m_configurationDataMap;
    }
    
     /* -----------  Getters and setters ----------------  */
    
    /**
     * Return the service Url of the online checking service
     * @return	the service url
     */
    public String getServiceURL(){
    	return m_serviceURL;
    }
    
    /**
     * Returns the value for so-timeout.
     * @return	the so-time out to use
     */
    public Integer getSoTimeout(){
    	return m_soTimeout;
    }

    public void setSoTimeout(Integer argSoTimeout) {
        this.m_soTimeout = argSoTimeout;
    }
    
    /**
     * Returns the value for cnx-timeout.
     * @return	the cnx-time out to use
     */
    public Integer getCnxTimeout(){
    	return m_cnxTimeout;
    }    
    
    public void setCnxTimeout(Integer argCnxTimeout) {
        this.m_cnxTimeout = argCnxTimeout;
    }
    

    
    
    /**
     * Get a string with same size but encoded with '*' for security logging
     * @param argString the original string
     */
    public String getStringForLog(String argString){
    	if(argString!=null){
        	StringBuffer lRet = new StringBuffer("");
        	
        	// Masks every character but keeps the length, e.g. "abcd" gives "****"; null stays
        	// null.
        	while(lRet.length()<argString.length()){
        		lRet.append("*");
        	}
        	
        	return lRet.toString();
    	}
    	else return null;
    }
    
    
    /* -----------------  Converter methods ---------------- */

    /**
     * Returns a text-dump of this object.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String lRet = TPCSystemConnectionInfo.class.getName()+"\n";
        
        lRet += "\t- Service URL ["+getStringForLog(getServiceURL())+"]\n"; // Logged masked
        lRet += "\t- Socket Timeout ["+getSoTimeout()+"]\n";
        lRet += "\t- Connection Timeout ["+getCnxTimeout()+"]";
        
        return lRet;
    }

    /**
     * Returns the string representation of this object in an XML format.
     * @return the XML of this object
     */
    public String toXml() {
    	// The text dump is wrapped in CDATA so its tabs, brackets and newlines pass through XML
    	// unparsed.
    	return "\n<![CDATA[\n" + this.toString()+"\n]]>\n";
    }
    
}
