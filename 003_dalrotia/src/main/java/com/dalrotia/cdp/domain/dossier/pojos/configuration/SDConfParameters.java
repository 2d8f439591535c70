/*
 * Serializable parameter set holding an agent id, a cid, a connector context, an ALEConfig, a
 * product id and a component id. ConfigContainer keeps one of these, and its aleConf property
 * links to the ALE settings.
 */
package com.dalrotia.cdp.domain.dossier.pojos.configuration;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;

import java.io.Serializable;

public class SDConfParameters implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected String fOAgentID;

	protected String cid;

	/**
	 * Serializing this object also writes this non-transient field, so a context object that is
	 * not Serializable makes serialization fail.
	 */
	protected CSConnectorContext csConnectorContext;
	
	/**
	 * ALEConfig is Serializable, so it is written as part of this object when serialized.
	 */
	protected ALEConfig aleConf;
	
	protected String productId;

	protected String componentId;

	public void setFOAgentID(String fOAgentID)
	{
		this.fOAgentID = fOAgentID;
	}

	public CSConnectorContext getCsConnectorContext()
	{
		return csConnectorContext;
	}

	public void setCsConnectorContext(CSConnectorContext csConnectorContext)
	{
		this.csConnectorContext = csConnectorContext;
	}

	public String getCid()
	{
		return cid;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}

    /**
     * Getter of the property <tt>fOAgentID</tt>
     *
     * @return  Returns the fOAgentID.
     *
     */
    public String getFOAgentID() {
        return fOAgentID;
    }

	public String getComponentId()
	{
		return componentId;
	}

	public void setComponentId(String componentId)
	{
		this.componentId = componentId;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public ALEConfig getAleConf()
	{
		return aleConf;
	}

	public void setAleConf(ALEConfig aleConf)
	{
		this.aleConf = aleConf;
	}

}
