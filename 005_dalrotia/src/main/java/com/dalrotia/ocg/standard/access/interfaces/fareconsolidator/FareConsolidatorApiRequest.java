/*
 * A marker type for fare consolidator requests that adds nothing to Request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fareconsolidator;

import com.dalrotia.ocg.standard.access.Request;

public interface FareConsolidatorApiRequest extends Request {
}
