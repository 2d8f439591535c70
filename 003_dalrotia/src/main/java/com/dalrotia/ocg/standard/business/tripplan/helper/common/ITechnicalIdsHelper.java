/*
 * Declares a read-write GDS identifier string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface ITechnicalIdsHelper {
    public String getGdsId();
    public void setGdsId(String gdsId);
}
