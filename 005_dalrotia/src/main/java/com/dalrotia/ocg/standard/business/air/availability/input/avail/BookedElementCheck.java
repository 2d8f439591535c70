/*
 * Validates a booked element by running the inherited map checks first, then checking every entry
 * of its optional LIST_SEGMENT list for begin and end location, airline, begin and end date, and
 * flight number. Each per-segment check reports through a StructuredErrorList whose prefix comes
 * from one of the two getPath helpers, so errors point to a segment index and, for nested maps,
 * the sub-tag. Results are combined with a non-short-circuit AND, so every check runs and records
 * its errors even after an earlier one has failed.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.StructuredErrorList;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.DateCheck;
import com.dalrotia.ocg.standard.business.flightinfo.datacheck.AirlineCodeCheck;
import com.dalrotia.ocg.standard.business.flightinfo.datacheck.FlightNumberCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class BookedElementCheck extends DataMapCheck {

	/**
	 * Method doCheck.
	 * @param dataList
	 * @param position
	 * @param errorList
	 * @param ctx
	 * @param outputDataMap
	 * @return boolean
	 * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(DataList, int, ErrorList, SiteContext, DataMap)
	 */
	
	public boolean doCheck(
			DataList dataList,
			int position,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap) {
		// The inherited checks run first; their result seeds bRet, and later failures can only
		// turn it false.
		boolean bRet = super.doCheck(dataList, position, errorList, ctx, outputDataMap);
		// Without LIST_SEGMENT no segment checks run and only the inherited result is returned.
		if (dataList.getDataMapAt(position).isThere("LIST_SEGMENT")) {
			DataList dlSegment = dataList.getDataMapAt(position).getAsDataList("LIST_SEGMENT");
			for (int nIter = 0; nIter < dlSegment.size(); nIter++) {
				DataMap dmSegment = dlSegment.getDataMapAt(nIter);
				DataMap dmBLocation= dmSegment.getDataMap("B_LOCATION");
				DataMap dmELocation= dmSegment.getDataMap("E_LOCATION");
				DataMap dmAirline= dmSegment.getDataMap("AIRLINE");
				
				// The location checks are given null for their decodedLocations list.
				DataFieldCheck locationCheckB = new POCOverrideCheck.BLocationCodeCheck(null);
				// The error prefix for segment 2 is "LIST_SEGMENT[2]/B_LOCATION". The check
				// receives the B_LOCATION sub-map, not the segment itself.
				bRet&=locationCheckB.doCheck(dmBLocation, new StructuredErrorList(errorList, getPath(nIter,"B_LOCATION")), ctx, outputDataMap);
				DataFieldCheck locationCheckE = new POCOverrideCheck.ELocationCodeCheck(null);
				bRet&=locationCheckE.doCheck(dmELocation, new StructuredErrorList(errorList, getPath(nIter,"E_LOCATION")), ctx, outputDataMap);
				DataFieldCheck checkAirline = new AirlineCodeCheck("CODE",true);
				bRet&=checkAirline.doCheck(dmAirline, new StructuredErrorList(errorList, getPath(nIter,"AIRLINE")), ctx, outputDataMap);
				DataFieldCheck beginDateCheck = new DateCheck("B_DATE", true,10030);
				// The date and flight number checks read their tags straight from the segment map,
				// so their error prefix is only the index, such as "LIST_SEGMENT[2]".
				bRet&=beginDateCheck.doCheck(dmSegment, new StructuredErrorList(errorList, getPath(nIter)), ctx, outputDataMap);
				DataFieldCheck endDateCheck = new DateCheck("E_DATE", true,10035);
				bRet&=endDateCheck.doCheck(dmSegment, new StructuredErrorList(errorList, getPath(nIter)), ctx, outputDataMap);
				DataFieldCheck checkFlightNumber = new FlightNumberCheck("FLIGHT_NUMBER");
				bRet&=checkFlightNumber.doCheck(dmSegment, new StructuredErrorList(errorList, getPath(nIter)), ctx, outputDataMap);
				 
			}
		}
		return bRet;
	}

	/**
	 * For nIter 0 and sSubTag "AIRLINE" this builds "LIST_SEGMENT[0]/AIRLINE".
	 */
	private String getPath(int nIter,String sSubTag) {
		StringBuffer sbPath = new StringBuffer();
		sbPath.append("LIST_SEGMENT");
		sbPath.append('[');
		sbPath.append(nIter);
		sbPath.append(']');
		sbPath.append('/');
		sbPath.append(sSubTag);
		return sbPath.toString();
	};

	/**
	 * The same path without a sub-tag, for fields held directly on the segment map.
	 */
	private String getPath(int nIter) {
		StringBuffer sbPath = new StringBuffer();
		sbPath.append("LIST_SEGMENT");
		sbPath.append('[');
		sbPath.append(nIter);
		sbPath.append(']');
		return sbPath.toString();
	};
}
