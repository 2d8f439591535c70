package com.dalrotia.ocg.standard.business.fareconsolidator.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface of FareConsolidator EJB.
 */
public interface FareConsolidatorLocalHome extends EJBLocalHome {

    /**
     * Create method of the Home interface.
     * @return The new created EJB object.
     * @throws CreateException EJB creation exception.
     */
    public FareConsolidatorLocal create() throws CreateException;
}
