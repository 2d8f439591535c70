package com.dalrotia.ocg.standard.business.farerules.error;

/**
 * Marker interface for exceptions of the FareRules component.
 * 
 */
public interface FareRulesException {

}
