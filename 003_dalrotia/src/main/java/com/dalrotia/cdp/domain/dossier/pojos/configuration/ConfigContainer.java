/*
 * Bundles the per-user state that travels together: a UserConfiguration, a UMUser, the
 * SDConfParameters and the current TrxId. It is a plain serializable holder, and each reference
 * stays null until its setter, or the one-argument constructor for the configuration, supplies it.
 */
package com.dalrotia.cdp.domain.dossier.pojos.configuration;

import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;

import java.io.Serializable;

/**
 * Class that keeps the UmUser and UserConfiguration instances.
 */
public class ConfigContainer implements Serializable
{
    /**
     * Fixed version id keeps serialized containers readable after compatible class changes.
     */
    private static final long serialVersionUID = 3500229047995855303L;
    
	private UserConfiguration userConfig = null;
	private UMUser umUser = null;
    /**
     * Backs getSDConfParams and setSDConfParams, even though the field name differs from the
     * accessor names.
     */
    private SDConfParameters security = null;
    private TrxId currentTrxId = null;
    
    public ConfigContainer()
    {
    }
    
    public TrxId getCurrentTrxId()
    {
		return currentTrxId;
	}

	public void setCurrentTrxId(TrxId currentTrxId)
	{
		this.currentTrxId = currentTrxId;
	}

	/**
	 * Only the user configuration is set here; the user, the parameters and the transaction id
	 * stay null.
	 */
	public ConfigContainer( UserConfiguration userConfig )
	{
		this.userConfig = userConfig;
	}
	
	/**
	 * @return UserConfiguration report this containers configuration settings
	 */
	public UserConfiguration getUserConfig()
	{
		return this.userConfig;
	}
	
	/**
	 * Sets the current UserConfiguration
	 * @param userConfig UserConfiguration report
	 */
	public void setUserConfig( UserConfiguration userConfig )
	{
		this.userConfig = userConfig;
	}

    public SDConfParameters getSDConfParams() {
        return this.security;
    }

    public void setSDConfParams( SDConfParameters security) {
        this.security = security;
    }
	
	
	public void setUMUser(UMUser umUser)
	{
		this.umUser = umUser;
	}
	
	public UMUser getUMUser()
	{
		return this.umUser;
	}	
	
}
