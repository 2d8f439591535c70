/*
 * Checks that a collection has at least a configured number of elements, as a decorator around
 * another validator. additionalValidate writes the lower bound into the ValidatorParameter, lets a
 * null object through only when the bound is 0, and otherwise compares the bound with the
 * collection size. Its ListValidation methods forward to the validator from getValidator() if that
 * implements ListValidation and throw UnsupportedOperationException otherwise, which lets
 * MaxOccursValidator wrap it and still reach the list validator beneath.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Collection;
import java.util.Map;

/**
 * Decorates a list validator with a check on the minimum number of elements.
 */
public class MinOccursValidator extends DecorativeValidator implements ListValidation {

    /**
     * Lower bound on the element count; null disables the check, so any object passes without the
     * parameter being touched.
     */
    private Integer m_minOccurs = null;
    
    public MinOccursValidator() {
        super();
    }

    public MinOccursValidator(ObjectValidator validator) {
        super(validator);
    }
    
    
    
    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeValidator#additionalValidate(java.lang.Object, com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
     */
    @SuppressWarnings("unchecked")
    protected boolean additionalValidate(Object object, ValidatorParameter parameter) {        
        // Nothing specified
        if (getMinOccurs() == null) {
            // The null-bound test comes before the null-object test, so a null object passes here
            // whenever no bound is set, and the parameter may be null in that case.
            return true;
        }
        
        // Save the value
        parameter.setMinOccurs(getMinOccurs());
        
        // If minOccurs is 0 and object is null then we are valid
        if (object == null) {
            // A null object counts as zero elements only here; with a bound of 1 or more it falls
            // through, matches neither Map nor Collection, and fails at the final return.
            if (getMinOccurs().intValue() == 0) {
                return true;
            }
        }
        
        // Types cannot be enforced
        if (!isStrictTypeValidation() && (object instanceof Map)) {
            // Without strict typing a Map counts as one element, so it passes for bounds 0 and 1
            // and fails for 2 or more.
            if( (1 >= getMinOccurs().intValue())) {
                return true;
            }
            return false;
        }
                
        // If it is a collection, check the size.
        if (object instanceof Collection) {
            // The bound is inclusive: with a bound of 2, a list of 2 passes and a list of 1 fails;
            // an empty list passes only when the bound is 0.
            if (((Collection)object).size() >= getMinOccurs().intValue()) {
                return true;
            }
            return false;
        }
        
        // Reached by any other non-null type, by a Map under strict typing, and by null with a
        // bound above 0.
        return false;
    }

    public Integer getMinOccurs() {
        return m_minOccurs;
    }

    /**
     * Takes effect on the next validation; null removes the bound.
     */
    public void setMinOccurs(Integer minOccurs) {
        m_minOccurs = minOccurs;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#setElementValidator(com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
     */
    public void setElementValidator(ObjectValidator elementValidator) {
        // Forwarding lets the outer decorator built by ValidatorFactory accept element validators
        // for the list validator it wraps.
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            ((ListValidation)getValidator()).setElementValidator(elementValidator);
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#getElementValidator()
     */
    public ObjectValidator getElementValidator() {
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            return ((ListValidation)getValidator()).getElementValidator();
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#getElementValidator(int)
     */
    public ObjectValidator getElementValidator(int index) {
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            return ((ListValidation)getValidator()).getElementValidator(index);
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#setElementValidator(int, com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
     */
    public void setElementValidator(int index, ObjectValidator elementValidator) {
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            ((ListValidation)getValidator()).setElementValidator(index, elementValidator);
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#addElementValidator(com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
     */
    public int addElementValidator(ObjectValidator elementValidator) {
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            return ((ListValidation)getValidator()).addElementValidator(elementValidator);
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }


}
