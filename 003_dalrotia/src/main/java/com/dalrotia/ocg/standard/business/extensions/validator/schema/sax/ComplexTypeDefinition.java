/*
 * Holds a complexType's child elements and groups, plus flags for its compositor and content kind,
 * filled in during parsing. resolve is called from Schema.resolve or from an element that uses the
 * type. It looks up an extension base and, for a sequence extension with a complex base, copies
 * the base's elements and groups into this type. It then resolves every child.
 * BuildValidationStructure later reads elementDeclarations, modelGroupDefinitions and the base
 * definition. A resolving flag stops re-entry when references form a cycle.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ComplexTypeDefinition
    extends TypeDefinition
    implements ComplexElement, AllChoiceSequence
{
    public ComplexTypeDefinition()
    {

    }

    public ComplexTypeDefinition(Attributes attributes)
    {
        super(attributes);
    }

    List typeDefinitions = new ArrayList();

    public void addTypeDefinition(TypeDefinition type)
    {
        System.out.println("complex: type");
    }

    /**
     * Package-visible so BuildValidationStructure and derived types can read the list directly.
     */
    List elementDeclarations = new ArrayList();

    public void addElementDeclaration(ElementDeclaration el)
    {
        elementDeclarations.add(el);
    }

    List modelGroupDefinitions = new ArrayList();

    public void addModelGroupDefintion(ModelGroupDefinition mg)
    {
        modelGroupDefinitions.add(mg);

    }

    private boolean group;
    private boolean choice;
    private boolean all;
    private boolean sequence;
    /**
     * Shared by extension and restriction, so whichever of setExtension or setRestriction runs
     * last determines the base name.
     */
    private String base;
    private boolean extension;
    private boolean restriction;
    private boolean simpleContent;
    private boolean complexContent;

    public boolean isAll()
    {
        return all;
    }

    public boolean isChoice()
    {
        return choice;
    }

    public boolean isGroup()
    {
        return group;
    }

    public boolean isSequence()
    {
        return sequence;
    }

    public void setSequence(boolean sequence)
    {
        this.sequence = sequence;
    }

    public void setGroup(boolean group)
    {
        this.group = group;
    }

    public void setChoice(boolean choice)
    {
        this.choice = choice;
    }

    public void setAll(boolean all)
    {
        this.all = all;
    }

    public boolean isSimpleContent()
    {
        return simpleContent;
    }

    public void setSimpleContent(boolean simpleContent)
    {
        this.simpleContent = simpleContent;
    }

    public boolean isComplexContent()
    {
        return complexContent;
    }

    public void setComplexContent(boolean complexContent)
    {
        this.complexContent = complexContent;
    }

    public boolean isExtension()
    {
        return extension;
    }

    public void setExtension(boolean extension, String base)
    {
        this.extension = extension;
        this.base = base;
    }

    public boolean isRestriction()
    {
        return restriction;
    }

    public void setRestriction(boolean restriction, String base)
    {
        this.restriction = restriction;
        this.base = base;
    }

    public String getBase()
    {
        return base;
    }

    /**
     * Only assigned by resolveBaseDef, and only for extensions; it stays null for restrictions and
     * before resolve runs.
     */
    private TypeDefinition baseDef;

    public TypeDefinition getBaseTypeDefinition()
    {
        return baseDef;
    }

    /**
     * Looks the base name up among named schema types and then built-in mappings, and resolves it
     * first so that its element lists, including anything it inherits, are complete before they
     * are copied.
     */
    private void resolveBaseDef(Schema schema)
        throws ParsingException
    {
        if (isExtension())
        {
            baseDef = schema.getTypeDefinition(getBase());
            if (baseDef != null)
            {
                baseDef.resolve(schema);
            }
        }
    }

    /**
     * A resolved type returns at once, and a type already being resolved also returns without
     * doing anything, which ends the recursion when references loop back.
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
            SaxUtil.log("CIRUCLAR!");
            return;
        }
        // Set before any base or child is touched, so a cycle leading back to this type hits the
        // isResolving check.
        setResolving(true);

        resolveBaseDef(schema);

        // Only the sequence branch merges base content; the other compositor and content branches
        // only log or check the base kind.
        if (isSequence())
        {
            if (isExtension())
            {
                if (baseDef != null)
                {
                    if (baseDef instanceof ComplexTypeDefinition)
                    {
                        ComplexTypeDefinition cbt = (ComplexTypeDefinition) baseDef;
                        // The base's entries are appended after this type's own, so the derived
                        // type's elements come first in the merged list.
                        elementDeclarations.addAll(cbt.elementDeclarations);
                        modelGroupDefinitions.addAll(cbt.modelGroupDefinitions);
                    }
                    else
                    {
                        SaxUtil.log("ERROR: base type is not complexType");
                    }
                }
                else
                {
                    SaxUtil.log("ERROR: unknown base type");
                }
            }
        }
        else if (isAll())
        {
            SaxUtil.log("CT all sequence " + getName());
        }
        else if (isChoice())
        {
            SaxUtil.log("CT choice " + getName());
        }
        else if (isGroup())
        {
            SaxUtil.log("CT group " + getName());
        }
        else if (isSimpleContent())
        {
            // A null base passes this check without logging.
            if (baseDef != null && !(baseDef instanceof SimpleTypeDefinition) && !(baseDef instanceof BuildInType))
            {
                SaxUtil.log("ERROR: base type is not simpleType or built-in");
            }
        }
        else if (isComplexContent())
        {
            SaxUtil.log("Complex content " + getName());
        }
        else
        {
            SaxUtil.log("Unhandled " + getName());
        }

        // Runs after the merge, so inherited elements are included; those the base already
        // resolved return early.
        for (int i = 0; i < elementDeclarations.size(); i++)
        {
            ((ElementDeclaration) elementDeclarations.get(i)).resolve(schema);
        }

        for (int i = 0; i < modelGroupDefinitions.size(); i++)
        {
            ((ModelGroupDefinition) modelGroupDefinitions.get(i)).resolve(schema);
        }

        setResolving(false);
        setResolved(true);
    }

}
