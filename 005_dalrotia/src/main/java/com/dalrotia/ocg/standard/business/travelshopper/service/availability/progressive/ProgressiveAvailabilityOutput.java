package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

/**
 * 
 * This is the specific {@link AvailabilityOutput output} for progressive aggregator.
 *
 */
public class ProgressiveAvailabilityOutput extends AvailabilityOutput
{

	/**
	 * Create a new empty {@link ProgressiveAvailabilityOutput output}.
	 */
	public ProgressiveAvailabilityOutput()
	{
		super();
	}

	/**
	 * Create a new {@link AvailabilityOutput output}.
	 * 
	 * @param availabilityOutput
	 * @param errorList
	 */
	public ProgressiveAvailabilityOutput(
		com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutput,
		ErrorList errorList)
	{
		super(availabilityOutput, errorList);
	}

	/**
	 * An {@link ProgressiveAvailabilityOutput output} is considered as
	 * not successful only when there are no nested errors and
	 * there are errors in the {@link ErrorList #getErrorList() errorList}.
	 */
	public boolean isSuccess()
	{
		// When any nested error exists, the result is true whatever errorList holds. A null or
		// empty errorList also gives true. Example: 1 nested error and 2 listed errors → true.
		if (getNestedErrorsSize() == 0)
		{
			ErrorList errorList = getErrorList();
			if (errorList != null && errorList.getElementCount() > 0)
			{
				return false;
			}
		}

		return true;
	}
}
