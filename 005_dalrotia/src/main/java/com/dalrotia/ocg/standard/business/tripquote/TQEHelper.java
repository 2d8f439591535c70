/*
 * Builds and maintains the ticketing and Timatic remarks that a trip quote writes into a trip
 * plan, working on the nested DataMap and DataList trees of a search result. Search-result methods
 * come first: mergeTimaticRemarks combines two results' Timatic messages and renumbers their
 * references, and createAndAddPartialTicketingRemarks stores one partial ticketing remark per
 * ticket group on each recommendation. After a recommendation is picked with
 * getSelectedRecFromSearchOutput, manageTqeRemarks turns those partial remarks and the referenced
 * Timatic messages into COMMAND/ANY trip-plan elements through addTQERemark, splitting long
 * Timatic text into several lines. The replace and clean methods later edit or remove those same
 * elements by finding a remark prefix in their DESCRIPTION. Every method is static, and the only
 * shared state is the month table.
 */
package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The void methods change the passed DataMap and DataList trees in place, so callers see the edits
 * on their own trip plan and search result objects.
 */
public class TQEHelper implements TQETags {

	/**
	 * Maps upper-case three-letter English month abbreviations to two-digit month strings. The
	 * static block fills it once, and after that it is only read, by formatDateForTqe and
	 * compareDateForFare. Both callers upper-case the substring before the lookup because the keys
	 * are upper case.
	 */
	private static Hashtable<String, String> months = new Hashtable<String, String>();

	static {
		months.put("JAN", "01");
		months.put("FEB", "02");
		months.put("MAR", "03");
		months.put("APR", "04");
		months.put("MAY", "05");
		months.put("JUN", "06");
		months.put("JUL", "07");
		months.put("AUG", "08");
		months.put("SEP", "09");
		months.put("OCT", "10");
		months.put("NOV", "11");
		months.put("DEC", "12");
	}

	/**
	 * This method extracts the selected recommendation from selected
	 * recommendation id.
	 * 
	 * @param searchResult
	 *            Search Result
	 * @param selectedRecId
	 *            Selected recommendation id
	 * @return the selected rec from search output
	 */
	public static DataMap getSelectedRecFromSearchOutput(DataMap searchResult, String selectedRecId) {
		// Stays null when the result is null, has no LIST_RECOMMENDATION, the list is empty, or no
		// RECOMMENDATION_ID matches, so callers must handle a null return.
		DataMap selectedRecommendation = null;
		DataList listRecommendation = null;
		if (searchResult != null && searchResult.containsKey("LIST_RECOMMENDATION")) {
			listRecommendation = searchResult.getAsDataList("LIST_RECOMMENDATION");
			if (listRecommendation != null && listRecommendation.size() > 0) {
				// Selected recommendation
				for (int i = 0; i < listRecommendation.size(); i++) {
					// The match ignores case and stops at the first hit, so when two
					// recommendations share an id the earlier one is returned.
					if (listRecommendation.getDataMapAt(i).getString("RECOMMENDATION_ID").equalsIgnoreCase(
							selectedRecId)) {
						selectedRecommendation = listRecommendation.getDataMapAt(i);
						break;
					}
				}
			}
		}
		return selectedRecommendation;
	}

	/**
	 * This method extracts the fare command id from the trip plan.
	 * 
	 * @param tripPlanList
	 *            Trip plan list
	 * @return the fare command id
	 */
	public static int getFareCommandId(DataList tripPlanList) {
		// -1 is the not-found value, returned when no AIR element carries a PNR whose
		// PRICE_BY_INPUT holds a FARE_COMMAND_ID.
		int fareCommandId = -1;
		DataMap tripPlanElement = null;
		DataMap priceByInputDm = null;
		DataList listPnr = null;
		DataMap pnrDm = null;
		if (tripPlanList != null && tripPlanList.size() > 0) {
			for (int i = 0; i < tripPlanList.size(); i++) {
				tripPlanElement = tripPlanList.getDataMapAt(i);
				// TYPE is compared ignoring case, so "air" also qualifies. Elements of any other
				// type are skipped entirely.
				if (tripPlanElement.getString("TYPE") != null
						&& tripPlanElement.getString("TYPE").equalsIgnoreCase("AIR")) {
					if (tripPlanElement.containsKey("LIST_PNR")) {
						listPnr = tripPlanElement.getAsDataList("LIST_PNR");
						if (listPnr != null && listPnr.size() > 0) {
							for (int j = 0; j < listPnr.size(); j++) {
								pnrDm = listPnr.getDataMapAt(j);
								priceByInputDm = pnrDm.getDataMap("PRICE_BY_INPUT");
								if (priceByInputDm != null && priceByInputDm.containsKey("FARE_COMMAND_ID")
										&& priceByInputDm.getInteger("FARE_COMMAND_ID") != null) {
									// getInteger's result is unboxed into an int here. The null
									// check in the condition above is what keeps the unboxing from
									// failing.
									fareCommandId = priceByInputDm.getInteger("FARE_COMMAND_ID");
									// This break only leaves the PNR loop. The -1 check after it
									// leaves the trip plan loop, so the first AIR element that has
									// a command wins.
									break;
								}
							}
						}
					}

				}
				// Because -1 also marks "not found", a stored FARE_COMMAND_ID of -1 does not stop
				// the scan, and later elements are still examined.
				if (fareCommandId != -1) {
					break;
				}
			}
		}

		return fareCommandId;

	}

	/**
	 * This method replaces correct fare response code in the tkt remark.
	 * 
	 * @param tripPlan
	 *            Trips plan
	 * @param fareCommand
	 *            Fare command
	 * @param tktRemarkPrefix
	 *            the tkt remark prefix
	 */
	public static void replaceCorrectFareCommand(final DataList tripPlan, final String fareCommand,
			String tktRemarkPrefix) {
		DataMap element = null;
		DataMap content = null;
		String description = null;
		if (tripPlan != null && tripPlan.size() > 0) {
			for (int i = 0; i < tripPlan.size(); i++) {
				element = tripPlan.getDataMapAt(i);
				// The element shape matched here (TYPE COMMAND, ACTION_CODE ANY, CONTENT holding
				// DESCRIPTION) is the one addTQERemark builds. "description".toUpperCase() is
				// simply the key DESCRIPTION. Unlike getFareCommandId, these comparisons are
				// case-sensitive.
				if (element.getString("TYPE") != null && element.getString("TYPE").equals("COMMAND")
						&& element.getString("ACTION_CODE") != null && element.getString("ACTION_CODE").equals("ANY")
						&& element.getDataMap("CONTENT") != null
						&& element.getDataMap("CONTENT").getString("description".toUpperCase()) != null) {
					// Only remarks that contain tktRemarkPrefix are touched, and indexOf needs
					// that prefix to be non-null.
					if (element.getDataMap("CONTENT").getString("description".toUpperCase())
							.indexOf(tktRemarkPrefix) != -1) {
						content = element.getDataMap("CONTENT");
						description = content.getString("description".toUpperCase());
						// replaceFirst reads FARE_COMMAND as a regular expression and fareCommand
						// as a replacement string, so only the first placeholder changes, and a $
						// or backslash in fareCommand is interpreted rather than copied. Example:
						// "RMT FARE_COMMAND ADT" with "FXP" becomes "RMT FXP ADT".
						description = description.replaceFirst("FARE_COMMAND", fareCommand);
						// Writing back into the same CONTENT map is what makes the change visible
						// in tripPlan, since nothing is returned.
						content.put("description".toUpperCase(), description);
					}
				}

			}
		}
	}

	/**
	 * This method replaces correct passenger reference in the timatic remarks.
	 * 
	 * @param tripPlan
	 *            Trip plan
	 * @param dmIn
	 *            DataMap input
	 * @param timaticRemarkPrefix
	 *            the timatic remark prefix
	 */
	@SuppressWarnings("unchecked")
	public static void replaceCorrectPassengerReference(final DataList tripPlan, final DataMap dmIn,
			String timaticRemarkPrefix) {
		ArrayList passengers = new ArrayList();
		// LAST_NAME_1 and FIRST_NAME_1 must be present because both are trimmed without a check.
		// The principal passenger is the one in slot 1, and the loop below also adds it to the
		// list.
		String principalPax = dmIn.getString("LAST_NAME_1").trim()
				+ dmIn.getString("FIRST_NAME_1").trim();
		// Collects at most ten passengers from consecutive slots 1 to 10 and stops at the first
		// missing FIRST_NAME. Each FIRST_NAME_i that is present needs its LAST_NAME_i.
		for (int i = 1; i < 11; i++) {
			if (dmIn.containsKey("FIRST_NAME_" + i)) {
				passengers.add(dmIn.getString("LAST_NAME_" + i).trim()
						+ dmIn.getString("FIRST_NAME_" + i).trim());
			} else {
				break;
			}
		}
		// paxRef starts at the passenger count and loses one for each name that sorts after the
		// principal, ignoring case, which gives the principal's 1-based alphabetical position.
		// Example: principal SMITHJOHN with ADAMSANN and TAYLORBOB gives 3 minus 1 (for TAYLORBOB)
		// = 2. Names equal to the principal, including itself, are not subtracted.
		int paxRef = passengers.size();
		for (int i = 0; i < passengers.size(); i++) {
			if ((principalPax.compareToIgnoreCase((String) passengers.get(i))) < 0) {
				paxRef--;
			}
		}

		DataMap element = null;
		DataMap content = null;
		String description = null;
		if (tripPlan != null && tripPlan.size() > 0) {
			// A paxRef of 1 means the remarks already point at P1, so nothing is rewritten.
			if (paxRef != 1) {
				for (int i = 0; i < tripPlan.size(); i++) {
					element = tripPlan.getDataMapAt(i);
					if (element.getString("TYPE") != null && element.getString("TYPE").equals("COMMAND")
							&& element.getString("ACTION_CODE") != null
							&& element.getString("ACTION_CODE").equals("ANY")
							&& element.getDataMap("CONTENT") != null
							&& element.getDataMap("CONTENT").getString("description".toUpperCase()) != null) {
						if (element.getDataMap("CONTENT").getString("description".toUpperCase())
								.indexOf(timaticRemarkPrefix) != -1) {
							// Only remarks ending in /P1 are rewritten. breakAndAddTimaticRemark
							// ends every Timatic line with /P followed by the passenger number.
							if (element.getDataMap("CONTENT").getString("description".toUpperCase())
									.endsWith("/P1")) {
								content = element.getDataMap("CONTENT");
								description = content.getString("description".toUpperCase());
								// Drops only the trailing 1 and appends paxRef, so ".../P1"
								// becomes ".../P2", or ".../P10" for a tenth position.
								description = description.substring(0, description.length() - 1) + paxRef;
								content.put("description".toUpperCase(), description);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method cleans all timatic and ticketing remarks.
	 * 
	 * @param tripPlan
	 *            Trip plan
	 * @param ticketingRemarkPrefix
	 *            the ticketing remark prefix
	 * @param timaticRemarkPrefix
	 *            the timatic remark prefix
	 */
	public static void cleanTimaticTicketingRemarks(DataList tripPlan, String ticketingRemarkPrefix,
			String timaticRemarkPrefix) {
		DataMap element = null;
		DataMap content = null;
		String description = null;
		// Both prefixes must be non-null because indexOf is called with each of them.
		if (tripPlan != null && tripPlan.size() > 0) {
			for (int i = 0; i < tripPlan.size(); i++) {
				element = tripPlan.getDataMapAt(i);
				if (element.getString("TYPE") != null && element.getString("TYPE").equals("COMMAND")
						&& element.getString("ACTION_CODE") != null && element.getString("ACTION_CODE").equals("ANY")
						&& element.getDataMap("CONTENT") != null
						&& element.getDataMap("CONTENT").getString("description".toUpperCase()) != null) {
					if (element.getDataMap("CONTENT").getString("description".toUpperCase())
							.indexOf(timaticRemarkPrefix) != -1
							|| element.getDataMap("CONTENT").getString("description".toUpperCase())
									.indexOf(ticketingRemarkPrefix) != -1) {
						// Removal shifts the later elements down by one, and the decrement makes
						// the loop look at index i again. Example: if elements 3 and 4 both match,
						// removing 3 moves the old 4 to index 3, and i-- followed by the loop's
						// i++ checks index 3 once more.
						tripPlan.removeElementAt(i);
						// To make sure no element is missed
						i--;
					}
				}

			}
		}
	}

	/**
	 * This method adds a TQE remark.
	 * 
	 * @param tripPlanList
	 *            Trip plan list
	 * @param remark
	 *            Remark
	 */
	public static void addTQERemark(final DataList tripPlanList, final String remark) {
		// A null list is ignored. Otherwise the new element is appended at the end, so remarks
		// keep the order in which they were added.
		if (tripPlanList != null) {
			DataMap elementDM = new DataMap();
			DataMap typeDM = new DataMap();
			typeDM.put("TYPE", "COMMAND");

			DataMap actionCodeDM = new DataMap();
			actionCodeDM.put("ACTION_CODE", "ANY");

			// scenarioDM stays empty, so its putAll adds no keys.
			DataMap scenarioDM = new DataMap();

			DataMap descriptionDM = new DataMap();
			descriptionDM.put("description".toUpperCase(), remark);

			DataMap contentDM = new DataMap();
			contentDM.put("CONTENT", descriptionDM);

			// The finished element holds TYPE=COMMAND, ACTION_CODE=ANY and CONTENT={DESCRIPTION:
			// remark}, the shape the replace and clean methods search for.
			elementDM.putAll(typeDM);
			elementDM.putAll(actionCodeDM);
			elementDM.putAll(scenarioDM);
			elementDM.putAll(contentDM);

			tripPlanList.add(elementDM);
		}
	}

	/**
	 * This method merges timatic remarks.
	 * 
	 * @param searchResult1
	 *            Search Result 1
	 * @param searchResult2
	 *            Search Result 2
	 */
	public static void mergeTimaticRemarks(DataMap searchResult1, DataMap searchResult2) {
		DataList timaticMsg1 = null;
		DataList timaticMsg2 = null;
		DataMap timaticMessage = null;
		DataMap finalTimaticRemarks = null;
		DataList listRecommendation = null;
		DataList listTicketGroup = null;
		DataMap segmentFlightRef = null;
		int lenTimaticMsg = 0;
		int tmpTimaticMsgNum = 0;
		int timaticRef = 0;
		// Nothing happens unless both results carry timaticRemarks with a timaticMessage entry.
		if (searchResult1 != null && searchResult1.containsKey("timaticRemarks")
				&& searchResult1.getDataMap("timaticRemarks").containsKey("timaticMessage")) {
			if (searchResult2 != null && searchResult2.containsKey("timaticRemarks")
					&& searchResult2.getDataMap("timaticRemarks").containsKey("timaticMessage")) {
				// searchResult1 is the reference result
				timaticMsg1 = searchResult1.getDataMap("timaticRemarks").getAsDataList("timaticMessage");
				timaticMsg2 = searchResult2.getDataMap("timaticRemarks").getAsDataList("timaticMessage");
				// The offset is the number of messages in result 1 before anything is appended,
				// and every message number and reference taken from result 2 is shifted by it.
				// Example: if result 1 has 3 messages, result 2's message 2 becomes 5, and a
				// timaticRef of 2 in result 2 also becomes 5.
				lenTimaticMsg = timaticMsg1.size();
				for (int i = 0; i < timaticMsg2.size(); i++) {
					// Each result-2 message is cloned, and the renumbering is applied to the clone
					// that gets appended. Messages without a timaticMsgNum attribute are not
					// carried over.
					timaticMessage = (DataMap) timaticMsg2.getDataMapAt(i).clone();
					if (timaticMessage != null && timaticMessage.getAttribute("timaticMsgNum") != null) {
						// parseInt throws NumberFormatException if the message number is not
						// numeric.
						tmpTimaticMsgNum = Integer.parseInt(timaticMessage.getAttribute("timaticMsgNum"));
						tmpTimaticMsgNum = tmpTimaticMsgNum + lenTimaticMsg;
						timaticMessage.putAttribute("timaticMsgNum", Integer.valueOf(tmpTimaticMsgNum).toString());
						// This appends to result 1's own list, so searchResult1 is modified as
						// well as searchResult2.
						timaticMsg1.add(timaticMessage);
					}
				}
				// Putting the final timatic remarks in result 2
				finalTimaticRemarks = (DataMap) searchResult1.getDataMap("timaticRemarks").clone();
				searchResult2.put("timaticRemarks", finalTimaticRemarks);
				// Running this again on the same pair appends the messages once more and shifts
				// the references a second time.
				if (searchResult2.containsKey("LIST_RECOMMENDATION")) {
					listRecommendation = searchResult2.getAsDataList("LIST_RECOMMENDATION");
					for (int j = 0; j < listRecommendation.size(); j++) {
						if (listRecommendation.getDataMapAt(j).containsKey("ticketGroup")) {
							listTicketGroup = listRecommendation.getDataMapAt(j).getAsDataList("ticketGroup");
							if (listTicketGroup != null && listTicketGroup.size() > 0) {
								for (int k = 0; k < listTicketGroup.size(); k++) {
									if (listTicketGroup.getDataMapAt(k).containsKey("segmentFlightRef")) {
										// Only the first segmentFlightRef of each ticket group is
										// renumbered. manageTqeRemarks also reads only the first
										// one.
										segmentFlightRef = listTicketGroup.getDataMapAt(k).getAsDataList(
												"segmentFlightRef").getDataMapAt(0);
										if (segmentFlightRef.containsKey("timaticRef")) {
											timaticRef = segmentFlightRef.getInteger("timaticRef");
											// The shifted reference is stored back as a String,
											// the form that manageTqeRemarks reads with getString
											// and compares with timaticMsgNum.
											segmentFlightRef.put("timaticRef", Integer.valueOf(
													timaticRef + lenTimaticMsg).toString());
										}
									}
								}
							}
						}
					}
				}

			}
		}

	}

	/**
	 * This method creates and add partial ticketing remark
	 * @param searchOutput Search output
	 */
	public static void createAndAddPartialTicketingRemarks(DataMap searchOutput) {
		DataList listRecommendation = null;
		DataList listTicketGroup = null;
		DataMap ticketGroup = null;
		String ticketingRemark = null;
		DataList flightIndexList = null;
		// Needs both flightIndex and LIST_RECOMMENDATION, because flightIndex supplies the city
		// codes that getListDestination looks up.
		if (searchOutput != null && searchOutput.containsKey("flightIndex")
				&& searchOutput.containsKey("LIST_RECOMMENDATION")) {
			flightIndexList = searchOutput.getAsDataList("flightIndex");
			listRecommendation = searchOutput.getAsDataList("LIST_RECOMMENDATION");
			for (int i = 0; i < listRecommendation.size(); i++) {
				if (listRecommendation.getDataMapAt(i).containsKey("ticketGroup")) {
					listTicketGroup = listRecommendation.getDataMapAt(i).getAsDataList("ticketGroup");
					if (listTicketGroup != null && listTicketGroup.size() > 0) {
						for (int j = 0; j < listTicketGroup.size(); j++) {
							ticketGroup = listTicketGroup.getDataMapAt(j);
							ticketingRemark = getTicketingRemark(ticketGroup, flightIndexList);
							// Each ticket group adds one remark under PARTIAL_TICKETING_REMARK on
							// its recommendation. manageTqeRemarks reads that key as a list
							// indexed by ticket-group position, so the i-th remark belongs to the
							// i-th ticket group.
							listRecommendation.getDataMapAt(i).add("PARTIAL_TICKETING_REMARK", ticketingRemark);
						}
					}
				}
			}
		}
	}

	/**
	 * This method manages tqe remarks (ticketing remark and timatic remarks).
	 * 
	 * @param selectedRec
	 *            Selected recommendation
	 * @param fareCommand
	 *            Fare command
	 * @param tqeTktRemarkPrefix
	 *            Ticket remark prefix
	 * @param tqeTimaticRemarkPrefix
	 *            Timatic remark prefix
	 * @param tripPlan
	 *            Trip plan
	 * @param timaticRemarks
	 *            Timatic remarks
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static void manageTqeRemarks(DataMap selectedRec, String fareCommand, String tqeTktRemarkPrefix,
			String tqeTimaticRemarkPrefix, DataList tripPlan, DataMap timaticRemarks) throws Exception {
		DataMap ticketGroup = null;
		String ticketingRemark = null;
		DataMap segmentFlightRef = null;
		DataList referencingDetailList = null;
		DataMap referencingDetail = null;
		String timaticRef = null;
		String segRefAllStr = null;
		String segRef = null;
		// Maps each timaticRef to the space-joined segRefs already emitted for it, so a timaticRef
		// and segRef pair normally produces one Timatic remark across all ticket groups.
		HashMap timaticRefSegRefHm = new HashMap();
		boolean needToAdd = false;
		// The prefixes are trimmed only when both are non-null.
		if (tqeTktRemarkPrefix != null && tqeTimaticRemarkPrefix != null) {
			tqeTktRemarkPrefix = tqeTktRemarkPrefix.trim();
			tqeTimaticRemarkPrefix = tqeTimaticRemarkPrefix.trim();
		}
		if (selectedRec != null && selectedRec.containsKey("ticketGroup")) {
			DataList ticketGroupList = selectedRec.getAsDataList("ticketGroup");
			for (int i = 0; i < ticketGroupList.size(); i++) {
				ticketGroup = ticketGroupList.getDataMapAt(i);
				// Ticketing Remark
				if (selectedRec.containsKey("PARTIAL_TICKETING_REMARK")
						&& i < selectedRec.getAsDataList("PARTIAL_TICKETING_REMARK").size()) {
					ticketingRemark = selectedRec.getAsDataList("PARTIAL_TICKETING_REMARK").getStringAt(i);
					// No separator is placed between fareCommand and the partial remark. Example:
					// prefix "RMT", command "FXP" and partial "CH,P --MUC-LAX" give "RMT FXPCH,P
					// --MUC-LAX".
					ticketingRemark = new StringBuffer(tqeTktRemarkPrefix).append(" ").append(fareCommand).append(
							ticketingRemark).toString();
					// Adding the ticketing remark
					addTQERemark(tripPlan, ticketingRemark);
				}
				if (ticketGroup.containsKey("segmentFlightRef")) {
					// Only the first segmentFlightRef is read, and it is assumed to be there
					// whenever the key exists.
					segmentFlightRef = ticketGroup.getAsDataList("segmentFlightRef").getDataMapAt(0);
					if (segmentFlightRef.containsKey("timaticRef")
							&& segmentFlightRef.containsKey("referencingDetail")) {
						// timaticRef is kept as a string because addTimaticRemark compares it
						// textually with timaticMsgNum.
						timaticRef = segmentFlightRef.getString("timaticRef");
						// the referencing details hold the segment references
						referencingDetailList = segmentFlightRef.getAsDataList("referencingDetail");
						if (referencingDetailList != null && referencingDetailList.size() > 0) {
							for (int j = 0; j < referencingDetailList.size(); j++) {
								referencingDetail = referencingDetailList.getDataMapAt(j);
								if (referencingDetail.containsKey("segRef")) {
									segRef = referencingDetail.getString("segRef");
									if (!timaticRefSegRefHm.containsKey(timaticRef)) {
										timaticRefSegRefHm.put(timaticRef, segRef);
										needToAdd = true;
									} else if (timaticRefSegRefHm.containsKey(timaticRef)
											&& ((String) timaticRefSegRefHm.get(timaticRef)).indexOf(segRef) == -1) {
										segRefAllStr = (String) timaticRefSegRefHm.get(timaticRef);
										timaticRefSegRefHm.put(timaticRef, new StringBuffer(segRefAllStr).append(" ")
												.append(segRef).toString());
										needToAdd = true;
									}
									// needToAdd is reset right away, so the next referencing
									// detail starts out unset.
									if (needToAdd) {
										needToAdd = false;
										// Timatic remark not found before
										addTimaticRemark(timaticRemarks, timaticRef, segRef, tqeTimaticRemarkPrefix,
												tripPlan);
									}
								}
							}
						}
					}

				}

			}
		}

	}

	/**
	 * This method adds a timatic remark.
	 * 
	 * @param timaticRemarks
	 *            Timatic remarks
	 * @param timaticRef
	 *            Timatic reference
	 * @param segRef
	 *            Segment reference
	 * @param tqeTimaticRemarkPrefix
	 *            Timatic remark prefix
	 * @param tripPlan
	 *            Trip plan
	 */
	public static void addTimaticRemark(DataMap timaticRemarks, String timaticRef, String segRef,
			String tqeTimaticRemarkPrefix, DataList tripPlan) {
		DataMap selectedTimaticMessage = null;
		DataMap selectedSegmentComment = null;
		DataList segmentCommentList = null;
		DataList passengerList = null;
		DataMap passenger = null;
		if (timaticRemarks != null && timaticRemarks.containsKey("timaticMessage") && timaticRef != null
				&& segRef != null) {
			// The lookup goes from message to segment comment to passenger, and a miss at any step
			// ends the method without adding anything.
			DataList timaticMessageList = timaticRemarks.getAsDataList("timaticMessage");
			if (timaticMessageList != null && timaticMessageList.size() > 0) {
				for (int i = 0; i < timaticMessageList.size(); i++) {
					// Comparing timatic msg num with timatic ref
					if (timaticMessageList.getDataMapAt(i).getAttribute("timaticMsgNum") != null
							&& ((timaticMessageList.getDataMapAt(i).getAttribute("timaticMsgNum"))
									.equalsIgnoreCase(timaticRef))) {
						// Uses the first message whose timaticMsgNum equals timaticRef, ignoring
						// case. After mergeTimaticRemarks, both numbers have already been shifted
						// for the second result.
						selectedTimaticMessage = timaticMessageList.getDataMapAt(i);
						break;
					}
				}
				if (selectedTimaticMessage != null && selectedTimaticMessage.containsKey("segmentComment")) {
					segmentCommentList = selectedTimaticMessage.getAsDataList("segmentComment");
					if (segmentCommentList != null && segmentCommentList.size() > 0) {
						for (int j = 0; j < segmentCommentList.size(); j++) {
							if (segmentCommentList.getDataMapAt(j).getAttribute("segRefNum") != null
									&& segmentCommentList.getDataMapAt(j).getAttribute("segRefNum").equalsIgnoreCase(
											segRef)) {
								// Uses the first segment comment whose segRefNum equals segRef,
								// ignoring case.
								selectedSegmentComment = segmentCommentList.getDataMapAt(j);
								break;
							}
						}
						if (selectedSegmentComment != null && selectedSegmentComment.containsKey("Passenger")) {
							passengerList = selectedSegmentComment.getAsDataList("Passenger");
							// Only the first passenger is used
							passenger = passengerList.getDataMapAt(0);
							// The chosen passenger's passengerRefNum becomes the /P suffix on
							// every line written for this message.
							breakAndAddTimaticRemark(passenger, tqeTimaticRemarkPrefix, tripPlan);
						}
					}
				}

			}
		}

	}

	/**
	 * This method breaks long timatic remarks and adds the pieces of the remark in the trip plan.
	 * @param passenger Passenger
	 * @param tqeTimaticRemarkPrefix Timatic remark prefix
	 * @param tripPlan Trip plan
	 */
	public static void breakAndAddTimaticRemark(DataMap passenger, String tqeTimaticRemarkPrefix, DataList tripPlan) {
		// Does nothing without passengerRefNum, descriptionMessage and a prefix.
		if (passenger != null && passenger.containsKey("passengerRefNum")
				&& passenger.containsKey("descriptionMessage") && tqeTimaticRemarkPrefix != null) {
			String passengerRefNum = passenger.getString("passengerRefNum");
			String descriptionMessage = passenger.getString("descriptionMessage");
			String lineFromRemark = null;
			String timaticRemark = null;
			String smallLineForRemark = null;
			int numberOfBreaks = 0;
			int strLength = 0;
			int realLineLength = 0;

			// The usable width is 60 characters when the prefix starts with RI and 120 otherwise,
			// less the prefix length and three more characters. Example: a 3-character RI prefix
			// leaves 60-3-3 = 54 characters per piece.
			if (tqeTimaticRemarkPrefix.indexOf("RI") == 0) {
				// to consider the /Pn
				realLineLength = 60 - tqeTimaticRemarkPrefix.length() - 3;
			} else {
				realLineLength = 120 - tqeTimaticRemarkPrefix.length() - 3;
			}
			if (descriptionMessage != null && !descriptionMessage.trim().equals("")) {
				// Semicolons are removed from the whole message. Each newline-separated line is
				// then trimmed and handled on its own, and empty lines add nothing.
				descriptionMessage = descriptionMessage.replaceAll(";", "").trim();
				StringTokenizer st = new StringTokenizer(descriptionMessage, "\n");
				while (st.hasMoreTokens()) {
					lineFromRemark = st.nextToken().trim();
					// A line of 1 to realLineLength characters becomes one remark: the prefix, a
					// space, the text, then /P and the passenger number.
					if (lineFromRemark.length() < (realLineLength + 1) && lineFromRemark.length() > 0) {
						// We introduce a BLANK separator between the remark prefix and the break text
						timaticRemark = new StringBuffer(tqeTimaticRemarkPrefix).append(" ").append(lineFromRemark)
								.append("/").append("P").append(passengerRefNum).toString();
						addTQERemark(tripPlan, timaticRemark);
					} else {
						// the line from remark is too long
						if (lineFromRemark.length() > realLineLength) {
							strLength = lineFromRemark.length();
							// numberOfBreaks is the piece count: integer division, plus one when
							// characters are left over. IEEEremainder is zero exactly when the
							// length is a multiple of the width, so this test behaves like a %
							// check. Example: width 54 and a 120-character line give 120/54 = 2
							// with a remainder, so 3 pieces at 0-54, 54-108 and 108-120.
							numberOfBreaks = strLength / realLineLength;
							double r = Math.IEEEremainder(strLength, realLineLength);
							// one more piece for the remaining characters
							if (r != 0) {
								numberOfBreaks += 1;
							}
							for (int i = 0; i < numberOfBreaks; i++) {
								if (i == 0) {
									// The first piece starts at 0, the last runs to the end of the
									// line, and the middle pieces are each exactly realLineLength
									// characters wide.
									smallLineForRemark = lineFromRemark.substring(i, realLineLength);
								} else if (i == (numberOfBreaks - 1)) {
									smallLineForRemark = lineFromRemark.substring(i * realLineLength);
								} else {
									smallLineForRemark = lineFromRemark.substring(i * realLineLength, i
											* realLineLength + realLineLength);
								}
								// Trimming can shorten a piece when a cut falls next to a space.
								// Each piece becomes its own remark with the same /P suffix.
								smallLineForRemark = smallLineForRemark.trim();
								// We introduce a BLANK separator between the remark prefix and the break text
								timaticRemark = new StringBuffer(tqeTimaticRemarkPrefix).append(" ").append(
										smallLineForRemark).append("/").append("P").append(passengerRefNum).toString();
								addTQERemark(tripPlan, timaticRemark);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method gets the ticketing remark
	 * 
	 * @param ticketGroup
	 *            ticket group
	 * @param flightIndexes
	 *            flight indexes
	 * 
	 * @return the ticketing remarks
	 */
	public static String getTicketingRemark(DataMap ticketGroup, DataList flightIndexes) {
		// The result has the layout "<passenger types>,<fare type> --<destinations>". Example:
		// "CHD,P --MUC-LAX,LAX-MUC" for child passengers on published fares with two destination
		// lists.
		StringBuffer ticketingRemark = new StringBuffer();

		ticketingRemark.append(getPassengerType(ticketGroup)).append(",");
		ticketingRemark.append(getFareType(ticketGroup)).append(" --");
		ticketingRemark.append(getPNRLineNumbers(ticketGroup, flightIndexes));
		return ticketingRemark.toString();

	}

	/**
	 * This method builds the ticketing remark: passenger type part
	 * 
	 * @param ticketGroup
	 *            ticket group
	 * @return the passenger type
	 */
	private static String getPassengerType(DataMap ticketGroup) {
		StringBuilder builderPassengerType = new StringBuilder();
		DataMap paxFareProduct = null;
		DataList paxFareProductList = null;
		DataList fareDetailsList = null;
		DataMap fareDetails = null;
		DataList productInformationList = null;
		DataMap productInformation = null;
		DataList fareProductDetailList = null;
		DataMap fareProductDetail = null;
		String passengerType = null;
		// ticketGroup must be non-null. Missing nested lists at any level are skipped.
		paxFareProductList = ticketGroup.getAsDataList("paxFareProduct");
		if (paxFareProductList != null && paxFareProductList.size() > 0) {
			for (int i = 0; i < paxFareProductList.size(); i++) {
				paxFareProduct = paxFareProductList.getDataMapAt(i);
				fareDetailsList = paxFareProduct.getAsDataList("fareDetails");
				if (fareDetailsList != null && fareDetailsList.size() > 0) {
					for (int j = 0; j < fareDetailsList.size(); j++) {
						fareDetails = fareDetailsList.getDataMapAt(j);
						productInformationList = fareDetails.getAsDataList("productInformation");
						if (productInformationList != null && productInformationList.size() > 0) {
							for (int k = 0; k < productInformationList.size(); k++) {
								productInformation = productInformationList.getDataMapAt(k);
								fareProductDetailList = productInformation.getAsDataList("fareProductDetail");
								if (fareProductDetailList != null && fareProductDetailList.size() > 0) {
									for (int l = 0; l < fareProductDetailList.size(); l++) {
										fareProductDetail = fareProductDetailList.getDataMapAt(l);
										passengerType = fareProductDetail.getString("passengerType");
										// Codes are joined with no separator in the order they are
										// met, and a code already contained in the text is not
										// added again, so two ADT entries give one ADT.
										if (passengerType != null && builderPassengerType.indexOf(passengerType) == -1) {
											builderPassengerType.append(passengerType);

										}
									}
								}
							}
						}
					}
				}
			}
		}
		String passengerTypeStr = builderPassengerType.toString();
		passengerTypeStr = passengerTypeStr.trim();

		// Special case for Passenger Type ADT -> Empty String of length 3
		int indexAdt = -1;
		// When the combined text is longer than 3 characters and contains ADT, it is upper-cased
		// and its first ADT is removed, while ADT on its own is left as it is. Example: "ADTCHD"
		// becomes "CHD".
		if (passengerTypeStr != null && !passengerTypeStr.equals("") && passengerTypeStr.length() > 3
				&& passengerTypeStr.toUpperCase().indexOf("ADT") != -1) {
			// means at least one has a longer string
			passengerTypeStr = passengerTypeStr.toUpperCase();
			indexAdt = passengerTypeStr.indexOf("ADT");
			passengerTypeStr = passengerTypeStr.substring(0, indexAdt)
					+ passengerTypeStr.substring(indexAdt + "ADT".length());

		}
		return passengerTypeStr;

	}

	/**
	 * This method builds the ticketing remark: method to get fare type part
	 * 
	 * @param ticketGroup
	 *            ticket group
	 * @return the fare type
	 */
	private static String getFareType(DataMap ticketGroup) {
		DataMap paxFareProduct = null;
		DataList paxFareProductList = null;
		DataList fareDetailsList = null;
		DataMap fareDetails = null;
		DataList productInformationList = null;
		DataMap productInformation = null;
		DataList fareProductDetailList = null;
		DataMap fareProductDetail = null;
		String fareType = null;
		boolean publishedFares = false;
		boolean uniFares = false;
		paxFareProductList = ticketGroup.getAsDataList("paxFareProduct");
		String corporateID = null;
		if (paxFareProductList != null && paxFareProductList.size() > 0) {
			for (int i = 0; i < paxFareProductList.size(); i++) {
				paxFareProduct = paxFareProductList.getDataMapAt(i);
				fareDetailsList = paxFareProduct.getAsDataList("fareDetails");
				if (fareDetailsList != null && fareDetailsList.size() > 0) {
					for (int j = 0; j < fareDetailsList.size(); j++) {
						fareDetails = fareDetailsList.getDataMapAt(j);
						productInformationList = fareDetails.getAsDataList("productInformation");
						if (productInformationList != null && productInformationList.size() > 0) {
							for (int k = 0; k < productInformationList.size(); k++) {
								productInformation = productInformationList.getDataMapAt(k);
								fareProductDetailList = productInformation.getAsDataList("fareProductDetail");
								if (fareProductDetailList != null && fareProductDetailList.size() > 0) {
									for (int l = 0; l < fareProductDetailList.size(); l++) {
										fareProductDetail = fareProductDetailList.getDataMapAt(l);
										fareType = fareProductDetail.getString("fareType");
										// RP, in any case, marks published fares, and any other
										// non-null fareType marks the other kind. One ticket group
										// can set both flags.
										if (fareType != null) {
											if (fareType.equalsIgnoreCase("RP")) {
												publishedFares = true;
											} else {
												uniFares = true;
											}
										}
									}
								}
								// corporateId is read from each productInformation, so the last
								// one that has it wins.
								if (productInformation.isThere("corporateId")) {
									corporateID = productInformation.getString("corporateId");
								}

							}
						}

					}

				}

			}
		}

		// Both kinds give UP, one kind gives P or U, and none gives an empty string. A corporate
		// id is appended with no separator, so "P" and "123" give "P123".
		if (publishedFares && uniFares) {
			fareType = "UP";
		} else if (publishedFares) {
			fareType = "P";
		} else if (uniFares) {
			fareType = "U";
		} else {
			fareType = "";
		}
		if (corporateID != null) {
			fareType = fareType + corporateID;
		}
		return fareType;

	}

	/**
	 * This method builds the ticketing remark: list destination for a given
	 * flight designator e.g. MUC-LAX-LAS-MUC
	 * 
	 * @param ticketGroup
	 *            ticket group
	 * @param flightIndex
	 *            flight Index
	 * @return the PNR line numbers
	 */
	private static String getPNRLineNumbers(DataMap ticketGroup, DataList flightIndex) {

		StringBuilder builder = new StringBuilder();
		DataMap segmentFlightRef = null;
		DataList segmentFlightRefList = null;

		DataList referencingDetailList = null;
		DataMap referencingDetail = null;
		DataList fltDetailsOrderList = null;
		String destStr = null;
		String segRefIndex = null;
		String refNumberIndex = null;
		// Only the first segmentFlightRef is used. A referencing detail that lacks segRef,
		// refNumber or fltDetailsOrder is skipped.
		if (ticketGroup.containsKey("segmentFlightRef")) {
			segmentFlightRefList = ticketGroup.getAsDataList("segmentFlightRef");
			if (segmentFlightRefList != null && segmentFlightRefList.size() > 0) {
				segmentFlightRef = segmentFlightRefList.getDataMapAt(0);
				referencingDetailList = segmentFlightRef.getAsDataList("referencingDetail");
				if (referencingDetailList != null && referencingDetailList.size() > 0) {
					for (int j = 0; j < referencingDetailList.size(); j++) {
						referencingDetail = referencingDetailList.getDataMapAt(j);
						if (referencingDetail.containsKey("segRef") && referencingDetail.containsKey("refNumber")
								&& referencingDetail.containsKey("fltDetailsOrder")) {
							segRefIndex = referencingDetail.getString("segRef");
							refNumberIndex = referencingDetail.getString("refNumber");
							fltDetailsOrderList = referencingDetail.getAsDataList("fltDetailsOrder");
							destStr = getListDestination(segRefIndex, refNumberIndex, fltDetailsOrderList, flightIndex);
							if (destStr != null && !destStr.trim().equals("")) {
								// Every non-blank destination list is preceded by a comma, and the
								// leading comma is dropped on return, so "MUC-LAX" and "LAX-MUC"
								// give "MUC-LAX,LAX-MUC". No destinations give an empty string.
								builder.append(",").append(destStr);
							}
						}
					}
				}
			}
		}
		String listDestStr = builder.toString();
		if (listDestStr != null && !listDestStr.equals("")) {
			return listDestStr.substring(1);
		} else {
			return listDestStr;

		}
	}

	/**
	 * This method builds the ticketing remark: method to get a list of destinations of the
	 * flight cities e.g. MUC-LAX-LAS-MUC
	 * 
	 * @param flightIndex
	 *            the segment reference
	 * @param groupFltIndex
	 *            the flight proposal reference
	 * @param fltDetailsOrderList
	 *            the flight details order list
	 * @param flightIndexList
	 *            flight Index list
	 * @return the list destination
	 */
	private static String getListDestination(String flightIndex, String groupFltIndex, DataList fltDetailsOrderList,
			DataList flightIndexList) {

		StringBuilder builder = new StringBuilder();
		DataMap flightIndexDm = null;
		DataList groupOfFlightsList = null;
		DataMap groupOfFlights = null;
		DataMap flightInformation = null;
		DataList locationList = null;
		DataList flightProposalList = null;
		int fltDetailIndex = -1;
		DataList flightDetailsList = null;
		if (flightIndexList != null && flightIndexList.size() > 0) {
			// matching the flight index with the segment reference
			for (int i = 0; i < flightIndexList.size(); i++) {

				// flightIndex holds the segRef passed in by getPNRLineNumbers. The loop has no
				// break, so when several entries share that segment reference, the last one is
				// used.
				if (flightIndexList.getDataMapAt(i).containsKey("requestedSegmentRef")
						&& flightIndexList.getDataMapAt(i).getDataMap("requestedSegmentRef").containsKey("segmentRef")) {
					if (flightIndexList.getDataMapAt(i).getDataMap("requestedSegmentRef").getString("segmentRef")
							.equalsIgnoreCase(flightIndex)) {
						flightIndexDm = flightIndexList.getDataMapAt(i);
					}
				}
			}
			if (flightIndexDm != null && flightIndexDm.getAsDataList("groupOfFlights") != null
					&& flightIndexDm.getAsDataList("groupOfFlights").size() > 0) {

				groupOfFlightsList = flightIndexDm.getAsDataList("groupOfFlights");
				for (int j = 0; j < groupOfFlightsList.size(); j++) {
					// In the same way, the last group whose first flightProposal ref equals
					// groupFltIndex (the refNumber), ignoring case, is chosen.
					if (groupOfFlightsList.getDataMapAt(j).containsKey("propFlightGrDetail")
							&& groupOfFlightsList.getDataMapAt(j).getDataMap("propFlightGrDetail").containsKey(
									"flightProposal")) {

						flightProposalList = groupOfFlightsList.getDataMapAt(j).getDataMap("propFlightGrDetail")
								.getAsDataList("flightProposal");
						if (flightProposalList != null && flightProposalList.size() > 0) {
							// only the first flight proposal is compared
							int k = 0;
							if (k < flightProposalList.size()
									&& flightProposalList.getDataMapAt(k).getString("ref").equalsIgnoreCase(groupFltIndex)) {
								groupOfFlights = groupOfFlightsList.getDataMapAt(j);
							}

						}
					}

				}
			}

			// Now we can search the location in the flight details - order by
			// flight details order list
			if (groupOfFlights != null && groupOfFlights.containsKey("flightDetails")) {
				flightDetailsList = groupOfFlights.getAsDataList("flightDetails");
				if (flightDetailsList != null && fltDetailsOrderList != null && flightDetailsList.size() > 0) {
					for (int l = 0; l < fltDetailsOrderList.size(); l++) {
						// fltDetailsOrder entries are numeric strings read as 1-based positions.
						// Values above 0 are shifted to 0-based while 0 stays 0, and positions
						// past the end of flightDetails are skipped.
						fltDetailIndex = Integer.valueOf((String) fltDetailsOrderList.getAt(l));
						if (fltDetailIndex > 0) {
							fltDetailIndex--;
						}
						if (fltDetailIndex < flightDetailsList.size()) {
							flightInformation = flightDetailsList.getDataMapAt(fltDetailIndex).getDataMap(
									"flightInformation");
							if (flightInformation != null) {
								locationList = flightInformation.getAsDataList("location");
								if (locationList != null && locationList.size() > 0) {
									// A flight's locations are joined with "-", so MUC and LAX
									// give "MUC-LAX".
									builder.append(locationList.getDataMapAt(0).getString("locationId"));
									for (int m = 1; m < locationList.size(); m++) {
										builder.append("-").append(
												locationList.getDataMapAt(m).getString("locationId"));
									}

								}

							}
							// A comma goes after a flight only when something has been written and
							// the entry is not the last in the order list. Example: order
							// ["1","2"] with locations MUC,LAX and then LAX,LAS yields
							// "MUC-LAX,LAX-LAS".
							if (!builder.toString().equals("")) {
								if (l < fltDetailsOrderList.size() - 1) {
									builder.append(",");
								}
							}
						}
					}

				}
			}
		}

		return builder.toString();
	}

	/**
	 * This method formats dates with the standard format used in TQE messages.
	 * 
	 * @param dateInOldFormat
	 *            Date In Old Format
	 * @return the formatted date, or dateInOldFormat if it cannot be formatted
	 */
	public static String formatDateForTqe(String dateInOldFormat) {
		StringBuffer newDate = new StringBuffer(15);
		// Only strings of exactly 28 characters are reformatted: the month comes from positions
		// 4-7, the day from 8-10 and the year from 24-28, joined as year-month-day with hyphens.
		// Null or any other length is returned unchanged.
		if (dateInOldFormat != null && dateInOldFormat.length() == 28) {
			String month = months.get(dateInOldFormat.substring(4, 7).toUpperCase());
			return newDate.append(dateInOldFormat.substring(24, 28)).append("-").append(month).append("-").append(
					dateInOldFormat.substring(8, 10)).toString();
		}
		return dateInOldFormat;
	}

	/**
	 * This method compares dates for the fare.
	 * 
	 * @param date1
	 *            Date 1
	 * @param date2
	 *            Date 2
	 * @return the boolean
	 */
	public static boolean compareDateForFare(String date1, String date2) {
		// Each date is read from its end: the last two characters are the year, the three before
		// them the month abbreviation, and whatever comes first is the day, so one- and two-digit
		// days both work.
		if (date1 != null && date2 != null) {
			int year1 = Integer.valueOf(date1.substring(date1.length() - 2)).intValue();
			int year2 = Integer.valueOf(date2.substring(date2.length() - 2)).intValue();
			int month1 = Integer.valueOf(
					months.get(date1.substring(date1.length() - 5, date1.length() - 2).toUpperCase()))
					.intValue();
			int month2 = Integer.valueOf(
					months.get(date2.substring(date2.length() - 5, date2.length() - 2).toUpperCase()))
					.intValue();
			int day1 = Integer.valueOf(date1.substring(0, date1.length() - 5)).intValue();
			int day2 = Integer.valueOf(date2.substring(0, date2.length() - 5)).intValue();
			// Returns true only when date1 is strictly earlier than date2, comparing the two-digit
			// year, then the month, then the day, so equal dates give false. Years compare as
			// plain numbers, so 99 counts as later than 00.
			if (year1 < year2) {
				return true;
			} else if (year1 > year2) {
				return false;
			}
			if (month1 < month2) {
				return true;
			} else if (month1 > month2) {
				return false;
			}
			if (day1 < day2) {
				return true;
			} else {
				return false;
			}
		} else {
			// With date2 null, a non-null date1 counts as earlier and gives true. A null date1
			// always gives false.
			if (date1 != null) {
				return true;
			} else {
				return false;
			}
		}

	}

}
