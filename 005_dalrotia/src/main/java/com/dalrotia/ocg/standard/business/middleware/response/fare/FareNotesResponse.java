/*
 * Fare notes response type exposing its result as a DataMap instead of a typed output.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * FareNotesResponse
 */
public interface FareNotesResponse extends ServiceResponse {
    DataMap getDataMap();
}
