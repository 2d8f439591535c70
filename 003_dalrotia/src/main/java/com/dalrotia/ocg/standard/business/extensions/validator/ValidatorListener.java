package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * The implemented patter is a cascade of listeners. I.e. if you add a listener
 * to another listenerer then the second listener will be notified.
 * 
 * <code>
 * rootList.addListener(listener0);
 * rootList.addListener(listener1);
 * </code>
 */
public abstract class ValidatorListener {

    /**
     * Entry has to be called BEFORE the validation.
     * 
     * @see #notify.
     */
    public static final int ENTRY = 0;

    /**
     * Success has to be called AFTER the validation when the validation has
     * succeeded.
     * 
     * @see #notify.
     */
    public static final int SUCCESS = 1;

    /**
     * Fail has to be called if the validation did NOT succeed.
     * 
     * @see #notify.
     */
    public static final int FAIL = -1;
    /**
     * Used by the <code>ListValidator</code> on validation. If not all elements
     * of the list are available it will return this status together with the
     * element.
     */
    public static final int MISSING = -2;
    /**
     * Used by the <code>ListValidator</code> on validation. Indicates that
     * elements of list are invalid.
     */
    public static final int INVALID = -3;

    protected String shortClassName(Object obj) {
        if (obj == null) {
            return "(null)";
        } else {
            // Removes the package name, so java.lang.String gives "String".
            return obj.getClass().getName().substring(
                    obj.getClass().getName().lastIndexOf('.') + 1);
        }
    }

    protected String convertStatus(int status) {
        // Labels are padded to eight characters so logged columns line up. Any unknown code gives
        // "Unkown".
        switch (status) {
        case ENTRY:
            return "Entry   ";
        case FAIL:
            return "FAIL    ";
        case INVALID:
            return "INVALID ";
        case MISSING:
            return "MISSING ";
        case SUCCESS:
            return "SUCCESS ";
        default:
            return "Unkown";
        }
    }

    /**
     * Handles a notification received by this listener.
     */
    protected abstract void receivedNotification(int status,
            ObjectValidator source, Object output, ValidatorParameter parameter);

    /**
     * The next listener in the chain; null at the end of the chain.
     */
    private ValidatorListener m_listener = null;

    
    public void notify(int status, ObjectValidator source, Object output,
            ValidatorParameter parameter) {
        // This listener handles the event before passing it on, so listeners added earlier are
        // notified first.
        receivedNotification(status, source, output, parameter);
        if (m_listener != null) {
            m_listener.notify(status, source, output, parameter);
        }
    }

    /**
     * By implementing the following function we allow cascades of listeners
     * Some of them printing and some of them saving only. it depends on the
     * individual listener.
     */
    public void addListener(ValidatorListener validatorListener) {
        // Appends at the end of the chain, recursively. Adding a listener that is already in the
        // chain makes the chain loop, and notify would then recurse without end.
        if (m_listener == null) {
            m_listener = validatorListener;
        } else {
            m_listener.addListener(validatorListener);
        }
    }

    /**
     * This methods give the call back that this listeners is now registered
     * with the validator.
     */
    public void addedToValidator(ObjectValidator validator) {
    }


    /**
     * This methods lists will not be cloned and thus java will stop you from clone this one. If your 
     * validator tries to clone a validator you will get an exception.
     * 
     */
    @Override protected Object clone() throws CloneNotSupportedException {
        // Always throws, so a validator that clones its listeners gets this exception.
        throw new CloneNotSupportedException("Listeners do not support clone by default");
    }


    @Override public boolean equals(Object object) {
        // Equality stays identity, since Object.equals is also a reference comparison.
        if (object == this) {
            return true;
        } else {
            return super.equals(object);
        }
    }
}
