package com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Sells the segments of several elements in one request.
 */
public interface GlobalBundleLongSellRequest extends Request {

}
