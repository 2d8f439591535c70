/*
 * Session bean whose only business method logs the request and builds the site context from the
 * request's site and language codes. It hands both to a ProcessSegmentStandaloneAvailability
 * created in the constructor. The lifecycle callbacks do nothing, so the only state the bean keeps
 * is that process object, reused for every call on the instance.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.jcp.standard.utils.SiteContextUtils;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The Class SegmentStandaloneAvailabilityBean, the implementation for the stateless session EJB
 * "SegmentStandaloneAvailability". The site context of each call is the one of the SITE and
 * LANGUAGE of the request.
 */
public class SegmentStandaloneAvailabilityBean implements SessionBean {

    /** The segment standalone process. */
    private SegmentStandaloneAvailabilityIF m_segmentStandaloneProcess;

    /** 
     * The logger for class SegmentStandaloneAvailabilityBean
     */
    private static Logger s_logger = 
    LoggerFactory.getLogger(SegmentStandaloneAvailabilityBean.class);

    /**
     * Instantiates a new segment standalone availability bean.
     */
    public SegmentStandaloneAvailabilityBean() {
        super();
        // The process is created once per bean instance, not once per call.
        m_segmentStandaloneProcess = new ProcessSegmentStandaloneAvailability();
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
     * The call-back method for SessionContext setting. Does nothing.
     * 
	 * @param ejbSessionContext the new session context
	 */
	public void setSessionContext(SessionContext ejbSessionContext) {
    }    

    /**
     * Process the segment standalone availability.
     * 
	 * @param inputDataMap : the input parameter, with its SITE and LANGUAGE
	 * @return the data map
	 */
	public DataMap processAvailability(DataMap inputDataMap) {

        // The level checks keep the string building out of the call when that level is off.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("processAvailability");
        }
        // The whole request map is turned into text only when debug is on, so the conversion cost
        // is paid only when the text is logged.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(inputDataMap.toString());
        }

        // The site context is resolved again on each call from the request, so one bean instance
        // serves any site and language.
        SiteContext siteContext = SiteContextUtils.getSiteContextFromServiceLocator(
        		inputDataMap.getString(Tags.TAG_SITE_CODE), inputDataMap.getString(Tags.TAG_LANGUAGE_CODE));
        // The process receives the same map that was just logged, together with the resolved
        // context.
        DataMap output = m_segmentStandaloneProcess.processAvailability(siteContext, inputDataMap);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug(output.toString());
        }

       // The output map comes back exactly as the process built it.
       return output;

	}
}
