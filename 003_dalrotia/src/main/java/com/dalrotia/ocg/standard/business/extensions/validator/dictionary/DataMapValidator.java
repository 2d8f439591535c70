package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.MapValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Validator for DataMap objects.
 */
public class DataMapValidator extends MapValidator {

	/**
	 * This static instance is returned to every caller of getTypeModel, so mutating it changes the
	 * model for all validators.
	 */
	private static final DataMap DATA_MAP_MODEL = new DataMap();
	
	/**
	 * Default constructor. <br> 
	 * Call this method if you intend to use several 
	 * specialized validators for different entries of the map.
	 */
	public DataMapValidator() {
		super();
	}
	
	/**
	 * Everything is delegated to MapValidator unchanged.
	 */
	public boolean doValidate(Object p_valueToValidate, ValidatorParameter p_parameterObject){
		return super.doValidate(p_valueToValidate, p_parameterObject);
	}
	
	public Object getTypeModel()
	{
		return DataMapValidator.DATA_MAP_MODEL;
	}
}
