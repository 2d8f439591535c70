/*
 * Marker interface that declares no members of its own beyond Entity.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.Entity;

public interface RulesDrivenInput extends Entity {

}
