package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;

import java.util.List;

/**
 * This interface is used by all the entities which wants to implement a set of options of the biasing request element.
 * This indicates the identifier by given biasing options if needed.
 */
public interface CorporateRecognitionRequestElement extends RequestElement {

    /**
     * Indicates whether the corporate recognition reference is requested.
     * @return <code>true</code> if a corporate recognition reference is requested.
     */
    public boolean hasCorporateRecognitionReference();

    /**
     * Returns a list of <code>CorporateRecognition</code>.
     * @return the list of <code>CorporateRecognition</code>.
     */
    List<CorporateRecognition> getCorporateRecognitionIdentifier();
}
