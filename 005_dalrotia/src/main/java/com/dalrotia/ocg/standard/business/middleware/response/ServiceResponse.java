package com.dalrotia.ocg.standard.business.middleware.response;

import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.io.Serializable;
import java.util.Map;

/**
 * Response of a middleware business interface: its output, the errors of the whole request, and
 * the errors bound to single parts (ErrorBindable) of the output.
 */
public interface ServiceResponse extends Serializable {

    /**
     * @return the output of the service
     */
    Output getOutput();

    /**
     * @return the errors of the whole request
     */
    ErrorList getErrorList();

    /**
     * @return true when the request raised no error
     */
    boolean isSuccess();

    /**
     * @param errorBindable a part of the output
     * @return the errors bound to that part, or null when there is none
     */
    ErrorList getNestedErrors(ErrorBindable errorBindable);

    /**
     * @return the errors bound to each part of the output, or null when there is none
     */
    Map<ErrorBindable, ErrorList> getAllNestedErrors();
}
