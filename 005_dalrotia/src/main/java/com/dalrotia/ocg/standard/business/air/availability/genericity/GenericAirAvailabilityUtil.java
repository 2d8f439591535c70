package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for the classes related to the Generic availability process.
 * 
 */
public class GenericAirAvailabilityUtil {

	private static final int MAX_NB_RBDS_IN_AVAIL_REQUEST = 3;

	/**
	 * Checks for a married segments group whether the number of different RBD is not more than 3.
	 * 
	 * @param marriedSegments
	 * @return true if the number is lower or equal to 3
	 */
	public static boolean giveRBDToRebook(DataList marriedSegments) {
		// Three segments or fewer cannot hold more than 3 distinct RBDs, so counting is skipped.
		if (marriedSegments.size() > MAX_NB_RBDS_IN_AVAIL_REQUEST) {
			int numberOfRbds = 0;
			StringBuilder rbdCompared = new StringBuilder();
			for (int i = 0; i < marriedSegments.size(); i++) {
				DataMap segToCompare = marriedSegments.getDataMapAt(i);
				// Distinct RBDs are tracked by substring search in one concatenated string. For
				// example, Y,M,Y,B gives "YMB" and a count of 3. Every segment needs an RBD or
				// this throws.
				if (!rbdCompared.toString().contains(segToCompare.get("RBD").toString())) {
					rbdCompared.append(segToCompare.get("RBD"));
					numberOfRbds++;
				}
			}
			if (numberOfRbds > MAX_NB_RBDS_IN_AVAIL_REQUEST) {
				return false;
			}
		}
		return true;
	}

	/**
	 * This method groups the segments in individual lists depending on the married segments list.
	 * 
	 * @param marriedSegments
	 * @param listSegments
	 * @param listSegProcessed
	 */
	public static void treatMarriage(DataList marriedSegments, DataList listSegments, List<DataList> listSegProcessed) {
		// breakRTMarriages must run first. It rewrites marriedSegments in place, and the group
		// indexes below are taken from the rewritten list.
		if (marriedSegments != null && marriedSegments.getElementCount() > 0) {
			breakRTMarriages(marriedSegments, listSegments);
			HashMap<String, DataMap> allSegmentsHash = new HashMap<String, DataMap>();
			List<String> listSegmentKeys = new ArrayList<String>();

			for (int i = 0; i < listSegments.size(); i++) {
				String segmentId = listSegments.getDataMapAt(i).getString("SEGMENT_IDENTIFIER");
				allSegmentsHash.put(segmentId, listSegments.getDataMapAt(i));
				listSegmentKeys.add(segmentId);
			}
			Iterator<String> listSegmentKeysIterator = listSegmentKeys.iterator();
			Set<String> segmentsTreated = new HashSet<String>();
			int nbOfSingleSegments = 0;

			while (listSegmentKeysIterator.hasNext()) {
				String currentSegmentId = listSegmentKeysIterator.next();
				DataMap currentSegment = allSegmentsHash.get(currentSegmentId);

				int marriedSegmentGroup = getMarriedSegmentGroup(marriedSegments, currentSegmentId);
				if (marriedSegmentGroup > -1 && !segmentsTreated.contains(currentSegmentId)) {
					// Married group g goes to list g plus the singles seen so far, counted from an
					// empty listSegProcessed. For example, with S1 single and group 0 = {S2,S3}:
					// S1 goes to list 0, S2 opens list 1, S3 joins list 1, giving [[S1],[S2,S3]].
					if (marriedSegmentGroup + nbOfSingleSegments < listSegProcessed.size()) {
						DataList listMarried = listSegProcessed.get(marriedSegmentGroup + nbOfSingleSegments);
						listMarried.add(currentSegment);
					} else {
						DataList listMarried = new DataList();
						listMarried.add(currentSegment);
						listSegProcessed.add(listMarried);
					}
					segmentsTreated.add(currentSegmentId);

				} else {
					DataList tmp = new DataList();
					tmp.add(currentSegment);
					listSegProcessed.add(tmp);
					segmentsTreated.add(currentSegmentId);
					nbOfSingleSegments++;
				}
			}
		} else {
			// Without marriages every segment gets its own one-element list, in input order.
			for (int i = 0; i < listSegments.getElementCount(); i++) {
				DataList dl = new DataList();
				dl.add(listSegments.getDataMapAt(i));
				listSegProcessed.add(dl);
			}
		}
	}

	/**
	 * "Weird" round trip marriages from the supplier (example : MAD,TCI,SXF,MAD) need to be broken in two different marriages (MAD,TCI) and
	 * (TCI,SXF,MAD)
	 * 
	 * @param marriedSegments
	 * @param listSegments
	 */
	static void breakRTMarriages(DataList marriedSegments, DataList listSegments) {
		// transform the collection of segments in a hash map for easier retrieval of segment data
		Map<String, DataMap> segmentKeySegmentMap = new HashMap<String, DataMap>();
		for (int j = 0; j < listSegments.size(); j++) {
			String segmentId = listSegments.getDataMapAt(j).getString("SEGMENT_IDENTIFIER");
			segmentKeySegmentMap.put(segmentId, listSegments.getDataMapAt(j));
		}

		for (int i = 0; i < marriedSegments.getElementCount(); i++) {
			DataMap marriedSegmentGroup = marriedSegments.getDataMapAt(i);
			DataList listSegmentId = marriedSegmentGroup.getAsDataList("LIST_SEGMENT_IDENTIFIER");
			String firstSegmentId = listSegmentId.getFirstString();
			String lastSegmentId = listSegmentId.getStringAt(listSegmentId.size() - 1);
			DataMap firstSegment = segmentKeySegmentMap.get(firstSegmentId.toString());
			DataMap lastSegment = segmentKeySegmentMap.get(lastSegmentId.toString());

			// A group is a round trip when its first segment starts where its last ends. For
			// example, with MAD-TCI, TCI-SXF, SXF-MAD: at j=1 segment 0 ends at TCI where segment
			// 1 begins, so the group splits into [0] and [1,2].
			if (firstSegment != null && lastSegment != null
					&& firstSegment.getString("B_LOCATION").equals(lastSegment.getString("E_LOCATION"))) {
				boolean found = false;
				for (int j = 1; j < listSegmentId.getElementCount() && !found; j++) {
					String segmentIdN = listSegmentId.getStringAt(j - 1);
					String segmentIdNPlusOne = listSegmentId.getStringAt(j);
					String segmentNELocation = segmentKeySegmentMap.get(segmentIdN.toString()).getString("E_LOCATION");
					String segmentNPlusOneBLocation = segmentKeySegmentMap.get(segmentIdNPlusOne.toString()).getString(
							"B_LOCATION");

					if (segmentNELocation.equals(segmentNPlusOneBLocation)) {
						found = true;
						DataMap firstMarriedGroup = new DataMap();
						DataMap secondMarriedGroup = new DataMap();

						DataList dlFirst = new DataList();
						DataList dlSecond = new DataList();

						for (int k = 0; k < j; k++) {
							dlFirst.add(listSegmentId.getStringAt(k));
						}
						for (int l = j; l < listSegmentId.getElementCount(); l++) {
							dlSecond.add(listSegmentId.getStringAt(l));
						}

						firstMarriedGroup.put("LIST_SEGMENT_IDENTIFIER", dlFirst);
						secondMarriedGroup.put("LIST_SEGMENT_IDENTIFIER", dlSecond);
						// Replacing group i with two shifts later groups by one. The loop bound is
						// re-read, so the new second group is checked on the next pass and may
						// split again.
						marriedSegments.remove(i);
						marriedSegments.add(i, firstMarriedGroup);
						marriedSegments.add(i + 1, secondMarriedGroup);

					}
				}
			}
		}
	}

	/**
	 * checks the married segments group that needs to be treated
	 * 
	 * @param listMarriedSeg
	 *            married segments list from the response
	 * @param segmentId
	 *            id of the segment that is analyzed
	 * @return return the index of the group related to the segment id or -1 if it does not belong to any group
	 */
	private static int getMarriedSegmentGroup(DataList listMarriedSeg, String segmentId) {
		// Returns the first group that lists the id; a null list gives -1.
		if (listMarriedSeg != null) {
			for (int i = 0; i < listMarriedSeg.size(); i++) {

				DataList marriageIdentifiers = listMarriedSeg.getDataMapAt(i).getAsDataList("LIST_SEGMENT_IDENTIFIER");
				for (int j = 0; j < marriageIdentifiers.size(); j++) {
					if (marriageIdentifiers.getStringAt(j).equals(segmentId)) {
						return i;
					}
				}
			}
		}
		return -1;
	}
}
