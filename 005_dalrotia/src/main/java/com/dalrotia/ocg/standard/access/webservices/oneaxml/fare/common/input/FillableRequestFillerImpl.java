/*
 * Gives every filler a fillRequest that does nothing; concrete fillers override it to write values
 * into their request type R.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input;

import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequestFiller;

/**
 * Base of the fillers that set the values of a FillableRequestImpl.
 *
 * @param <R> the request filled
 */
public abstract class FillableRequestFillerImpl<R extends FillableRequest> implements FillableRequestFiller<R> {

    private static final long serialVersionUID = 1L;

    /**
     * The part of the filling common to every request; the requests hold no common value, so
     * subclasses set all of theirs after calling it.
     */
    @Override
    public void fillRequest(R request) {
    }
}
