/*
 * Adds a URL and a streaming source to an image size.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IVideoFormatHelper extends IImageSizeHelper{

    String getUrl();

    String getStreamingSource();

}
