package com.dalrotia.jcp.standard.access.interfaces.pnr.ignore;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response to the {@link RollbackTransactionRequest} request.
 */
public interface RollbackTransactionResponse extends Response {

}
