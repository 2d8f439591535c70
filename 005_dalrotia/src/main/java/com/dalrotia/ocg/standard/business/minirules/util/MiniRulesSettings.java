package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * Mini rules settings.
 */
public class MiniRulesSettings implements MiniRulesSettingsContext {
}
