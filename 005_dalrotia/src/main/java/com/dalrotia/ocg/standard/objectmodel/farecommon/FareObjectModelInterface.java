package com.dalrotia.ocg.standard.objectmodel.farecommon;

import java.io.Externalizable;

/**
 * Root type of the fare object model (the entities of the fare business layer). The entities
 * write and read their own fields, and may be copied field by field (Object.clone).
 */
public interface FareObjectModelInterface extends Externalizable, Cloneable
{
}
