package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check an entity RBD previously saved in a DataMap.
* 
*/
public class RbdCheck extends FareDataMapCheck
{
	/**
    * Object allowing to check RbdName
    */	
	private RbdNameCheck m_RbdNameCheck = new RbdNameCheck(true);
	
	/**
     * Constructor for the RBD entity
     */
	public RbdCheck()
	{
		// The name checker is kept as a field so that initRBDCode and getRBDCode reach the code it
		// accumulates.
		addCheck(m_RbdNameCheck);
		addCheck(new SegmentIdCheck(true));
	}
	
	/**
	 * Initialization RBD Code
	 */
	public void initRBDCode()
	{
		m_RbdNameCheck.initRBDCode();
	}
	/**
	 * Get RBD Code
	 * @return RBD Code 
	 */
	public String getRBDCode()
	{
		return m_RbdNameCheck.getRBDCode();
	}
	
}
