/*
 * Connection-time check exchanging DataMaps, declared to throw RemoteException.
 */
package com.dalrotia.jcp.business.util.fare;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

public interface IFareToolsService {

    public DataMap checkMinimumConnectingTime(DataMap connectionData) throws RemoteException;
}
