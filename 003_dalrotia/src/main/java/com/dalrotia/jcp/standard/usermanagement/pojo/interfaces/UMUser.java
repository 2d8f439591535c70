/*
 * Serializable record of a user, with two ways to build it. The session form fills the user,
 * organisation, office and DCX identifiers and the agent's LoginDetails. The directory form takes
 * an Organisation, whose code becomes the organisation identifier, along with permissions, single
 * sign-on applications, attributes and an office list. Each constructor leaves the other form's
 * fields null, so callers must not assume every getter returns a value.
 */
package com.dalrotia.jcp.standard.usermanagement.pojo.interfaces;

import com.dalrotia.jcp.util.security.user.OrganisationUser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A user known to the user management: its identifiers, its office, its DCX identifier (joined to
 * the reservation system's sessions) and the sign-in details of its agent.
 */
public class UMUser implements Serializable, OrganisationUser
{
	private static final long serialVersionUID = 1L;

	/**
	 * The agent's sign-in details in the reservation system.
	 */
	public static class LoginDetails implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Set once and never changed; any of the three may be null, since none is checked.
		 */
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

	/**
	 * Final and set only through the first constructor. The directory constructor delegates with
	 * null officeID, DCXID and loginDetails.
	 */
	private final String m_userID;
	private final String m_organisationID;
	private final String m_officeID;
	private final String m_DCXID;
	private final LoginDetails m_loginDetails;
	/**
	 * Not final and left null by the session constructor; only the directory constructor assigns
	 * these, and setOfficeList later replaces the office list.
	 */
	private UserPermissions m_permissions;
	private UserSSOApplications m_ssoApplications;
	/**
	 * The map and the list are stored as given, so changes the caller makes afterwards show
	 * through the getters. Serialising a UMUser succeeds only if the instances passed in are
	 * themselves serializable.
	 */
	private Map<String, String> m_attributes;
	private List<String> m_officeList;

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

	/**
	 * @param userID the user identifier
	 * @param organisation the organisation of the user, whose code is the organisation identifier
	 * @param permissions the permissions of the user
	 * @param ssoApplications the applications the user reaches by single sign-on
	 * @param attributes the attributes of the user
	 * @param officeList the offices of the user
	 */
	public UMUser(String userID, Organisation organisation, UserPermissions permissions,
			UserSSOApplications ssoApplications, Map<String, String> attributes, List<String> officeList)
	{
		// A null organisation gives a null organisation identifier rather than an exception;
		// Organisation("Head office", "HQ") gives "HQ".
		this(userID, organisation != null ? organisation.getCode() : null, null, null, null);
		m_permissions = permissions;
		m_ssoApplications = ssoApplications;
		m_attributes = attributes;
		m_officeList = officeList;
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

	/** @return the permissions of the user */
	public UserPermissions getPermissions()
	{
		return m_permissions;
	}

	/** @return the applications the user reaches by single sign-on */
	public UserSSOApplications getSSOApplications()
	{
		return m_ssoApplications;
	}

	/** @return the attributes of the user */
	public Map<String, String> getAttributes()
	{
		return m_attributes;
	}

	/** @return the offices of the user */
	public List<String> getOfficeList()
	{
		return m_officeList;
	}

	/** @param officeList the offices of the user */
	public void setOfficeList(List<String> officeList)
	{
		// Replaces the reference as given; this is the only field that can change after
		// construction.
		m_officeList = officeList;
	}
}
