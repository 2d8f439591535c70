package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Accepts objects whose string form is at least the configured length.
 */
public class MinimumLengthValidator extends LengthValidator {

    /*(non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.extensions.validator.LengthValidator#validateLength(java.lang.Object)
     */
    protected boolean validateLength(Object object) {
        // Counts the characters of toString(). With length 3, "ab" fails and "abc" passes. A null
        // object would throw here.
        return object.toString().length() >= getLength();
    }

}
