/*
 * Location checks that a rule matcher runs against a request's departure and arrival points.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

public interface IDataAccessor {


	public boolean checkDepartureLocation( String ruleLocationGeographyCode, String ruleLocationCode);

	public boolean checkArrivalLocation( String ruleLocationGeographyCode, String ruleLocationCode);
}
