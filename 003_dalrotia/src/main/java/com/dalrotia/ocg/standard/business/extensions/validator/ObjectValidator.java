package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * The overal Object Validator which is deined per abstract class.
 */
public abstract class ObjectValidator {

    /** Strategy creating the collections used by list validators */
    private CollectionFactory m_collectionFactory = CollectionFactory.getDefaultCollectionFactory();
        
    /** Listeners */
    private ValidatorListener m_entryListener = null;
    /**
     * Each listener field is the head of a chain. Later registrations are appended behind the
     * first listener instead of replacing it.
     */
    private ValidatorListener m_validListener = null;
    private ValidatorListener m_invalidListener = null;

    /** Strict type checking means that only instances of type are allowed */
    private boolean m_strictTypeValidation = false;

    /** Are we aware of parameters defined in a list? */
    private boolean m_awareOfList = false;
    
    /**
     * Defaults to true. Then validate returns true for null without calling doValidate, so a
     * subclass's own null handling runs only when this is switched off.
     */
    private boolean m_acceptNullObjects = true;

    /**
     * Convience methods, call the other validate with NULL
     * 
     * @see #validate(ObjectValidator, Object, ValidatorParameter)
     */
    public boolean validate(Object object) {
        // Passes this validator as the owner, so its own listeners receive the notifications. The
        // parameter is null, so subclasses must cope with a missing parameter.
        return validate(this, object, null);
    }

    /**
     * Convience methods, call the other validate with NULL for a list
     * 
     * @see #validate(ObjectValidator, Object, ValidatorParameter)
     */
    public boolean validate(Object object, ValidatorParameter parameter) {
        return validate(this, object, parameter);
    }

    /**
     * Call by a child to validate an object all intialization is done here.
     */
    @SuppressWarnings("unchecked")
    protected boolean validate(ObjectValidator owner, Object object,
            ValidatorParameter parameter) {
        boolean validationResult = false;

        // Notify Entry Listener
        if (owner.m_entryListener != null) {
            // Listeners are taken from owner, not from this. A wrapping validator can pass itself
            // as owner and have its listeners hear events raised by the child, while the reported
            // source is still this.
            owner.m_entryListener.notify(ValidatorListener.ENTRY, this, object,
                    parameter);
        }

        // Perform validation
        if (isAcceptingNullObjects() && object == null) {
            // Null passes here without calling doValidate, so decorator checks and the subclass's
            // own checks are skipped.
            validationResult = true;
        } else {
            validationResult = doValidate(object, parameter);
        }

        // Notify the validation result
        if (!validationResult) {
            if (owner.m_invalidListener != null) {
                // Failures are reported with status -1 (FAIL) and successes with 1 (SUCCESS).
                owner.m_invalidListener.notify(-1, this, object, parameter);
            }
            return false;
        }

        if (owner.m_validListener != null) {
            owner.m_validListener.notify(1, this, object, parameter);
        }
        return true;
    }

    /**
     * Do the validation of a data element / attribute.
     * 
     * @param object
     *            has to be validated
     * @param parmeter -
     *            OPTIONAL parameter for a perform a validation of a whole list.
     * 
     * @return true or false, true if the validation was successful false if the
     *         validation failed.
     */
    public abstract boolean doValidate(Object object,
            ValidatorParameter parameter);

    /**
     * Validating objects have to provide an object of how they look ideally.
     * This object will be used as a random test object within the Client Test
     * framework. If the validator has no such model object the validator has to
     * return NULL. if it is encapsulating another validator the rules have to
     * be forwarded to the upstream / child validator.
     * 
     * @return the model object OR NULL if random methods should NOT be
     *         generated.
     */
    public abstract Object getTypeModel();

    /**
     * Validators have the the ability to notify observers on their validation
     * result. The following methods define how many attached validators to the
     * overall validation have to be notified.
     * 
     * @param validListener -
     *            specified a notifiable Valid Listener.
     */
    public void addValidListener(ValidatorListener validListener) {
        // Cascade the validators
        if (m_validListener == null) {
            // The first listener becomes the head of the chain. Later ones are appended through
            // addListener, so all of them are notified in the order they were added.
            m_validListener = validListener;
        } else {
            m_validListener.addListener(validListener);
        }
    }

    /**
     * Validators have the the ability to notify observers on their validation
     * result. The following methods define how many attached validators to the
     * overall validation have to be notified.
     * 
     * @param invalidListener -
     *            specified a notifiable Invalid Listener.
     */
    public void addInvalidListener(ValidatorListener invalidListener) {
        if (m_invalidListener == null) {
            m_invalidListener = invalidListener;
        } else {
            m_invalidListener.addListener(invalidListener);
        }
    }

    /**
     * Validators have the the ability to notify observers on their validation
     * result. The following methods define how many attached validators to the
     * overall validation have to be notified.
     * 
     * @param entryListener -
     *            specified a notifiable Entry Listener.
     */
    public void addEntryListener(ValidatorListener entryListener) {
        if (m_entryListener == null) {
            m_entryListener = entryListener;
        } else {
            m_entryListener.addListener(entryListener);
        }
    }

    /**
     * Returns the Class of the Type Model, if the type model Returns null then
     * return null;
     * 
     * @return getTypeModel().getClass() OR null if TypeModel is not defined.
     */
    public Class getTypeClass() {
        // Null when the validator has no type model. canHandle depends on this being non-null.
        return (getTypeModel() != null) ? getTypeModel().getClass() : null;
    }

    /**
     * The mapping of the XSD does involve the java types long, integer, short
     * and boolean - however, the JVM swaps the data type to other types (long
     * or int) we need the possibility to define that we want to work exactly
     * with the defined types (e.g. long).
     * 
     * @return true or false if we want to have the Data Model for integer and
     *         Long in a Strict Sense.
     */
    public boolean isStrictTypeValidation() {
        return m_strictTypeValidation;
    }

    /**
     * The mapping of the XSD does involve the java types long, integer, short
     * and boolean - however, the JVM swaps the data type to other types (long
     * or int) we need the possibility to define that we want to work exactly
     * with the defined types (e.g. long).
     * 
     * @param strictTypeValidation -
     *            sets the data type handling for Long, Int, Short and Boolean.
     */
    public void setStrictTypeValidation(boolean strictTypeValidation) {
        m_strictTypeValidation = strictTypeValidation;
    }

    /**
     * This method invalidates an element. However, it does not state why the
     * invalidation has happened.
     * 
     * @param status -
     *            tatus is a free field used mostly by the List Validator to
     *            state why it was invalid. Typically, used exclusively by the
     *            <code>ValidationException</code>. Note:
     *            <code>ValidatorListener</code>.<code>ENTRY</code>,
     *            <code>ValidatorListener</code>.<code>SUCCESS</code>,
     *            <code>ValidatorListener</code>.<code>FAIL</code> are
     *            already implemented.
     * @param extra -
     *            an object or NULL
     * @param parameter -
     *            object which contains the parsed parameters.
     */
    public final void notifyInvalid(int status, Object extra,
            ValidatorParameter parameter) {
        if (m_invalidListener != null) {
            // Unlike validate, this uses this validator's own invalid listeners, not an owner's,
            // and passes the caller's status through unchanged.
            m_invalidListener.notify(status, this, extra, parameter);
        }
    }

    /**
     * This can a data item with a random correct value OR (if the type does not
     * support a random value) a default test model value.
     * 
     * @return getTypeModel()
     */
    public Object getRandomObject() {
        return getTypeModel();
    }

    /**
     * This function determines if the validator can handle the provided object.
     * 
     * @param object -
     *            can a provided object with which the validator deals with.
     * @return true or false
     */
    public boolean canHandle(Object object) {
        // Needs a non-null type model and a non-null object. Otherwise this throws
        // NullPointerException.
        return getTypeClass().isAssignableFrom(object.getClass());
    }

    /**
     * Converts an object to the internal model. If a Object is a List of
     * Integers and the
     * 
     * e.g. Integer.valueOf(2) is sent of a List Element with String, if you
     * validator thinks that Stings are symbols sent you would to convert that
     * to an Internal Symbol.
     * 
     * @object - the object which is created outside the validation.
     * @return a converted object calling <code>canHandle</code> the object
     *         must be handled by the validator (it does may not need to have
     *         the TypeModel).
     */
    public Object convertToModel(Object object) {
        // Only an object of exactly the type model's class is returned unchanged. Subclasses,
        // other types, null, or a missing model all give null.
        if (getTypeModel() == null || object == null
                || !(getTypeModel().getClass().equals(object.getClass()))) {
            return null;
        }
        return object;
    }


    /**
     * This method determines if NULL objects should be accepted or not.
     *
     * @return true or false if the NULL-objects should be accepted
     */
    public boolean isAcceptingNullObjects() {
        return m_acceptNullObjects;
    }


    /**
     * This method configures NULL-object acceptance and should be used really seldome. 
     *
     * @param true or false if you, object validator should be able to handle null objects
     */
    public void setAcceptingNullObjects(boolean acceptNullObjects) {
        m_acceptNullObjects = acceptNullObjects;
    }



    /**
     * View this setting as a Data Model type setting. We configure which
     * Collection class (=strategy) is used for your List-Validator.
     * 
     * @return collectionFactory strategy.
     */
    public CollectionFactory getCollectionFactory() {
        return m_collectionFactory;
    }

    /**
     * View this setting as a Data Model type setting. We configure which
     * Collection class (=strategy) is used for your List-Validator.
     * 
     * @param collectionFactory sets the collection strategy to be used.
     */
    public void setCollectionFactory(CollectionFactory collectionFactory) {
        this.m_collectionFactory = collectionFactory;
    }
}
