/*
 * Validates list values by first turning the input into a list and then passing it to
 * ListValidator.doValidate. Also supplies an empty DataList as the type model, and a conversion
 * that wraps a single value in a one-element DataList.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.ListValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator;
import com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Validator for DataList objects. 
 */
public class DataListValidator extends ListValidator {

	private static final DataList DATA_LIST_MODEL = new DataList();
	
	/**
	 * Default constructor. <br> 
	 * Call this method if you intend to use several 
	 * specialized validators for different entries of the list.
	 */
	public DataListValidator() {
		this(null);
	}

	public DataListValidator(ObjectValidator elementValidator) {
		super(elementValidator);
	}
	
	public boolean doValidate(Object p_valueToValidate, ValidatorParameter p_parameterObject){
		// With strict type validation, a lone DataMap is put in a fresh factory list, so it is
		// checked as a list holding one map.
		if (isStrictTypeValidation() && (p_valueToValidate instanceof DataMap)){
			List aList = getCollectionFactory().getList();
			aList.add(p_valueToValidate);
			return super.doValidate(aList, p_parameterObject);
		}
		if (p_valueToValidate instanceof DataList){
			// A DataList is passed through cloneAsList to get a List view before validation.
			return super.doValidate(getCollectionFactory().cloneAsList(p_valueToValidate), p_parameterObject);
		}
		// Any other value is cast or wrapped into a list by the collection factory.
		return super.doValidate(getCollectionFactory().castAsList(p_valueToValidate), p_parameterObject);
	}
	
	public Object getTypeModel()
	{
		return DataListValidator.DATA_LIST_MODEL;
	}

	public Object convertToModel(Object p_originalObject)
	{
		// Null and values that are already lists are returned unchanged; anything else becomes a
		// new one-element DataList.
		if (p_originalObject == null || p_originalObject instanceof DataList || p_originalObject instanceof List)
		{
			return p_originalObject;
		}
		DataList aList = new DataList();
		if (p_originalObject instanceof DataMap)
		{
			aList.add((DataMap)p_originalObject);
		}
		else if (p_originalObject instanceof Boolean)
		{
			aList.add((Boolean)p_originalObject);
		}
		else if (p_originalObject instanceof String)
		{
			aList.add((String)p_originalObject);
		}
		else if (p_originalObject instanceof Number)
		{
			if (p_originalObject instanceof Double)
			{
				// Doubles are narrowed to Float, so 2.5d becomes 2.5f, and any precision beyond
				// float is lost.
				aList.add(new Float(((Double)p_originalObject).floatValue()));
			}
			else if (p_originalObject instanceof Float)
			{
				aList.add((Float)p_originalObject);
			}
			else if (p_originalObject instanceof Integer)
			{
				aList.add((Integer)p_originalObject);
			}
			else
			{
				// Other numbers are truncated to int, so a Long 7 becomes Integer 7 and a
				// BigDecimal 3.9 becomes 3.
				aList.add(new Integer(((Number)p_originalObject).intValue()));
			}
		}
		else
		{
			// Any type not listed above is stored as its toString text.
			aList.add(p_originalObject.toString());
		}
		return aList;
	}
}
