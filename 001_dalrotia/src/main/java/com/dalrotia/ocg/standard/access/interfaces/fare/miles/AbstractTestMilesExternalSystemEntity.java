/*
 * Test-fixture base for miles entity tests, made of two groups of methods. The static factories
 * build the generated miles types and their ExternalSystem counterparts from parallel arrays:
 * traveller-type entries, then fare partitions, then a bound. Each outer builder calls the inner
 * one for every row. compare and compareArrays give structural equality over ExternalSystem
 * entities; they recurse through nested arrays by calling each other and turn any exception into
 * false.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;
import com.dalrotia.ocg.generated.openconnectors.miles.Segment;
import com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;

/**
 * This Class specifies some copying and conversion methods to be used by various MilesExternalSystemEntity tests
 *
 */
public class AbstractTestMilesExternalSystemEntity extends ExtendedTestCase {

	/**
	 * The constructor is protected, so the class is only instantiated through the test classes
	 * that extend it.
	 */
	protected AbstractTestMilesExternalSystemEntity() {
	}

	/**
	 * Only the tax-exclusive cost without discount is set here; the three nullable cost variants
	 * are not touched, so tests that need them use the five-argument overload.
	 */
	protected static MilesPerTravellerType createMilesPerTravellerType(String type, int miles) {
		MilesPerTravellerType mptt = new MilesPerTravellerType();

		mptt.setTravellerType(type);
		mptt.setCostTaxExclusiveWithoutDiscount(miles);
		return mptt;
	}

	/**
	 * types and miles are read in parallel by index, and the result length comes from types, so a
	 * shorter miles array throws ArrayIndexOutOfBoundsException and any extra miles are ignored.
	 */
	protected static MilesPerTravellerType[] createMilesPerTravellerType(String[] types, int[] miles) {
		MilesPerTravellerType[] mptts = new MilesPerTravellerType[types.length];

		for (int i = 0; i < mptts.length; i++) {
			mptts[i] = createMilesPerTravellerType(types[i], miles[i]);
		}

		return mptts;
	}

	/**
	 * @param fareFamily Fare family of journey
	 */
	protected static MilesPerFarePartition createMilesInfo(String fareFamily, String[] types, int[] miles) {
		MilesPerFarePartition milesInfo = new MilesPerFarePartition();
		milesInfo.setFarePartition(fareFamily);
		milesInfo.setTotalMiles(-1);

		milesInfo.setMilesDetail(createMilesPerTravellerType(types, miles));
		return milesInfo;
	}

	protected static ExternalSystemMilesPerTravellerType createExternalSystemMilesPerTravellerType(String type, int miles) {
		ExternalSystemMilesPerTravellerType mptt = new ExternalSystemMilesPerTravellerType();

		mptt.setTravellerType(type);
		mptt.setCostTaxExclusiveWithoutDiscount(miles);
		return mptt;
	}

	/**
	 * This follows the same parallel-array rule as the generated-type overload above, but produces
	 * ExternalSystem entries.
	 */
	protected static ExternalSystemMilesPerTravellerType[] createExternalSystemMilesPerTravellerType(String[] types, int[] miles) {
		ExternalSystemMilesPerTravellerType[] mptts = new ExternalSystemMilesPerTravellerType[types.length];

		for (int i = 0; i < mptts.length; i++) {
			mptts[i] = createExternalSystemMilesPerTravellerType(types[i], miles[i]);
		}

		return mptts;
	}

	/**
	 * @param fareFamily Fare family of journey
	 */
	protected static ExternalSystemMilesPerFarePartition createExternalSystemMilesInfo(String fareFamily, String[] types,
			int[] miles) {
		ExternalSystemMilesPerFarePartition milesInfo = new ExternalSystemMilesPerFarePartition();
		milesInfo.setFarePartition(fareFamily);

		milesInfo.setMilesDetail(createExternalSystemMilesPerTravellerType(types, miles));
		return milesInfo;
	}

	/**
	 * @param fareFamilies Fare families
	 * @param miles One to one mapping with fareFamilies
	 */
	protected static ExternalSystemMilesPerFarePartition[] createExternalSystemMilesInfoArray(String[] fareFamilies,
			String[] types, int[][] miles) {
		// Every partition gets the same types array, while miles[i] is the row of amounts for
		// fareFamilies[i]. For example, fareFamilies {"A","B"}, types from adultAndChild() and
		// miles {{100,50},{200,100}} give A with ADT 100 and CHD 50, and B with ADT 200 and CHD
		// 100. miles needs at least as many rows as fareFamilies.
		ExternalSystemMilesPerFarePartition milesInfoArray[] = new ExternalSystemMilesPerFarePartition[fareFamilies.length];
		for (int i = 0; i < fareFamilies.length; i++) {
			milesInfoArray[i] = createExternalSystemMilesInfo(fareFamilies[i], types, miles[i]);
		}
		return milesInfoArray;
	}

	/**
	 * @param fareFamilies Fare families
	 * @param miles One to one mapping with fareFamilies
	 */
	protected static MilesPerFarePartition[] createMilesInfoArray(String[] fareFamilies, String[] types, int[][] miles) {
		// This is the generated-type twin of the array builder above and uses the same
		// row-per-fare-family layout of miles.
		MilesPerFarePartition milesInfoArray[] = new MilesPerFarePartition[fareFamilies.length];
		for (int i = 0; i < fareFamilies.length; i++) {
			milesInfoArray[i] = createMilesInfo(fareFamilies[i], types, miles[i]);
		}
		return milesInfoArray;
	}

	/**
	 * @param fareFamilies Fare families
	 * @param miles One to one mapping with fareFamilies
	 * @param boundID - Bound id
	 */
	protected static ExternalSystemMilesPerBound createExternalSystemMilesInfoPerBound(int boundID, String[] fareFamilies,
			String[] types, int[][] miles) {
		// Only the partition array is placed on the bound; no other property of it is set here.
		ExternalSystemMilesPerBound milesPerBound = new ExternalSystemMilesPerBound();
		milesPerBound.setExternalSystemMilesInfo(createExternalSystemMilesInfoArray(fareFamilies, types, miles));
		return milesPerBound;
	}

	protected static MilesPerBound createMilesInfoPerBound(int boundID, String[] fareFamilies, String[] types, int[][] miles) {
		MilesPerBound milesPerBound = new MilesPerBound();
		milesPerBound.setMilesInfo(createMilesInfoArray(fareFamilies, types, miles));
		return milesPerBound;
	}

	/**
	 * This overload takes a primitive boolean. A call passing a literal true or false binds here,
	 * while a Boolean variable or null binds to the Boolean overload further down, because Java
	 * first looks for an overload that needs no boxing.
	 */
	protected static Segment createSegment(String depAirport, String arrivalAirport, Calendar departureTime, Calendar arrivalTime,
			String airline, String rbd, String flightNo, String segmentId, boolean stopOver, String operatingAirline) {
		Segment segment = new Segment();

		segment.setDepartureAirport(depAirport);
		segment.setArrivalAirport(arrivalAirport);
		segment.setDepartureTime(departureTime);
		segment.setArrivalTime(arrivalTime);
		segment.setAirlineCode(airline);
		segment.setRBD(rbd);
		segment.setFlightNumber(flightNo);
		segment.setSegmentID(segmentId);
		segment.setStopoverIndicator(stopOver);
		segment.setOperatingAirline(operatingAirline);

		return segment;
	}

	protected static ExternalSystemStructurePromotionCode createExternalSystemStructurePromotionCode(String code, String name,
			String segmentID) {
		// The arguments go to the constructor in code, name, segment order;
		// createStructurePromotionCode sets the same three values through setters, so the two
		// builders describe matching promotion codes.
		return new ExternalSystemStructurePromotionCode(code, name, segmentID);
	}

	protected static StructurePromotionCode createStructurePromotionCode(String code, String name, String segmentID) {
		StructurePromotionCode promocode = new StructurePromotionCode();
		promocode.setName(name);
		promocode.setCode(code);
		promocode.setSegmentID(segmentID);
		return promocode;
	}

	/**
	 * Unlike the two-argument overload, this one also fills the three nullable costs, and each of
	 * them may be passed as null.
	 */
	protected static MilesPerTravellerType createMilesPerTravellerType(String type, int costTaxExclusiveWithoutDiscount,
			Integer costTaxExclusiveWithDiscount, Integer costTaxInclusiveWithDiscount,
			Integer costTaxInclusiveWithoutDiscount) {
		MilesPerTravellerType mptt = new MilesPerTravellerType();

		mptt.setTravellerType(type);
		mptt.setCostTaxExclusiveWithoutDiscount(costTaxExclusiveWithoutDiscount);
		mptt.setCostTaxExclusiveWithDiscount(costTaxExclusiveWithDiscount);
		mptt.setCostTaxInclusiveWithDiscount(costTaxInclusiveWithDiscount);
		mptt.setCostTaxInclusiveWithoutDiscount(costTaxInclusiveWithoutDiscount);
		return mptt;
	}

	protected static ExternalSystemMilesPerTravellerType createExternalSystemMilesPerTravellerType(String type,
			int costTaxExclusiveWithoutDiscount, Integer costTaxExclusiveWithDiscount, Integer costTaxInclusiveWithDiscount,
			Integer costTaxInclusiveWithoutDiscount) {
		ExternalSystemMilesPerTravellerType mptt = new ExternalSystemMilesPerTravellerType();

		mptt.setTravellerType(type);
		mptt.setCostTaxExclusiveWithoutDiscount(costTaxExclusiveWithoutDiscount);
		mptt.setCostTaxExclusiveWithDiscount(costTaxExclusiveWithDiscount);
		mptt.setCostTaxInclusiveWithoutDiscount(costTaxInclusiveWithoutDiscount);
		mptt.setCostTaxInclusiveWithDiscount(costTaxInclusiveWithDiscount);

		return mptt;
	}

	/**
	 * All five arrays are indexed together up to travellerTypes.length, so each must be at least
	 * that long. A null entry in an Integer array leaves that cost null, and compare treats such a
	 * cost as equal only to another null.
	 */
	protected static MilesPerTravellerType[] createMilesPerTravellerTypeList(String[] travellerTypes,
			int[] costTaxExclusiveWithoutDiscount, Integer[] costTaxExclusiveWithDiscount, Integer[] costsTaxInclusiveWithDiscount,
			Integer[] costsTaxInclusiveWithoutDiscount) {
		MilesPerTravellerType[] milesPerTravellerTypeList = new MilesPerTravellerType[travellerTypes.length];

		for (int i = 0; i < travellerTypes.length; i++) {
			milesPerTravellerTypeList[i] = new MilesPerTravellerType();
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(costTaxExclusiveWithoutDiscount[i]);
			milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(costTaxExclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(costsTaxInclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(costsTaxInclusiveWithoutDiscount[i]);
		}

		return milesPerTravellerTypeList;
	}

	/**
	 * This uses the same layout as createMilesPerTravellerTypeList and yields entries that compare
	 * can check directly.
	 */
	protected static ExternalSystemMilesPerTravellerType[] createExternalSystemMilesPerTravellerTypeList(String[] travellerTypes,
			int[] costTaxExclusiveWithoutDiscount, Integer[] costTaxExclusiveWithDiscount, Integer[] costsTaxInclusiveWithDiscount,
			Integer[] costsTaxInclusiveWithoutDiscount) {
		ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeList = new ExternalSystemMilesPerTravellerType[travellerTypes.length];

		for (int i = 0; i < travellerTypes.length; i++) {
			milesPerTravellerTypeList[i] = new ExternalSystemMilesPerTravellerType();
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(costTaxExclusiveWithoutDiscount[i]);
			milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(costTaxExclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(costsTaxInclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(costsTaxInclusiveWithoutDiscount[i]);
		}

		return milesPerTravellerTypeList;
	}

	/**
	 * This is the Boolean overload, reached by Boolean arguments or by null. Apart from the boxed
	 * stopover flag, it sets the same fields as the primitive version.
	 */
	protected static Segment createSegment(String depAirport, String arrivalAirport, Calendar departureTime, Calendar arrivalTime,
			String airline, String rbd, String flightNo, String segmentId, Boolean stopOverIndicator, String operatingAirline) {
		Segment segment = new Segment();

		segment.setDepartureAirport(depAirport);
		segment.setArrivalAirport(arrivalAirport);
		segment.setDepartureTime(departureTime);
		segment.setArrivalTime(arrivalTime);
		segment.setAirlineCode(airline);
		segment.setRBD(rbd);
		segment.setFlightNumber(flightNo);
		segment.setSegmentID(segmentId);
		segment.setStopoverIndicator(stopOverIndicator);
		segment.setOperatingAirline(operatingAirline);

		return segment;
	}

	protected static ExternalSystemSegment createExternalSystemSegment(String depAirport, String arrivalAirport,
			Calendar departureTime, Calendar arrivalTime, String airline, String rbd, String flightNo, String segmentId,
			Boolean stopOverIndicator, String operatingAirline) {
		// The arguments are forwarded to the constructor in the same order as createSegment takes
		// them, followed by a trailing 0.
		return new ExternalSystemSegment(depAirport, arrivalAirport, departureTime, arrivalTime, airline, rbd, flightNo, segmentId,
				stopOverIndicator, operatingAirline, 0);
	}

	/**
	 * A new array is built on each call, so a test can change its entries without affecting
	 * others. ADT comes first and CHD second, which fixes the order of the miles columns that
	 * callers pair with it.
	 */
	protected static String[] adultAndChild() {
		String[] types = new String[2];
		types[0] = "ADT";
		types[1] = "CHD";
		return types;
	}

	/**
	 * Two null arrays are equal and one null array is not. Elements are compared position by
	 * position over o1's length. Arrays of different lengths are reported as unequal.
	 */
	protected boolean compareArrays(MilesExternalSystemEntity[] o1, MilesExternalSystemEntity[] o2) {
		if (o1 == null) {
			return (o2 == null);
		} else {
			if (o2 == null) {
				return false;
			}

		}

		// The loop condition includes result, so comparison stops at the first mismatch and the
		// remaining elements are not visited; any exception raised while comparing becomes false.
		try {
			boolean result = o1.length == o2.length;

			for (int i = 0; i < o1.length && result; i++) {
				result = result && compare(o1[i], o2[i]);
			}
			return result;
		} catch (Exception e) {
			return false;
		}

	}

	@SuppressWarnings("all")
	protected boolean compare(MilesExternalSystemEntity o1, MilesExternalSystemEntity o2) {
		// Null handling mirrors compareArrays. After that, the branch is chosen by o1's runtime
		// type alone; casting o2 to that type throws ClassCastException when the types differ, and
		// the catch turns it into false. The branches are tried in order, so if one of these types
		// extends another, the first matching instanceof decides.
		if (o1 == null) {
			return (o2 == null);
		} else {
			if (o2 == null) {
				return false;
			}
		}

		if (o1 instanceof ExternalSystemBound) {
			try {
				ExternalSystemBound obj1 = (ExternalSystemBound) o1;
				ExternalSystemBound obj2 = (ExternalSystemBound) o2;

				// Two bounds are equal on departure airport, arrival airport and departure date
				// only; a null value on obj1 throws NullPointerException and the result is false.
				return (obj1.getDepartureAirport().equals(obj2.getDepartureAirport())
						&& obj1.getArrivalAirport().equals(obj2.getArrivalAirport()) && obj1.getDepartureDate().equals(
						obj2.getDepartureDate()));
			} catch (Exception e) {
				return false;
			}

		} else if (o1 instanceof ExternalSystemItineraryMiles) {
			try {
				ExternalSystemItineraryMiles obj1 = (ExternalSystemItineraryMiles) o1;
				ExternalSystemItineraryMiles obj2 = (ExternalSystemItineraryMiles) o2;

				boolean result = true;
				// The fare partition and both totals must agree first. Then the per-bound and
				// per-traveller-type arrays go through compareArrays, which calls back into this
				// method for each element.
				result = result
						&& (obj1.getFarePartition().equals(obj2.getFarePartition()) && obj1.getTotalMiles() == obj2
								.getTotalMiles() && obj1.getTotalTripDiscount() == obj2.getTotalTripDiscount());

				return (result && compareArrays(obj1.getMilesPerBound(), obj2.getMilesPerBound()) && compareArrays(
						obj1.getMilesPerTravellerType(), obj2.getMilesPerTravellerType()));
			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemBoundWithSegments) {
			try {
				ExternalSystemBoundWithSegments obj1 = (ExternalSystemBoundWithSegments) o1;
				ExternalSystemBoundWithSegments obj2 = (ExternalSystemBoundWithSegments) o2;

				// Only the segments are compared
				return compareArrays(obj1.getSegments(), obj2.getSegments());
			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemMilesPerBound) {
			try {
				ExternalSystemMilesPerBound obj1 = (ExternalSystemMilesPerBound) o1;
				ExternalSystemMilesPerBound obj2 = (ExternalSystemMilesPerBound) o2;

				return compareArrays(obj1.getExternalSystemMilesInfo(), obj2.getExternalSystemMilesInfo());
			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemMilesPerFarePartition) {
			try {
				ExternalSystemMilesPerFarePartition obj1 = (ExternalSystemMilesPerFarePartition) o1;
				ExternalSystemMilesPerFarePartition obj2 = (ExternalSystemMilesPerFarePartition) o2;

				boolean result = true;
				// A null second fare partition counts as equal only when both are null. If only
				// obj1's is null, the equals call throws and the catch returns false; if only
				// obj2's is null, equals returns false.
				result = result
						&& (obj1.getFarePartition1().equals(obj2.getFarePartition1()) && ((obj1.getFarePartition2() == null
								&& obj2.getFarePartition2() == null) || obj1.getFarePartition2()
								.equals(obj2.getFarePartition2())));

				return (result && compareArrays(obj1.getMilesDetail(), obj2.getMilesDetail()));
			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemMilesPerTravellerType) {
			try {
				ExternalSystemMilesPerTravellerType obj1 = (ExternalSystemMilesPerTravellerType) o1;
				ExternalSystemMilesPerTravellerType obj2 = (ExternalSystemMilesPerTravellerType) o2;

				boolean result = obj1.getTravellerType().equals(obj2.getTravellerType());

				// Each nullable cost follows the same rule. Both null counts as equal; null on
				// obj1 alone throws into the catch; null on obj2 alone fails equals. So 120 and
				// 120 pass, null and null pass, and null and 120 give false.
				Integer s1 = obj1.getCostTaxExclusiveWithDiscount();
				Integer s2 = obj2.getCostTaxExclusiveWithDiscount();
				result = result && ((s1 == null && s2 == null) || s1.equals(s2));

				s1 = obj1.getCostTaxInclusiveWithDiscount();
				s2 = obj2.getCostTaxInclusiveWithDiscount();
				result = result && ((s1 == null && s2 == null) || s1.equals(s2));

				s1 = obj1.getCostTaxInclusiveWithoutDiscount();
				s2 = obj2.getCostTaxInclusiveWithoutDiscount();
				result = result && ((s1 == null && s2 == null) || s1.equals(s2));

				result = result && (obj1.getCostTaxExclusiveWithoutDiscount() == obj2.getCostTaxExclusiveWithoutDiscount());
				return result;
			} catch (Exception e) {
				return false;
			}

		} else if (o1 instanceof ExternalSystemSegment) {
			try {
				ExternalSystemSegment obj1 = (ExternalSystemSegment) o1;
				ExternalSystemSegment obj2 = (ExternalSystemSegment) o2;

				// Every field the segment factories set takes part in the comparison except the
				// operating airline, and the arrival day indicator is checked as well. A null
				// field on obj1 leads to false through the catch.
				return (obj1.getAirlineCode().equals(obj2.getAirlineCode())
						&& obj1.getArrivalAirport().equals(obj2.getArrivalAirport())
						&& obj1.getArrivalDayIndicator() == obj2.getArrivalDayIndicator()
						&& obj1.getArrivalTime().equals(obj2.getArrivalTime())
						&& obj1.getDepartureAirport().equals(obj2.getDepartureAirport())
						&& obj1.getDepartureTime().equals(obj2.getDepartureTime())
						&& obj1.getFlightNumber().equals(obj2.getFlightNumber()) && obj1.getRBD().equals(obj2.getRBD())
						&& obj1.getSegmentID().equals(obj2.getSegmentID()) && obj1.getStopoverIndicator().equals(
						obj2.getStopoverIndicator()));
			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemStructurePromotionCode) {
			try {
				ExternalSystemStructurePromotionCode obj1 = (ExternalSystemStructurePromotionCode) o1;
				ExternalSystemStructurePromotionCode obj2 = (ExternalSystemStructurePromotionCode) o2;

				return (obj1.getCode().equals(obj2.getCode()) && obj1.getName().equals(obj2.getName()) && obj1.getSegmentID()
						.equals(obj2.getSegmentID()));

			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemTotalMilesInfo) {
			try {
				ExternalSystemTotalMilesInfo obj1 = (ExternalSystemTotalMilesInfo) o1;
				ExternalSystemTotalMilesInfo obj2 = (ExternalSystemTotalMilesInfo) o2;

				// The award type must match; then the itinerary miles and the promotion codes are
				// compared element by element, with each element sent back through this method.
				return (obj1.getAwardType().equals(obj2.getAwardType())
						&& compareArrays(obj1.getItineraryMiles(), obj2.getItineraryMiles()) && compareArrays(obj1
						.getPromotionCodes(), obj2.getPromotionCodes()));

			} catch (Exception e) {
				return false;
			}
		} else if (o1 instanceof ExternalSystemTravellerTypeCount) {
			try {
				ExternalSystemTravellerTypeCount obj1 = (ExternalSystemTravellerTypeCount) o1;
				ExternalSystemTravellerTypeCount obj2 = (ExternalSystemTravellerTypeCount) o2;

				return (obj1.getTravellerCount() == obj2.getTravellerCount() && obj1.getTravellerType().equals(
						obj2.getTravellerType()));

			} catch (Exception e) {
				return false;
			}
		}
		// This line is reached when o1 is non-null but none of the listed types, so such an entity
		// never compares equal, not even to itself.
		return false;
	}

}
