/*
 * Marker interface with no members of its own, implemented by RulesApplication.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.Entity;

public interface RulesInfo extends Entity {

}
