// Stand-in for the web-service interface com.patheo.otaservice.OTAService.
package com.patheo.otaservice;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * The consolidator service.
 */
public interface OTAService {

    /**
     * Returns the port bound to the given address.
     */
    OTAServiceSoap getOTAServiceSoap(URL address) throws ServiceException;
}
