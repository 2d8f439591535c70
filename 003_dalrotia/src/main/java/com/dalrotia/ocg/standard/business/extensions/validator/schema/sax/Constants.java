/*
 * Names used while parsing schemas: the XML Schema namespace URI and the include, element and
 * complexType tag names.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

public class Constants
{
    public static final String XMLSchema_2001 = "http://www.w3.org/2001/XMLSchema";
    public static final String include = "include";
    public static final String element = "element";
    public static final String complexType = "complexType";
}
