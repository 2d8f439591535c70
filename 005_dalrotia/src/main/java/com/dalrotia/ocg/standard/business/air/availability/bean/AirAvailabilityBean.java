package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAvailabilitiesAndDeferredMoveDowns;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAwardCalendarAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessMultipleAvailabilities;
import com.dalrotia.ocg.standard.business.air.segment.ProcessSegmentStandaloneAvailability;
import com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailabilityIF;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.ProcessTicketChangerUpgradeAirAvailability;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The Class AirAvailabilityBean, the implementation for the stateless session EJB
 * "AirAvailability".
 */
public class AirAvailabilityBean implements AirAvailabilityIF, SessionBean {

    
    /** The m_availability process. */
    private ProcessAvailability m_availabilityProcess;

    /** The multiple availabilities process. */
    private ProcessMultipleAvailabilities m_multipleAvailabilitiesProcess;
    
    /** The m_award calendar availability process. */
    private ProcessAwardCalendarAvailability m_awardCalendarProcess;
    
    /** The segment standalone process. */
    private SegmentStandaloneAvailabilityIF m_segmentStandaloneProcess;
    
    /** The upgrade segment standalone process. */
    private ProcessTicketChangerUpgradeAirAvailability m_upgradeSegmentStandaloneProcess;
    
    /** The processa availabilities and deferred move downs. */
    private ProcessAvailabilitiesAndDeferredMoveDowns m_processaAvailabilitiesAndDeferredMoveDowns;
    /** 
     * The logger for class AirAvailabilityBean
     */
    private static Logger s_logger = 
    LoggerFactory.getLogger(AirAvailabilityBean.class);
    

    /**
     * Instantiates a new air availability bean.
     */
    public AirAvailabilityBean() {
        // Each bean instance builds its own set of process objects once, then reuses them for
        // every call the container routes to that instance. The bean itself stores nothing per
        // request.
        super();
        m_availabilityProcess = new ProcessAvailability();
        m_multipleAvailabilitiesProcess = new ProcessMultipleAvailabilities();
        m_awardCalendarProcess = new ProcessAwardCalendarAvailability();
        m_segmentStandaloneProcess=new ProcessSegmentStandaloneAvailability();
        m_upgradeSegmentStandaloneProcess=new ProcessTicketChangerUpgradeAirAvailability();
        m_processaAvailabilitiesAndDeferredMoveDowns=new ProcessAvailabilitiesAndDeferredMoveDowns();
    }

    /**
     * The call-back creation method. Does nothing.
     */
    public void ejbCreate() {
    }

    /**
     * The call-back removing method. Does nothing.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbRemove() throws RemoteException {
    }

    /**
     * The call-back activation method. Does nothing.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbActivate() throws RemoteException {
    }

    /**
     * The call-back passivation method. Does nothing.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbPassivate() throws RemoteException {
    }

    /**
     * The call-back method for loading. Does nothing.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbLoad() throws RemoteException {
    }

    /**
     * The call-back method for storing. Does nothing.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbStore() throws RemoteException {
    }

    /**
     * The call-back method for SessionContext setting. Does nothing.
     * 
	 * @param ejbSessionContext the new session context
	 */
	public void setSessionContext(SessionContext ejbSessionContext) {
    }    
    
    /**
     * Process the availability.
     * 
	 * @param request : the input parameter
	 * @param ctx : the execution context
	 * @return the data map
	 */
	public DataMap processAvailability(DataMap request, SiteContext ctx) {
	    
        // Only the operation name is logged at info level. The full request and response text is
        // built only when debug is on, so toString() costs nothing otherwise.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processAvailability");
        }
        if (s_logger.isDebugEnabled()) {
            // With debug enabled, a null request fails here with NullPointerException. With debug
            // disabled, it is handed to the process unchanged.
            s_logger.debug(request.toString());
        }
        
        // This bean always passes true as the third argument.
        DataMap ret = m_availabilityProcess.process(request, ctx, true);
	    
        if (s_logger.isDebugEnabled()) {
            // A null result from the process fails here only when debug logging is enabled.
            s_logger.debug(ret.toString());
        }
        
       return ret;
       
	}

	/** 
	 * {@inheritDoc}
	 * @see com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF#processMultipleAvailabilities(com.dalrotia.ocg.util.dictionary.DataList, com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	public DataMap processMultipleAvailabilities(DataList dlRequest, SiteContext ctx) {
	    
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processMultipleAvailabilities");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dlRequest.toString());
        }
        
        DataMap ret = m_multipleAvailabilitiesProcess.process(dlRequest, ctx, true);
	    
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(ret.toString());
        }
        
       return ret;
       
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public DataMap processAwardCalendarAvailability(DataMap dmRequest, SiteContext ctx) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processAwardCalendarAvailability");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dmRequest.toString());
        }
        
        // errors collected during processing are mapped into the output
        ErrorList errorList= new ErrorList();
        // A new ErrorList is built for every call, so errors from one request never carry over
        // into another response.
        DataMap dmOut = m_awardCalendarProcess.process(dmRequest, ctx, errorList);
        // Errors are written into dmOut only when at least one was collected, so an error-free run
        // returns the process output untouched. Mapping comes before the debug log so the logged
        // output includes the errors.
        if(errorList!=null && errorList.getElementCount()>0) {
        	errorList.map(dmOut,ctx);
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dmOut.toString());
        }
        
       return dmOut;       

	}
	
	/** 
	 * {@inheritDoc}
	 */
	public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList dlRequest, SiteContext ctx) {
	    
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processAvailabilitiesWithDeferredMoveDowns");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dlRequest.toString());
        }
        
        DataMap ret = m_processaAvailabilitiesAndDeferredMoveDowns.process(dlRequest, ctx, true);
	    
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(ret.toString());
        }
        
       return ret;
       
	}

	/** 
	 * {@inheritDoc}
	 */
	public DataMap processAvailabilityPolling(AvailabilityPollingInput request, SiteContext siteContext){
	    
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processAvailabilityPolling");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(request.toString());
        }
        
        // Polling is served by the same deferred move-downs process object as
        // processAvailabilitiesWithDeferredMoveDowns, not by a dedicated one.
        DataMap output = m_processaAvailabilitiesAndDeferredMoveDowns.processAvailabilityPolling(request, siteContext);
	    
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(output.toString());
        }
        
       return output;
       
	}
	
	/**
	 * {@inheritDoc}
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest){
	    
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processSegmentStandaloneAvailability");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dmRequest.toString());
        }
        
        // The two segment operations take the context first and the request second, the reverse of
        // the other methods. Keep that order when passing arguments on.
        DataMap output = m_segmentStandaloneProcess.processAvailability(siteContext, dmRequest);
	    
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(output.toString());
        }
        
       return output;
       
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest){
	    
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processUpgradeSegmentStandaloneAvailability");
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(dmRequest.toString());
        }
        
        // This call goes through the ticket changer upgrade process, not the segment standalone
        // process used above.
        DataMap output = m_upgradeSegmentStandaloneProcess.processAvailability(siteContext, dmRequest);
	    
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(output.toString());
        }
        
       return output;
       
	}
}
