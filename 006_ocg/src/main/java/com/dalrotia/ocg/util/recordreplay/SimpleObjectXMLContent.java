package com.dalrotia.ocg.util.recordreplay;

import java.util.Map;

/**
 * A {@link SimpleObject} that can be written as XML text.
 */
public interface SimpleObjectXMLContent
{
    /**
     * @return the properties of the snapshot, by name
     */
    public Map getObjectProperties();

    /**
     * @return the request as text
     */
    public String getTextRequest();

    /**
     * @return the response as text
     */
    public String getTextResponse();
}
