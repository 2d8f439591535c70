package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

/**
 * Marker interface for FARE business responses.
 * 
 */
public interface BusinessResponse {
}
