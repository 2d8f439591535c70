package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which want to implement an award
 * element.
 */
public interface AwardElement {

    /**
     * Returns the award type code.
     * @return the awardType
     */
    String getAwardType();

    /**
     * Returns the award type code description.
     * @return the awardDescription
     */
    String getAwardDescription();
}
