package com.dalrotia.ocg.standard.business.minirules.advdisplay;

/**
 * Marker interface for the fact builder context passed from
 * MiniRulesAdvDisplayFactBuilder and MiniRulesAdvDisplayModelUpdater to
 * JXPathMiniRulesFactory.
 */
public interface MiniRulesFactBuilderContext {
	
}
