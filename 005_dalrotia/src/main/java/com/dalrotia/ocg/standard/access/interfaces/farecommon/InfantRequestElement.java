/*
 * Reports, for each traveller index, whether that traveller has an infant.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Traveller Infant Association interface.
 */
public interface InfantRequestElement extends RequestElement {

    public abstract boolean hasInfant(int travellerIndex);

    

}
