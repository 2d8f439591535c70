package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Sync marker with three free-form strings, all null until set. No value is checked or normalised
 * here.
 */
public class SyncState implements Serializable
{
	private String application;

	private String syncType;
    
    private String syncRef;

	/**
	 * @return the application
	 */
	public String getApplication()
	{
		return application;
	}

	/**
	 * @param application
	 *            the application to set
	 */
	public void setApplication(String application)
	{
		this.application = application;
	}

	/**
	 * @return the syncRef
	 */    
    public String getSyncRef()
    {
        return syncRef;
    }

    /**
     * @param syncRef the syncRef to set
     */
    public void setSyncRef(String syncRef)
    {
        this.syncRef = syncRef;
    }
    
    public String getSyncType()
    {
        return syncType;
    }

    /**
     * @param syncType the syncType to set
     */
    public void setSyncType(String syncType)
    {
        this.syncType = syncType;
    }

}
