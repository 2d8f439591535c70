// Stand-in for the web-service port com.klm.bluebiz.ws.BlueCreditsSoap (client proxy of a partner server that is not here).
package com.klm.bluebiz.ws;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the credits service.
 */
public interface BlueCreditsSoap extends Remote {

    /**
     * Answers a BlueBiz_1_0 credits request (XML) with the BlueBiz_1_0 reply (XML).
     */
    String getBlueCredits(String request) throws RemoteException;
}
