package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Marks the parts of a fare response that give one element of the reply.
 */
public interface ResponseElement {
}
