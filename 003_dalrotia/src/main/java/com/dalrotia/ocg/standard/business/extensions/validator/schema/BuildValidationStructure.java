package com.dalrotia.ocg.standard.business.extensions.validator.schema;

import com.dalrotia.ocg.standard.business.extensions.validator.ListValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.MapValidation;
import com.dalrotia.ocg.standard.business.extensions.validator.MaximumLengthValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.MinimumLengthValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ValidatorFactory;
import com.dalrotia.ocg.standard.business.extensions.validator.schema.dom.DomElementImpl;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.xml.schema.ParsingException;
import com.dalrotia.ocg.util.xml.schema.SchemaElement;

import java.util.Iterator;

import org.xml.sax.SAXParseException;

public class BuildValidationStructure {
	private ValidatorFactory m_validatorFactory = ValidatorFactory.getDefaultValidatorFactory();

	/**
	 * @param se
	 * @param ownerValidator
	 */
	private void addElementValidator(AdvancedSchemaElement se, ObjectValidator ownerValidator)
	{
		try
		{
			String tag = se.getName();
			ObjectValidator newValidator;

			// Type -1 is handled as a complex type with child elements; any type code other than 0
			// to 4 gets the default validator.
			if (se.getType() == -1)
			{
				ObjectValidator subElementValidator = null;
				// For a list, children attach to the per-item map validator rather than to the
				// list validator itself.
				if(se.isAList() == true )
				{ // list
					newValidator = m_validatorFactory.getListValidator(se.getMinOccurs(), se.getMaxOccurs());
					subElementValidator = m_validatorFactory.getListMapValidator(); 
					((ListValidation)newValidator).setElementValidator(subElementValidator);
				}
				else
				{ // simple map
					subElementValidator = m_validatorFactory.getMapValidator();
					newValidator = subElementValidator;
				}
				// complex type: recursively add children validators
				Iterator it = se.getChildren();
				while (it.hasNext())
				{
					AdvancedSchemaElement sube = 
						(AdvancedSchemaElement) it.next();
					addElementValidator(sube, subElementValidator);
				}
			}
			else
			{ // simple type: add attribute validator
				switch (se.getType())
				{
					case 0:
						newValidator = m_validatorFactory.getStringValidator();
						break;
					case 1:
						newValidator = m_validatorFactory.getDateValidator();
						break;
					case 2:
						newValidator = m_validatorFactory.getIntegerValidator();
						break;
					case 3:
						newValidator = m_validatorFactory.getFloatValidator();
						break;
					case 4:
						newValidator = m_validatorFactory.getBooleanValidator();
						break;
					default:
						newValidator = m_validatorFactory.getDefaultValidator();
						break;
				}
				// decorate with other simple validator attributes
				if (se.getPattern() != null)
				{
					newValidator = m_validatorFactory.getPatternValidator(newValidator, se.getPattern());
				}
				if (se.getEnumeration() != null)
				{
					newValidator = m_validatorFactory.getEnumeratedValidator(newValidator, se.getEnumeration());
				}
				if (se.getMaxLength() != null)
				{
					MaximumLengthValidator mlv = new MaximumLengthValidator();
					mlv.setLength(se.getMaxLength());
					mlv.setValidator(newValidator);
					newValidator = mlv;
				}
				if (se.getMinLength() != null)
				{
					MinimumLengthValidator mlv = new MinimumLengthValidator();
					mlv.setLength(se.getMinLength());
					mlv.setValidator(newValidator);
					newValidator = mlv;
				}
				// end of decoration
			}

			((MapValidation)ownerValidator).addValidator(tag, newValidator, se.isMandatory());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw (e instanceof RuntimeException) ? (RuntimeException) e : new IllegalStateException(e);
		}
	}

	/**
	 * Loads an XSD definition and returns the 'root' {@link SchemaElement}.
     * @param urn URN of the XSD definition
     * @param providerClass The class of the provider (must implement {@link SchemaElement})
     * @return The root SchemaElement of the parsed XSD
	 * @throws ParsingException
	 */
	private static SchemaElement getSchema(String urn, String providerClass) throws ParsingException,SAXParseException
	{
        try
        {
    		SchemaElement schema = null;

    		if (schema == null)
    		{
                long time = System.currentTimeMillis();

                // providerClass needs a public no-argument constructor; loadSchema also casts the
                // result to AdvancedSchemaElement.
                schema = (SchemaElement)Class.forName(providerClass).newInstance();
                if( Log.getLogLevel() <= 20000 )
                    Log.info(new BuildValidationStructure(),"Initializing XML schema " + urn);
                schema.init(urn);

                if( Log.getLogLevel() <= 20000 )
                {
                    time = System.currentTimeMillis() - time;
                    Log.info(new BuildValidationStructure(),"Processing time : " + time + " ms (XML schema "+urn+")") ;
                }
    		}
    		return schema;
        }
	catch (ParsingException e)
        {
	        Log.error(new BuildValidationStructure(),"Application error during analysis of XML schema " + urn + ". Error : " + e.toString()) ;
	        throw e ;
	}
	catch (SAXParseException e)
	{
		e.printStackTrace();
		Log.error(new BuildValidationStructure(),"Error while parsing of XML schema " + urn + ". Error : " + e.toString(), e) ;
		throw e ;
	}
	catch (Exception e)
        {
                Log.error(new BuildValidationStructure(),"Error during analysis of XML schema " + urn + ". Error : " + e.toString()) ;
                throw new ParsingException(e) ;
        }
	}
	/**
	 * @return Returns the validatorFactory.
	 */
	protected ValidatorFactory getValidatorFactory() {
		return m_validatorFactory;
	}
	/**
	 * @param factory The validatorFactory to set.
	 */
	public void setValidatorFactory(ValidatorFactory factory) {
	  m_validatorFactory = factory;
	}
	/**
	 * Loads an XSD definition and returns the 'root' {@link SchemaElement}.
     * @param schema Name/URN of the XSD definition
     * @return The root AdvancedSchemaElement of the parsed XSD or null if an exception occured
	 */
	protected AdvancedSchemaElement loadSchema( String schema )
	{
		try
		{
			return (AdvancedSchemaElement) getSchema( schema, getSchemaElementImplementation() );
		}
		catch (ParsingException ex)
		{
			Log.error(this,"Unable to parse schema "+schema,ex);
		}
		catch (SAXParseException sax) {
		        Log.error(this, "Unable to parse schema (SAX exception) "+schema, sax);
		}
		return null;
	}
	/**
	 * @return The class name of the AdvancedSchemaElement implementation to use.
	 */
	protected String getSchemaElementImplementation()
	{
		return(DomElementImpl.class.getName()); 
	}
	/**
	 * @param schemaRoot
	 * @return
	 */
	protected ObjectValidator build(AdvancedSchemaElement schemaRoot)
	{
		// Read through the getter so a subclass that overrides getValidatorFactory supplies the
		// factory used for the whole tree.
		m_validatorFactory = getValidatorFactory() ;
		ObjectValidator rootValidator = m_validatorFactory.getMapValidator();
		
		// The schema root becomes a single key of rootValidator, so validated maps must hold the
		// root element name as their top-level key.
		addElementValidator( schemaRoot, rootValidator );
		
		return rootValidator;
	}
	/**
	 * Returns the corresponding MapValidation for an xml schema
	 * @param schemaUri
	 * @return The ObjectValidator or null. Due to the expected length of processing
	 *         most parse errors really are not expected and thus are not passed on to 
	 *         the caller.
	 */
	public ObjectValidator build(String schemaUri)
	{
        AdvancedSchemaElement rootElement = loadSchema(schemaUri) ;
        if (rootElement != null) 
        {
        	return build(rootElement);
        }
        return null;
	}

	public static void main(String[] args)
	{
		String uri="D:/AergoV6.2/JDEV/xmlschemas/train/TrainFareDrivenAvailabilityOutputEJB.xsd";
		long perf=0; 
		for(int i=0;i<500;i++) {
			long time = System.currentTimeMillis();
			new BuildValidationStructure().build(uri);
			time = System.currentTimeMillis() - time ;
			perf+=time;
		}
		System.out.println(perf/500);
	}
}
