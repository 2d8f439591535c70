/*
 * Marker response for frequent flyer creation that adds nothing to Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface CreateFreqFlyerResponse extends Response{
}
