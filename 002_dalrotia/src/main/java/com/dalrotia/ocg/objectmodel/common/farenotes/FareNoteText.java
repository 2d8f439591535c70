/*
 * Marker type for fare note text entities; it declares no members.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FareNoteText extends Entity {
}
