package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * @stereotype marker
 */
public interface CustomerMarker
	extends
		Entity
{
}
