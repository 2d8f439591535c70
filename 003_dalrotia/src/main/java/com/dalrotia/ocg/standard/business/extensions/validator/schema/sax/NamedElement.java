/*
 * Mutable holder for the name and annotation text of a schema part, plus two flags that start
 * false and change only through their setters. The package-private constructor reads the name from
 * the SAX attributes of the start tag. The public one leaves every field unset.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * Base of the schema parts that may carry a name (types, elements, groups, the schema itself),
 * with the documentation text of their annotation.
 */
public class NamedElement implements Serializable
{
    private String name;
    private String documentation;
    private boolean resolved;
    private boolean resolving;

    public NamedElement()
    {
    }

    /**
     * Takes the name from the "name" attribute; it stays null when the attribute is absent.
     */
    NamedElement(Attributes attributes)
    {
        setName(SaxUtil.getAttribute(attributes, "name"));
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDocumentation(String documentation)
    {
        this.documentation = documentation;
    }

    /**
     * True once the named references of this part are linked.
     */
    public boolean isResolved()
    {
        return resolved;
    }

    public void setResolved(boolean resolved)
    {
        this.resolved = resolved;
    }

    /**
     * True while this part is being resolved, so a reference back to it shows a cycle.
     */
    public boolean isResolving()
    {
        return resolving;
    }

    public void setResolving(boolean resolving)
    {
        this.resolving = resolving;
    }
}
