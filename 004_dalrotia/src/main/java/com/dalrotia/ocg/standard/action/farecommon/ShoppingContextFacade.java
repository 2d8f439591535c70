package com.dalrotia.ocg.standard.action.farecommon;

/**
 * 
 * Base class for shopping based forged contexts facades.
 * <p>Generally used to define classes that will be used to save and retrieve
 * context information from a Context for use in BO lookups.
 */
public interface ShoppingContextFacade {}
