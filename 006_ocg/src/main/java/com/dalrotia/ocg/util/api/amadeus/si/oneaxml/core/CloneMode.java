package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.core;

/**
 * How the reservation system treats the session context of a 1A XML query.
 */
public enum CloneMode
{
   /** The query runs in its own context (the default). */
   NONE,
   /** The query runs in a clone of the current stateful context. */
   STATEFUL
}
