package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * 'MiniRulesKeyLocalizer' is a marker interface for mini-rules key localization
 * in tableau mini-rules output.
 *
 */
public interface MiniRulesKeyLocalizer {

}
