package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Accepts objects whose string form is not longer than the configured length.
 */
public class MaximumLengthValidator extends LengthValidator {

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.extensions.validator.LengthValidator#validateLength(java.lang.Object)
     */
    protected boolean validateLength(Object object) {
        // Counts the characters of toString(). With length 5, "abcde" passes and "abcdef" fails. A
        // null object would throw here.
        return object.toString().length() <= getLength();
    }

}
