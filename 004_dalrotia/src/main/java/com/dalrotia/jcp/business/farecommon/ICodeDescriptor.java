/*
 * A code paired with a name, both readable and writable.
 */
package com.dalrotia.jcp.business.farecommon;

public interface ICodeDescriptor {
	public String getCode();

	public String getName();

	public void setCode(String code);

	public void setName(String name);
}
