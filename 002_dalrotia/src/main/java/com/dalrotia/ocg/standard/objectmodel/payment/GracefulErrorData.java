/*
 * A read-only view of an error: its category, code, numeric ID and description, with no setters
 * declared.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface GracefulErrorData extends Serializable {
	public String getErrorCategory();
	public String getErrorCode();
	public Integer getErrorID();
	public  String getErrorDescription();
}
