package com.dalrotia.ocg.util.xml.schema;

import java.util.Iterator;

import org.xml.sax.SAXParseException;

/**
 * An element declared by an XML schema, as a tree: the root element is built by init from the
 * schema, the others are reached through getChildren.
 */
public interface SchemaElement
{
    /**
     * Reads the schema and makes this element its root element.
     * @param urn the location of the schema
     * @throws ParsingException if the schema cannot be resolved
     * @throws SAXParseException if the schema is not well-formed XML
     */
    void init(String urn) throws ParsingException, SAXParseException;

    /**
     * @return the element name
     * @throws ParsingException if the declaration cannot be read
     */
    String getName() throws ParsingException;

    /**
     * @return -1 for a complex type, else the simple type: 0 string, 1 date, 2 integer, 3 float,
     *         4 boolean
     * @throws ParsingException if the declaration cannot be read
     */
    int getType() throws ParsingException;

    /**
     * @return true if the element may occur more than once
     * @throws ParsingException if the declaration cannot be read
     */
    boolean isAList() throws ParsingException;

    /**
     * @return true if the element must occur
     * @throws ParsingException if the declaration cannot be read
     */
    boolean isMandatory() throws ParsingException;

    /**
     * @return the child elements (SchemaElement) of a complex type, in declaration order
     * @throws ParsingException if the declarations cannot be read
     */
    Iterator getChildren() throws ParsingException;
}
