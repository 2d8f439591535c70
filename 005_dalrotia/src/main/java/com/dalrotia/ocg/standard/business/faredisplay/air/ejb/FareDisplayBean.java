/*
 * Session bean behind the FareDisplay remote interface. The lifecycle callbacks only log at info
 * level, and the bean keeps no state besides the static logger. Each business call creates a new
 * FareDisplayServiceImpl and delegates to it. The checked BaseException from the service is
 * wrapped in the unchecked EJBException, so the bean methods need no throws clause.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.faredisplay.air.FareDisplayServiceImpl;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean class for air fare display. This class's only responsability is : -
 * receive the call from the client, and delagate the call to the
 * FareDisplayServiceImpl object.
 */
public class FareDisplayBean implements SessionBean
{
    /**
     * Fixed serial version, so the serialized form keeps the same identifier when the class
     * changes.
     */
    private static final long serialVersionUID = 258448633530927359L;

    private static Logger s_logger = LoggerFactory.getLogger(FareDisplayBean.class);

    public void ejbCreate()
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("ejbCreate()");
        }
    }

    public void ejbRemove()
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("ejbRemove()");
        }
    }

    public void ejbActivate()
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("ejbActivate()");
        }
    }

    public void ejbPassivate()
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("ejbPassivate()");
        }
    }

    /**
     * Only logs the call; the session context is not kept.
     */
    public void setSessionContext(SessionContext sessionContext)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("setSessionContext()");
        }
    }

    /**
     * Delegates the fare display to FareDisplayServiceImpl.
     */
    public FareDisplayResponse processFareDisplay(FareDisplayInput fareDisplayInput, SiteContext siteContext)
    {
        try
        {
            // A new service object per call means no state is shared between invocations of the
            // bean.
            return new FareDisplayServiceImpl().processFareDisplay(fareDisplayInput, siteContext);
        }
        catch (BaseException e)
        {
            // Only BaseException is wrapped; unchecked exceptions from the service pass through as
            // they are.
            throw new EJBException(e);
        }
    }

    public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessedData, SiteContext siteContext)
    {
        try
        {
            // Same delegation for already preprocessed input; the Serializable is handed on as
            // received.
            return new FareDisplayServiceImpl().processFareDisplay_preprocessed(preprocessedData, siteContext);
        }
        catch (BaseException e)
        {
            throw new EJBException(e);
        }
    }
}
