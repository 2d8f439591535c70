package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

/**
 * Holds the EchoToken and Version attributes written on the rules retrieve request element.
 */
public class PayloadStdAttributes implements Serializable
{
	private static final long serialVersionUID = 7602252681612020959L;
	private String echoToken;
	private String version;
	/**
	 * Gets the echoToken.
	 * @return Returns the echoToken.
	 */
	public String getEchoToken()
	{
		return echoToken;
	}
	/**
	 * Sets the echoToken.
	 * @param echoToken The echoToken to set.
	 */
	public void setEchoToken(String echoToken)
	{
		this.echoToken = echoToken;
	}
	/**
	 * Gets the version.
	 * @return Returns the version.
	 */
	public String getVersion()
	{
		return version;
	}
	/**
	 * Sets the version.
	 * @param version The version to set.
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}

    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshalAttr_1_0(PayloadStdAttributes obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        MarshallingContext block = ctx;
        if (obj.echoToken != null) block = block.attribute(0, "EchoToken", obj.echoToken);
        // Unlike EchoToken, Version has no null check, so set it before marshalling.
        block.attribute(0, "Version", obj.version);
        ctx.popObject();

    }

}
