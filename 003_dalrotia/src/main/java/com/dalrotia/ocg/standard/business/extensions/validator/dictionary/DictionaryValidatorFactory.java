package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.CollectionFactory;
import com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ValidatorFactory;

/**
 * Validator creation manager for data list containing validation informations.
 */
public class DictionaryValidatorFactory extends ValidatorFactory {
	public DictionaryValidatorFactory()
	{
		super();
	}

	/**
	 * Get a map validator.
	 * 
	 * @return a validator to validate maps.
	 */
	public ObjectValidator getMapValidator()
	{
		// Each call returns a new validator after it has passed through setUpValidator.
		return (setUpValidator(new DataMapValidator()));
	}
	/**
	 * Get a node list validator.
	 * 
	 * @return a validator to validate lists of objects.
	 */
	public ObjectValidator getListValidator()
	{
		return (setUpValidator(new DataListValidator()));
	}
	/**
	 * Get a node list validator.
	 * 
	 * @return a validator to validate lists with MAPs inside.
	 */
	public ObjectValidator getListMapValidator() {
		return (setUpValidator(new DataMapValidator()));
	}
	
	/**
	 * Create the correct factory for the dictionary flavor.
	 */
	public CollectionFactory getCollectionFactory()
	{
		// The shared instance is returned, not a new one, so setDataMapFactory on it affects every
		// user.
		return DictionaryFactory.FACTORY;
	}
}
