package com.dalrotia.ocg.standard.business.extensions.validator;

import com.dalrotia.ocg.util.log.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class as the name says is validating an object by a provided pattern.
 * 
 * The <code>PatternValidator</code> allows to validate an object against a given
 * regular expression.
 */
public class PatternValidator extends DecorativeValidator {

    /**
     * Kept next to the compiled form. If compiling fails, this holds the new text while m_regex
     * keeps its previous value.
     */
    private String m_pattern;
    /** A reg exp engine parsing on object */
    private Pattern m_regex;

    /**
     * PatternValidator shouldn't be used by itself.
     */
    public PatternValidator() {
        // With no pattern, additionalValidate accepts every object.
        this(null, null);
    }

    /**
     * Sets the basic type validator.
     */
    public PatternValidator(ObjectValidator basicTypeValidator) {
        this(basicTypeValidator, null);
    }

    /**
     * Creates the validator for basic types.
     */
    public PatternValidator(ObjectValidator basicTypeValidator, String pattern) {
        super(basicTypeValidator);
        setRegularExpressionPattern(pattern);
    }

    /**
     * This method sets the regular expression pattern, which filters the object 
     * and the objects to return true whether they match the regular expression pattern
     * 
     * @param pattern is the regular expression pattern for filtering
     */
    public void setRegularExpressionPattern(String pattern) {
        if (pattern != null) {
            m_pattern = pattern;
            try {
                // A syntax error is logged and not thrown, so construction still succeeds.
                m_regex = Pattern.compile(m_pattern);
            } catch (PatternSyntaxException e) {
                // Invalid patterns are only logged.
                Log.warning(this, "Unable to parse pattern: " + pattern);
            }
        } else {
            // Clearing both fields turns off pattern checking.
            m_pattern = null;
            m_regex = null;
        }
    }

    /**
     * This method returns if the additional parameter object was successfully validated
     * 
     * @param ValidatorParameter as the parameter object
     * @return true if the object and parameter object was validated successfully
     * @see DecorativeValidator#additionalValidate(Object, ValidatorParameter)
     */
    protected boolean additionalValidate(Object object, ValidatorParameter parameter) {
        // The whole toString() form must match, not just a part of it. For example "[0-9]{3}"
        // accepts "123" but not "1234". Null objects pass, and so does everything when no pattern
        // is set.
        if (m_regex != null && object != null) {
            Matcher m = m_regex.matcher(object.toString());
            return m.matches();
        } else {
            return true;
        }
    }
}
