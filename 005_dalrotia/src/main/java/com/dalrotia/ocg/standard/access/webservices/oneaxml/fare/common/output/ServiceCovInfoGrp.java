/*
 * Holds the travellers, per-flight coverages and references of one service coverage, built from
 * nested DataMaps. A single sub-map becomes an object through its constructor and a list becomes
 * an array through buildArray, which calls the package-private DataMap constructors.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The travellers and flights a service covers, and the reference of the service.
 */
public class ServiceCovInfoGrp extends ResponseElement {

	PaxRefInfo paxRefInfo = null;

	CoveragePerFlightsInfo[] coveragePerFlightsInfo = null;

	RefInfo refInfo = null;

	ServiceCovInfoGrp(DataMap dataMap) {
		if (dataMap != null) {
			// Created even for a null sub-map; its constructor then leaves travellerDetails null.
			paxRefInfo = new PaxRefInfo(dataMap.getDataMap("paxRefInfo"));
			// CoveragePerFlightsInfo needs a constructor taking a DataMap for buildArray; if that
			// build fails, the failure is logged and the field stays null.
			coveragePerFlightsInfo = (CoveragePerFlightsInfo[]) buildArray(dataMap, "coveragePerFlightsInfo", CoveragePerFlightsInfo.class);
			refInfo = new RefInfo(dataMap.getDataMap("refInfo"));
		}
	}

	public PaxRefInfo getPaxRefInfo() {
		return paxRefInfo;
	}

	public CoveragePerFlightsInfo[] getCoveragePerFlightsInfo() {
		// Returns the held array itself, null when none was built.
		return coveragePerFlightsInfo;
	}

	public CoveragePerFlightsInfo getCoveragePerFlightsInfoAtIndex(int index) {
		return coveragePerFlightsInfo[index];
	}

	public RefInfo getRefInfo() {
		return refInfo;
	}

	/**
	 * The travellers covered.
	 */
	public static class PaxRefInfo extends ResponseElement {

		TravellerDetails[] travellerDetails = null;

		PaxRefInfo(DataMap dataMap) {
			if (dataMap != null) {
				// Each TravellerDetails reads its map without a null check; buildArray passes it
				// the maps of the list.
				travellerDetails = (TravellerDetails[]) buildArray(dataMap, "travellerDetails", TravellerDetails.class);
			}
		}

		public TravellerDetails[] getTravellerDetails() {
			return travellerDetails;
		}

		public TravellerDetails getTravellerDetailsAtIndex(int index) {
			return travellerDetails[index];
		}
	}

	/**
	 * The references of the service.
	 */
	public static class RefInfo extends ResponseElement {

		Ref.ReferencingDetail[] referencingDetail = null;

		RefInfo(DataMap dataMap) {
			if (dataMap != null) {
				// Ref.ReferencingDetail comes from another package; setAccessible lets buildArray
				// call its DataMap constructor even if that constructor is not public.
				referencingDetail = (Ref.ReferencingDetail[]) buildArray(dataMap, "referencingDetail", Ref.ReferencingDetail.class);
			}
		}

		public Ref.ReferencingDetail getReferencingDetailAtIndex(int index) {
			return referencingDetail[index];
		}
	}
}
