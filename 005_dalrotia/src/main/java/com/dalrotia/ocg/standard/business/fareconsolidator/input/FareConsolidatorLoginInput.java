package com.dalrotia.ocg.standard.business.fareconsolidator.input;

/**
 * This class is a "container" for the username and password to be used in the
 * login call to the target system.
 **/
public class FareConsolidatorLoginInput implements FareConsolidatorInput
{
    /**
     * This is a plain holder. Null or empty values are accepted and passed on unchanged to
     * whatever reads them.
     */
    private String m_username;
    private String m_password;
    private String m_targetSystem;

    /**
     * Construct a new FareConsolidatorLoginInput given the target system, 
     * the username and the password.
     **/
    public FareConsolidatorLoginInput(String targetSystem, 
                                      String username, 
                                      String password)
    {
        // The parameter order is target system, username, password. This differs from the field
        // order, so callers must pass the values in that position order.
        m_username = username;
        m_password = password;
        m_targetSystem = targetSystem;
    } 

    /**
     * Returns the username
     **/
    public String getUsername()
    {
        return m_username;
    } 

    /**
     * Returns the password
     **/
    public String getPassword()
    {
        return m_password;
    } 

    /**
     * Returns the target system
     **/
    public String getTargetSystem()
    {
        return m_targetSystem;
    }
}
