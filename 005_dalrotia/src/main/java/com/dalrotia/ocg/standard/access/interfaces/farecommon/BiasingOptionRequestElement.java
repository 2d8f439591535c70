package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which wants to implement a set of options of the biasing request element.
 *
 */
public interface BiasingOptionRequestElement extends CustomerReferenceRequestElement,
        CorporateRecognitionRequestElement {

    /**
     * Indicates whether the biasing optons is requested or not.
     * <code>true</code> will add all the biasing options.
     * @return boolean
     */
    boolean hasBiasingOptions();
}
