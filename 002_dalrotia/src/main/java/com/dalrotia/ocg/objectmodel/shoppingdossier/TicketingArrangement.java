package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.util.Date;

/**
 * A plain holder that, unlike its neighbours, does not implement Serializable.
 */
public class TicketingArrangement
{
	/**
	 * The value of this ticketing arrangement
	 */
	protected String value;

	/**
	 * The office ID that applies to this ticketing arrangement
	 */
	protected String officeID;

	/**
	 * @return the value
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @return the officeID
	 */
	public String getOfficeID()
	{
		return officeID;
	}

	/**
	 * @param officeID
	 *            the officeID to set
	 */
	public void setOfficeID(String officeID)
	{
		this.officeID = officeID;
	}

	/**
	 * These fields belong to the same state as value and officeID even though they are declared
	 * below the accessors.
	 */
	protected Date dateTransaction;
	protected String timePeriod;

	/**
	 * @return the dateTransaction
	 */
	public Date getDateTransaction()
	{
		return dateTransaction;
	}

	/**
	 * @param dateTransaction
	 *            the dateTransaction to set
	 */
	public void setDateTransaction(Date dateTransaction)
	{
		// The Date reference is kept as passed, so later changes the caller makes to that object
		// show through here.
		this.dateTransaction = dateTransaction;
	}

	/**
	 * @return the timePeriod
	 */
	public String getTimePeriod()
	{
		return timePeriod;
	}

	/**
	 * @param timePeriod
	 *            the timePeriod to set
	 */
	public void setTimePeriod(String timePeriod)
	{
		this.timePeriod = timePeriod;
	}

}
