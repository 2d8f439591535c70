/*
 * Holds the XML Schema namespace URI and the local names that the SAX handler compares against the
 * uri and localName of each callback. The comparison uses String.equals and is case-sensitive, so
 * an element is handled only when both its namespace and its local name match exactly.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

public class XSDConstants {

    /**
     * Namespace of the 2001 XML Schema recommendation; elements in any other namespace skip all
     * handling and are only logged.
     */
    public static final String XMLSchema_2001 = "http://www.w3.org/2001/XMLSchema";

    public static final String include = "include";

    public static final String schema = "schema";

    public static final String element = "element";

    public static final String complexType = "complexType";

    public static final String simpleType = "simpleType";

    public static final String group = "group";

    public static final String annotation = "annotation";

    public static final String documentation = "documentation";

    public static final String sequence = "sequence";

    public static final String all = "all";

    public static final String choice = "choice";

    public static final String simpleContent = "simpleContent";

    public static final String complexContent = "complexContent";

    public static final String extension = "extension";

    public static final String restriction = "restriction";

    public static final String attribute = "attribute";

    public static final String enumeration = "enumeration";

    public static final String length = "length";

    public static final String minLength = "minLength";

    public static final String maxLength = "maxLength";

    public static final String anyAttribute = "anyAttribute";

    public static final String minOccurs = "minOccurs";

    public static final String maxOccurs = "maxOccurs";

    public static final String string = "string";

    public static final String integer = "integer";

}
