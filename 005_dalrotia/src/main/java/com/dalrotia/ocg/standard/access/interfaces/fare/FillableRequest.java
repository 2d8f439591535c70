/*
 * Request that can fill in its own contents when fillRequest is called.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface FillableRequest extends Request {

    public abstract void fillRequest();

}
