package com.dalrotia.ocg.util.api;

/**
 * The reservation system as the verb handlers see it: the point where a request leaves the
 * process. The implementation is found with java.util.ServiceLoader (a
 * META-INF/services/com.dalrotia.ocg.util.api.ReservationSystemHost entry); without one, every
 * request fails with an ApiException.
 */
public interface ReservationSystemHost
{
    /**
     * @param request the XML request of the verb, e.g. "&lt;Cryptic_GetScreen_Query&gt;...", as the
     *        command gives it
     * @return the XML reply
     * @throws ApiException when the request cannot be sent or answered
     */
    String send(String request) throws ApiException;
}
