package com.dalrotia.ocg.standard.access.webservices.tpcsystem;

import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * VerbHandler for the TPCSystem GDS Connectivity.
 * This class implement the command pattern of the VerbHandler.
 * This class will create a WebServiceVerbHandlerPlugIn that will
 * manage the real webservice connectivity.
 */
public class TPCVerbHandler extends WebServiceVerbHandler
{
   
    /**
     * Used both as the plug-in's GDS name and as the value getGdsName returns.
     */
    private static final String m_gdsName = "tpcsystem";
    
    /**
     * Constructor for this class.
     * @param tpcConnectionInfo : Pure TPC connection information.
  */
    public TPCVerbHandler(TPCSystemConnectionInfo tpcConnectionInfo) throws BadClassInitException
    {
        // Only the DataMap of the connection info is passed on; timeouts set through its setters
        // are not part of that map.
        this(tpcConnectionInfo.getDataMap());
    }

    /**
     * Constructor for this class.
     * @param apiSiteParameters : API site parameters.
  */
    public TPCVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
    {
        super(apiSiteParameters);
    }

    /**
     * Get a new plug in
     */
    protected WebServiceVerbHandlerPlugIn getPlugIn(DataMap apiSiteParameters) {
        // The plug-in takes its session fields from the base class; the apiSiteParameters argument
        // is not read.
        return new TPCVerbHandlerPlugIn(this, m_gdsName, m_jsession, m_siteCode, m_language, m_loginName, m_travelerid);
    }

    /**
     * Returns the name of the GDS used to connect to the TPTPC webservice
     */
    public String getGdsName() {
        return m_gdsName;
    }

}
