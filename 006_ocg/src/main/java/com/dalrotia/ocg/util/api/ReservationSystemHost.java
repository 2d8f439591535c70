/*
 * Defines the single point where verb handlers send an XML request and get the XML reply.
 * Implementations must provide send(request) and may override the conversation form of send and
 * release, whose defaults ignore the conversation and do nothing. find returns the first provider
 * found by ServiceLoader, looked up once when the holder class Registered is initialized; with no
 * provider registered it returns null for as long as that class stays loaded.
 */
package com.dalrotia.ocg.util.api;

import java.util.Iterator;
import java.util.ServiceLoader;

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

    /**
     * Sends a request of a conversation: the requests of one verb handler, until it is released.
     *
     * @param request the XML request of the verb
     * @param conversation the verb handler that holds the conversation
     * @return the XML reply
     * @throws ApiException when the request cannot be sent or answered
     */
    default String send(String request, Object conversation) throws ApiException
    {
        // Ignores the conversation, so a host that keeps no state per handler only needs to
        // implement send(request).
        return send(request);
    }

    /**
     * Ends a conversation: its verb handler is released.
     *
     * @param conversation the verb handler that held the conversation
     */
    default void release(Object conversation)
    {
    }

    /**
     * @return the host registered through java.util.ServiceLoader, looked up once; null when none is
     */
    static ReservationSystemHost find()
    {
        // Registered is initialized on this first access, and JVM class initialization runs once
        // even if several threads call find at the same moment.
        return Registered.HOST;
    }

    /** Holds the registered host, found on first use. */
    final class Registered
    {
        static final ReservationSystemHost HOST;

        static
        {
            Iterator<ReservationSystemHost> hosts = ServiceLoader.load(ReservationSystemHost.class).iterator();
            // Only the first provider is used; any further ones are never instantiated.
            HOST = hosts.hasNext() ? hosts.next() : null;
        }

        private Registered()
        {
        }
    }
}
