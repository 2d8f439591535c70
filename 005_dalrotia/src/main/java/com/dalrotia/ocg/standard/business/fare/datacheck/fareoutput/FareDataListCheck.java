/*
 * Validates a list under a tag by running one element check on each element, and can build a
 * parallel list of output maps under the same tag. Each element gets a debug prefix ending in its
 * index and, with output mapping on, the output map at its position, created on demand. startCheck
 * and endCheck forward to the element check around the pass. Element check results are not
 * collected: the method fails only when a mandatory list is absent or empty, or when checking an
 * element throws.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class FareDataListCheck implements DebugSimpleDataChecking, DebugContextualDataChecking {

	private String m_tag;
	private boolean m_mandatory = false;
	private DataChecking m_elementValidation = null;
	private int m_errorNoList = 0;
	/**
	 * NUMBER of the entry written when checking an element throws.
	 */
	private int m_errorBadList = 0;
	private boolean m_mapsOutput = false;

	public FareDataListCheck(String tag, DataChecking elementValidation) {
		m_tag = tag;
		m_elementValidation = elementValidation;
	}

	public FareDataListCheck(String tag, DataChecking elementValidation,
			boolean mandatory, boolean mapsOutput, int errorNoList,
			int errorBadList) {
		this(tag, elementValidation);
		m_mandatory = mandatory;
		m_mapsOutput = mapsOutput;
		m_errorNoList = errorNoList;
		m_errorBadList = errorBadList;
	}

	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean ret = true;
		startCheck();
		debugString += m_tag;
		DataList dataList = dataMap.getAsDataList(m_tag);
		if (dataList != null && dataList.getElementCount() > 0) {
			// Starts true if the output map already held the tag, so a pre-existing output list is
			// never removed below.
			boolean somethingIsMapped = m_mapsOutput && outputDataMap != null &&
				outputDataMap.isThere(m_tag);
			int numberOfListElements = dataList.getElementCount();
			for (int i = 0; i < numberOfListElements; i++) {
				try {
					String debugStringElement = new String(debugString);
					debugStringElement += "(" + i + ")";
					StringBuffer index = new StringBuffer(m_tag);
					index.append('[').append(i).append("]/");
					if (m_elementValidation != null) {
						DataMap listDataMap = null;
						if (m_mapsOutput) {
							listDataMap = obtainDataMapInDataList(outputDataMap, i);
						}
						// The contextual form is tried first, so a check implementing both
						// interfaces, such as FareDataMapCheck, receives the list and index.
						if (m_elementValidation instanceof DebugContextualDataChecking) {
							((DebugContextualDataChecking) m_elementValidation)
									.doCheck(dataList, i, errorList, ctx,
											listDataMap, debugStringElement);
						} else if (m_elementValidation instanceof DebugSimpleDataChecking) {
							DataMap elementDataMap = dataList.getDataMapAt(i);
							((DebugSimpleDataChecking) m_elementValidation)
									.doCheck(elementDataMap, errorList, ctx,
											listDataMap, debugStringElement);
						}
						if (m_mapsOutput && listDataMap != null && ! listDataMap.isEmpty()) {
							somethingIsMapped = true;
						}
					}
				} catch (Exception e) {
					// An exception on one element is logged and recorded in errorList, the check
					// returns false, and later elements are still checked.
					Log.error(this, "Unable to check element " + i + " of " + m_tag, e);
					DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", Integer.valueOf(m_errorBadList));
					dmMsg.put("TEXT", "ERROR :" + debugString + "(" + i + ") IS INVALID.");
					errorList.add(dmMsg);
					ret = false;
				}
			}
			// Removes the output list when no element produced a non-empty map, so a list built
			// only by obtainDataMapInDataList is not left behind.
			if (m_mapsOutput && outputDataMap != null && ! somethingIsMapped) {
				outputDataMap.remove(m_tag);
			}
		} else if (m_mandatory) {
				debugString = "ERROR :" + debugString + " IS MANDATORY.";
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", Integer.valueOf(0));
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
				ret = false;
		}
		endCheck();
		return ret;
	}

	public boolean doCheck(DataList dataList, int position,
			DataList errorList, SiteContext ctx, DataMap outputDataMap,
			String debugString) {
		// Lets this list check sit inside another list: the element at position is the map
		// searched for m_tag.
		DataMap dataMap = dataList.getDataMapAt(position);
		return doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
	}

	// PRIVATE METHODS

	private DataMap obtainDataMapInDataList(DataMap outputDataMap, int position) {
		DataMap listDataMap = null;
		if (m_mapsOutput) {
			try {
				if (outputDataMap != null) {
					DataList outputDataList = null;
					if (!outputDataMap.isThere(m_tag)) {
						outputDataList = new DataList();
						outputDataMap.put(m_tag, outputDataList);
					} else {
						// A value under m_tag that cannot be read as a list is replaced by a new
						// empty one.
						try {
							outputDataList = outputDataMap
									.getDataList(m_tag);
						} catch (Exception e) {
							outputDataList = new DataList();
							outputDataMap.put(m_tag, outputDataList);
						}
					}
					// Reuses an existing element, or pads with empty maps and returns the last one
					// added: with one element and position 3, maps go to indexes 1, 2 and 3, and
					// index 3 is returned.
					if (outputDataList.getElementCount() > position) {
						listDataMap = outputDataList.getDataMapAt(position);
					} else {
						while (outputDataList.getElementCount() <= position) {
							listDataMap = new DataMap();
							outputDataList.add(listDataMap);
						}
					}
				}
			} catch (Exception e) {
				// On failure the element is checked with a null output map.
				Log.error(this, "Unable to build list data map for DataListCheck", e);
				listDataMap = null;
			}
		}
		return listDataMap;
	}

	public void startCheck() {
		if (m_elementValidation != null) {
			m_elementValidation.startCheck();
		}
	}

	public void endCheck() {
		if (m_elementValidation != null) {
			m_elementValidation.endCheck();
		}
	}

	// ACCESSOR
	public String getTag() {
		return m_tag;
	}

	public int getNumberElements(DataMap dataMap) {
		int nbElements = 0;
		DataList dataList = dataMap.getAsDataList(m_tag);
		if (dataList != null) {
			nbElements = dataList.getElementCount();
		}
		return nbElements;
	}
}
