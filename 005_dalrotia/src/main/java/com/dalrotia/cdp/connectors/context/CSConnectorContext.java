/*
 * Mutable holder of the per-request settings that CSConnector.send hands to CSHost with each
 * request. To the transaction id inherited from ConnectorContext it adds the office, agent,
 * language, channel, transaction, practice flag and time-out. Nothing is checked or defaulted
 * here: the strings start null, the flag false and the time-out 0 until a setter is called. Any
 * value, null or negative included, is stored as given.
 */
package com.dalrotia.cdp.connectors.context;

/**
 * Connector context of the requests sent to the reservation system: the office and agent the
 * request is made for, its language and distribution channel, whether it is a practice
 * (training) request, and the time-out of the request.
 */
public class CSConnectorContext extends ConnectorContext
{
	private static final long serialVersionUID = 1L;

	private String m_officeId;
	private String m_remoteOffice;
	private String m_languageCode;
	private String m_distChannelId;
	private String m_signin;
	private String m_agentInitials;
	private String m_aTID;
	/**
	 * Left false unless setPracticeTraining is called, so a request is not a practice one by
	 * default.
	 */
	private boolean m_practiceTraining;
	/**
	 * Left 0 unless setRTO is called.
	 */
	private int m_rTO;

	/** @return the office the request is made in */
	public String getOfficeId()
	{
		return m_officeId;
	}

	/** @param officeId the office the request is made in */
	public void setOfficeId( String officeId )
	{
		m_officeId = officeId;
	}

	/** @return the office the request is made for, or null for the office itself */
	public String getRemoteOffice()
	{
		return m_remoteOffice;
	}

	/** @param remoteOffice the office the request is made for */
	public void setRemoteOffice( String remoteOffice )
	{
		// Null is allowed, and it is what an unset remote office holds.
		m_remoteOffice = remoteOffice;
	}

	/** @return the language of the request */
	public String getLanguageCode()
	{
		return m_languageCode;
	}

	/** @param languageCode the language of the request */
	public void setLanguageCode( String languageCode )
	{
		m_languageCode = languageCode;
	}

	/** @return the distribution channel */
	public String getDistChannelId()
	{
		return m_distChannelId;
	}

	/** @param distChannelId the distribution channel */
	public void setDistChannelId( String distChannelId )
	{
		m_distChannelId = distChannelId;
	}

	/** @return the agent sign */
	public String getSignin()
	{
		return m_signin;
	}

	/** @param signin the agent sign */
	public void setSignin( String signin )
	{
		m_signin = signin;
	}

	/** @return the agent initials */
	public String getAgentInitials()
	{
		return m_agentInitials;
	}

	/** @param agentInitials the agent initials */
	public void setAgentInitials( String agentInitials )
	{
		m_agentInitials = agentInitials;
	}

	/** @return the transaction (ATID) of the reservation system that the request belongs to */
	public String getATID()
	{
		return m_aTID;
	}

	/** @param aTID the transaction (ATID) of the reservation system */
	public void setATID( String aTID )
	{
		m_aTID = aTID;
	}

	/** @return true for a practice (training) request */
	public boolean isPracticeTraining()
	{
		return m_practiceTraining;
	}

	/** @param practiceTraining true for a practice (training) request */
	public void setPracticeTraining( boolean practiceTraining )
	{
		m_practiceTraining = practiceTraining;
	}

	/** @return the time-out of the request, in milliseconds (0: the host's default) */
	public int getRTO()
	{
		return m_rTO;
	}

	/** @param rTO the time-out of the request, in milliseconds */
	public void setRTO( int rTO )
	{
		// No range check: zero or a negative value is stored as given, and what happens with it is
		// left to the CSHost that receives the context.
		m_rTO = rTO;
	}
}
