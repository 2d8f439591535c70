package com.dalrotia.ocg.standard.business.insurance.service.data;

import java.io.Serializable;

/**
 * 
 * Base class of the forms of payment passed to the insurance service.
 *
 */
public abstract class FormOfPayment implements Serializable
{
	/**
	 * Each subclass returns a fixed code: "CC", "CA", "DD" or "EXT".
	 */
	public abstract String getType();
	
}
