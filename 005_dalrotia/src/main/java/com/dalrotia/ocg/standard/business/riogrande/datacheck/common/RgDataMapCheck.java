package com.dalrotia.ocg.standard.business.riogrande.datacheck.common;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Abstract class for the RgData check map.
 * 
 */
public abstract class RgDataMapCheck extends DataMapCheck
{
	/**
	 * The tag used to retrieve the value within the input DataMap.
	 */
	private String m_inTag =null;

	/**
	 * The tag used to map the input value into the output DataMap.
	 */
	private String m_outTag =null;
	
	 /**
     * Indicates if the field is mandatory or not
     */
	private boolean m_mandatory = false;
	
	 /**
     * Indicates if the field have to be mapped with the output DataMap.
     */
    private boolean m_mapsOutput = false;

	
	/**
	 * Constructor of the RgDataMapCheck class.
	 * 
	 * @param inTag The tag used to retrieve the value within the input DataMap.
	 */
	public RgDataMapCheck(String inTag)
	{
		// The fields are private, so subclasses read them only through the getters below.
		m_inTag = inTag;
	}
	
	/**
	 * Constructor of the RgDataMapCheck class.
	 * 
	 * @param inTag The tag used to retrieve the value within the input DataMap.
	 * @param outTag The tag used to map the input value into the output DataMap.
	 */
	public RgDataMapCheck(String inTag, String outTag)
	{
		this(inTag);
		// Only the out tag is set. Output mapping stays off unless the four-argument constructor
		// is used.
		m_outTag = outTag;
	}
	
	/**
	 * Constructor of the RgDataMapCheck class.
	 * 
	 * @param inTag The tag used to retrieve the value within the input DataMap.
	 * @param mandatory The boolean indicating if the field is mandatory or not.
	 */
	public RgDataMapCheck(String inTag, boolean mandatory)
	{
		this(inTag);
		m_mandatory = mandatory;
	}
	
	/**
	 * Constructor of the RgDataMapCheck class.
	 * 
	 * @param inTag The tag used to retrieve the value within the input DataMap.
	 * @param outTag The tag used to map the input value into the output DataMap.
	 * @param mandatory The boolean indicating if the field is mandatory or not.
	 */
	public RgDataMapCheck(String inTag, String outTag, boolean mandatory)
	{
		// The argument order is (inTag, outTag, mandatory, ...). It differs from RgDataFieldCheck,
		// which puts mandatory before the out tag.
		this(inTag, outTag);
		m_mandatory = mandatory;
	}

	/**
	 * Constructor of the RgDataMapCheck class.
	 * 
	 * @param inTag The tag used to retrieve the value within the input DataMap.
	 * @param outTag The tag used to map the input value into the output DataMap.
	 * @param mandatory The boolean indicating if the field is mandatory or not.
	 * @param mapsOutput The boolean indicating if the field have to be mapped or not
	 */
	public RgDataMapCheck(String inTag, String outTag, boolean mandatory, boolean mapsOutput)
	{
		this(inTag, outTag, mandatory);
		m_mapsOutput = mapsOutput;
	}

	/**
	 * All tags are null and both flags false. This suits container checks that only add
	 * sub-checks, such as DecodeCommonFields.
	 */
	public RgDataMapCheck()
	{
	}

    /**
	 * Gets the tag used to retrieve the input value.
	 * 
	 * @return The tag used to retrieve the input value.
	 */
	protected String getInTag()
	{
		return m_inTag;
	}
	
	/**
	 * Gets the tag used to map the input value into the output DataMap.
	 * 
	 * @return The tag used to map the input value into the output DataMap.
	 */
	protected String getOutTag()
	{
		// When this is null, the shown subclasses write under the in tag.
		return m_outTag;
	}
	
	/**
	 * Returns whether the field information is mandatory or not. 
	 * 
	 * @return The true if this field is mandatory or not.
	 */
	protected boolean isMandatory()
	{
		return m_mandatory;
	}

	/**
     * Returns whether the field have to be mapped in the output DataMap. 
     * 
     * @return The true if this field have to be mapped in the output DataMap or not.
     */
	protected boolean isMappingOutput()
	{
		// The shown subclasses write output only when this is true.
		return m_mapsOutput;
	}
}
