package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that delegates all work to ProcessTimeTable. Its lifecycle callbacks only log.
 */
public class TimeTableBean implements SessionBean {

    /**
     * Reference to the real processing class.
     */
    protected ProcessTimeTable m_processTimeTable;

    /**
     * Create a new timetable bean.
     */
    public TimeTableBean() {
        m_processTimeTable = new ProcessTimeTable();
    }

    /**
     * The ejbCreate method.
     */
    public void ejbCreate() {
        Log.info(this, "ejbCreate");
    }

    /**
     * The ejbRemove method.
     * @exception RemoteException the exception
     */
    public void ejbRemove() throws RemoteException {
        Log.info(this, "ejbRemove");
    }

    /**
     * The ejbActivate method.
     * @exception RemoteException the exception
     */
    public void ejbActivate() throws RemoteException {
        Log.info(this, "ejbActivate");
    }

    /**
     * The ejbPassivate method.
     * @exception RemoteException the exception
     */
    public void ejbPassivate() throws RemoteException {
        Log.info(this, "ejbPassivate");
    }

    /**
     * The ejbLoad method.
     * @exception RemoteException the exception
     */
    public void ejbLoad() throws RemoteException {
        Log.info(this, "ejbLoad");
    }

    /**
     * The ejbStore method.
     * @exception RemoteException the exception
     */
    public void ejbStore() throws RemoteException {
        Log.info(this, "ejbStore");
    }


    /**
     * The setSessionContext method.
     *
     * @param sessionContext set the context for the session
     *
     */
    public void setSessionContext(SessionContext sessionContext) {
        Log.info(this, "setSessionContext");
    }

    /**
     * Process the request and adapt the response.
     *
     * @param request the timetable request
     * @param ctx the site context containing some parameters
     * @return the completed datamap (adapted)
     * @throws RemoteException in case of trouble
     */
    public DataMap processTimeTable(DataMap request, SiteContext ctx)
            throws RemoteException {
        DataMap dataMapOut = null;
        ErrorList errorList = new ErrorList();
        Log.info(this, "processTimeTable : process method called ");
        // The full request is dumped only when the log level is at or below this threshold.
        if (Log.getLogLevel() <= 10000) {
            Log.debug(this, request);
        }
        // A remote failure is logged and turned into a null result, so the bean's callers get null
        // rather than an exception.
        try {
            dataMapOut = m_processTimeTable.process(request, errorList, ctx);
        } catch (RemoteException we) {
            Log.error(this, "Problem while processing timetable request", we);
            dataMapOut = null;
        }
        // Collected errors are mapped into the output only when there is an output and a context.
        // Otherwise they are dropped.
        if (dataMapOut != null) {
            if (ctx != null) {
                errorList.map(dataMapOut, ctx);
            }
        }
        return dataMapOut;
    }
}
