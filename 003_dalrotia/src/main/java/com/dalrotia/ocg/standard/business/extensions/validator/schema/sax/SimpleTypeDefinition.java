/*
 * Models a simpleType: the restriction base and flag, the enumeration values, and the length,
 * minLength and maxLength facets that the SAX handler fills in as it reads the facet elements.
 * After parsing, resolve looks up the base name in the schema and links the definition it finds.
 * It then resolves that definition too, so each type along a chain of restrictions gets linked.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SimpleTypeDefinition extends TypeDefinition{

    private String ref;
    /**
     * Raw value of the restriction base attribute, stored by setRestriction and used as the lookup
     * key in resolve.
     */
    private String base;
    private boolean restriction;

    public SimpleTypeDefinition()

    {

    }



    public SimpleTypeDefinition(Attributes attributes)

    {

        super(attributes);



    }



    public boolean isRestriction() {

        return restriction;

    }



    public void setRestriction(boolean restriction, String base) {

        this.restriction = restriction;

        this.base = base;

    }



    public String getBase() {

        return base;

    }


    /**
     * Returned as is by getEnumeration, so callers see the live list; values keep document order,
     * duplicates included.
     */
    List enumeration = new ArrayList();

    private String pattern;

    /**
     * Facets stay null until set, so null means the facet was absent, not zero.
     */
    private Integer length;

    private Integer minLength;

    private Integer maxLength;

    private boolean list;

    private boolean union;

    /**
     * Null until resolve runs, and also when the base name is not found in the schema.
     */
    private TypeDefinition baseDef;



    public void addEnumeration(String value)

    {

        enumeration.add(value);

    }



    public Integer getMaxLength()

    {

        return maxLength;

    }



    public Integer getMinLength()

    {

        return minLength;

    }



    public Integer getLength()

    {

        return length;

    }



    public void setLength(Integer length)

    {

        this.length = length;

    }



    public void setMaxLength(Integer maxLength)

    {

        this.maxLength = maxLength;

    }



    public void setMinLength(Integer minLength)

    {

        this.minLength = minLength;

    }



    public boolean isList()

    {

        return list;

    }



    public void setList(boolean list)

    {

        this.list = list;

    }



    public boolean isUnion()

    {

        return union;

    }



    public void setUnion(boolean union)

    {

        this.union = union;

    }



    public List getEnumeration()

    {

        return enumeration;

    }



    public String getPattern()

    {

        return pattern;

    }



    public void setPattern(String pattern)

    {

        this.pattern = pattern;

    }



    public TypeDefinition getBaseTypeDefinition()

    {

        return baseDef;

    }



    /**
     * Does nothing without a base. Given a base naming another type in the schema, that definition
     * is stored and resolved before this returns, so its own base is linked as well.
     */
    void resolve(Schema schema)

            throws ParsingException

    {



        if (this.base != null)

        {

            baseDef = schema.getTypeDefinition(this.getBase());

            if (baseDef != null)

            {

                baseDef.resolve(schema);

            }

        }

    }


}
