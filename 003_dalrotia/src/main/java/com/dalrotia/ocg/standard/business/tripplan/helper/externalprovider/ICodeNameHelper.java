package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

/**
 * The Interface ICodeNameHelper.
 */
public interface ICodeNameHelper {
    /**
     * Gets the code.
     *
     * @return the code
     */
    String getCode();

    /**
     * Gets the code context.
     *
     * @return the code context
     */
    String getCodeContext();

    /**
     * Gets the name.
     *
     * @return the name
     */
    String getName();

}
