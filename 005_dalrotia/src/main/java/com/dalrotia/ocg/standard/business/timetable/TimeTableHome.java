package com.dalrotia.ocg.standard.business.timetable;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the TimeTable bean.
 *
 */
public interface TimeTableHome extends EJBHome {
	/**
	 * This is the factory method for an EJB component.
	 * @return the created component. 
	 * @throws RemoteException in case of trouble
	 * @throws CreateException in case of trouble
	 */
	TimeTable create() throws CreateException, RemoteException;
}
