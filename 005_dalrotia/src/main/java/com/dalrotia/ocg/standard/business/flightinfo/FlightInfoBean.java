/*
 * Session bean front for flight information. Each business method builds a site context helper
 * from the request and context, logs the request at debug level, and hands the work to a
 * ProcessFlightInformation held for the bean's lifetime. Functional errors are collected in a
 * fresh ErrorList. A CommandException is logged and answered with a new map holding the request's
 * entries; either way, any errors gathered in the list are then mapped onto the outgoing map with
 * the site context before it is returned. The lifecycle callbacks only log their own name.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class FlightInfoBean implements SessionBean {

    /**
     * One processor per bean instance; its multi-request method keeps per-call state in fields, so
     * calls on the same bean instance share this object.
     */
    ProcessFlightInformation m_flightInfoProcess; 

    /** Constructor */
    public FlightInfoBean () {
        super();
        m_flightInfoProcess = new ProcessFlightInformation();
    }
    
    public void ejbCreate() {
        Log.info(this, "ejbCreate" );              
    }
    
    public void ejbRemove() throws RemoteException {
        Log.info(this, "ejbRemove"); 
    }

    public void ejbActivate() throws RemoteException {        
        Log.info(this, "ejbActivate"); 
    }
    
    public void ejbPassivate() throws RemoteException {
        Log.info(this, "ejbPassivate"); 
    }
    
    public void ejbLoad() throws RemoteException{
        Log.info(this, "ejbLoad"); 
    }    
    
    public void ejbStore() throws RemoteException{
        Log.info(this, "ejbStore"); 
    }    
    
    public void setSessionContext(SessionContext pi_ctxSessionContext) { 
        Log.info(this, "setSessionContext"); 
    }

    // //////////////////////////////////////////////////////////////////
    // ///////////////////// BUSINESS METHOD /////////////////////////////////
    // //////////////////////////////////////////////////////////////////

    public DataMap processFlightInformation(DataMap pi_dmFlightInfoRequest, 
                                            SiteContext ctx)
        throws RemoteException     
    {
        DataMap dmOut = null;
        ErrorList errorList = new ErrorList();
    
        try{
            ISiteContextHelper site ;
           
            // The helper is built inside the try, so a CommandException from its creation is
            // handled by the catch below like one from processing.
            site = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(pi_dmFlightInfoRequest,
                                                                             ctx);
                
            if (Log.getLogLevel() <= 10000) {
               Log.debug(this,pi_dmFlightInfoRequest);               
            }

            dmOut = m_flightInfoProcess.processSingleFlifo(pi_dmFlightInfoRequest, 
                                                           errorList, 
                                                           site);
                                                    
        } catch (CommandException commandException){
            dmOut = new DataMap();
            Log.error(this, "process in " + "ProcessFlightInformation failed", commandException);
            // Copying the request entries back gives the caller its own input, to which
            // errorList.map below adds any errors collected before the failure.
            dmOut.putAll(pi_dmFlightInfoRequest);
        }
        
        // map the error(s) to the responses
        if (errorList != null && errorList.getElementCount() > 0) {
            // Errors are mapped on success and after a CommandException alike, so a reply such as
            // the unchanged request returned when the site feature is off still carries error
            // 26009.
            errorList.map(dmOut, ctx);
        }                  
                    
        if (Log.getLogLevel() <= 10000) {
            Log.debug(this, dmOut);
        }        
        // return final dm
        return dmOut;
    }
    
    public DataMap processMultiFlightInformation(DataMap pi_dmFlifoRequest, 
                                                      SiteContext ctx)
        throws RemoteException 
    {
        DataMap dmOut = null;
        ErrorList errorList = new ErrorList();
    
        try{
            ISiteContextHelper site;
            
            site = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(pi_dmFlifoRequest, 
                                                                             ctx );
                
            if (Log.getLogLevel() <= 10000){
               Log.debug(this,pi_dmFlifoRequest);               
            }

            // Here the processor's result wraps per-request outcomes under FLIGHT_INFO_REQUEST, so
            // the errors below are mapped onto that outer map, not onto each entry.
            dmOut = m_flightInfoProcess.processMultiFlifo(pi_dmFlifoRequest, 
                                                          errorList, 
                                                          site);
                                                    
        } catch (CommandException commandException){
            dmOut = new DataMap();
            Log.error(this, "process in " + "ProcessFlightInformation failed", commandException);
            dmOut.putAll(pi_dmFlifoRequest);
        }
        
        // map the error(s) to the responses
        if (errorList != null && errorList.getElementCount() > 0) {
            errorList.map(dmOut, ctx);
        }                  
                    
        if (Log.getLogLevel() <= 10000) {
            Log.debug(this, dmOut);
        }        
        // return final dm
        return dmOut;
    }    
}
