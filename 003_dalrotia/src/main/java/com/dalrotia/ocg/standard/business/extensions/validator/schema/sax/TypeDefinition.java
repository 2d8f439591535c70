/*
 * Base for simple and complex type definitions; resolve does nothing here, and
 * SimpleTypeDefinition overrides it to link its base type.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import org.xml.sax.Attributes;

public class TypeDefinition extends NamedElement{

    void resolve(Schema schema)

    throws ParsingException

    {



    }



    public TypeDefinition()

    {

        super();



    }



    TypeDefinition(Attributes attributes)

    {

        super(attributes);



    }


}
