/*
 * Builds validators from a base factory and wraps them in flat decorators. Map validators are
 * wrapped in FlatMapValidator or FlatListMapValidator with all validators activated, and list
 * validators in FlatListValidator. Every result goes through setUpValidator from
 * DecorativeFactory.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class is a factory that wraps the map and list validators of a base factory into flat validators.
 * 
 */
public class FlatValidatorFactory extends DecorativeFactory {

	public FlatValidatorFactory(ValidatorFactory baseFactory) {
		super(baseFactory);
	}

	public ObjectValidator getMapValidator() {
		ObjectValidator basicTypeValidator = getBaseFactory().getMapValidator();
		basicTypeValidator = setUpValidator(new FlatMapValidator(basicTypeValidator));
		((MapValidation)basicTypeValidator).setActivatingAllValidators(true);
		return basicTypeValidator;
	}

	/**
	 * Takes the same base map validator as getMapValidator; only the wrapper differs, adding
	 * suffixed tags and removal of processed keys.
	 */
	public ObjectValidator getListMapValidator() {
		ObjectValidator basicTypeValidator = getBaseFactory().getMapValidator();
		basicTypeValidator = setUpValidator(new FlatListMapValidator(basicTypeValidator));
		((MapValidation)basicTypeValidator).setActivatingAllValidators(true);
		return basicTypeValidator;
	}

	public ObjectValidator getListValidator() {
		return setUpValidator(new FlatListValidator(getBaseFactory().getListValidator()));
	}

	/**
	 * Returns the validator unchanged, so this factory adds no further decoration of its own.
	 */
	protected ObjectValidator decorateValidator(ObjectValidator objectValidator) {
		return objectValidator;
	}

}
