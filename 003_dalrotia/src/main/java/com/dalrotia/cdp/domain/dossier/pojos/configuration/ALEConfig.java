/*
 * Serializable bean of connection and login settings. It holds an office id, an agent sign and an
 * agent password with the 1A suffix; the ALE partition, channel, login, password and language; the
 * eRetail language and site id; three cross-sell check flags; and a correlation id.
 * SDConfParameters holds one of these through its aleConf property. No value is checked or
 * derived, so unset fields keep their Java defaults.
 */
package com.dalrotia.cdp.domain.dossier.pojos.configuration;

import java.io.Serializable;

public class ALEConfig implements Serializable
{
	/**
	 * Fixed version id lets stored or transmitted instances still deserialize after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -1522821186893241086L;

	/**
	 * Fields are protected, so subclasses and classes in the same package can read and write them
	 * without going through the setters.
	 */
	protected String	officeId1A;
	protected String	agentSign1A;
	protected String	agentPassword1A;
	protected String	aLEPartitionId;
	/**
	 * The channel is a primitive int, so it reads 0 when it has not been set, not null like the
	 * String fields.
	 */
	protected int		aLEChannel;
	protected String	aLELogin;
	protected String	aLEPassword;
	protected String	aLELanguage;
	protected String	eRetailLanguage;
    protected String    eRetailSiteID;
	/**
	 * All three cross-sell flags read false until their setters are called.
	 */
	protected boolean	checkCarCrossSell;
	protected boolean	checkExtraCrossSell;
	protected boolean	checkTransferCrossSell;
	protected String	correlationID;

	public String getOfficeId1A()
	{
		return officeId1A;
	}
	public void setOfficeId1A(String officeId1A)
	{
		this.officeId1A = officeId1A;
	}
	public String getAgentSign1A()
	{
		return agentSign1A;
	}
	public void setAgentSign1A(String agentSign1A)
	{
		this.agentSign1A = agentSign1A;
	}
	public String getAgentPassword1A()
	{
		return agentPassword1A;
	}
	public void setAgentPassword1A(String agentPassword1A)
	{
		this.agentPassword1A = agentPassword1A;
	}
	public String getALEPartitionId()
	{
		return aLEPartitionId;
	}
	public void setALEPartitionId(String aLEPartitionId)
	{
		this.aLEPartitionId = aLEPartitionId;
	}
	public int getALEChannel()
	{
		return aLEChannel;
	}
	public void setALEChannel(int aLEChannel)
	{
		this.aLEChannel = aLEChannel;
	}
	public String getALELogin()
	{
		return aLELogin;
	}
	public void setALELogin(String aLELogin)
	{
		this.aLELogin = aLELogin;
	}
	public String getALEPassword()
	{
		return aLEPassword;
	}
	public void setALEPassword(String aLEPassword)
	{
		this.aLEPassword = aLEPassword;
	}
	public String getALELanguage()
	{
		return aLELanguage;
	}
	public void setALELanguage(String aLELanguage)
	{
		this.aLELanguage = aLELanguage;
	}
	public String getERetailLanguage()
	{
		return eRetailLanguage;
	}
	public void setERetailLanguage(String eRetailLanguage)
	{
		this.eRetailLanguage = eRetailLanguage;
	}
    /**
     * @return the eRetailSiteID
     */
    public String getERetailSiteID()
    {
        return eRetailSiteID;
    }
    /**
     * @param retailSiteID the eRetailSiteID to set
     */
    public void setERetailSiteID(String retailSiteID)
    {
        // The parameter is named retailSiteID, but the value goes into the eRetailSiteID field.
        eRetailSiteID = retailSiteID;
    }
    /**
     * The boolean getters use the get prefix rather than is, which JavaBeans introspection still
     * accepts as the read method of a boolean property.
     */
    public boolean getCheckCarCrossSell()
	{
		return checkCarCrossSell;
	}
	public void setCheckCarCrossSell(boolean checkCarCrossSell)
	{
		this.checkCarCrossSell = checkCarCrossSell;
	}
	public boolean getCheckExtraCrossSell()
	{
		return checkExtraCrossSell;
	}
	public void setCheckExtraCrossSell(boolean checkExtraCrossSell)
	{
		this.checkExtraCrossSell = checkExtraCrossSell;
	}
	public String getCorrelationID()
	{
		return correlationID;
	}
	public void setCorrelationID(String correlationID)
	{
		this.correlationID = correlationID;
	}
	public boolean getCheckTransferCrossSell()
	{
		return checkTransferCrossSell;
	}
	public void setCheckTransferCrossSell(boolean checkTransferCrossSell)
	{
		this.checkTransferCrossSell = checkTransferCrossSell;
	}
}
