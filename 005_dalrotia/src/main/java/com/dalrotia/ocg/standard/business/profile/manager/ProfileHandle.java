package com.dalrotia.ocg.standard.business.profile.manager;

import java.io.Serializable;

/**
 * Opaque handle of the profile of the current user, kept in the request context and given back
 * to the profile services to reach that profile.
 */
public interface ProfileHandle extends Serializable
{
}
