/*
 * Declares no members of its own and only extends Entity.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;

public interface ElementAvailabilityPreference
	extends Entity // +baseGen+
{
} // +baseGen+
