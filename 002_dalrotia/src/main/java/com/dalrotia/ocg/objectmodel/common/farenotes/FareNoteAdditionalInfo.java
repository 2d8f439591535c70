/*
 * Marker type for additional info attached to fare note content.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FareNoteAdditionalInfo extends Entity {
}
