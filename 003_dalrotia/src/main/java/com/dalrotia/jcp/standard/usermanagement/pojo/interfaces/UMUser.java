package com.dalrotia.jcp.standard.usermanagement.pojo.interfaces;

import java.io.Serializable;

/**
 * A user known to the user management: its identifiers, its office, its DCX identifier (joined to
 * the reservation system's sessions) and the sign-in details of its agent.
 */
public class UMUser implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The agent's sign-in details in the reservation system.
	 */
	public static class LoginDetails implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String m_agentSign;
		private final String m_agentInitials;
		private final String m_dutyCode;

		/**
		 * @param agentSign the agent sign
		 * @param agentInitials the agent initials
		 * @param dutyCode the duty code
		 */
		public LoginDetails(String agentSign, String agentInitials, String dutyCode)
		{
			m_agentSign = agentSign;
			m_agentInitials = agentInitials;
			m_dutyCode = dutyCode;
		}

		/** @return the agent sign */
		public String getAgentSign()
		{
			return m_agentSign;
		}

		/** @return the agent initials */
		public String getAgentInitials()
		{
			return m_agentInitials;
		}

		/** @return the duty code */
		public String getDutyCode()
		{
			return m_dutyCode;
		}
	}

	private final String m_userID;
	private final String m_organisationID;
	private final String m_officeID;
	private final String m_DCXID;
	private final LoginDetails m_loginDetails;

	/**
	 * @param userID the user identifier
	 * @param organisationID the identifier of the user's organisation
	 * @param officeID the office of the user
	 * @param dcxID the DCX identifier of the user's session
	 * @param loginDetails the agent's sign-in details
	 */
	public UMUser(String userID, String organisationID, String officeID, String dcxID, LoginDetails loginDetails)
	{
		m_userID = userID;
		m_organisationID = organisationID;
		m_officeID = officeID;
		m_DCXID = dcxID;
		m_loginDetails = loginDetails;
	}

	/** @return the user identifier */
	public String getUserID()
	{
		return m_userID;
	}

	/** @return the identifier of the user's organisation */
	public String getOrganisationID()
	{
		return m_organisationID;
	}

	/** @return the office of the user */
	public String getOfficeID()
	{
		return m_officeID;
	}

	/** @return the DCX identifier of the user's session */
	public String getDCXID()
	{
		return m_DCXID;
	}

	/** @return the agent's sign-in details */
	public LoginDetails getLoginDetails()
	{
		return m_loginDetails;
	}
}
