/*
 * Defines processing states as five shared instances, each holding a display name and an int code.
 * Serializable, readResolve uses the code to swap a deserialized copy for the matching shared
 * instance, and toString returns the name.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class ProcessStateEnum implements Serializable 
{	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These codes are what readResolve switches on, so each state needs a distinct code and a
	 * matching case there.
	 */
	private static final int NOT_STARTED_VALUE = 0;
	private static final int IN_PROGRESS_VALUE = 1; 
	private static final int WAITING_FOR_POLLING_VALUE = 2;
	private static final int FINISHED_VALUE = 3; 
	private static final int IN_PROGRESS_ASYNCHRON_VALUE = 4;
	
	public static ProcessStateEnum NOT_STARTED             = new ProcessStateEnum("NOT_STARTED",  NOT_STARTED_VALUE);
	public static ProcessStateEnum IN_PROGRESS             = new ProcessStateEnum("IN_PROGRESS",  IN_PROGRESS_VALUE);
	public static ProcessStateEnum WAITING_FOR_POLLING     = new ProcessStateEnum("WAITING_FOR_POLLING",  WAITING_FOR_POLLING_VALUE);
	public static ProcessStateEnum FINISHED                = new ProcessStateEnum("FINISHED", FINISHED_VALUE);
	public static ProcessStateEnum IN_PROGRESS_ASYNCHRON   = new ProcessStateEnum("IN_PROGRESS_ASYNCHRON",  IN_PROGRESS_ASYNCHRON_VALUE);
	
	private String m_name;
	private int m_value;
	
	private ProcessStateEnum(String name, int value) 
	{
		m_name = name;
		m_value = value;
	}
	/**
	 * Deserialization builds a fresh object, so returning the shared instance keeps identity
	 * comparisons true; a stream holding code 3 resolves to FINISHED, and an unmatched code
	 * resolves to null.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		switch(m_value) {
			case NOT_STARTED_VALUE : return NOT_STARTED;
			case IN_PROGRESS_VALUE : return IN_PROGRESS;
			case WAITING_FOR_POLLING_VALUE : return WAITING_FOR_POLLING;
			case FINISHED_VALUE : return FINISHED;
			case IN_PROGRESS_ASYNCHRON_VALUE : return IN_PROGRESS_ASYNCHRON;
				default : return null;
		}
	}
	
	public String toString()
	{
		return m_name;
	}
}
