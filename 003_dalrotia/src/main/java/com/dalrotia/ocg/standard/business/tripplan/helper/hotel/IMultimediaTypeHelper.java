/*
 * Exposes a marketing text and a thumbnail URL.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IMultimediaTypeHelper {
    IMarketingTextHelper getMarketingText();

    String getThumbnailURL();
}
