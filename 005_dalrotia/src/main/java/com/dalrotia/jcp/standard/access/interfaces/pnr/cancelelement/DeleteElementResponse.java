package com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response to the {@link DeleteElementRequest} request.
 */
public interface DeleteElementResponse extends Response {

}
