package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

/**
 * The Interface ITravellerHelper.
 */
public interface ITravellerHelper {

    /**
     * Gets the reference id.
     *
     * @return the reference id
     */
    String getReferenceId();

}
