package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * Holds error list
 *
 */
public class ErrorAnswer implements Answer{

    /**
     * Error list
     */
    private ErrorList m_errorList;

    /**
     * Constructs new error answer object
     *
     * @param errorList error list
     */
    public ErrorAnswer (final ErrorList errorList){
        super();
        // No null check is made, and the list is stored by reference. getErrorList returns exactly
        // what was given.
        this.m_errorList = errorList;
    }

    /**
     * Returns error list
     *
     * @return error list
     */
    public ErrorList getErrorList (){
        return this.m_errorList;
    }

}
