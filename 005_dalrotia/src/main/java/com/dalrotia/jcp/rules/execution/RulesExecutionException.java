/*
 * Checked exception that RulesExecutor throws when no executor is configured for a label or a rule
 * set cannot be run.
 */
package com.dalrotia.jcp.rules.execution;

/**
 * Raised when a rule set cannot be run.
 */
public class RulesExecutionException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the reason
	 * @param cause the underlying error, or null
	 */
	public RulesExecutionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
