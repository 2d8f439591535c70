/*
 * Response contract for award retrieval; every getter returns a String, including the point
 * counts, the earned year and the expiry date.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.awardretrieve;

import com.dalrotia.ocg.standard.access.Response;

public interface AwardRetrieveResponse extends Response {
	public String getErrorCode();
	public String getPointsForUse();
	public String getPointsExpired();
	public String getNextYearEarned();
	public String getNextPoints();
	public String getNextExpiryDate();
	public String getPointsReturned();
}
