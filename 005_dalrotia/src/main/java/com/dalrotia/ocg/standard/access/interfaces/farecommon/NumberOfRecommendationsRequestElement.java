/*
 * Exposes a presence flag and the maximum number of recommendations for a request.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface NumberOfRecommendationsRequestElement extends RequestElement {

    public abstract boolean hasNumberOfRecommendation();

    public abstract int getMaximumNumberOfRecommendations();

}
