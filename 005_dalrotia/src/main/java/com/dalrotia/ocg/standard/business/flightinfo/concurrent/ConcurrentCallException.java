/*
 * Signals a failure of ConcurrentCall.executeQueries, such as an empty query list or a load, fatal
 * or timeout error from the sender, which it keeps as the cause.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class ConcurrentCallException extends BaseException{

    public ConcurrentCallException(){
        super();
    }

    public ConcurrentCallException(String strDescription){
        super(strDescription);
    }

    public ConcurrentCallException(String strDescription, Throwable cause){
        super(strDescription, cause);
    }
}
