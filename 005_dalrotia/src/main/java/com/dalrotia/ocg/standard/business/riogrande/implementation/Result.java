package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.util.dictionary.DataMap;

/** The Result class is used to contain the results passed between methods.
 */
class Result
{
	private boolean status;
	private DataMap dataMap;

	/** Creates an empty, failed result */
	protected Result()
	{
		// A new Result aborts until fill() is called with status true.
		status = false;
		dataMap = null;
	}

	/** Set the data part and the status field.
	 * @param pDm 			Datamap which will be filled.
	 * @param pStatus 	Status.
	 */
	protected void fill(DataMap pDm, boolean pStatus)
	{
		dataMap=pDm;
		status=pStatus;
	}

	/** Return if the processing has to be aborted
	 * @return the negation of the status of this Result
	 */
	protected boolean abort()
	{
		// This is true whenever status is false, including a Result that was never filled.
		return ! status;
	}

	/** Map on the data part
	 * @return The Dictionary part of this Result
	 */
	protected DataMap map()
	{
		return dataMap;
	}

	@Override
	public String toString()
	{
		return "Result:: status is " + status
			+ " dm is " + ((dataMap != null) ? dataMap.toString() : "NULL");
	}
}
