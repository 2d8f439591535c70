/*
 * Couples a request with the filler given at construction; fillRequest hands this request to that
 * filler, which writes the values.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input;

import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequestFiller;

/**
 * A request whose values are set by its filler when fillRequest is called.
 *
 * @param <F> the filler of the request
 */
public abstract class FillableRequestImpl<F extends FillableRequestFiller<?>> implements FillableRequest {

    private F m_requestFiller;

    public FillableRequestImpl(F requestFiller) {
        m_requestFiller = requestFiller;
    }

    /**
     * Lets the filler set the values of this request; without a filler nothing is set.
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void fillRequest() {
        // The raw cast is needed because F only bounds the filler as FillableRequestFiller<?>,
        // whose fillRequest cannot accept this request without it.
        if (m_requestFiller != null) {
            ((FillableRequestFiller) m_requestFiller).fillRequest(this);
        }
    }
}
