/*
 * Serializable helper that fills a given fillable request from outside it.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.io.Serializable;

public interface FillableRequestFiller<R extends FillableRequest> extends Serializable {
	
    public void fillRequest(R request);

}
