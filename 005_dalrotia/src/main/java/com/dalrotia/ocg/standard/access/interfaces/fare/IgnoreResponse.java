package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response to the {@link IgnoreRequestInterface} request.
 *
 */
public interface IgnoreResponse extends Response {

}
