package com.dalrotia.ocg.standard.business.ruleengine.util;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * This class is handling Rule Engine Exceptions.
 *
 * 
 */
public class RuleEngineException
extends BaseException
//=============================
{
	/** long serialVersionUID. */
	private static final long serialVersionUID = -3134553028574460396L;


	// *******************************************************************
	// *************************** PROPERTIES ****************************
	// *******************************************************************
	/** The error number for the exception. */
	private int m_errorNumber;


	// *******************************************************************
	// ******************************* CODE ******************************
	// *******************************************************************
	/**
	 * Constructor for RuleEngineException.
	 */
	public RuleEngineException()
	//-------------------------------------
	{
		super();
	}


	/**
	 * Constructor for RuleEngineException.
	 * @param level      the log level
	 * @param message    the exception message
	 * @param cause      the original exception which cause this one
	 */
	public RuleEngineException(
			int        level, 
			String     message, 
			Throwable  cause
			)
	{
		// The level is handed to BaseException as the log level for this exception's message.
		super(level, message, cause);
	}

	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param level     the log level for this exception log message
	 * @param message   the exception message
	 */
	public RuleEngineException(
			int level,
			String message
			)
	//-------------------------------------
	{
		super(level, message);
	}

	/**
	 * Constructor for RuleEngineException.
	 *
	 * @param level      the log level
	 */
	public RuleEngineException(
			int level 
			)
	//-------------------------------------
	{
		super(level);
	}
	
	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param message   the exception message
	 * @param cause  the original exception which cause this one
	 */
	public RuleEngineException(
			String message, 
			Throwable cause
			)
	//-------------------------------------
	{
		super(message, cause);
	}


	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param message  the exception message
	 */
	public RuleEngineException(
			String message
			)
	//-------------------------------------
	{
		super(message);
	}


	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param level         the log level
	 * @param message       the exception message
	 * @param errorNumber   the error number for this exception
	 * @param cause         the original exception which cause this one
	 */
	public RuleEngineException(
			int         level,
			String      message,
			int         errorNumber,
			Throwable   cause
			)
	//-------------------------------------
	{
		super(level, message, cause);
		// Only the three constructors taking errorNumber set it. All others leave it at 0.
		m_errorNumber = errorNumber;
	}

	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param message       the exception message
	 * @param errorNumber   the error number for this exception
	 * @param cause         the original exception which cause this one
	 */
	public RuleEngineException(
			String      message,
			int         errorNumber,
			Throwable   cause
			)
	//-------------------------------------
	{
		// Same as the four-argument form, but without a log level.
		super(message, cause);
		m_errorNumber = errorNumber;
	}


	/**
	 * Constructor for RuleEngineException.
	 * 
	 * @param message       the exception message
	 * @param errorNumber   the error number for this exception
	 */
	public RuleEngineException(
			String  message,
			int     errorNumber
			)
	//-------------------------------------
	{
		super(message);
		m_errorNumber = errorNumber;
	}


	/**
	 * Return the exception error number.
	 * 
	 * @return the exception error number
	 */
    public int getErrorNumber()
    //-------------------------------------
    {
        // Returns 0 when the exception was built without an error number, so 0 cannot be told
        // apart from an explicit 0.
        return m_errorNumber;
    }
}
