/*
 * Marks the result of a TST update; it adds no members to Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

public interface UpdateTstResponse extends Response {

}
