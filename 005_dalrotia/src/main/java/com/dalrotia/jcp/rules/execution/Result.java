/*
 * Holds the value the rules gave one output fact, and RulesExecutor.executeRules returns it in a
 * map keyed by fact name; the field is final, so the reference never changes after construction.
 */
package com.dalrotia.jcp.rules.execution;

import java.io.Serializable;

/**
 * Result of a rule set run for one output fact: the value that the rules gave it.
 */
public class Result implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The value of the output fact. */
	private final Object m_value;

	/**
	 * @param value the value of the output fact
	 */
	public Result(Object value)
	{
		m_value = value;
	}

	/**
	 * @return the value of the output fact
	 */
	public Object getValue()
	{
		return m_value;
	}
}
