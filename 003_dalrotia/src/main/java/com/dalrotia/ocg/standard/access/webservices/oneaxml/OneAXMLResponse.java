package com.dalrotia.ocg.standard.access.webservices.oneaxml;

import com.dalrotia.ocg.standard.access.webservices.WebserviceAbstractResponse;

/**
 * This is an abstract response of a command addressed to NIVO 1A.
 */
public abstract class OneAXMLResponse extends WebserviceAbstractResponse
{

}
