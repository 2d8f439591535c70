package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Metadata;

/**
 * Metadata identifying a traveller in a system outside the request (the class-level metadata of
 * a {@link Traveller}).
 */
@SuppressWarnings("serial")
public abstract class AbstractTravellerMetaData extends Metadata {
}
