package com.dalrotia.ocg.standard.business.riogrande.datacheck.common;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Sub info check.
 * 
 */
public class RgDataListCheck implements SimpleDataChecking
{
	/**
	 * The container of "list".
	 */
	private DataChecking m_elementValidation = null;

	/**
	 * The tag used to retrieve the input "list".
	 */
	private String m_inTag = null;
	/**
	 * The tag used to save the output "list".
	 */
	private String m_outTag = null;

    /**
     * This is false unless the four-argument constructor sets it, so the other constructors only
     * check and never write output.
     */
    private boolean m_mapsOutput = false;

	/**
	 * Creates a sub info check.
	 * 
	 * @param inTag
	 *            The tag used to retrieve the input "list".
	 * @param elementValidation
	 *            The element of the list container. (like Cabin, City, date and
	 *            so on)
	 */
	public RgDataListCheck(String inTag, DataChecking elementValidation)
	{
		m_inTag = inTag;
		m_elementValidation = elementValidation;
	}

	/**
	 * Creates the sub info check.
	 * 
	 * @param inTag
	 *            The tag used to retrieve the input "list".
	 * @param elementValidation
	 *            This is the element of the "list" container. (like
	 *            City,Country,"Location".)
	 * @param outTag
	 *            The tag to map to the output.
	 */
	public RgDataListCheck(String inTag, DataChecking elementValidation,
			String outTag)
	{
		this(inTag, elementValidation);
		m_outTag = outTag;
	}


     /**
	 * Creates the sub info check.
	 * 
	 * @param inTag
	 *            The tag used to retrieve the input "list".
	 * @param elementValidation
	 *            This is the element of the "list" container. (like
	 *            City,Country,"Location".)
	 * @param outTag
	 *            The tag to map to the output.
	 * @param mapsOutput
	 *            True if the node has to be mapped to the output
	 */
	public RgDataListCheck(String inTag, DataChecking elementValidation,
			String outTag, boolean mapsOutput)
	{
		this(inTag, elementValidation, outTag);
		m_mapsOutput = mapsOutput;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.DataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap inDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// A failing element does not stop the loop. Every element is checked, so the error list
		// collects all problems. A missing or empty input list returns true.
		boolean success = true;
		// First, retrieve the containers.
		DataList dataList = inDataMap.getAsDataList(m_inTag);

		// Then check all the containers only if ther are some.
		if (dataList != null && !dataList.isEmpty())
		{
			DataList outDataList = new DataList();
			// for all "lists" found.
			for (int i = 0; i < dataList.size(); i++)
			{
				// check the element against the containers validators.
				if (m_elementValidation != null)
				{
					// RgDataFieldCheck itself implements SimpleDataChecking, so it must be tested
					// first. Otherwise a field check would be handed the element itself instead of
					// a map.
					if (m_elementValidation instanceof RgDataFieldCheck)
					{
						// A field check reads one value by tag, so each element is wrapped in a
						// one-entry map under m_inTag. The element check's in tag must therefore
						// equal this list's in tag.
						DataMap myInDataMap = new DataMap();
						myInDataMap.put(m_inTag,dataList.getAt(i));
						// A fresh map per element keeps values from one element out of the next.
						DataMap listDataMap = new DataMap();
						if (!((RgDataFieldCheck) m_elementValidation).doCheck(
								myInDataMap, errorList, ctx, listDataMap))
						{
							success = false;
						}
						if(m_mapsOutput)
						{
							Object obj = null;
							// The element check must write under this list's out tag, or under its
							// in tag when there is no out tag, or the value is not found.
							if(m_outTag != null)
							{
								obj = listDataMap.get(m_outTag);
							}
							else
							{
								obj = listDataMap.get(m_inTag);
							}
							// Elements that produced no output are skipped, so the output list can
							// be shorter than the input and positions may not match.
							if(obj != null)
							{
								if(obj instanceof String)
								{
									String str = (String) obj;
									outDataList.add(str);
								}
								else if(obj instanceof Integer)
								{
									Integer myInt = (Integer) obj;
									outDataList.add(myInt);
								}
								else if(obj instanceof Boolean)
								{
									Boolean myBool = (Boolean) obj;
									outDataList.add(myBool);
								}
								else if(obj instanceof Float)
								{
									Float myFloat = (Float) obj;
									outDataList.add(myFloat);
								}
								else if(obj instanceof DataMap)
								{
									DataMap myDataMap = (DataMap) obj;
									outDataList.add(myDataMap);
								}
								else
								{
									// A value of any other type fails the whole check without an
									// error entry.
									success = false;
								}
							}
						}
					}
					else  if (m_elementValidation instanceof SimpleDataChecking)
					{
						// Here each element must itself be a map.
						DataMap elementDataMap = dataList.getDataMapAt(i);
						DataMap listDataMap = new DataMap();
						if (!((SimpleDataChecking) m_elementValidation).doCheck(
								elementDataMap, errorList, ctx, listDataMap))
						{
							success = false;
						}

						// The element's map is added even when it is empty, so the output keeps
						// one entry per input element.
						if(m_mapsOutput)
						{
							// Each element's output map goes into the list.
							outDataList.add(listDataMap);
						}
					}
				}// without an element validation, the element is skipped.
			}

			// An empty result is never written, so a missing output key can also mean that nothing
			// was mapped.
			if(m_mapsOutput && !outDataList.isEmpty())
			{
				if (m_outTag != null)
				{
					outputDataMap.put(m_outTag, outDataList);
				}
				else
				{
					outputDataMap.put(m_inTag, outDataList);
				}
			}

		}


		return success;
	}


	/**
	 * Passes start and end notices through to the element check, if there is one.
	 */
	public void startCheck()
	{
		if (m_elementValidation != null)
			m_elementValidation.startCheck();
	}

	public void endCheck()
	{
		if (m_elementValidation != null)
			m_elementValidation.endCheck();
	}

}
