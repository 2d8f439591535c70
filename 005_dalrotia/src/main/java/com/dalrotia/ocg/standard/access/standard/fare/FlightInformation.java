package com.dalrotia.ocg.standard.access.standard.fare;

import java.util.ArrayList;

/**
 * This class hold information about a flight. It contains a list of
 * serviceClass and a list of related availability Status.
 */
class FlightInformation
{
	private String	m_flightNumber;

	/** List of serviceClasses for this given flight. */
	private ArrayList	m_serviceClasses;

	/** List of availabilityStatus for this given flight. */
	private ArrayList	m_availabilityStatus;

	/**
	 * Provides the flight Number.
	 * @return The flight number.
	 */
	protected String getFlightNumber()
	{
		return m_flightNumber;
	}

	/**
	 * Provides the number of ServiceClasses available for this flight.
	 * 
	 * @return The number of serviceClasses.
	 */
	protected int getNumberOfServiceClasses()
	{
		// A null list counts as zero classes, so toString gives "" for such a flight.
		if (m_serviceClasses == null)
		{
			return 0;
		}

		return m_serviceClasses.size();
	}

	/**
	 * Provides the serviceClass at a given position.
	 * 
	 * @return The serviceClass at the given position.
	 */
	protected String getServiceClass(int index)
	{
		// index must be below getNumberOfServiceClasses().
		return (String) m_serviceClasses.get(index);
	}

	/**
	 * Provides the availabilityStatus for a given position.
	 * 
	 * @return The availabilityStatus for the given position.
	 */
	protected String getAvailabilityStatus(int index)
	{
		// Indexed in parallel with the service classes, so this list must be at least as long.
		return (String) m_availabilityStatus.get(index);
	}

	/**
	 * Constructor.
	 * @param serviceClasses The serviceClasses for this flight.
	 * @param availabilityStatus The corresponding availability Status for the
	 *        given serviceClasses.
	 */
	protected FlightInformation(ArrayList serviceClasses, ArrayList availabilityStatus)
	{
		// Both lists are stored as passed in, not copied.
		m_serviceClasses = serviceClasses;
		m_availabilityStatus = availabilityStatus;
	}

	/**
	 * Sets the flight number.
	 * 
	 * @param number The flight number.
	 */
	protected void setFlightNumber(String number)
	{
		m_flightNumber = number;
	}

	/**
	 * Produces a "human readable" presentation of this class' content.
	 * 
	 * @return The list of service classes associated with the availability
	 *         status.
	 */
	public String toString()
	{
		StringBuilder responseBuilder = new StringBuilder("");
		final int nbServiceClasses = getNumberOfServiceClasses();

		String service;
		String status;

		for (int i = 0; i < nbServiceClasses; i++)
		{
			service = getServiceClass(i);
			status = getAvailabilityStatus(i);

			// Class and status are joined with no separator, and each pair is followed by a space:
			// classes Y,B with statuses 9,4 give "Y9 B4 ".
			responseBuilder.append(service + status + " ");
		}

		return responseBuilder.toString();
	}
}
