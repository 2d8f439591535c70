/*
 * Turns a parsed XML schema into a tree of ObjectValidator instances rooted at one element. build
 * loads the schema through SchemaParser, then addElementValidator and addTypeValidator recurse
 * into each other. An element becomes a named entry in its owner's map validator, wrapped in a
 * list validator when it may repeat. Its type becomes a validator chosen by the type's class:
 * built-in, simple type with facets, or complex type. All validators come from the factory held in
 * m_validatorFactory, which setValidatorFactory can replace before build is called.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import com.dalrotia.ocg.standard.business.extensions.validator.LengthValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ListValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.MapValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.MaximumLengthValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.MinimumLengthValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ValidatorFactory;
import com.dalrotia.ocg.util.log.Log;

/**
 * Build a validation structure based on a schema.
 *
 */
public class BuildValidationStructure
{
    /**
     * Parses the schema at the given URN and logs the elapsed milliseconds at info level; a
     * ParsingException is logged and turned into a null return, which build treats as failure.
     */
    protected Schema loadSchema(String urn)
    {
        try
        {
            long time = System.currentTimeMillis();
            if (Log.isInfoEnabled(this))
            {
                Log.info(BuildValidationStructure.class, "Initializing XML schema " + urn);
            }
            Schema schema = SchemaParser.process(urn);
            if (Log.isInfoEnabled(this))
            {
                time = System.currentTimeMillis() - time;
                Log.info(BuildValidationStructure.class, "Processing time : " + time + " ms (XML schema " + urn + ")");
            }
            return schema;
        }
        catch (ParsingException e)
        {
            Log.error(this, "Application error during analysis of XML schema " + urn + ".", e);
            return null;
        }
    }

    /**
     * Supplies every validator this instance builds; starts as the factory's default and can be
     * replaced through setValidatorFactory.
     */
    private ValidatorFactory m_validatorFactory = ValidatorFactory.getDefaultValidatorFactory();

    /**
     * Builds the validator for one type definition. ownerValidator is only used to choose between
     * a list-map and a map validator for complex content. Returns null after logging an error when
     * td is null or of an unrecognised kind.
     */
    private ObjectValidator addTypeValidator(TypeDefinition td, ObjectValidator ownerValidator)
    {
        ObjectValidator newValidator = null;
        if (td != null)
        {
            // Built-ins are matched by identity against the shared constants. Long, Double,
            // DateTime and Time have no branch of their own and get the default validator, while
            // xsd:dateTime reaches the date branch because Schema maps it to the Date constant.
            if (td instanceof BuildInType)
            {
                if (td == BuildInType.String)
                {
                    newValidator = m_validatorFactory.getStringValidator();
                }
                else if (td == BuildInType.Boolean)
                {
                    newValidator = m_validatorFactory.getBooleanValidator();
                }
                else if (td == BuildInType.Date)
                {
                    newValidator = m_validatorFactory.getDateValidator();
                }
                else if (td == BuildInType.Int || td == BuildInType.Integer)
                {
                    newValidator = m_validatorFactory.getIntegerValidator();
                }
                else if (td == BuildInType.Float)
                {
                    newValidator = m_validatorFactory.getFloatValidator();
                }
                else
                {
                    Log.error(this, "BIT Unknown type: " + td);
                    newValidator = m_validatorFactory.getDefaultValidator();
                }
            }
            else if (td instanceof SimpleTypeDefinition)
            {
                SimpleTypeDefinition std = (SimpleTypeDefinition) td;
                // The base type's validator is built first, and each facet present then wraps the
                // current validator, so later facets sit outside earlier ones; a string type with
                // a pattern and a maxLength yields MaximumLengthValidator around PatternValidator
                // around the string validator.
                newValidator = addTypeValidator(std.getBaseTypeDefinition(), ownerValidator);

                // handle "restriction" facets
                // the order is important: pattern enumeration length maxLength minLength
                if (std.getPattern() != null)
                {
                    newValidator = m_validatorFactory.getPatternValidator(newValidator, std.getPattern());
                }
                // An empty enumeration list adds no wrapper.
                if (std.getEnumeration() != null && std.getEnumeration().size() > 0)
                {
                    newValidator = m_validatorFactory.getEnumeratedValidator(newValidator, std.getEnumeration().iterator());
                }
                if (std.getLength() != null)
                {
                    LengthValidator lv = new LengthValidator();
                    lv.setLength(std.getLength());
                    lv.setValidator(newValidator);
                    newValidator = lv;
                }
                if (std.getMaxLength() != null)
                {
                    MaximumLengthValidator mlv = new MaximumLengthValidator();
                    mlv.setLength(std.getMaxLength());
                    mlv.setValidator(newValidator);
                    newValidator = mlv;
                }
                if (std.getMinLength() != null)
                {
                    MinimumLengthValidator mlv = new MinimumLengthValidator();
                    mlv.setLength(std.getMinLength());
                    mlv.setValidator(newValidator);
                    newValidator = mlv;
                }
            }
            else if (td instanceof ComplexTypeDefinition)
            {
                ComplexTypeDefinition ctd = (ComplexTypeDefinition) td;
                // Simple content reuses its base type's validator directly, and no child elements
                // are considered.
                if (ctd.isSimpleContent())
                {
                    newValidator = addTypeValidator(ctd.getBaseTypeDefinition(), ownerValidator);
                }
                else
                {
                    // When this type belongs to a repeated element, the owner passed in is the
                    // list validator, so a list-map validator is used instead of a plain map.
                    if (ownerValidator instanceof ListValidation)
                    {
                        newValidator = m_validatorFactory.getListMapValidator();
                    }
                    else
                    {
                        newValidator = m_validatorFactory.getMapValidator();
                    }
                    // Direct child elements and the elements of every model group are all
                    // registered on the same map validator; a group's all or choice flags are not
                    // consulted here.
                    for (int i = 0; i < ctd.elementDeclarations.size(); ++i)
                    {
                        ElementDeclaration se = (ElementDeclaration) ctd.elementDeclarations.get(i);
                        addElementValidator(se, newValidator, false);
                    }
                    for (int i = 0; i < ctd.modelGroupDefinitions.size(); ++i)
                    {
                        ModelGroupDefinition mg = (ModelGroupDefinition) ctd.modelGroupDefinitions.get(i);
                        for (int j = 0; j < mg.elementDeclarations.size(); ++j)
                        {
                            ElementDeclaration se = (ElementDeclaration) mg.elementDeclarations.get(j);
                            addElementValidator(se, newValidator, false);
                        }
                    }
                }
            }
            else
            {
                Log.error(this, "TD Unknown type: " + td);
            }
        }
        else
        {
            Log.error(this, "TD type null");
        }

        return newValidator;
    }

    /**
     * Registers one element, under its name, on ownerValidator, which must implement MapValidation
     * for the final cast to succeed.
     */
    private void addElementValidator(ElementDeclaration se, ObjectValidator ownerValidator, boolean ignoreList)
    {
        TypeDefinition td = se.getTypeDefinition();
        ObjectValidator currentValidator = ownerValidator;
        String tag = se.getName();
        // Needs maxOccurs and minOccurs set, as the Attributes constructor of ElementDeclaration
        // always does. For example, maxOccurs "unbounded" is stored as Integer.MAX_VALUE and takes
        // the list branch, while maxOccurs 1 registers the type validator directly.
        if (se.getMaxOccurs().intValue() > 1)
        {
            // repeated element: wrap the type validator in a list validator
            currentValidator = m_validatorFactory.getListValidator(se.getMinOccurs(), se.getMaxOccurs());
            // The list validator is passed as the owner, so a complex element type yields a
            // list-map validator rather than a map.
            ObjectValidator newValidator = addTypeValidator(td, currentValidator);
            ((ListValidation) currentValidator).addElementValidator(newValidator);
        }
        else
        {
            currentValidator = addTypeValidator(td, currentValidator);
        }
        ((MapValidation) ownerValidator).addValidator(tag, currentValidator, se.getMinOccurs().intValue() > 1);
    }

    protected ValidatorFactory getValidatorFactory()
    {
        return m_validatorFactory;
    }

    public void setValidatorFactory(ValidatorFactory factory)
    {
        m_validatorFactory = factory;
    }

    /**
     * Returns a map validator holding a single entry for rootTag, or null when the schema fails to
     * parse. rootTag must name a top-level element of the schema.
     */
    public ObjectValidator build(String schemaUri, String rootTag)
    {
        Schema schema = loadSchema(schemaUri);

        if (schema != null)
        {
            // Reading the factory through getValidatorFactory lets a subclass that overrides it
            // supply the factory used for the rest of the build.
            m_validatorFactory = getValidatorFactory();

            ObjectValidator rootValidator = m_validatorFactory.getMapValidator();
            addElementValidator(schema.getElementDeclaration(rootTag), rootValidator, true);

            return rootValidator;
        }

        return null;
    }

    /**
     * Builds the same structure 500 times and prints the mean build time in whole milliseconds,
     * since the division is on longs.
     */
    public static void main(String[] args)
    {
        String uri = "D:\\AergoV6.2\\JDEV\\xmlschemas\\train\\TrainFareDrivenAvailabilityOutputEJB.xsd";

        long perf = 0;
        for (int i = 0; i < 500; ++i)
        {
            long time = System.currentTimeMillis();
            new BuildValidationStructure().build(uri, "TrainFareDrivenAvailabilityOutputEJB");
            time = System.currentTimeMillis() - time;
            perf += time;
        }
        System.out.println(perf / 500);
    }
}
