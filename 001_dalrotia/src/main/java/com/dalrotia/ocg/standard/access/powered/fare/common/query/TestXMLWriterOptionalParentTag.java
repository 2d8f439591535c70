/*
 * Declares an empty class with no fields, methods or tests.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

public class TestXMLWriterOptionalParentTag
{
}
