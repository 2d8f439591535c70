/*
 * Builds validators and stamps each with the factory's strict-type flag and collection factory
 * through setUpValidator. Concrete factories supply the map, list and list-map validators, and
 * getListValidator(Integer, Integer) layers occurrence decorators over the list validator a
 * subclass returns. getDefaultValidatorFactory picks the concrete factory by class name from the
 * configuration and returns null when none can be built.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Creates validators configured with the factory's type handling and collection strategy.
 */
public abstract class ValidatorFactory {

    /**
     * Copied into each validator when it is built, so changing it later leaves validators already
     * built unchanged.
     */
    private boolean m_strictTypeValidation = false;

    /**
     * Applies the strict type setting and the collection factory to the validator.
     */
    protected ObjectValidator setUpValidator(ObjectValidator validator) {
        // A null validator is returned as is, without any settings applied.
        if (validator != null) {
            validator.setStrictTypeValidation(m_strictTypeValidation);
            validator.setCollectionFactory(getCollectionFactory());
        }
        return validator;
    }

    public ObjectValidator getDefaultValidator() {
        return setUpValidator(new StringValidator());
    }

    public ObjectValidator getStringValidator() {
        return setUpValidator(new StringValidator());
    }

    /**
     * Long and short validation use the same IntegerValidator as integers, and float uses
     * DoubleValidator like double.
     */
    public ObjectValidator getLongValidator() {
        return setUpValidator(new IntegerValidator());
    }

    public ObjectValidator getShortValidator() {
        return setUpValidator(new IntegerValidator());
    }

    public ObjectValidator getIntegerValidator() {
        return setUpValidator(new IntegerValidator());
    }

    public ObjectValidator getDateValidator() {
        return setUpValidator(new DateValidator());
    }

    public ObjectValidator getBooleanValidator() {
        return setUpValidator(new BooleanValidator());
    }

    public ObjectValidator getFloatValidator() {
        return setUpValidator(new DoubleValidator());
    }

    public ObjectValidator getDoubleValidator() {
        return setUpValidator(new DoubleValidator());
    }

    public ObjectValidator getPatternValidator(ObjectValidator validator,
            String pattern) {
        return setUpValidator(new PatternValidator(validator, pattern));
    }

    public abstract ObjectValidator getMapValidator();

    public ObjectValidator getEnumeratedValidator(ObjectValidator validator,
            Iterator enumeratedValues) {
        return setUpValidator(new EnumeratedValidator(validator,
                enumeratedValues));
    }

    public abstract ObjectValidator getListValidator();

    public abstract ObjectValidator getListMapValidator();

    public ObjectValidator getListValidator(Integer minOccurs, Integer maxOccurs) {
        ObjectValidator listValidator = getListValidator();
        // The settings are applied even if the subclass already did so; since both are plain
        // setters, applying them twice gives the same values.
        listValidator = setUpValidator(listValidator);

        if (minOccurs != null) {
            // The minimum decorator wraps first, so with both bounds the result is
            // MaxOccursValidator around MinOccursValidator around the list validator, and
            // element-validator calls on the outer one pass down through both.
            listValidator = new MinOccursValidator(listValidator);
            ((MinOccursValidator) listValidator).setMinOccurs(minOccurs);
        }

        if (maxOccurs != null) {
            listValidator = new MaxOccursValidator(listValidator);
            ((MaxOccursValidator) listValidator).setMaxOccurs(maxOccurs);
        }

        // With both bounds null the set-up list validator is returned undecorated.
        return listValidator;
    }

    public CollectionFactory getCollectionFactory() {
        // Each call returns the default factory; a subclass can override this to give every
        // validator it builds another collection strategy.
        return CollectionFactory.getDefaultCollectionFactory();
    }

    public boolean isStrictTypeValidation() {
        return m_strictTypeValidation;
    }

    public void setStrictTypeValidation(boolean strictTypeValidation) {
        m_strictTypeValidation = strictTypeValidation;
    }

    public static final ValidatorFactory getDefaultValidatorFactory() {
        ValidatorFactory vf;
        Configuration config = ConfigurationFactory.getConfiguration();
        String propertyName = "com.dalrotia.ocg.standard.business.extensions.validator.default.ValidatorFactory";
        // Without the property no factory is chosen and callers get null.
        if (!config.isPropertySet(propertyName)) {
            vf = null;
        } else {
            String validatorFactoryName = config.getStringProperty(propertyName);
            try {
                // The named class needs an accessible no-argument constructor and must extend
                // ValidatorFactory; a missing class, a failing constructor or a failed cast all
                // end in the catch block.
                vf = (ValidatorFactory) Class.forName(validatorFactoryName)
                        .newInstance();
            } catch (Exception exception) {
                Log.error(exception, "Unable to obtain validator factory: "
                        + validatorFactoryName, exception);
                // Failures are logged and reported as null, not rethrown, so callers must check
                // the result.
                vf = null;
            }
        }
        return vf;
    }
}
