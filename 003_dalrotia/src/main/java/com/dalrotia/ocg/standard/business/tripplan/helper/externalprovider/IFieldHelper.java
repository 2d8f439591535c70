package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

/**
 * The Interface IFieldHelper.
 */
public interface IFieldHelper {

    /**
     * Gets the key.
     * 
     * @return the key
     */
    ICodeNameHelper getKey();

    /**
     * Gets the value.
     * 
     * @return the value
     */
    String getValue();

    /**
     * Gets the persistent.
     * 
     * @return the persistent
     */
    Boolean getPersistent();

    /**
     * Gets the forward.
     * 
     * @return the forward
     */
    Boolean getForward();

}
