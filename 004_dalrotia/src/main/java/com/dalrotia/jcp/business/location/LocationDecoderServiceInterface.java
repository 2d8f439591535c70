/*
 * Declares one decode operation that maps a location request to a response and fails with
 * LocationDecoderException.
 */
package com.dalrotia.jcp.business.location;

public interface LocationDecoderServiceInterface {

    public LocationDecoderResponse decode(LocationDecoderRequest request)
            throws LocationDecoderException;
}
