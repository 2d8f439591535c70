/*
 * Holds the elements and compositor flags of a model group, either declared in place or referenced
 * by name. resolve either resolves its own elements or, for a ref, resolves the named top-level
 * group and takes over its element list and its all and choice flags. ComplexTypeDefinition and
 * BuildValidationStructure read elementDeclarations afterwards.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ModelGroupDefinition
    extends NamedElement
    implements ComplexElement, AllChoiceSequence
{
    public ModelGroupDefinition()
    {
    }

    public ModelGroupDefinition(Attributes attributes)
    {
        super(attributes);
        setRef(SaxUtil.getAttribute(attributes, "ref"));
    }

    private String ref;

    private boolean choice;
    private boolean all;
    private boolean sequence;

    public boolean isAll()
    {
        return all;
    }

    public boolean isChoice()
    {
        return choice;
    }

    public boolean isSequence()
    {
        return sequence;
    }

    public void setSequence(boolean sequence)
    {
        this.sequence = sequence;
    }

    public void setChoice(boolean choice)
    {
        this.choice = choice;
    }

    public void setAll(boolean all)
    {
        this.all = all;
    }

    List elementDeclarations = new ArrayList();

    public void addTypeDefinition(TypeDefinition type)
    {
        System.out.println("Not supported");
    }

    public void addElementDeclaration(ElementDeclaration el)
    {
        elementDeclarations.add(el);
    }

    public void addModelGroupDefintion(ModelGroupDefinition mg)
    {
        System.out.println("Not supported");
    }

    public String getRef()
    {
        return ref;
    }

    public void setRef(String ref)
    {
        this.ref = ref;
    }

    /**
     * Follows the same resolved and resolving guards as the other resolve methods, so a cycle of
     * group references returns instead of recursing forever.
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
        setResolving(true);
        if (getRef() != null)
        {
            // The named group must exist among the schema's top-level groups; it is resolved
            // before its contents are taken.
            ModelGroupDefinition refer = schema.getModelGroupDefinition(getRef());
            refer.resolve(schema);
            // The list object itself is shared, so both groups see the same element declarations
            // from here on.
            this.elementDeclarations = refer.elementDeclarations;
            this.all = refer.all;
            this.choice = refer.choice;
            setResolved(true);
        }
        else
        {
            for (int i = 0; i < elementDeclarations.size(); i++)
            {
                ((ElementDeclaration) elementDeclarations.get(i)).resolve(schema);
            }
        }
        setResolving(false);
        setResolved(true);
    }
}
