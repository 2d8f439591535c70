/*
 * Stateless tests on a map from segment id to slice-and-dice marker, used by
 * SliceAndDiceInfoCheck. The sequence test assumes ascending key order, which TreeMap gives.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SliceAndDiceInfoCheckUtilities {

	private SliceAndDiceInfoCheckUtilities() {
	}

	/**
	 * Compared with equals, so case matters: s1 is rejected.
	 */
	private static final ArrayList VALIDE_FARE_INFO_VALUES = new ArrayList(
			Arrays.asList(new String[]{"LA", "S1", "S2", "OND"}));

	public static boolean checkSliceAndDiceValues(TreeMap sliceAndDiceInfo) {

		Iterator i = sliceAndDiceInfo.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();

			if (!(VALIDE_FARE_INFO_VALUES.contains(entry.getValue()))) {
				return false;
			}
		}

		return true;
	}

	public static boolean checkSliceAndDiceInfoIsComplete(TreeMap sliceAndDiceInfo,
			int numberOfSegments) {

		// Keys are distinct segment ids, so two segments sharing an id collapse to one entry and
		// can make the map look incomplete.
		if (sliceAndDiceInfo.size() < numberOfSegments) {
			return false;
		}

		return true;
	}

	public static boolean checkSliceAndDiceInfoSequence(TreeMap sliceAndDiceInfo) {

		String currentValue = null;

		int numberOfSegments = sliceAndDiceInfo.size();
		int lastS1Id = 0;
		int lastS2Id = 0;
		int numberOfValueS1 = 0;
		int numberOfValueS2 = 0;
		int numberOfValueOND = 0;

		Iterator i = sliceAndDiceInfo.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			Integer key = (Integer) entry.getKey();
			currentValue = (String) entry.getValue();

			// Once an OND has been seen, later S1 or S2 entries fall through here, but the OND
			// count test below then fails because not every entry is OND.
			if (currentValue.equals("S1")
					&& numberOfValueOND == 0) {
				// Zero means no S1 has been seen yet. Trace: S1 at ids 1 and 2 then S2 at 3 and 4
				// passes; S1 at 1, S2 at 2, S1 at 3 fails since 3 is not 1+1.
				if (lastS1Id == 0) {
					lastS1Id = key.intValue();
					numberOfValueS1++;
				} else if (key.intValue() == lastS1Id + 1) {
					lastS1Id = key.intValue();
					numberOfValueS1++;
				} else {
					// S1 segments are not consecutive
					return false;
				}

			} else if (currentValue.equals("S2")
					&& numberOfValueOND == 0) {
				if (lastS2Id == 0) {
					lastS2Id = key.intValue();
					numberOfValueS2++;
				} else if (key.intValue() == lastS2Id + 1) {
					lastS2Id = key.intValue();
					numberOfValueS2++;
				} else {
					// S2 segments are not consecutive
					return false;
				}

			} else if (currentValue.equals("OND")) {
				numberOfValueOND++;
			}
		}

		// OND must be on every entry or on none; LA entries count in the size but in no counter.
		if ((numberOfValueOND != 0) && (numberOfValueOND != numberOfSegments)) {
			// number of segments with value OND is non-zero and differs from
			// the size of the tree map
			return false;
		}

		if ((numberOfValueS1 < 2) && (numberOfValueS1 != 0)) {
			// number of segments with value S1 is strictly less than 2
			return false;
		}

		if ((numberOfValueS2 < 2) && (numberOfValueS2 != 0)) {
			// number of segments with value S2 is strictly less than 2
			return false;
		}

		return true;
	}
}
