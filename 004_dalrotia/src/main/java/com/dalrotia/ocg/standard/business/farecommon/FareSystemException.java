/*
 * Technical fare exception for unexpected failures; every constructor ends up tagging it with the
 * business error id, and those given no message use a fixed default text.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

/**
 * FareSystemException
 * 
 *         Exception related to detected technical failures
 */
public class FareSystemException extends FareTechnicalException {

    private static final String DEFAULT_MESSAGE = "A technical unexpected problem has occured"; 

    public FareSystemException() {
        this(DEFAULT_MESSAGE);
    }

    /**
     * Keeps the cause while using the default message.
     */
    public FareSystemException(Throwable e){
        this(DEFAULT_MESSAGE, e);
    }

    public FareSystemException(String message){
        super(CommonMessages.BUSINESS_ERROR, message);
    }

    public FareSystemException(String message, Throwable e){
        super(CommonMessages.BUSINESS_ERROR, message, e);
    }
}
