/*
 * Marks a TSM retrieve request; it adds no members to Request.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

public interface TSMRetrieveRequest extends Request {

}
