package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Credentials carried by the system parameters of a request; each kind of authentication
 * (B2B, ...) is an entity of its own.
 */
public interface Authentication extends Entity {
}
