package com.dalrotia.ocg.standard.access.webservices;

import com.dalrotia.ocg.standard.access.SimpleAbstractResponse;

/**
 * Base of the responses of the web service commands. It keeps the status messages of the
 * response as every simple response does.
 */
public abstract class WebserviceAbstractResponse extends SimpleAbstractResponse
{
}
