/*
 * Turns the text that the binding gives for an OTA empty-element flag into a boolean.
 */
package com.dalrotia.ocg.util.bindhelpers.ota;

/**
 * Binding helper for OTA flags written as empty elements, such as &lt;Success/&gt;: the element
 * being there means true.
 */
public final class BooleanSerializer
{
    private BooleanSerializer()
    {
    }

    /**
     * @param text the text of the element, "false" when the binding found no element
     * @return true when the element was there
     */
    public static boolean deserializeEmptyElement(String text)
    {
        // null or "false" (after trimming) give false; anything else, including the empty text of
        // <Success/>, gives true.
        return text != null && !"false".equals(text.trim());
    }
}
