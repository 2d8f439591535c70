package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class shall be the base class for all decorative validator that decorates some validator.
 * <p>
 * It behaves like the wrapped validator, but adds its own validation steps before, along with and after
 * the validation of the wrapped validator.
 * 
 */
public abstract class DecorativeValidator extends ObjectValidator {

	private ObjectValidator m_basicTypeValidator;
	private boolean m_alwaysInvokingDecoration;
	private boolean m_passingNotification;

	/**
	 * Default Constructor.
	 */
	public DecorativeValidator() {
		this(null);
	}

	/**
	 * Constructor.
	 * @param basicTypeValidator The basic type validator.
	 * When <i>null</i>, it must be supplied later on using the method {@link #setValidator(ObjectValidator)}.
	 */
	public DecorativeValidator(ObjectValidator basicTypeValidator) {
		m_alwaysInvokingDecoration = false;
		m_passingNotification = false;
		m_basicTypeValidator = basicTypeValidator;
	}

	/**
	 * Defines the validator that this decorator is adorning. 
	 * @param basicTypeValidator The validator that is decorated: this must not be <i>null</i>.
	 */
	public void setValidator(ObjectValidator basicTypeValidator) {
		m_basicTypeValidator = basicTypeValidator;
	}

	/**
	 * Returns the validator that this decorator is adorning. 
	 * @return The validator that is decorated (may be <i>null</i> if not yet defined).
	 */
	protected ObjectValidator getValidator() {
		return m_basicTypeValidator;
	}

	/**
	 * Get the type model of the wrapped validator.
	 */
	public Object getTypeModel() {
		// Throws NullPointerException while no wrapped validator is set.
		return m_basicTypeValidator.getTypeModel();
	}

	/**
	 * Order matters. The pre-check and the wrapped validation always run, even when the pre-check
	 * fails. The decoration runs only on success or when always invoking. The post-check always
	 * runs, and the result is the AND of all three.
	 */
	public boolean doValidate(Object object, ValidatorParameter parameters) {
		boolean resultPreValidate = additionalPreValidate(object, parameters);
		// The wrapped validator must be set by now, or a NullPointerException is thrown.
		boolean result = m_basicTypeValidator.validate(object, parameters);
		if (result || isAlwaysInvokingDecoration()) {
			// The decoration is on the left of && so that it still executes when result is already
			// false under always-invoking mode.
			result = additionalValidate(object, parameters) && result;
		} else {
			result = false;
		}
		boolean resultPostValidate = additionalPostValidate(object, parameters);
		return resultPreValidate && result && resultPostValidate;
	}

	public void setStrictTypeValidation(boolean strictTypeValidation) {
		// The flag is set on both this validator and the wrapped one, so the two stay in
		// agreement.
		super.setStrictTypeValidation(strictTypeValidation);
		if (getValidator() != null) {
			getValidator().setStrictTypeValidation(strictTypeValidation);
		}
	}
	
	/**
	 * Copy all the properties of the inner validator in this one.
	 */
	public void copyProperties() 
	{
		if (getValidator() != null) {
			// Routes through setStrictTypeValidation, so the flag is also written back to the
			// wrapped validator.
			setStrictTypeValidation(getValidator().isStrictTypeValidation());
		}
	}

	/**
	 * Test if this validator will favour the invocation of additional validation (that can be removed). 
	 * @return <i>true</i> if the additional validation is invoked despite the validation of the invoked validator failed,
	 * allowing possible decorations over failure using additionalValidate method. If <i>false</i>, the additional validation
	 * will not be executed: this will make execution time faster.   
	 */
	public boolean isAlwaysInvokingDecoration() 
	{
		return m_alwaysInvokingDecoration;
	}

	/**
	 * Define if additional validation will be invoked even when preceding validation failed. 
	 * @param alwaysInvokingDecoration <i>true</i> if the additional validation has to be invoked even if the
	 * validation of the invoked validator failed,
	 * allowing possible decorations over failure using additionalValidate method. If <i>false</i>, the additional validation
	 * will not be executed: this will make execution time faster.   
	 */
	public void setAlwaysInvokingDecoration(boolean alwaysInvokingDecoration) {
		m_alwaysInvokingDecoration = alwaysInvokingDecoration;
	}

	public Object convertToModel(Object object) {
		if (getValidator() != null) {
			return getValidator().convertToModel(object);
		} else {
			// With no wrapped validator, the object is returned unchanged.
			return object;
		}
	}

	/**
	 * Executes some additional validation that can be performed before the validation of the 
	 * basic type validator performed by doValidate(Object,ValidatorParameter).
	 * This can be useful to check some pre-conditions before attempting the parsing of the object.
	 * Note that the basic validation is still performed even if this method returns <i>false</i>.
	 * If the preliminary tests must prevent basic validation, then throw an exception.
	 * <p> 
	 * This method implementation does nothing (and returns <i>true</i>), but it can be
	 * overridden by some specific decorative validators.
	 * @param object The object to validate (may be <i>null</i>).
	 * @param parameters The validation context.
	 * @return <i>true</i> if the additional validation succeeded, <i>false</i> otherwise.
	 * @see #doValidate(Object, ValidatorParameter)
	 */
	protected boolean additionalPreValidate(Object object, Object parameters) {
		// The second parameter is declared as Object, so an override must use exactly this
		// signature. One taking ValidatorParameter would only overload it and would never be
		// called from doValidate.
		return true;
	}

	/**
	 * Executes some additional validation. 
	 * This method implementation does nothing (and returns <i>true</i>), but it can be
	 * overridden by some specific decorative validators.
	 * @param object The object to validate (may be <i>null</i>).
	 * @param parameters The validation context.
	 * @return <i>true</i> if the additional validation succeeded, <i>false</i> otherwise.
	 * @see #doValidate(Object, ValidatorParameter)
	 */
	protected boolean additionalPostValidate(Object object, ValidatorParameter parameters) {
		return true;
	}

	/**
	 * Executes some additional validation. 
	 * This method must be implemented by decorators to ensure their special purpose, by performing additional
	 * tests that have to succeed if the basic parsing returned true. This method is invoked only when
	 * parsing was successful before, unless the decoration is always invoked. Anyway, this test is an addition
	 * to that test and can be anything, even not related to the parameters used.
	 * @param object The object to validate (may be <i>null</i>).
	 * @param parameters The validation context.
	 * @return <i>true</i> if the additional validation succeeded, <i>false</i> otherwise.
	 * @see #doValidate(Object, ValidatorParameter)
	 */
	protected abstract boolean additionalValidate(Object object, ValidatorParameter parameters);

	/**
	 * Test if the listeners added to this validator are also added to the validator it is decorating.
	 * @return <i>true</i> if the listeners are passed to the decorated validator, <i>false</i> otherwise. 
	 * The default value is <i>false</i>.
	 */
	public boolean isPassingNotification() {
		return m_passingNotification;
	}

	/**
	 * Defines if the listeners added to this validator are also added to the validator it is decorating, so that
	 * they are notified of its validation events.
	 * @param passingNotification <i>true</i> if the listeners have to be passed to the decorated validator, <i>false</i>
	 * otherwise. The default value is <i>false</i>.
	 */
	public void setPassingNotification(boolean passingNotification) {
		m_passingNotification = passingNotification;
	}

	/**
	 * Listeners go to the wrapped validator only if passing is enabled when they are added.
	 * Listeners added earlier are not passed, and the wrapped validator must be non-null here.
	 */
	public void addValidListener(ValidatorListener validListener) {
		super.addValidListener(validListener);
		if (isPassingNotification()) {
			getValidator().addValidListener(validListener);
		}
	}

	public void addInvalidListener(ValidatorListener invalidListener) {
		super.addInvalidListener(invalidListener);
		if (isPassingNotification()) {
			getValidator().addInvalidListener(invalidListener);
		}
	}

	public void addEntryListener(ValidatorListener entryListener) {
		super.addEntryListener(entryListener);
		if (isPassingNotification()) {
			getValidator().addEntryListener(entryListener);
		}
	}

	/**
	 * The null policy lives in the wrapped validator when one exists. A value set before
	 * setValidator stays on this instance and is hidden once a wrapped validator is present.
	 */
	public void setAcceptingNullObjects(boolean acceptNullObjects){
		if (getValidator() != null) {
			getValidator().setAcceptingNullObjects(acceptNullObjects);
		} else {
			super.setAcceptingNullObjects(acceptNullObjects);
		}
	}

	public boolean isAcceptingNullObjects(){
		if (getValidator() != null) {
			return getValidator().isAcceptingNullObjects();
		} else {
			return super.isAcceptingNullObjects();
		}
	}
}
