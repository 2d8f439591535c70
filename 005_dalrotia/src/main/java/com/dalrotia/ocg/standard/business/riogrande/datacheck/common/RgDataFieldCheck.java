package com.dalrotia.ocg.standard.business.riogrande.datacheck.common;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Abstract class to implement a RgDataCheck field.
 * 
 */
public abstract class RgDataFieldCheck implements
		SimpleDataChecking
{

	/**
	 * The tag to retrieve the value within the input DataMap.
	 */
	protected String m_inTag = null;

	/**
	 * The tag to use to map the input value into the output DataMap.
	 */
	protected String m_outTag = null;

	/**
	 * Indicates if the field is mandatory or not
	 */
	protected boolean m_mandatory = false;

	/**
	 * Indicates if the field have to be mapped with the output DataMap.
	 */
	protected boolean m_mapsOutput = false;

	/**
	 * Constructor of the class.
	 */
	public RgDataFieldCheck()
	{
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param inTag
	 *            The tag to retrieve the value within the input DataMap.
	 */
	public RgDataFieldCheck(String inTag)
	{
		// m_outTag stays null, so the shown subclasses write their output under the input tag.
		m_inTag = inTag;
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param inTag
	 *            The tag to retrieve the value within the input DataMap.
	 * @param outMap
	 *            The tag to use to map the input value into the output DataMap.
	 */
	public RgDataFieldCheck(String inTag, String outMap)
	{
		this(inTag);
		// Only the out tag is set here. m_mapsOutput stays false, so the shown subclasses write
		// nothing unless another constructor sets it.
		m_outTag = outMap;
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param inTag
	 *            The tag to retrieve the value within the input DataMap.
	 * @param mandatory
	 *            Indicates if the field is mandatory or not.
	 */
	public RgDataFieldCheck(String inTag, boolean mandatory)
	{
		this(inTag);
		m_mandatory = mandatory;
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param inTag
	 *            The tag to retrieve the value within the input DataMap.
	 * @param mandatory
	 *            Indicates if the field is mandatory or not.
	 * @param outTag
	 *            The tag to use to map the input value into the output DataMap.
	 */
	public RgDataFieldCheck(String inTag, boolean mandatory, String outTag)
	{
		// Each constructor chains to a shorter one, so the in tag is always set before the other
		// fields.
		this(inTag, mandatory);
		m_outTag = outTag;
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param inTag
	 *            The tag to retrieve the value within the input DataMap.
	 * @param mandatory
	 *            Indicates if the field is mandatory or not.
	 * @param outTag
	 *            The tag to use to map the input value into the output DataMap.
	 * @param mapsOutput
	 *            Indicates if the field have to be mapped with the output
	 *            DataMap.
	 */
	public RgDataFieldCheck(String inTag, boolean mandatory, String outTag,
			boolean mapsOutput)
	{
		this(inTag, mandatory, outTag);
		m_mapsOutput = mapsOutput;
	}

	/**
	 * This method is to be implemented in the child class.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.DataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public abstract boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap);

	/**
	 * Gets the tag used to retrieve the input value.
	 * 
	 * @return The tag used to retrieve the input value.
	 */
	protected String getInTag()
	{
		// This is null when the no-argument constructor was used.
		return m_inTag;
	}

	/**
	 * Gets the tag used to map the input value into the output DataMap.
	 * 
	 * @return The tag used to map the input value into the output DataMap.
	 */
	protected String getOutTag()
	{
		// When this is null, the shown subclasses use the in tag as the output key.
		return m_outTag;
	}

	/**
	 * Returns whether the field information is mandatory or not.
	 * 
	 * @return The true if this field is mandatory or not.
	 */
	protected boolean isMandatory()
	{
		// The shown decoders return false on a missing mandatory value but add nothing to the
		// error list.
		return m_mandatory;
	}

	/**
	 * Returns whether the field have to be mapped in the output DataMap.
	 * 
	 * @return The true if this field have to be mapped in the output DataMap or
	 *         not.
	 */
	protected boolean isMappingOutput()
	{
		// The shown subclasses write to the output map only when this is true. Otherwise they only
		// test whether the value is present.
		return m_mapsOutput;
	}

	/**
	 * Does nothing by default.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.DataChecking#startCheck()
	 */
	public void startCheck()
	{
	}

	/**
	 * Does nothing by default.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.DataChecking#endCheck()
	 */
	public void endCheck()
	{
	}

}
