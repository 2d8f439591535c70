package com.dalrotia.jcp.standard.access.interfaces.pnr.ignore;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Ignores all entered transactions which have not been committed; it carries no data.
 */
public interface RollbackTransactionRequest extends Request {

}
