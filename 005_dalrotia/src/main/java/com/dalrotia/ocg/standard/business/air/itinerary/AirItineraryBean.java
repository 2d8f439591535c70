package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless delegation: each remote method forwards to one process object. These objects are
 * created when the bean is constructed and reused by every call the instance serves. The lifecycle
 * methods are empty because the bean keeps no other state.
 */
public class AirItineraryBean implements SessionBean {

	// class members
	/** append flight availability process instance. */
	ProcessAppendFlightAvailability m_appendFlightAvailabilityProcess = new ProcessAppendFlightAvailability();

	/** insert flight availability process instance. */
	ProcessInsertFlightAvailability m_insertFlightAvailabilityProcess = new ProcessInsertFlightAvailability();

	/** replace flight availability process instance. */
	ProcessReplaceFlightAvailability m_replaceFlightAvailabilityProcess = new ProcessReplaceFlightAvailability();

	/** append flights availability process instance. */
	ProcessAppendFlightMultipleAvailabilities m_appendFlightMultipleAvailabilities = new ProcessAppendFlightMultipleAvailabilities();

	/** insert element process instance. */
	ProcessInsertElements m_insertElements = new ProcessInsertElements();

	/** remove element process instance. */
	ProcessRemoveElement m_removeElement = new ProcessRemoveElement();

	/** append element process instance. */
	ProcessAppendElements m_appendElements = new ProcessAppendElements();

	/** replace element process instance. */
	ProcessReplaceElement m_replaceElement = new ProcessReplaceElement();

	/**
	 * Method to initialize the instance.
	 */
	public void ejbCreate() {
	}

	/**
	 * Method to remove the instance.
	 */
	public void ejbRemove() throws RemoteException {
	}

	/**
	 * Nothing to do on activation.
	 */
	public void ejbActivate() throws RemoteException {
	}

	/**
	 * Nothing to do on passivation.
	 */
	public void ejbPassivate() throws RemoteException {
	}

	/**
	 * No Entity Context
	 */
	public void ejbLoad() throws RemoteException {
	}

	/**
	 * No Entity Context
	 */
	public void ejbStore() throws RemoteException {
	}

	/**
	 * Method to set a session context.
	 * 
	 * @param sessionContext
	 *            a session context containing information on this object
	 */
	public void setSessionContext(final SessionContext sessionContext) {
		/* sessionContext is not used */
	}

	public DataMap processAppendFlightAvailability(final DataMap in,
			final SiteContext ctx) throws RemoteException {
		// The same process object handles every request this bean instance serves.
		return m_appendFlightAvailabilityProcess.process(in, ctx);
	}

	/**
	 * Forwards the request unchanged to the multiple-availabilities process.
	 */
	public DataMap processAppendFlightMultipleAvailabilities(final DataMap in,
			final SiteContext ctx) throws RemoteException {
		return m_appendFlightMultipleAvailabilities.process(in, ctx);
	}

	public DataMap processInsertFlightAvailability(final DataMap in,
			final SiteContext ctx) throws RemoteException {
		return m_insertFlightAvailabilityProcess.process(in, ctx);
	}

	public DataMap processReplaceFlightAvailability(final DataMap in,
			final SiteContext ctx) throws RemoteException {
		return m_replaceFlightAvailabilityProcess.process(in, ctx);
	}

	/**
	 * The append-elements process always sets TRIP_TYPE to complex on its result.
	 */
	public DataMap processAppendElements(final DataMap in, final SiteContext ctx)
			throws RemoteException {
		return m_appendElements.process(in, ctx);
	}

	/**
	 * Forwards the request unchanged; the error and warning codes returned come from the
	 * Parameters interface.
	 */
	public DataMap processRemoveElement(final DataMap in, final SiteContext ctx)
			throws RemoteException {
		return m_removeElement.process(in, ctx);
	}

	public DataMap processInsertElements(final DataMap in, final SiteContext ctx)
			throws RemoteException {
		return m_insertElements.process(in, ctx);
	}

	public DataMap processReplaceElement(final DataMap in, final SiteContext ctx)
			throws RemoteException {
		return m_replaceElement.process(in, ctx);
	}
}
