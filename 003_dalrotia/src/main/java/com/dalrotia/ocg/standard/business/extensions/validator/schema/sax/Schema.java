/*
 * Root of a parsed schema. It collects top-level types, elements and groups in declaration order
 * and indexes the named ones by name. resolve must run after parsing: it installs the xsd:
 * built-in mappings, then resolves types, then groups, then elements. The lookup methods used
 * during resolution check named schema types before those mappings.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Schema
    extends NamedElement
    implements ComplexElement
{
    List typeDefinitions = new ArrayList();

    public void addTypeDefinition(TypeDefinition type)
    {
        typeDefinitions.add(type);
        // Anonymous types stay in the list but cannot be found by name; a second type with the
        // same name replaces the first in the map.
        if (type.getName() != null)
        {
            globalTypes.put(type.getName(), type);
        }

    }

    List elementDeclarations = new ArrayList();

    Map globalElements = new HashMap();
    Map globalTypes = new HashMap();
    Map globalGroups = new HashMap();

    public void addElementDeclaration(ElementDeclaration el)
    {
        elementDeclarations.add(el);
        if (el.getName() != null)
        {
            globalElements.put(el.getName(), el);
        }

    }

    List modelGroupDefinitions = new ArrayList();

    public void addModelGroupDefintion(ModelGroupDefinition mg)
    {
        modelGroupDefinitions.add(mg);
        if (mg.getName() != null)
        {
            globalGroups.put(mg.getName(), mg);
        }

    }

    public List getTypeDefinitions()
    {
        return typeDefinitions;
    }

    ElementDeclaration getElementDeclaration(String name)
    {
        return (ElementDeclaration) globalElements.get(name);
    }

    ModelGroupDefinition getModelGroupDefinition(String name)
    {
        return (ModelGroupDefinition) globalGroups.get(name);
    }

    public List getElementDeclarations()
    {
        return elementDeclarations;
    }

    public List getModelGroupDefinitions()
    {
        return modelGroupDefinitions;
    }

    /**
     * Filled by initMappings; the keys carry the xsd: prefix, so a type written with another
     * prefix, such as xs:string, matches no entry here.
     */
    Map knownTypes = new HashMap();

    public void resolve()
        throws ParsingException
    {
        // The mappings must exist before any resolve call, because every type lookup falls back to
        // them.
        initMappings();

        for (int i = 0; i < typeDefinitions.size(); i++)
        {
            ((TypeDefinition) typeDefinitions.get(i)).resolve(this);
        }
        for (int i = 0; i < modelGroupDefinitions.size(); i++)
        {
            ((ModelGroupDefinition) modelGroupDefinitions.get(i)).resolve(this);
        }
        for (int i = 0; i < elementDeclarations.size(); i++)
        {
            ((ElementDeclaration) elementDeclarations.get(i)).resolve(this);
        }
    }

    private void initMappings()
    {
        knownTypes.put("xsd:string", BuildInType.String);
        knownTypes.put("xsd:int", BuildInType.Int);
        knownTypes.put("xsd:integer", BuildInType.Integer);
        knownTypes.put("xsd:boolean", BuildInType.Boolean);
        knownTypes.put("xsd:float", BuildInType.Float);
        knownTypes.put("xsd:date", BuildInType.Date);
        // xsd:dateTime maps to the Date constant rather than DateTime, so it gets the date
        // validator.
        knownTypes.put("xsd:dateTime", BuildInType.Date);
    }

    /**
     * A named schema type wins over a built-in mapping with the same key; null is returned when
     * neither matches.
     */
    TypeDefinition getTypeDefinition(String name)
    {
        TypeDefinition td = (TypeDefinition) globalTypes.get(name);
        if (td == null)
        {
            td = (TypeDefinition) knownTypes.get(name);
        }
        return td;
    }
}
