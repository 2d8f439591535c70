package com.dalrotia.ocg.util.sensitivecontent.mask;

/**
 * Hides a sensitive value.
 */
public interface Mask
{
    /**
     * @param content the sensitive value
     * @return the value to show instead
     */
    String mask(String content);
}
