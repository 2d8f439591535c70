/*
 * Cabin contract: a status setter, RBD helpers added one at a time, and a waitlist flag returned
 * as a Boolean that may be null.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface ICabinHelper {
	public void setStatus (String sComdStatusCode);
	public void addRbdHelper(IRBDHelper rbdHelper);
	public IRBDHelper[] getRbdHelpers();
    public Boolean isWaitlisted();
}
