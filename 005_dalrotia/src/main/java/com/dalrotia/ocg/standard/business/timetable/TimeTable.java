package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Interface for the TimeTable component.
 *
 */
public interface TimeTable extends EJBObject {

    /**
     * Main processing method for the component.
     *
     * @param request the search criteria
     * @param ctx the site context for values needed by the component
     * @return the result of the processing
     * @throws RemoteException if something bad occured
     */
    DataMap processTimeTable(DataMap request, SiteContext ctx) throws RemoteException;
}
