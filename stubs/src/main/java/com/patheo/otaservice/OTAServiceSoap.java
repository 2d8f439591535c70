// Stand-in for the web-service port com.patheo.otaservice.OTAServiceSoap (client proxy of a consolidator server that is not here).
package com.patheo.otaservice;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the consolidator service: one XML message in, one XML message out.
 */
public interface OTAServiceSoap extends Remote {

    /**
     * Answers the given request message.
     */
    String process(String request) throws RemoteException;
}
