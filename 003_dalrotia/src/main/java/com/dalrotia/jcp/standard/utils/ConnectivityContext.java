package com.dalrotia.jcp.standard.utils;

import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;
import com.dalrotia.ocg.util.api.amadeus.si.core.ORG;

import java.io.Serializable;

/**
 * Common POJO to transfer context information from ODA to SI and NSI
 *
 */
public class ConnectivityContext implements Serializable {

	/** Constant <code>ACT_UM_MODE=0</code>  */
	public static final int	ACT_UM_MODE					= 0;
	/** Constant <code>SELL_INTEGRATED_MODE=1</code>  */
	public static final int	SELL_INTEGRATED_MODE		= 1;

	/**
	 * Site context
	 */
	private String				m_site				= null;

	/**
	 * Language
	 */
	private String				m_language			= null;

	/**
	 * Selects the source that getOfficeId and getUserId read. ACT_UM_MODE uses m_umUser and
	 * SELL_INTEGRATED_MODE uses m_ORG. Any other value makes both return null. An int field starts
	 * at 0, so the mode is ACT_UM_MODE until setMode is called.
	 */
	private int					m_mode;

	/**
	 * current ORG object in the ORG_INFORMATION variable
	 */
	private ORG					m_ORG				= null;

	/**
	 * current UMUser associated with the active session.
	 */
	private UMUser				m_umUser			= null;

	/**
	 * @return the m_site
	 */
	public String getSite() {
		return m_site;
	}

	/**
	 * @param site
	 *            The m_site derived attributes to set
	 */
	public void setSite(String site) {
		this.m_site = site;
	}

	/**
	 * @return the m_language
	 */
	public String getLanguage() {
		return m_language;
	}

	/**
	 * @param language
	 *            The m_language derived attributes to set
	 */
	public void setLanguage(String language) {
		this.m_language = language;
	}

	/**
	 * @return the mode  To get the value of the mode
	 */
	public int getMode() {
		return m_mode;
	}

	/**
	 * @param mode The mode derived attributes to set
	 */
	public void setMode(int mode) {
		this.m_mode = mode;
	}

	/**
	 * @return The current ORG object
	 */
	public ORG getCurrentORG() {
		return m_ORG;
	}

	/**
	 * @param m_currentorg The current ORG associated with the active sesson
	 */
	public void setCurrentORG(ORG m_currentorg) {
		m_ORG = m_currentorg;
	}

	/**
	 * @return the UMUser data associated with the active session.
	 */
	public UMUser getUmUser() {
		return m_umUser;
	}

	/**
	 * @param umUser the UMUser associated with the active session
	 */
	public void setUmUser(UMUser umUser) {
		this.m_umUser = umUser;
	}

	/**
	 * @return the office ID to be used in adc based on the connectivity mode
	 */
	public String getOfficeId() {
		String officeId = null;
		// m_umUser must be set before calling in ACT_UM_MODE, and m_ORG in SELL_INTEGRATED_MODE.
		// The other field is never read.
		switch (m_mode) {
			case ConnectivityContext.ACT_UM_MODE:
			{
				officeId = m_umUser.getOfficeID();
				break;
			}
			case ConnectivityContext.SELL_INTEGRATED_MODE:
			{
				officeId = m_ORG.getOfficeId();
				break;
			}
			default:
				break;
		}
		return officeId;
	}

	/**
	 * @return the User ID to be used in adc based on the connectivity mode
	 */
	public String getUserId() {
		String userId = null;
		switch (m_mode) {
			case ConnectivityContext.ACT_UM_MODE:
			{
				userId = m_umUser.getUserID();
				break;
			}
			case ConnectivityContext.SELL_INTEGRATED_MODE:
			{
				// In SELL_INTEGRATED_MODE the user id is the ORG travel agent id.
				userId = m_ORG.getTravelAgentId();
				break;
			}
			default:
				break;
		}
		return userId;
	}

}
