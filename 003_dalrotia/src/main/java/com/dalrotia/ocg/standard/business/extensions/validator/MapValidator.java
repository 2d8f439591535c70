package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base implementation of a map validator. The way the map tags are looked up
 * can be customized through the {@link MapEntryValidation} interface.
 */
public class MapValidator
		extends ObjectValidator
		implements MapValidation, MapEntryValidation
{

	/**
	 * 
	 * Contains the association between a map managed key and the rules that need to be evaluated for it.
	 * 
	 */
	private class ElementValidator
	{
		/**
		 * Validator used to check the objects
		 */
		ObjectValidator validator;

		/**
		 * true if this key is mandatory
		 */
		boolean mandatory;

		/**
		 * Constructor accepting a validator for the object, and a flag for marking if the object is mandatory
		 * 
		 * @param validator validator used for this object 
		 * @param mandatory true is the object is mandatory, false otherwise
		 */
		ElementValidator( ObjectValidator validator, boolean mandatory )
		{
			this.validator = validator;
			this.mandatory = mandatory;
		}
	}

	/**
	 * Contains the association between a known token (key) and the validator that
	 * will reflect the validation rules needed for it.
	 */
	private Map m_objectValidatorMap = null;

	/**
	 * True if the validators need to be activated in the order they were initialized.
	 */
	private boolean m_enforcedOrder = false;

	/**
	 * True if all validators should be activated, even if there is no input.
	 */
	private boolean m_activateAllValidators = false;

	/**
	 * Handler of the tokens; defaults to this validator.
	 */
	MapEntryValidation m_handler = this;

	/**
	 * Unknown tags are reported only on the all-validators path. doValidateExistingObjects never
	 * checks for them.
	 */
	private boolean ignoringUnknownTags = true;

	private boolean hasAnyValidator = false;

	public boolean doValidate( Object object, ValidatorParameter parameter )
	{
		boolean result = true;
		if ( object instanceof Map )
		{
			// This choice decides whether tags absent from the map are still run through their
			// validators.
			if ( isActivatingAllValidators() )
			{
				result = doValidateAllValidators( object, parameter );
			}
			else
			{
				result = doValidateExistingObjects( object, parameter );
			}
			return result;
		}
		else
		{
			// A non-map input fails without notifying any listener.
			result = false;
		}
		return result;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#validateEntry(java.lang.String,
	 *      java.lang.Object)
	 */
	public boolean validateEntry( String tag, Object object )
	{
		return m_handler.validateEntry( tag, object, null );
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapEntryValidation#validateEntry(java.lang.String,
	 *      java.lang.Object,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public boolean validateEntry( String tag, Object object, ValidatorParameter parameter )
	{
		// A tag with no registered validator passes, as does any tag when nothing is registered
		// yet.
		if ( m_objectValidatorMap != null )
		{
			if ( m_objectValidatorMap.containsKey( tag ) )
			{
				ObjectValidator validator = getValidator( tag );
				// The tag and value are stored before validating, so the child validator can read
				// them from the parameter.
				if ( parameter != null )
				{
					parameter.setTag( tag );
					parameter.setValue( object );
				}
				if ( validator.validate( object, parameter ) )
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getValidator(java.lang.String)
	 */
	public ObjectValidator getValidator( String tag )
	{
		if ( m_objectValidatorMap.containsKey( tag ) )
		{
			return ( (ElementValidator)m_objectValidatorMap.get( tag ) ).validator;
		}
		else
		{
			return null;
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#addValidator(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
	 */
	public void addValidator( String tag, ObjectValidator validator )
	{
		addValidator( tag, validator, false );
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#addValidator(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator,
	 *      boolean)
	 */
	public void addValidator( String tag, ObjectValidator validator, boolean mandatory )
	{
		if ( m_objectValidatorMap == null )
		{
			// The map is created lazily, so it stays null until the first addValidator. Re-adding
			// a tag replaces both its validator and its mandatory flag.
			m_objectValidatorMap = new HashMap();
		}

		if ( !m_objectValidatorMap.containsKey( tag ) )
		{
			m_objectValidatorMap.put( tag, new ElementValidator( validator, mandatory ) );
		}
		else
		{
			m_objectValidatorMap.put( tag, new ElementValidator( validator, mandatory ) );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#getTypeModel()
	 */
	public Object getTypeModel()
	{
		return Collections.EMPTY_MAP;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#isEnforcedOrder()
	 */
	public boolean isEnforcedOrder()
	{
		// Order is never enforced. Tags are visited in HashMap iteration order.
		return false;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setEnforcedOrder(boolean)
	 */
	public void setEnforcedOrder( boolean enforcedOrder )
	{
		throw new UnsupportedOperationException( getClass().getName() + " does not support enforced order." );
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#isActivatingAllValidators()
	 */
	public boolean isActivatingAllValidators()
	{
		return m_activateAllValidators;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setActivatingAllValidators(boolean)
	 */
	public void setActivatingAllValidators( boolean activatingAllValidators )
	{
		m_activateAllValidators = activatingAllValidators;
	}

	/**
	 * By default no conversion is done; the map is used as it is.
	 * 
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#convertToModel(java.lang.Object)
	 */
	public Object convertToModel( Object object )
	{
		return object;
	}

	public String decorateTag( String tag, ValidatorParameter parameter )
	{
		// By default tags are not decorated, so map keys and registered tags must match exactly.
		return tag;
	}

	protected Map getObjectValidatorMap()
	{
		return m_objectValidatorMap;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getRecognizedTags()
	 */
	public Iterator getRecognizedTags()
	{
		return getObjectValidatorMap().keySet().iterator();
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setTagDecoration(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public void setTagDecoration( String decoration, ValidatorParameter parameter )
	{
		// nothing from here
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getNumberRecognizedTags()
	 */
	public int getNumberRecognizedTags()
	{
		return getObjectValidatorMap().size();
	}

	public boolean canHandle( Object object )
	{
		if ( object instanceof Map )
		{
			return true;
		}
		else
		{
			return super.canHandle( object );
		}
	}

	/**
	 * Runs every registered validator, whether or not the map holds a value for its tag.
	 */
	protected boolean doValidateAllValidators( Object object, ValidatorParameter parameter )
	{
		boolean result = true;
		boolean newObjectResult = true;
		Map mapToValidate = (Map)object;
		// One child parameter is built per call and shared by every tag visited below.
		ValidatorParameter parameterUsedByChildren = buildParameterUsedByChildren( object, parameter );
		// validate all fields here
		if ( m_objectValidatorMap != null
				&& m_objectValidatorMap.keySet() != null )
		{
			for ( Iterator i = m_objectValidatorMap.keySet().iterator(); i != null && i.hasNext(); )
			{
				String tag = (String)i.next();
				m_handler.decorateTag( tag, parameter );
				// The value is looked up under the decorated tag, while the validator is chosen by
				// the plain tag.
				Object objectToValidate = mapToValidate.get( m_handler.decorateTag( tag, parameter ) );
				if ( parameterUsedByChildren != null )
				{
					parameterUsedByChildren.setOutput( null );
					parameterUsedByChildren.setUsingResult( null );
				}
				// The child validator runs even when the value is missing, so it can still produce
				// an output for an absent entry.
				newObjectResult = m_handler.validateEntry( tag, objectToValidate, parameterUsedByChildren );
				if ( objectToValidate != null )
				{
					result = newObjectResult && result;
				}
				else
				{
					ElementValidator validatorElement = (ElementValidator)m_objectValidatorMap.get( tag );
					// A missing optional entry whose validator accepts null affects the result
					// only if the child recorded a using-result and an output. Otherwise its
					// verdict is ignored.
					if ( !validatorElement.mandatory
							&& validatorElement.validator.isAcceptingNullObjects() )
					{
						if ( parameterUsedByChildren != null )
						{
							if ( parameterUsedByChildren.getUsingResult() != null )
							{
								//use the stored old val
								Object resultObject = parameterUsedByChildren.getOutput();
								if ( resultObject != null )
								{
									result = newObjectResult && result;
								}
							}
						}
					}
					else
					{
						// A missing entry that is mandatory, or whose validator rejects null,
						// fails. Status -2 is notified on the child validator, not on this one.
						result = false;
						// -2: missing mandatory entry
						validatorElement.validator.notifyInvalid(
								-2, mapToValidate,
								new ValidatorParameter( tag, null, parameter ) );
					}
				}
			}
		}

		if ( !isIgnoringUnknownTags() )
		{
			Iterator keys = mapToValidate.keySet().iterator();
			while ( keys != null
					&& keys.hasNext() )
			{
				// Keys are compared through toString and without decoration, and each unknown one
				// is reported with -3 on this validator.
				String tag = keys.next().toString();
				if ( m_objectValidatorMap == null
						|| !m_objectValidatorMap.containsKey( tag ) )
				{
					// -3: unknown tag
					notifyInvalid( -3, mapToValidate, new ValidatorParameter( tag, null, parameter ) );
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Validates the entries present in the map, then checks that all mandatory tags are there.
	 */
	protected boolean doValidateExistingObjects( Object object, ValidatorParameter parameter )
	{
		boolean result = true;
		Map mapToValidate = (Map)object;

		ValidatorParameter parameterUsedByChildren = buildParameterUsedByChildren( object, parameter );
		Iterator keys = mapToValidate.keySet().iterator();

		while ( keys != null
				&& keys.hasNext() )
		{
			// Map keys must be Strings. Any other key type makes this cast throw
			// ClassCastException.
			String tag = (String)keys.next();
			// Every key is passed to the handler. Keys without a registered validator pass,
			// because validateEntry returns true for them.
			boolean newResult = m_handler.validateEntry( tag, mapToValidate.get( m_handler.decorateTag( tag, parameter ) ), parameterUsedByChildren );
			result = newResult && result;
		}

		if ( m_objectValidatorMap != null )
		{
			for ( Iterator i = m_objectValidatorMap.keySet().iterator(); i.hasNext(); )
			{
				String tag = (String)i.next();
				ElementValidator validatorElement = (ElementValidator)m_objectValidatorMap.get( tag );
				if ( validatorElement.mandatory )
				{
					// Presence of a mandatory tag is checked under its decorated form. A missing
					// tag is notified with -2 on its own validator.
					if ( !mapToValidate.containsKey( m_handler.decorateTag( tag, parameter ) ) )
					{
						result = false;
						// -2: missing mandatory entry
						validatorElement.validator.notifyInvalid(
								-2, mapToValidate,
								new ValidatorParameter( tag, null, parameter ) );
					}
				}
			}
		}
		return result;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#buildParameterUsedByChildren(java.lang.Object,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public ValidatorParameter buildParameterUsedByChildren( Object object, ValidatorParameter parameter )
	{
		// A fresh parameter is built on each call. Its output owner is the parent's output at that
		// moment, or null when there is no parent parameter.
		ValidatorParameter parameterUsedByChildren = new ValidatorParameter();
		parameterUsedByChildren.setOwner( this );
		parameterUsedByChildren.setOutputOwner( parameter != null ? parameter.getOutput() : null );
		parameterUsedByChildren.setOwnerParameter( parameter );
		return parameterUsedByChildren;
	}

	public void setValidateEntryHandler( MapEntryValidation handler )
	{
		m_handler = handler;
	}

	public MapEntryValidation getValidateEntryHandler()
	{
		return m_handler;
	}

	public boolean isIgnoringUnknownTags()
	{
		return ignoringUnknownTags;
	}

	public void setIgnoringUnknownTags( boolean ignoringUnknownTags )
	{
		this.ignoringUnknownTags = ignoringUnknownTags;
	}
}
