package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This Validator allow to validate Strings and Symbols.
 */
public class StringValidator extends ObjectValidator {

    /** A model to help us identifying the type */
    static final String s_stringModel = new String();

    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#getTypeModel()
     */
    public Object getTypeModel() {
        // The same String instance is returned on every call, so getTypeClass() yields String.
        return s_stringModel;
    }

    /**
     * This method returns if the object can be casted as a String object, only if the data type handling is set as strict.
     * 
     * @param object which have to be casted to a String object
     * @return true of the validation was successful
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#canHandle(java.lang.Object)
     */
    @Override
    public boolean canHandle(Object object) {
        // Checks the the data model
        if (!isStrictTypeValidation()) {
            // Without strict typing every object is accepted, null included. With strict typing a
            // null fails the instanceof test.
            return true;
        }

        // Try to assign
        if (object instanceof String) {
            return true;
        }

        return false;
    }

    /**
     * This method validates whether the object and parameter object is an instance of the String
     * 
     * @param object and parameter object which is tried to be validated that it is a String
     * @return true of the object and parameter object is an instance of the String
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#doValidate(Object, ValidatorParameter)
     */
    public boolean doValidate(Object object, ValidatorParameter parameter) {
        // Null ptr check
        if (object == null) {
            // Reached only when validate is set not to accept nulls, or when doValidate is called
            // directly.
            return false;
        }

        // Is String
        if (object instanceof String) {
            return true;
        }

        // In non-strict mode any non-null type is accepted, since convertToModel can turn it into
        // a String.
        if (!isStrictTypeValidation()) {
            return true;
        }

        return false;
    }

    /**
     * This method converts an object to the type model
     * 
     * @param object which has to be converted to the type model
     * @return object as string or null if the object is null
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#convertToModel(Object)
     */
    public Object convertToModel(Object object) {
        if (object != null) {
            // Any non-null object becomes its toString() form whatever its class, unlike the
            // exact-class check in ObjectValidator.convertToModel.
            return object.toString();
        } else {
            return null;
        }
    }

}
