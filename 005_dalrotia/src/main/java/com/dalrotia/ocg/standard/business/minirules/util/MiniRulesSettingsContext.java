package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * Interface for minirules settings stored in e.g. db or settings file.
 */

public interface MiniRulesSettingsContext {	
}
