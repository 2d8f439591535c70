/*
 * Runs the inherited map checks, then validates an optional POC_OVERRIDE sub-map and rejects any
 * POINT_OF_COMMENCEMENT field. The nested BLocationCodeCheck and ELocationCodeCheck wrap
 * AllowedCityCheck on LOCATION_CODE and are also used by BookedElementCheck.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.StructuredErrorList;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.DateCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.AllowedCityCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class POCOverrideCheck extends DataMapCheck {

	public POCOverrideCheck() {
		super();
	}

	/**
	 * Method doCheck.
	 * @param dataMap
	 * @param errorList
	 * @param ctx
	 * @param outputDataMap
	 * @return boolean
	 * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(DataMap, ErrorList, SiteContext, DataMap)
	 */
	
	public boolean doCheck(
			DataMap dataMap,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap) {
		boolean bRet = super.doCheck(dataMap, errorList, ctx, outputDataMap);
		if (dataMap.isThere("POC_OVERRIDE")) {
			// Sub-fields are checked when DISABLE_SERVICE is absent or false. When it is true the
			// override is skipped entirely.
			DataMap dmPOCOverrideContainer = dataMap.getDataMap("POC_OVERRIDE");
			// if overriding API -> check POC_OVERRIDE subfields
			if (!dmPOCOverrideContainer.isThere("DISABLE_SERVICE") 
					|| !dmPOCOverrideContainer.getBool("DISABLE_SERVICE")) {
				DataMap dmPOCOverrideLocation= dmPOCOverrideContainer.getDataMap("B_LOCATION");
				DataFieldCheck checkLocationLoc = new BLocationCodeCheck(null);	
				// Errors are prefixed "/POC_OVERRIDE/B_LOCATION/", and the check receives the
				// B_LOCATION sub-map.
				bRet &= checkLocationLoc.doCheck(dmPOCOverrideLocation, new StructuredErrorList(errorList, "/POC_OVERRIDE/B_LOCATION/"), ctx, outputDataMap);	
				// B_DATE is validated only when present. The DateCheck is built as mandatory, but
				// an absent date never reaches it.
				if (dmPOCOverrideContainer.isThere("B_DATE")) {
					DataFieldCheck checkBDate = new DateCheck("B_DATE", true, 10030);
					bRet &=checkBDate.doCheck(dmPOCOverrideContainer, new StructuredErrorList(errorList, "/POC_OVERRIDE/"), ctx, outputDataMap);					
				}
			} 
		} 
		// Whenever this field is present it fails, whatever its value, with error 10003 naming it.
		// This check runs even if the earlier checks failed.
		if (dataMap.isThere("POINT_OF_COMMENCEMENT")) {
			bRet=false;
			errorList.add(10003,"POINT_OF_COMMENCEMENT"); //The field <> is missing/invalid
		}
		return bRet;
	}
	
	/**
	 * Fixes the arguments used for begin locations: error codes 10020 to 10022, 30500, and the
	 * site parameter SITE_DEP_COUNTRY_IN_AVAIL.
	 */
	public static class BLocationCodeCheck extends AllowedCityCheck{
		public BLocationCodeCheck(DataList decodedLocations ) {
			super("LOCATION_CODE", true, 
					10020,10021,10022,30500,30500,"PLSiteCityCode2", "SITE_DEP_COUNTRY_IN_AVAIL",
					decodedLocations );
		}
	}
	
	/**
	 * Same as BLocationCodeCheck but for end locations: codes 10025 to 10027, 30505, and the
	 * parameter SITE_RET_COUNTRY_IN_AVAIL.
	 */
	public static class ELocationCodeCheck extends AllowedCityCheck{
		public ELocationCodeCheck(DataList decodedLocations ) {
			super("LOCATION_CODE", true, 
					10025,10026,10027,30505,30505,"PLSiteCityCode2", "SITE_RET_COUNTRY_IN_AVAIL",
					decodedLocations );
		}
	}
}
