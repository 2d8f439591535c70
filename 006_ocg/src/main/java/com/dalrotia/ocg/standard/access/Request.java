package com.dalrotia.ocg.standard.access;

/**
 * Marker of the request objects that a Command takes.
 */
public interface Request {
}
