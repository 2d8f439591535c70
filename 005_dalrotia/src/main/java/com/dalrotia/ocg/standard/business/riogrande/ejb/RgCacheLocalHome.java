/*
 * Local EJB home whose create method returns an RgCacheLocal reference for in-process clients.
 */
package com.dalrotia.ocg.standard.business.riogrande.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RgCacheLocalHome extends EJBLocalHome {
	RgCacheLocal create() throws CreateException;
}
