/*
 * Base for stateless session beans: it stores the session context that the container passes in and
 * gives empty life-cycle callbacks, so a subclass only writes its business methods. The container
 * calls setSessionContext before the business methods, and subclasses read the context through
 * getSessionContext.
 */
package com.dalrotia.cdp.framework.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Base class of the cdp session beans (stateless, EJB 2.x): keeps the session context the
 * container gives and has the life-cycle methods that these beans do not need to write.
 */
public class SessionBeanCore implements SessionBean
{
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so the context is not serialized with the bean; only setSessionContext sets it.
	 */
	private transient SessionContext m_sessionContext;

	/**
	 * Called by the container when it creates the bean instance.
	 */
	public void ejbCreate()
	{
	}

	/**
	 * Called by the container before it discards the bean instance.
	 */
	public void ejbRemove()
	{
	}

	/**
	 * Never called for a stateless bean.
	 */
	public void ejbActivate()
	{
	}

	/**
	 * Never called for a stateless bean.
	 */
	public void ejbPassivate()
	{
	}

	/**
	 * @param sessionContext the context the container gives this instance
	 */
	public void setSessionContext( SessionContext sessionContext )
	{
		m_sessionContext = sessionContext;
	}

	/**
	 * @return the context the container gave this instance
	 */
	protected SessionContext getSessionContext()
	{
		return m_sessionContext;
	}
}
