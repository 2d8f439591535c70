package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * @see GenericSegmentSellRequest
 */
public interface GenericSegmentSellResponse extends Response {
}
