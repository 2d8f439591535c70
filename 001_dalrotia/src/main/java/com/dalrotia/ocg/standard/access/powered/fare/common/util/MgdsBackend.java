package com.dalrotia.ocg.standard.access.powered.fare.common.util;

/**
 * Every setting is returned as text, including the server port and connection timeout, which
 * callers must convert. Only the stateless and Java client settings are boolean.
 */
public interface MgdsBackend
{
    /**
     * Returns the Server for 1G
     * 
     * @return the Server for 1G as a String
     */
    String getSitePass1GServer();

    /**
     * Returns the Server Port for 1G
     * 
     * @return the Server Port for 1G as a String
     */
    String getSitePass1GServerPort();

    /**
     * Returns the Site Sitepass Provider
     * 
     * @return the Site Sitepass Provider as a String
     */
    String getSitePassProvider();

    /**
     * Returns the Site Sitepass User id
     * 
     * @return the Site Sitepass User id as a String
     */
    String getSitePassUserID();

    /**
     * Returns the Site Sitepass Group id
     * 
     * @return the Site Sitepass Group id as a String
     */
    String getSitePassGroupID();

    /**
     * Returns the Sitepass Provider config
     * 
     * @return the Sitepass Provider config as a String
     */
    String getSitePassProviderCFG();

    /**
     * Returns the Sitepass Provider GID
     * 
     * @return the Sitepass Provider GID as a String
     */
    String getSitePassProviderGID();

    /**
     * Returns the Site Office ID
     * 
     * @return the Site Office ID as a String
     */
    String getSiteOfficeID();

    /**
     * Returns the Sitepass GDS
     * 
     * @return the Sitepass GDS as a String
     */
    String getSitePassGDS();

    /**
     * Returns the Sitepass Trace Enabled
     * 
     * @return the Sitepass Trace Enabled as a String
     */
    String getSitePassXXTrace();

    /**
     * Returns the Sitepass Trace Name
     * 
     * @return the Sitepass Trace Name as a String
     */
    String getSitePassXXTraceName();

    /**
     * Returns the Sitepass Connection Timeout
     * 
     * @return the Sitepass Connection Timeout as a String
     */
    String getSitePassConnectionTimeOut();

    /**
     * Returns the Sitepass Stateless Enabled
     * 
     * @return whether Sitepass Stateless is enabled
     */
    boolean isSitePassXXStateless();

    /**
     * Returns the Sitepass Provider Password
     * 
     * @return the Sitepass Provider Password as a String
     */
    String getSSitePassProviderPWD();

    /**
     * Returns the Sitepass Password
     * 
     * @return the Sitepass Password as a String
     */
    String getSitePassPWD();

    /**
     * Returns the Sitepass Java Client Enabled
     * 
     * @return whether the Sitepass Java Client is enabled
     */
    boolean isSitePassJavaClient();
}
