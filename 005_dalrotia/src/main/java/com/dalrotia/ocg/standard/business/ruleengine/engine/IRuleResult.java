/*
 * Marker type for a matcher's result; it declares no members.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

public interface IRuleResult {

}
