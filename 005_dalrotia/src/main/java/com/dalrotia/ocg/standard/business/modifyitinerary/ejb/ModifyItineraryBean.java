package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.modifyitinerary.ProcessModifyItinerary;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * ModifyItineraryBean is a stateless session bean, the enterprise bean that implements all the business methods
 * of the component interface.
 * <p>
 * Like any bean, it must have a corresponding Home to be instantiated.
 * The code that needs to be invoked by a client, is place within the business methods defined
 * in the Component Interface.
 */

public class ModifyItineraryBean
    implements SessionBean
{
    private static final long serialVersionUID = -2496971790305776120L;

    /**
     * We hold a standard ProcessModifyItinerary instance.
     */
    private final ProcessModifyItinerary m_process = new ProcessModifyItinerary();

    /**
     * Empty bean constructor.
     */
    public ModifyItineraryBean()
    {
        // nothing
    }

    /**
     * No bean specific initialisation required.
     */
    public void ejbCreate()
    {
        // nothing
    }


    /**
     * No persistence needs for ModifyItinerary.
     */
    public void ejbRemove()
    {
        // nothing
    }


    /**
     * No persistence needs for ModifyItinerary.
     */
    public void ejbActivate()
    {
        // nothing
    }

    /**
     * No persistence needs for ModifyItinerary.
     */
    public void ejbPassivate()
    {
        // nothing
    }


    /**
     * This method can be regarded as the container sending the bean its context.
     * @param sessionContext javax.ejb.SessionContext the session context
     */
    public void setSessionContext( final SessionContext sessionContext )
    {
        // nothing
    }


    /**
     * Call the suppressElement process with the DataMap on input.
     * This is the bridge between the client and the local implementation.
     * The bean does not keep any information between method calls (stateless session bean).
     *
     * @param dataMap squeleton
     * @param siteContext SiteContext static configuration data
     * @return the DataMap result
     */
    public DataMap suppressElement( DataMap dataMap, SiteContext siteContext )
    {
        // One process instance serves every call on this bean. The context must be set before the
        // call, and clean() follows it so request state is not meant to carry into the next call.
        m_process.setFareContext( siteContext );
        final DataMap response = m_process.suppressElement( dataMap );
        m_process.clean();

        // The response was captured before clean(), so it is returned as the process built it.
        return response;
    }

    
    /**
     * Call the addOrChangeElement process with the DataMap on input.
     * This is the bridge between the client and the local implementation.
     * The bean does not keep any information between method calls (stateless session bean).
     *
     * @param dataMap squeleton
     * @param siteContext static configuration data
     * @return the DataMap result
     */
    public DataMap addOrChangeElement( final DataMap dataMap, final SiteContext siteContext )
    {
        // Same set, run, clean order as suppressElement, for the same reason.
        m_process.setFareContext( siteContext );
        final DataMap response = m_process.addOrChangeElement( dataMap );
        m_process.clean();

        return response;
    }    

}
