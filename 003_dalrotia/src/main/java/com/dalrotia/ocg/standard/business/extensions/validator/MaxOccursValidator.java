/*
 * Checks that a collection has no more than a configured number of elements, as a decorator around
 * another validator. additionalValidate writes the limit into the ValidatorParameter and then
 * compares it with the collection size; a null object or a null limit passes. The ListValidation
 * methods keep no element validators of their own: each forwards to the validator from
 * getValidator() when that one implements ListValidation, and throws UnsupportedOperationException
 * otherwise, so a chain of such decorators reaches the innermost list validator.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Collection;
import java.util.Map;

/**
 * Decorates a list validator with a check on the maximum number of elements.
 */
public class MaxOccursValidator extends DecorativeValidator implements ListValidation {

    /**
     * Upper bound on the element count; null means no bound is checked and nothing is written to
     * the parameter.
     */
    private Integer m_maxOccurs = null;
    
    public MaxOccursValidator() {
        super();
    }

    public MaxOccursValidator(ObjectValidator validator) {
        super(validator);
    }
    
    
    
    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeValidator#additionalValidate(java.lang.Object, com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
     */
    @SuppressWarnings("unchecked")
    protected boolean additionalValidate(Object object, ValidatorParameter parameter) {
        // A null object passes before the limit is read, so null is never counted as zero elements
        // here.
        if (object == null) {
            // Not specifying anything is OK, use optional if it is necessary
            // to accept null!
            return true;
        }
        
        // Nothing specified
        if (getMaxOccurs() == null) {
            // Returning here skips setMaxOccurs, so the parameter may be null only while no limit
            // is set; past this point it is written to.
            return true;
        }
        
        // Save the value
        parameter.setMaxOccurs(getMaxOccurs());
        
        // Types cannot be enforced
        if (!isStrictTypeValidation() && (object instanceof Map)) {
            // Without strict typing a Map counts as a single element, so it passes for any limit
            // of 1 or more; a limit of 0 rejects it.
            if( (1 <= getMaxOccurs().intValue())) {
                return true;
            }
            return false;
        }
                
        // If it is a collection, check the size.
        if (object instanceof Collection) {
            // The bound is inclusive: with a limit of 3, a list of 3 elements passes and a list of
            // 4 fails.
            if (((Collection)object).size() <= getMaxOccurs().intValue()) {
                return true;
            }
            return false;
        }
        
        // Reached by any other non-null type, such as a String, and by a Map under strict typing,
        // since a Map is not a Collection.
        return false;
    }

    public Integer getMaxOccurs() {
        return m_maxOccurs;
    }

    /**
     * Takes effect on the next validation; null removes the bound.
     */
    public void setMaxOccurs(Integer maxOccurs) {
        m_maxOccurs = maxOccurs;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ListValidation#setElementValidator(com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
     */
    public void setElementValidator(ObjectValidator elementValidator) {
        // When the wrapped validator is another decorator such as MinOccursValidator, which also
        // implements ListValidation, the call is passed on again until it reaches the list
        // validator.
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
        // Returns whatever index the underlying list validator assigns to the added element
        // validator.
        if (getValidator()!=null && (getValidator() instanceof ListValidation)) {
            return ((ListValidation)getValidator()).addElementValidator(elementValidator);
        }
        else {
            throw new UnsupportedOperationException(
                    "Base validator is not ListValidation.");
        }
    }


}
