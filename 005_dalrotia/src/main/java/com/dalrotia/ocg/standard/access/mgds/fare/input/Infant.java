/*
 * Builds an Infant request element from a surname, a given name and a date of birth, each stored
 * under a fixed child tag in the inherited query map. Each setter ignores null input, upper-cases
 * names, and writes the date as yyyy-MM-dd text rather than as a Date object.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.standard.util.toolsManager.ThreadSafeSimpleDateFormat;

import java.util.Date;

public class Infant extends RequestDataMap {

	private static final String Infant = "Infant";

	private static final String Surname = "Surname";

	private static final String GivenName = "GivenName";

	private static final String DateOfBirth = "DateOfBirth";

	private static final String s_yyyy_MM_dd = "yyyy-MM-dd";

	/**
	 * Static, so one formatter instance serves every Infant built in the process.
	 */
	private static ThreadSafeSimpleDateFormat s_simpleDateFormat = new ThreadSafeSimpleDateFormat(
			s_yyyy_MM_dd);

	public Infant() {

		super(Infant);
	}

	public void setLastName(String lastName) {

		if (lastName != null)

			m_query.put(Surname, lastName.toUpperCase());
	}

	public void setFirstName(String firstName) {

		if (firstName != null)

			m_query.put(GivenName, firstName.toUpperCase());
	}

	public void setDateOfBirth(Date dateOfBirth) {

		if (dateOfBirth != null)

			m_query.put(DateOfBirth, s_simpleDateFormat.format(dateOfBirth));
	}

}
