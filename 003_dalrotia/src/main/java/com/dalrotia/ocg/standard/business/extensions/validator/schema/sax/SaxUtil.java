/*
 * SAX helpers: an attribute lookup that tries the include namespace before the plain attribute
 * name, and info-level logging.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import com.dalrotia.ocg.util.log.Log;

import org.xml.sax.Attributes;

public class SaxUtil
{
    public static String getAttribute(Attributes attributes, String attrName)
    {
        // Returns null when neither the namespaced nor the plain attribute exists.
        String att = attributes.getValue(Constants.include, attrName);
        if (att == null)
        {
            att = attributes.getValue(attrName);
        }
        return att;
    }

    public static void log(String text)
    {
        Log.info(SaxUtil.class, text);
    }
}
