/*
 * Callbacks through which parsed schema children are attached to their enclosing schema, type,
 * element or group.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

public interface ComplexElement
{
    public void addTypeDefinition(TypeDefinition type);

    public void addElementDeclaration(ElementDeclaration el);

    public void addModelGroupDefintion(ModelGroupDefinition mg);
}
