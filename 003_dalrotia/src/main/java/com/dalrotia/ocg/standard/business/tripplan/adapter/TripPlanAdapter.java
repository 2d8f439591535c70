/*
 * Turns a TripPlan into its inner DataList when a site boolean parameter is true, and returns any
 * other input unchanged. configure stores the parameter's name, and each adapt call reads that
 * parameter from the given ParameterContext, so configure must run first. A failed lookup is
 * logged and counts as false.
 */
package com.dalrotia.ocg.standard.business.tripplan.adapter;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.objectadapter.ObjectAdapter;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.tripplan.TripPlan;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class TripPlanAdapter implements ObjectAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(TripPlanAdapter.class);
    
    private static final String SITE_PARAMETER_NODE = "siteparameter";
    
    /**
     * Set only by configure; until then adapt asks the context for a parameter named null.
     */
    private String m_siteParamameter = null;
    
    @Override
    public Object adapt(Object objectToAdapt, ParameterContext parameterContext) {
        Object ret = objectToAdapt;
        
        if (objectToAdapt instanceof TripPlan) {
            TripPlan tripPlan = (TripPlan) objectToAdapt;
            boolean adapt = false;

            // Both lookup exceptions are logged and swallowed, leaving adapt false, so a failed
            // read returns the TripPlan object itself.
            try {
                Boolean bool = parameterContext.getBooleanParameter(m_siteParamameter);
                // A null value also keeps adapt false, and the Boolean is unboxed only after this
                // check.
                if (bool != null) {
                    adapt = bool;
                }
            } catch (RemoteException re) {
                LOGGER.error("RemoteException when retrieving parameter " + m_siteParamameter, re);
            } catch (KeyNotFoundException knfe) {
                LOGGER.error("KeyNotFoundException when retrieving parameter " + m_siteParamameter, knfe);
            }

            if (adapt) {
                // Example: parameter true returns tripPlan.getTripPlan(); false, absent or
                // unreadable returns the TripPlan unchanged.
                ret = tripPlan.getTripPlan();
            }
        } else if (LOGGER.isDebugEnabled()) {
            // instanceof is false for null, so a null input reaches this branch and null is
            // returned.
            if (objectToAdapt == null) {
                LOGGER.debug("The object was not a TripPlan, but null");
            } else {
                LOGGER.debug("The object was not a TripPlan, class:" + objectToAdapt.getClass().getName());
            }
        }
        
        return ret;
    }

    @Override
    public void configure(ConfigurationNode configNode) {
        m_siteParamameter = configNode.getStringProperty(SITE_PARAMETER_NODE);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(this.getClass().getName() + " configured, " + SITE_PARAMETER_NODE + "=" + m_siteParamameter);
        }
    }

}
