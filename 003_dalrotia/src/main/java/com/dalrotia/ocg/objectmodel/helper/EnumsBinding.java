/*
 * Translates object-model constants into short string, Integer or Character codes and translates
 * those codes back into constants. Each constant family has its own Map2, which holds a forward
 * table and a reverse table. The static block fills every table once, when the class is
 * initialized. Each public from/to method reads one table and casts the result. A constant or code
 * that was never registered gives null rather than an exception, and no shown method writes to the
 * tables after initialization.
 */
package com.dalrotia.ocg.objectmodel.helper;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.air.FareMileageExceptionTypeEnum;
import com.dalrotia.ocg.objectmodel.air.RbdSpecialStatus;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountParameterEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Back door feature, do not use.<br>
 * This class is used to bind the Object Model enums with
 * their corresponding codes, and the other way back.
 */
public class EnumsBinding {

	
	//-----------------------------------------------------------------------//
	//---------------------------------------------------------------- tools
	static class Map2 {
		 /**
		  * Forward table, keyed by constant, with the code as value. It uses raw types, so nothing
		  * checks the value type when an entry is added; the matching from-method's cast is the
		  * only check, and a mismatch surfaces as a ClassCastException at lookup time.
		  */
		 final Map map = new HashMap();
		 /**
		  * Reverse table, keyed by code, with the constant as value. Lookups use the code's
		  * equals, so string codes match only exactly: case and spaces count, and "" finds nothing
		  * unless it was registered.
		  */
		 final Map rev = new HashMap();
		 /**
		  * Writes one pairing into both tables so the two directions agree. If a code is
		  * registered twice for different constants, rev keeps only the later constant while map
		  * still holds both. If a constant is registered twice, map keeps the later code and rev
		  * keeps both codes. Each table filled below currently has distinct keys and distinct
		  * codes.
		  */
		 void add ( Object key , Object value ) {
			 map.put ( key, value );
			 // Without this reverse put, every to-method for the table would return null even
			 // though the matching from-method works.
			 rev.put ( value, key);
		 }
	}
	//-----------------------------------------------------------------------//
	//------------------------------------------------------------- enums Map
	private static final Map2 _rbdSpecialStatus = new Map2();
	/**
	 * One table per constant family, because the same code is reused across families. For example,
	 * "M" means MULTI_DESTINATION for trips, MILES for distances and MODIFIED_FARE for fare dates,
	 * so a single shared reverse table could keep only one of them. Java runs static field
	 * initializers and static blocks in textual order, which is why these fields are declared
	 * above the block that fills them.
	 */
	private static final Map2 _segmentTypeEnum = new Map2();
	private static final Map2 _locationTypeEnum = new Map2();
	private static final Map2 _applicationLevelEnum = new Map2();
	private static final Map2 _distanceUnitEnum = new Map2();
	private static final Map2 _productTypeEnum = new Map2();
	private static final Map2 _tripTypeEnum = new Map2();
	private static final Map2 _oBFeeStateEnum = new Map2();
	private static final Map2 _globalDirectionIndicatorEnum = new Map2();
	private static final Map2 _rateRestrictionEnum = new Map2();
	private static final Map2 _airFareRequestTypeEnum = new Map2();
	private static final Map2 _fareApplicationTypeEnum = new Map2();
	private static final Map2 _discountParameterEnum = new Map2();
	private static final Map2 _airFareDatesRestrictionEnum = new Map2();
	private static final Map2 _airCabin = new Map2();
	/**
	 * Holds FareMileageExceptionTypeEnum constants, despite the Air prefix in the field name, and
	 * its codes are Character objects rather than Strings.
	 */
	private static final Map2 _airMileageExceptionTypeEnum = new Map2();
	private static final Map2 _fareAdditionManagementEnum = new Map2();
	/**
	 * Holds RoundingSignificanceEnum constants, and its codes are Integer objects rather than
	 * Strings.
	 */
	private static final Map2 _roundingMeasurementSignificanceTypeEnum = new Map2();
	private static final Map2 _taxTypeEnum = new Map2();
	
	private static final Map2 _trainFlexibilityLevelEnum = new Map2();
	
	private static final Map2 _fareProgramOperationEnum = new Map2();	
	
	//------------------------------------------------------------ Static Init
	static {
		// The RBD status codes are mostly single characters, but "N/A" and "-" also occur. Lookups
		// compare whole strings, so toRbdSpecialStatus("N") gives FULL while "N/A" gives
		// NOT_KNOWN; neither is matched by a prefix of the other.
		_rbdSpecialStatus.add(RbdSpecialStatus.CANCELLED, "X");
		_rbdSpecialStatus.add(RbdSpecialStatus.CLOSED, "C");
		_rbdSpecialStatus.add(RbdSpecialStatus.ON_REQUEST, "R");
		_rbdSpecialStatus.add(RbdSpecialStatus.FULL, "N");
		// The code here is the one-character string "0", not a number. toRbdSpecialStatus("0")
		// returns WAITLISTED_AIR, but an Integer zero cannot be passed, because the method only
		// accepts a String.
		_rbdSpecialStatus.add(RbdSpecialStatus.WAITLISTED_AIR, "0");
		_rbdSpecialStatus.add(RbdSpecialStatus.NOT_KNOWN, "N/A");
		_rbdSpecialStatus.add(RbdSpecialStatus.WAITLISTED, "L");
		_rbdSpecialStatus.add(RbdSpecialStatus.SOLD, "S");
		_rbdSpecialStatus.add(RbdSpecialStatus.TICKETLESS_ACCESS_CARRIER, "A");
		_rbdSpecialStatus.add(RbdSpecialStatus.DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK, "-");
		// The code is a single space, so a status field that arrives as a blank character resolves
		// to EMPTY. An empty string or a trimmed value finds no entry and gives null.
		_rbdSpecialStatus.add(RbdSpecialStatus.EMPTY, " ");
		
		// These codes are boxed Characters, and toAirMileageExceptionTypeEnum takes a Character.
		// Character equality compares the char value, so any Character holding 'E' finds this
		// entry, whether it was obtained from valueOf or from a constructor.
		_airMileageExceptionTypeEnum.add(FareMileageExceptionTypeEnum.EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION, new Character('E'));
		_airMileageExceptionTypeEnum.add(FareMileageExceptionTypeEnum.MAXIMUM_PERMITTED_MILEAGE_DEDUCTION, new Character('L'));
		_airMileageExceptionTypeEnum.add(FareMileageExceptionTypeEnum.RIO_SAO_EXCEPTION, new Character('B'));
		_airMileageExceptionTypeEnum.add(FareMileageExceptionTypeEnum.SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS, new Character('T'));
		
		
		// Fare-date codes are one or two letters. The two-letter codes "SI" and "SO" are separate
		// keys from "S", so toAirFareDatesRestrictionEnum-style lookups on "SI" return
		// SEASONALITY_INBOUND, never SEASONALITY.
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.COMPLETE_BY_DATE, "C");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.SEASONALITY_INBOUND, "SI");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.SEASONALITY, "S");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.TICKET_ON_OR_BEFORE_DATE, "B");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.FARE_CANCELLED_ON_DATE, "X");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.EFFECTIVE_ON_OR_AFTER_DATE, "E");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE, "T");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.FINAL_TRAVEL_MUST_COMMENCE_BY_DATE, "F");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.TICKET_ON_OR_AFTER_DATE, "A");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.SEASONALITY_OUTBOUND, "SO");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.MODIFIED_FARE, "M");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.TICKET_ONLY_ON_DATE, "L");
		_airFareDatesRestrictionEnum.add(AirFareDatesRestrictionEnum.ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE, "O");
		
		
		
		// In this family every code is spelled exactly like its constant name. The mapping is
		// still explicit, so a code for a new constant exists only after a line is added here.
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.AB, "AB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ADM, "ADM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.APX, "APX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.AS, "AS");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.BAG, "BAG");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.BG, "BG");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CB, "CB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CD, "CD");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CH, "CH");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CHX, "CHX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CL, "CL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CNX, "CNX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CX, "CX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.CZ, "CZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.DIS, "DIS");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.DL, "DL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.DM, "DM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EMI, "EMI");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EX, "EX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EXC, "EXC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EXN, "EXN");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EXP, "EXP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.EXT, "EXT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.FFP, "FFP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.FP, "FP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.FT, "FT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.FTC, "FTC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GC, "GC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GCT, "GCT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GIT, "GIT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GMZ, "GMZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GR, "GR");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GRC, "GRC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GRD, "GRD");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GRP, "GRP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GT, "GT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GTC, "GTC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GTI, "GTI");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GVM, "GVM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.GVZ, "GVZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.HEL, "HEL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.IC, "IC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ICP, "ICP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.IN, "IN");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.IT, "IT");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ITC, "ITC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ITX, "ITX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.LBR, "LBR");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MB, "MB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MC, "MC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MD, "MD");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MIL, "MIL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MLZ, "MLZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.MSG, "MSG");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NL, "NL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NLC, "NLC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NLI, "NLI");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NLP, "NLP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NLX, "NLX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NML, "NML");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NSP, "NSP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NXF, "NXF");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NXM, "NXM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NXP, "NXP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.NXS, "NXS");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.PEX, "PEX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.PF, "PF");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.PR, "PR");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.PXA, "PXA");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SB, "SB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SCB, "SCB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SD, "SD");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SDZ, "SDZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SH, "SH");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SPL, "SPL");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SSB, "SSB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ST, "ST");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.STF, "STF");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.STR, "STR");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.SYB, "SYB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.TA, "TA");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.TM, "TM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.TZ, "TZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.UM, "UM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.VA, "VA");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.VC, "VC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.VSC, "VSC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.VSN, "VSN");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.VSX, "VSX");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YB, "YB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YC, "YC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YF, "YF");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YG, "YG");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YGC, "YGC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YM, "YM");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YMB, "YMB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YMC, "YMC");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YMD, "YMD");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YP, "YP");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YS, "YS");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YZ, "YZ");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.YZB, "YZB");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ZS, "ZS");
		_airFareRequestTypeEnum.add(AirFareRequestTypeEnum.ZZ, "ZZ");
		
		
		// Segment codes are uppercase words spelled like the constant names;
		// toSegmentTypeEnum("air") returns null because the string lookup is case-sensitive.
		_segmentTypeEnum.add(SegmentTypeEnum.EXTRA , "EXTRA");
		_segmentTypeEnum.add(SegmentTypeEnum.CAR , "CAR");
		_segmentTypeEnum.add(SegmentTypeEnum.AIR , "AIR");
		_segmentTypeEnum.add(SegmentTypeEnum.TRAIN , "TRAIN");
		_segmentTypeEnum.add(SegmentTypeEnum.HOTEL , "HOTEL");
		
		
		// "R" maps to TRAIN_STATION here, while in the trip table it maps to ROUND_TRIP. The
		// separate tables keep the two meanings apart.
		_locationTypeEnum.add(LocationTypeEnum.CITY, "C");
		_locationTypeEnum.add(LocationTypeEnum.AIRPORT, "A");
		_locationTypeEnum.add(LocationTypeEnum.TRAIN_STATION, "R");
		_locationTypeEnum.add(LocationTypeEnum.HELIPORT, "H");
		
		// The numeric-looking codes are Strings, and they are not in constant order. TRIP is "2"
		// and PNR is "1", so toApplicationLevelEnum("1") returns PNR. Passing "01" or " 1" returns
		// null.
		_applicationLevelEnum.add(ApplicationLevelEnum.PAX , "0");
		_applicationLevelEnum.add(ApplicationLevelEnum.TRIP , "2");
		_applicationLevelEnum.add(ApplicationLevelEnum.PNR , "1");
		
		
		// Two-letter global direction codes, each one distinct. "AP" and "PA" are different keys
		// and resolve to VIA_ATLANTIC_PACIFIC and VIA_PACIFIC respectively.
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_ATLANTIC_PACIFIC, "AP");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.EUROPE_TO_JAPAN_KOREA, "TS");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_ATLANTIC, "AT");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA, "PN");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.CIRCLE_TRIP, "CT");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.WESTERN_HEMISPHERE, "WH");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.RUSSIA_TO_JAPAN_KOREA, "RU");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.FAR_EAST, "FE");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_PACIFIC, "PA");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.SOUTH_ATLANTIC, "SA");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.POLAR, "PO");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE, "EH");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.ROUND_THE_WORLD, "RW");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_AFRICA, "AF");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.ROUND_THE_WORLD_CIRCLE, "CF");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.DOMESTIC, "DO");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_EUROPE_MIDDLE_EAST, "EM");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_EUROPE, "EU");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_MIDDLE_EAST_OTHER_THAN_ADEN, "ME");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_NORTH_CENTRAL_PACIFIC, "NP");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.CENTRAL_SOUTH_AFRICA_VIA_TC3, "PE");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID, "SN");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.VIA_SOUTH_POLAR, "SP");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.AREA_2, "TT");
		_globalDirectionIndicatorEnum.add(GlobalDirectionIndicatorEnum.WITHIN_US, "US");
		
		
		// "ON REQUEST" contains a space where the constant name has an underscore, so the
		// constant's own name is not a valid code. toOBFeeStateEnum("ON_REQUEST") returns null.
		_oBFeeStateEnum.add(OBFeeStateEnum.ON_REQUEST , "ON REQUEST");
		_oBFeeStateEnum.add(OBFeeStateEnum.APPLIED , "APPLIED");
		_oBFeeStateEnum.add(OBFeeStateEnum.EXEMPTED , "EXEMPTED");
		
		
		// "M" is MILES in this table only. The same letter means other things in the trip and
		// fare-date tables.
		_distanceUnitEnum.add(DistanceUnitEnum.KILOMETERS , "K");
		_distanceUnitEnum.add(DistanceUnitEnum.MILES , "M");
		
		
		// Trip-type codes are the initial letter of each constant. toTripTypeEnum("C") returns
		// COMPLEX_ITINERARY.
		_tripTypeEnum.add(TripTypeEnum.ONE_WAY , "O");
		_tripTypeEnum.add(TripTypeEnum.MULTI_DESTINATION , "M");
		_tripTypeEnum.add(TripTypeEnum.ROUND_TRIP , "R");
		_tripTypeEnum.add(TripTypeEnum.COMPLEX_ITINERARY , "C");
		
		// Codes are Integer objects compared by value, so
		// toRateRestrictionEnum(Integer.valueOf(5)) finds ADVANCE_PURCHASE. A Long 5 would not
		// match, because Integer.equals requires another Integer.
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_RESTRICTION, new Integer(0));
		_rateRestrictionEnum.add(RateRestrictionEnum.FLIGHT_RESTRICTION, new Integer(1));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_FLIGHT_RESTRICTION, new Integer(2));
		_rateRestrictionEnum.add(RateRestrictionEnum.TRANSFER_RESTRICTION, new Integer(3));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_TRANSFER_RESTRICTION, new Integer(4));
		_rateRestrictionEnum.add(RateRestrictionEnum.ADVANCE_PURCHASE, new Integer(5));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_ADVANCE_PURCHASE, new Integer(6));
		_rateRestrictionEnum.add(RateRestrictionEnum.MINIMUM_STAY, new Integer(7));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_MINIMUM_STAY, new Integer(8));
		_rateRestrictionEnum.add(RateRestrictionEnum.MAXIMUM_STAY, new Integer(9));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_MAXIMUM_STAY, new Integer(10));
		_rateRestrictionEnum.add(RateRestrictionEnum.MINIMUM_MAXIMUM_STAY, new Integer(11));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_MINIMUM_MAXIMUM_STAY, new Integer(12));
		_rateRestrictionEnum.add(RateRestrictionEnum.STOPOVER, new Integer(13));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_STOPOVER, new Integer(14));
		_rateRestrictionEnum.add(RateRestrictionEnum.PENALTY, new Integer(15));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_PENALTY, new Integer(16));
		_rateRestrictionEnum.add(RateRestrictionEnum.REFUNDABILITY, new Integer(17));
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_REFUNDABILITY, new Integer(18));
		// The registered codes run from 0 to 18, then 20. toRateRestrictionEnum(19) and any value
		// above 20 return null.
		_rateRestrictionEnum.add(RateRestrictionEnum.NO_DAY_TIME_FARES, new Integer(20));
		
		
		// "B" stands for BOTH_ONE_WAY_ROUND_TRIP in this table only. "O" and "R" also appear in
		// the trip table with their own constants.
		_fareApplicationTypeEnum.add(FareApplicationTypeEnum.ONE_WAY, "O");
		_fareApplicationTypeEnum.add(FareApplicationTypeEnum.ROUND_TRIP, "R");
		_fareApplicationTypeEnum.add(FareApplicationTypeEnum.BOTH_ONE_WAY_ROUND_TRIP, "B");
		
		
		// Most discount codes repeat the constant name, but not all. DATE_OF_BIRTH is exchanged as
		// "DOB", so code built from the constant's name would not match the table.
		_discountParameterEnum.add(DiscountParameterEnum.COUNTRY_CODE, "COUNTRY_CODE");
		// toDiscountParameterEnum("DATE_OF_BIRTH") returns null; only "DOB" resolves to this
		// constant.
		_discountParameterEnum.add(DiscountParameterEnum.DATE_OF_BIRTH, "DOB");
		_discountParameterEnum.add(DiscountParameterEnum.MONTHS, "MONTHS");
		_discountParameterEnum.add(DiscountParameterEnum.YEARS, "YEARS");
		_discountParameterEnum.add(DiscountParameterEnum.STATUS_CODE, "STATUS_CODE");
		_discountParameterEnum.add(DiscountParameterEnum.PERCENTAGE, "PERCENTAGE");
		_discountParameterEnum.add(DiscountParameterEnum.NONE, "NONE");
		
		
		// Cabin letters do not always match the constant's initial. ECONOMY_PREMIUM is "N" and
		// ECONOMY_RESTRICTED is "R", so fromAirCabin(ECONOMY_PREMIUM) returns "N".
		_airCabin.add(AirCabin.FIRST, "F");
		_airCabin.add(AirCabin.BUSINESS, "B");
		_airCabin.add(AirCabin.ECONOMY, "E");
		_airCabin.add(AirCabin.ECONOMY_PREMIUM, "N");
		_airCabin.add(AirCabin.ECONOMY_RESTRICTED, "R");
		
		
		// Single-letter codes, each the initial of its constant: "E", "I" and "W".
		_fareAdditionManagementEnum.add(FareAdditionManagementEnum.EXEMPT, "E");
		_fareAdditionManagementEnum.add(FareAdditionManagementEnum.INCLUDE, "I");
		_fareAdditionManagementEnum.add(FareAdditionManagementEnum.WITHHOLD, "W");
		
		
		// Codes are consecutive Integers, 5350 to 5354, taken as given.
		// toRoundingMeasurementSignificanceTypeEnum(5352) returns OFF_TO_CLOSEST, and any integer
		// outside that set returns null.
		_roundingMeasurementSignificanceTypeEnum.add(RoundingSignificanceEnum.UP, new Integer(5350));
		_roundingMeasurementSignificanceTypeEnum.add(RoundingSignificanceEnum.DOWN, new Integer(5351));
		_roundingMeasurementSignificanceTypeEnum.add(RoundingSignificanceEnum.OFF_TO_CLOSEST, new Integer(5352));
		_roundingMeasurementSignificanceTypeEnum.add(RoundingSignificanceEnum.ACTUAL, new Integer(5353));
		_roundingMeasurementSignificanceTypeEnum.add(RoundingSignificanceEnum.PROVISIONAL, new Integer(5354));
		
		// Only two tax types are registered. Any other code, including lowercase "c", gives null
		// from toTaxTypeEnum.
		_taxTypeEnum.add(TaxTypeEnum.COUNTRY_TAX, "C");
		_taxTypeEnum.add(TaxTypeEnum.SEGMENT_TAX, "T");
		
		
		// Product codes repeat the constant names exactly, with underscores, as in "STANDARD_AIR".
		_productTypeEnum.add(ProductTypeEnum.CAR , "CAR");
		_productTypeEnum.add(ProductTypeEnum.CONSOLIDATORS , "CONSOLIDATORS");
		_productTypeEnum.add(ProductTypeEnum.EXTERNAL , "EXTERNAL");
		_productTypeEnum.add(ProductTypeEnum.HOTEL , "HOTEL");
		_productTypeEnum.add(ProductTypeEnum.STANDARD_AIR , "STANDARD_AIR");
		_productTypeEnum.add(ProductTypeEnum.RAIL , "RAIL");
		_productTypeEnum.add(ProductTypeEnum.WEBFARES , "WEBFARES");
		
		
		// The train flexibility codes are the full constant names. Any abbreviation or change of
		// case finds no entry.
		_trainFlexibilityLevelEnum.add(TrainFlexibilityLevelEnum.EXCHANGEABLE_WITH_FEES_REFUNDABLE_BEFORE_DEPARTURE , "EXCHANGEABLE_WITH_FEES_REFUNDABLE_BEFORE_DEPARTURE");
		_trainFlexibilityLevelEnum.add(TrainFlexibilityLevelEnum.NOT_EXCHANGEABLE_NOT_REFUNDABLE , "NOT_EXCHANGEABLE_NOT_REFUNDABLE");
		_trainFlexibilityLevelEnum.add(TrainFlexibilityLevelEnum.EXCHANGEABLE_REFUNDABLE , "EXCHANGEABLE_REFUNDABLE");
		_trainFlexibilityLevelEnum.add(TrainFlexibilityLevelEnum.EXCHANGEABLE_NOT_REFUNDABLE , "EXCHANGEABLE_NOT_REFUNDABLE");
		
		
		// Only FLAG and FORCE are registered. A lookup on any other constant or string returns
		// null.
		_fareProgramOperationEnum.add(FareProgramOperationEnum.FLAG , "FLAG");
		_fareProgramOperationEnum.add(FareProgramOperationEnum.FORCE , "FORCE");
		
	}
	
	
	//-----------------------------------------------------------------------//
	//--------------------------------------------------- from / to Methods
	/** Not part of the semantics - do not use. */
	public static String fromProductTypeEnum ( ProductTypeEnum eVal ) {
		// The forward lookup returns null for a constant with no registered code, and also for a
		// null argument, since no null key is ever stored. Callers that need a code must check for
		// null themselves.
		return (String)_productTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static ProductTypeEnum toProductTypeEnum ( String sVal ) {
		// Reverse lookup: the exact string is hashed and compared, so toProductTypeEnum("RAIL")
		// gives RAIL, while "Rail" or null gives null.
		return (ProductTypeEnum)_productTypeEnum.rev.get( sVal );
	}

	/** Not part of the semantics - do not use. */
	public static String fromTrainFlexibilityLevelEnum ( TrainFlexibilityLevelEnum eVal ) {
		// The returned code is the same String object that was registered in the static block,
		// shared by every caller.
		return (String)_trainFlexibilityLevelEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static TrainFlexibilityLevelEnum toTrainFlexibilityLevelEnum ( String sVal ) {
		// Passing back a code obtained from fromTrainFlexibilityLevelEnum always returns the
		// original constant, because each code in this table was registered once and is distinct.
		return (TrainFlexibilityLevelEnum)_trainFlexibilityLevelEnum.rev.get( sVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static String fromTaxTypeEnum ( TaxTypeEnum eVal ) {
		return (String)_taxTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static TaxTypeEnum toTaxTypeEnum ( String sVal ) {
		// The cast is sound only because every value put into the reverse tax table is a
		// TaxTypeEnum constant.
		return (TaxTypeEnum)_taxTypeEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static Integer fromRoundingMeasurementSignificanceTypeEnum ( RoundingSignificanceEnum eVal ) {
		// Returns the registered Integer, for example 5350 for UP, or null when the constant has
		// no entry.
		return (Integer)_roundingMeasurementSignificanceTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static RoundingSignificanceEnum toRoundingMeasurementSignificanceTypeEnum ( Integer iVal ) {
		// The parameter is an Integer, so an int argument is autoboxed. A null argument returns
		// null, because no null key was stored.
		return (RoundingSignificanceEnum)_roundingMeasurementSignificanceTypeEnum.rev.get( iVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static String fromFareAdditionManagementEnum ( FareAdditionManagementEnum eVal ) {
		return (String)_fareAdditionManagementEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static FareAdditionManagementEnum toFareAdditionManagementEnum ( String sVal ) {
		// Only "E", "I" and "W" resolve. Any other string gives null.
		return (FareAdditionManagementEnum)_fareAdditionManagementEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromFareApplicationTypeEnum ( FareApplicationTypeEnum eVal ) {
		return (String)_fareApplicationTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static FareApplicationTypeEnum toFareApplicationTypeEnum ( String sVal ) {
		// "O", "R" and "B" resolve. Longer words such as "ONE_WAY" do not.
		return (FareApplicationTypeEnum)_fareApplicationTypeEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromDiscountParameterEnum ( DiscountParameterEnum eVal ) {
		return (String)_discountParameterEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static DiscountParameterEnum toDiscountParameterEnum ( String sVal ) {
		// Resolves codes rather than constant names, so "DOB" gives DATE_OF_BIRTH.
		return (DiscountParameterEnum)_discountParameterEnum.rev.get( sVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static Integer fromRateRestrictionEnum ( RateRestrictionEnum eVal ) {
		// Returns the boxed code, for example 20 for NO_DAY_TIME_FARES. Unboxing a null result
		// into an int throws a NullPointerException.
		return (Integer)_rateRestrictionEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static RateRestrictionEnum toRateRestrictionEnum ( Integer iVal ) {
		// Integer keys match by numeric value, so toRateRestrictionEnum(Integer.valueOf(3)) gives
		// TRANSFER_RESTRICTION.
		return (RateRestrictionEnum)_rateRestrictionEnum.rev.get( iVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static String fromGlobalDirectionIndicatorEnum ( GlobalDirectionIndicatorEnum eVal ) {
		return (String)_globalDirectionIndicatorEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static GlobalDirectionIndicatorEnum toGlobalDirectionIndicatorEnum ( String sVal ) {
		// The two-letter code must match exactly in case, so "us" returns null and "US" returns
		// WITHIN_US.
		return (GlobalDirectionIndicatorEnum)_globalDirectionIndicatorEnum.rev.get( sVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static String fromAirFareDatesRestrictionEnum ( AirFareDatesRestrictionEnum eVal ) {
		// Reads only the forward fare-date table, so for example COMPLETE_BY_DATE gives "C".
		return (String)_airFareDatesRestrictionEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromAirFareRequestTypeEnum ( AirFareRequestTypeEnum eVal ) {
		return (String)_airFareRequestTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static AirFareRequestTypeEnum toAirFareRequestTypeEnum ( String sVal ) {
		// Every code in this table equals its constant's spelling. A round trip through
		// fromAirFareRequestTypeEnum and back returns the same constant.
		return (AirFareRequestTypeEnum)_airFareRequestTypeEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromRbdSpecialStatus ( RbdSpecialStatus eVal ) {
		return (String)_rbdSpecialStatus.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static RbdSpecialStatus toRbdSpecialStatus ( String sVal ) {
		// Whitespace matters here: " " gives EMPTY, but "" and "  " give null, and so does the
		// lowercase "x".
		return (RbdSpecialStatus)_rbdSpecialStatus.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromSegmentTypeEnum ( SegmentTypeEnum eVal ) {
		return (String)_segmentTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static SegmentTypeEnum toSegmentTypeEnum ( String sVal ) {
		// Case-sensitive: "HOTEL" gives HOTEL and "Hotel" gives null.
		return (SegmentTypeEnum)_segmentTypeEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromLocationTypeEnum ( LocationTypeEnum eVal ) {
		return (String)_locationTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static LocationTypeEnum toLocationTypeEnum ( String sVal ) {
		// "H" gives HELIPORT. Codes from other tables, such as "T", give null.
		return (LocationTypeEnum)_locationTypeEnum.rev.get( sVal );
	}
	
	/** Not part of the semantics - do not use. */
	public static String fromApplicationLevelEnum ( ApplicationLevelEnum eVal ) {
		return (String)_applicationLevelEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static ApplicationLevelEnum toApplicationLevelEnum ( String sVal ) {
		// The argument is a String, so toApplicationLevelEnum("0") gives PAX.
		return (ApplicationLevelEnum)_applicationLevelEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromDistanceUnitEnum ( DistanceUnitEnum eVal ) {
		return (String)_distanceUnitEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static DistanceUnitEnum toDistanceUnitEnum ( String sVal ) {
		// Only "K" and "M" resolve.
		return (DistanceUnitEnum)_distanceUnitEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromTripTypeEnum ( TripTypeEnum eVal ) {
		return (String)_tripTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static TripTypeEnum toTripTypeEnum ( String sVal ) {
		// Shares letters with the distance and fare-application tables but reads only the trip
		// table, so "M" gives MULTI_DESTINATION.
		return (TripTypeEnum)_tripTypeEnum.rev.get( sVal );
	}
	/** Not part of the semantics - do not use. */
	public static String fromOBFeeStateEnum ( OBFeeStateEnum eVal ) {
		return (String)_oBFeeStateEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static OBFeeStateEnum toOBFeeStateEnum ( String sVal ) {
		// Expects the spaced form "ON REQUEST" for ON_REQUEST.
		return (OBFeeStateEnum)_oBFeeStateEnum.rev.get( sVal );
	}

	/** Not part of the semantics - do not use. */
	public static String fromAirCabin( AirCabin eVal ) {
		return (String)_airCabin.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static AirCabin toAirCabin( String sVal ) {
		// "E" gives ECONOMY. There is no entry for lowercase letters or for longer cabin names.
		return (AirCabin)_airCabin.rev.get( sVal );
	}

	/** Not part of the semantics - do not use. */
	public static Character fromAirMileageExceptionTypeEnum( FareMileageExceptionTypeEnum eVal ) {
		// Returns a boxed Character, or null when the constant is not registered. Unboxing a null
		// result to char throws a NullPointerException.
		return (Character)_airMileageExceptionTypeEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static FareMileageExceptionTypeEnum toAirMileageExceptionTypeEnum ( Character cVal ) {
		// Takes a Character, so a char argument is autoboxed. toAirMileageExceptionTypeEnum('B')
		// gives RIO_SAO_EXCEPTION.
		return (FareMileageExceptionTypeEnum)_airMileageExceptionTypeEnum.rev.get( cVal );
	}

	/** Not part of the semantics - do not use. */
	public static String fromFareProgramOperationEnum( FareProgramOperationEnum eVal ) {
		return (String)_fareProgramOperationEnum.map.get( eVal );
	}
	/** Not part of the semantics - do not use. */
	public static FareProgramOperationEnum toFareProgramOperationEnum( String sVal ) {
		// Only "FLAG" and "FORCE" resolve, and any other string returns null.
		return (FareProgramOperationEnum)_fareProgramOperationEnum.rev.get( sVal );
	}

	
	
}
