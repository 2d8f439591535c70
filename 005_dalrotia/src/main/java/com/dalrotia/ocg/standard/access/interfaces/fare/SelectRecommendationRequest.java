/*
 * Request whose only own accessor returns the line number as a String.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface SelectRecommendationRequest extends Request
{
    // Getters
    String getLineNumber();	
}
