/*
 * Represents an element declaration read from SAX attributes: ref, type name and occurrence
 * bounds, with both bounds defaulting to one. resolve turns a ref into a copy of the referenced
 * top-level element's type and name. Otherwise it looks the type name up in the schema, falling
 * back to the built-in string type when nothing matches. BuildValidationStructure then reads the
 * name, the bounds and the type definition.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class ElementDeclaration
    extends NamedElement
    implements Serializable, ComplexElement
{
    public ElementDeclaration()
    {
    }

    public ElementDeclaration(Attributes attributes)
    {
        super(attributes);

        setRef(SaxUtil.getAttribute(attributes, "ref"));
        setType(SaxUtil.getAttribute(attributes, "type"));

        String m = SaxUtil.getAttribute(attributes, "minOccurs");
        if (m != null)
        {
            // A non-numeric value makes new Integer throw NumberFormatException, which leaves the
            // constructor.
            minOccurs = new Integer(m);
        }
        else
        {
            minOccurs = new Integer(1);
        }
        m = SaxUtil.getAttribute(attributes, "maxOccurs");
        if (m != null)
        {
            if ("unbounded".equals(m))
            {
                // "unbounded" becomes Integer.MAX_VALUE, so the maxOccurs > 1 test in
                // BuildValidationStructure treats the element as repeated.
                maxOccurs = new Integer(Integer.MAX_VALUE);
            }
            else
            {
                maxOccurs = new Integer(m);
            }
        }
        else
        {
            maxOccurs = new Integer(1);
        }

    }

    private String ref;
    private String type;
    private Integer minOccurs;
    private Integer maxOccurs;

    public String getRef()
    {
        return ref;
    }

    public void setRef(String ref)
    {
        this.ref = ref;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
    
    private TypeDefinition typeDefinition;
    public TypeDefinition getTypeDefinition()
    {
        return typeDefinition;
    }

    public void setTypeDefinition(TypeDefinition typeDefinition)
    {
        this.typeDefinition = typeDefinition;
    }

    /**
     * An anonymous type nested in the element arrives here during parsing and takes precedence
     * over the type attribute, because resolve only looks up the type name when no definition is
     * set yet.
     */
    public void addTypeDefinition(TypeDefinition type)
    {
        typeDefinition = type;
    }

    /**
     * An element has no direct child elements or groups, so these callbacks only log.
     */
    public void addElementDeclaration(ElementDeclaration el)
    {
        Log.error(this, "addElementDeclaration should never be called " + this);
    }

    public void addModelGroupDefintion(ModelGroupDefinition mg)
    {
        Log.error(this, "addModelGroupDefintion should never be called " + this);

    }

    /**
     * Uses the same resolved and resolving guards as the other resolve methods; on a cycle it logs
     * an error and returns, leaving the outer call to finish.
     */
    void resolve(Schema schema)
        throws ParsingException
    {
        if (isResolved())
        {
            return;
        }
        if (isResolving())
        {
            Log.error(this, "Circular references for " + getName());
            return;
        }

        setResolving(true);
        if (getRef() != null)
        {
            // The referenced top-level element is resolved first so that its type definition is
            // available to copy.
            ElementDeclaration ref = schema.getElementDeclaration(getRef());
            ref.resolve(schema);
            setType(ref.getType());
            setTypeDefinition(ref.getTypeDefinition());
            // Copying the name means BuildValidationStructure registers the element under the
            // referenced element's name.
            setName(ref.getName());
            setResolved(true);
        }
        else
        {

            if (getType() != null && getTypeDefinition() == null)
            {
                setTypeDefinition(schema.getTypeDefinition(getType()));
            }
            if (getTypeDefinition() != null)
            {
                getTypeDefinition().resolve(schema);
            }
            else
            {
                if (Log.isInfoEnabled(this))
                {
                    Log.info(this, "OUPS: " + getName() + " unkown " + getType() + " type assuming String");
                }
                // Reached when the type name is absent or matches nothing; for example,
                // "xsd:decimal" is neither a built-in mapping nor, unless the schema defines it, a
                // named type, so the element is validated as a string.
                setTypeDefinition(BuildInType.String);
            }
        }

        setResolving(false);
        setResolved(true);
    }

    public Integer getMaxOccurs()
    {
        return maxOccurs;
    }

    public Integer getMinOccurs()
    {
        return minOccurs;
    }

    public void setMaxOccurs(Integer maxOccurs)
    {
        this.maxOccurs = maxOccurs;
    }

    public void setMinOccurs(Integer minOccurs)
    {
        this.minOccurs = minOccurs;
    }
}
