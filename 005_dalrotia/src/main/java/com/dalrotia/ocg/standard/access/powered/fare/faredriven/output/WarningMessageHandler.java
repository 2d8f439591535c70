/*
 * Parses warningMessage elements through the IFTHandler logic it extends, adding the
 * informationType and textSubjectQualifier tags. complete sets the collected messages as an
 * InteractiveMessage array on the parent Recommendation.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

class WarningMessageHandler extends com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler
{

	WarningMessageHandler()
	{
		super("warningMessage");
	}

	public void complete()
	{
		int size = m_list.size();
		Recommendation recommendation = (Recommendation)m_father.responseElement();
		recommendation.warningMessage = (InteractiveMessage[])m_list.toArray(new InteractiveMessage[size]);
	}

	/**
	 * Returns true only for the two extra tags handled here.
	 */
	protected boolean readSpecificStartResponseTags(String s)
	{
		if (!"informationType".equals(s) && !"textSubjectQualifier".equals(s))
			return false;
		else
			return true;
	}

	/**
	 * Each of the two tags copies the buffered text into the current free text and turns buffering
	 * off. Returning false leaves any other tag unhandled here.
	 */
	protected boolean readSpecificEndResponseTags(String s)
	{
		if ("textSubjectQualifier".equals(s))
		{
			getCurrentFreeText().setTextSubjectQualifier(getBuffer());
			read(false);
			return true;
		}
		if ("informationType".equals(s))
		{
			getCurrentFreeText().setInformationType(getBuffer());
			read(false);
			return true;
		} else
		{
			return false;
		}
	}
}
