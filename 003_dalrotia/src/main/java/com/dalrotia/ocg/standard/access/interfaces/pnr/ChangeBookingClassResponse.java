/*
 * Response for a booking class change; it adds no members to Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

public interface ChangeBookingClassResponse extends Response {

}
