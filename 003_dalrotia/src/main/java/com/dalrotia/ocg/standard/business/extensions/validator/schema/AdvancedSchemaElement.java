/*
 * Extends SchemaElement with read access to an XSD element's facets, occurrence bounds,
 * enumeration and documentation, each getter able to throw ParsingException. Numeric facets use
 * Integer so a value can be absent; the validator builder treats a null pattern, enumeration or
 * length as no constraint.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema;

import com.dalrotia.ocg.util.xml.schema.ParsingException;
import com.dalrotia.ocg.util.xml.schema.SchemaElement;

import java.util.Iterator;

public interface AdvancedSchemaElement extends SchemaElement {
	
	public String getPattern() throws ParsingException;
	
	public Integer getMaxInclusive() throws ParsingException;
	public Integer getMaxExclusive() throws ParsingException;
	public Integer getMinInclusive() throws ParsingException;
	public Integer getMinExclusive() throws ParsingException;

	public Integer getMinOccurs() throws ParsingException;
	public Integer getMaxOccurs() throws ParsingException;

	public Integer getMaxLength() throws ParsingException;
	public Integer getMinLength() throws ParsingException;

	public Iterator getEnumeration() throws ParsingException;

	public String getDocumentation() throws ParsingException;

	public Iterator getAnnotations() throws ParsingException;
}
