/*
 * Wraps a fare notes reply map and exposes its note categories and, for multi-segment intermediate
 * replies, per-segment airline, city and fare basis data. The constructor takes the root node name
 * from the map's first key and turns a messages-only reply into a FunctionalException, so no
 * object is built for that reply. Categories are read either fresh from CAPI_FareNotesPlus or from
 * the per-segment store that addListCategory fills.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCategory;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesResponse;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Arrays;
import java.util.Vector;

public class FareNotesResponseImpl extends StandardResponse implements FareNotesResponse
{
	/**
	 * Holds one Vector of FareNotesCategory per segment index; addListCategory fills it and
	 * getListCategory(int) reads it.
	 */
	private Vector	list	= new Vector();

	public FareNotesResponseImpl(DataMap dataMap) throws FunctionalException
	{
		super((String) dataMap.keys().nextElement(), dataMap);

		String rootNodeName = (String) dataMap.keys().nextElement();
		if (rootNodeName.equalsIgnoreCase("MessagesOnly_Reply"))
		{
			String lineType = dataMap.getString("LineType");
			String text = null;
			// Type starts at 2 and keeps that value for a missing or unrecognised LineType; for
			// example "WEC" gives 1 and "INF" gives 0.
			int type = 2;
			int code = dataMap.getInteger("ErrorCode") != null ? dataMap.getInteger("ErrorCode").intValue() : -1;

			// Map the line type to the message type
			if (lineType != null)
			{
				if (lineType.equalsIgnoreCase("E") || lineType.equalsIgnoreCase("EC"))
					type = 2;
				else if (lineType.equalsIgnoreCase("I") || lineType.equalsIgnoreCase("INF"))
					type = 0;
				else if (lineType.equalsIgnoreCase("W") || lineType.equalsIgnoreCase("WEC"))
					type = 1;
				else if (lineType.equalsIgnoreCase("S"))
					type = 3;
			}

			text = dataMap.getString("Text");
			throw new FunctionalException(new Message(type, code, text));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.access.standard.StandardResponse#decodeResponse(int, java.lang.String, java.lang.String)
	 */
	protected int decodeResponse(int iType, String strCode, String strText)
	{
		try
		{
			// "ZZZ" and null both give -1; other codes are trimmed and parsed, so " 12 " gives 12,
			// and unparseable text is logged and gives -1.
			if ((strCode != null) && strCode.equalsIgnoreCase("ZZZ"))
				return -1;
			else if (strCode == null)
				return -1;
			else
				return (Integer.parseInt(strCode.trim()));
		}
		catch (NumberFormatException nfe)
		{
			Log.error(this, nfe.getMessage(), nfe);
			return -1;
		}
	}

	protected void addListCategory(FareNotesCategory[] list, int segmentIndex)
	{
		if (list == null)
			return;
		Vector fncList;
		// An existing index appends to that segment's list; otherwise a new list is inserted,
		// which Vector.add accepts only when segmentIndex equals the size, so segments must arrive
		// in order without gaps.
		if (segmentIndex < this.list.size())
			fncList = (Vector) this.list.get(segmentIndex);
		else
		{
			fncList = new Vector();
			this.list.add(segmentIndex, fncList);
		}
		fncList.addAll(Arrays.asList(list));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesResponse#getListCategory()
	 */
	public FareNotesCategory[] getListCategory()
	{
		// Builds a new array on each call, with one category per CAPI_FareNotesPlus entry, and
		// returns null when that list is absent.
		DataList CAPI_FareNotesPlus = getDataMap().getAsDataList("CAPI_FareNotesPlus");
		if (CAPI_FareNotesPlus == null)
			return null;

		int size = CAPI_FareNotesPlus.size();
		FareNotesCategory[] fareNotesCategory = new FareNotesCategoryImpl[size];

		for (int i = 0; i < size; i++)
		{
			DataMap dm = CAPI_FareNotesPlus.getDataMapAt(i);
			fareNotesCategory[i] = new FareNotesCategoryImpl(dm);
		}

		return fareNotesCategory;
	}

	public void setSelectFareResponse(SelectFareResponseImpl response)
	{
	}

	/**
	 * Read-only view over one CAPI_FareNotesPlus entry, where each getter returns the matching
	 * string key.
	 */
	class FareNotesCategoryImpl implements FareNotesCategory
	{
		private DataMap	CAPI_FareNotesPlus;

		FareNotesCategoryImpl(DataMap dm)
		{
			CAPI_FareNotesPlus = dm;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCategory#getCategoryCode()
		 */
		public String getCategoryCode()
		{
			return CAPI_FareNotesPlus.getString("CategoryCode");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCategory#getCategoryTitle()
		 */
		public String getCategoryTitle()
		{
			return CAPI_FareNotesPlus.getString("CategoryTitle");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCategory#getCategoryContent()
		 */
		public String getCategoryContent()
		{
			return CAPI_FareNotesPlus.getString("CategoryContent");
		}
	}

	public FareNotesCategory[] getListCategory(int index)
	{
		// With nothing stored, any index yields an empty array; otherwise index must name a
		// segment already added, and that segment's list is copied into a new typed array.
		if (list.size() == 0)
			return (FareNotesCategory[]) new FareNotesCategoryImpl[0];
		Vector v = (Vector) list.get(index);
		FareNotesCategory[] a = new FareNotesCategoryImpl[v.size()];
		return (FareNotesCategory[]) v.toArray(a);
	}

	public String getComponentNo(int componentIndex)
	{
		return getDataMap(componentIndex).getString("ComponentNo");
	}

	public String getAirlineCode(int segmentIndex)
	{
		// Values are returned only when getNumberOfSegment exceeds 1; otherwise the result is
		// null.
		if (getNumberOfSegment() > 1)
			return getDataMap(segmentIndex).getString("Airline");
		return null;
	}

	public String getArrivalPoint(int segmentIndex)
	{
		// CityPair holds departure in its first three characters and arrival in the next three, so
		// a value like XXXYYY gives arrival YYY.
		if (getNumberOfSegment() > 1)
			return getDataMap(segmentIndex).getString("CityPair").substring(3, 6);
		return null;
	}

	public String getDeparturePoint(int segmentIndex)
	{
		if (getNumberOfSegment() > 1)
			return getDataMap(segmentIndex).getString("CityPair").substring(0, 3);
		return null;
	}

	public String getFareBasis(int segmentIndex)
	{
		if (getNumberOfSegment() > 1)
			return getDataMap(segmentIndex).getString("FareBasisCode");
		// Unlike the other segment accessors, this one gives an empty string rather than null for
		// a single segment.
		return "";
	}

	public int getNumberOfSegment()
	{
		// Only the intermediate reply carries a segment list, and every other root counts as one
		// segment.
		if (getRootNodeName().equalsIgnoreCase("Fare_CheckRules_IntermediatePlus_Reply"))
			return getDataMap().getAsDataList("CAPI_IntermediateScreenPlus").size();
		else
			return 1;
	}

	private DataMap getDataMap(int segmentIndex)
	{
		DataList CAPI_IntermediatePlus = getDataMap().getAsDataList("CAPI_IntermediateScreenPlus");
		if (CAPI_IntermediatePlus == null)
			return null;
		return CAPI_IntermediatePlus.getDataMapAt(segmentIndex);
	}

	public int getFareNotesPageNumber()
	{
		DataList CAPI_Messages = getDataMap().getAsDataList("CAPI_Messages");
		if (CAPI_Messages == null)
			return 0;
		int size = CAPI_Messages.size();
		// Only the second message entry is examined: when its LineType is "I" and its ErrorCode is
		// "03", its Text is parsed as the page number, and every other case gives 0.
		if (size >= 2)
		{
			DataMap dataMap = CAPI_Messages.getDataMapAt(1);
			if (dataMap.getString("LineType").equals("I") && dataMap.getString("ErrorCode").equals("03"))
				return Integer.parseInt(dataMap.getString("Text").toString());
			return 0;
		}
		return 0;
	}

}
