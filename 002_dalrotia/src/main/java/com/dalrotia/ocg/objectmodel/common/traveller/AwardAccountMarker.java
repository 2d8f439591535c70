package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * @stereotype marker
 */
public interface AwardAccountMarker
	extends
		Entity
{
}
