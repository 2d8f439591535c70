package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>Title       : Class to contain xPricing ReissueAttributes  </p>
 * <p>					</p>
 * <p>Description : allows access to the attribute details (attributeType / attributeDescription)  </p>		
 * <p> of a reissue pricing reply</p>
 */
public class ReissueAttributes
{
	/**
	 * datalist of attributes (attributeType Vs attributeDescription)
	 */
	DataList m_attributeDetails;
	
	/**
	 * Method to parse the input object to a ReissueAttribute
	 * @param Object reissueAttributes, dictionary containing the data
	 * @return ReissueAttributes, resulting reissue attribute object (or null in case of null input)
	 */
    public static ReissueAttributes newReissueAttributes(Object reissueAttributes)
    {
    	//if the input parameter is null
        if(reissueAttributes == null)
        {
        	//return null instead of the object
            return null;
        }
        //create a new instance of ReissueAttributes object
        ReissueAttributes newReissueAttributes = new ReissueAttributes();
        //if the input is a dataList
        if(reissueAttributes instanceof DataList)
        {
        	//initialize the object with the dataList (inside the first element)
            newReissueAttributes.init(((DataList)reissueAttributes).getDataMapAt(0));
        } else
        {
        	//initialize the object with the datamap
            newReissueAttributes.init((DataMap)reissueAttributes);
        }
        // As in FirstDpiGroup, only the first map of a DataList input is used. An empty list is
        // passed straight to getDataMapAt(0).
        return newReissueAttributes;
    }

    /**
     * Method to parse the dataMap to the different reissue attributes
     * <p>
     */
    protected void init(DataMap reissueAttributes)
    {
        //get the list of attribute details
    	m_attributeDetails = reissueAttributes.getAsDataList("attributeDetails");
    }

    /**
     * Method to check if the last pricing search has revalidation attribute
     * @return boolean, true if has revalidation attribute, false if not
     */
    public boolean isRevalidation()
    {
    	//for each attribute (in the list)
        for(int i = 0; i < m_attributeDetails.getElementCount(); i++)
        {
        	//get the attributeDetails datamap
            DataMap details = m_attributeDetails.getDataMapAt(i);
            //get the attributeType value from the atributeDetails
            String type = details.getString("attributeType");
            //if the attributeType is REVAL
            if(type.equalsIgnoreCase("REVAL"))
            {
            	//return true
                return true;
            }
        }
        //return false
        return false;
    }

    /**
     * Method to get the desired renalty attributeDescription from the last Pricing response
     * @param String atributeTypeTag, filter to get the attributeType value
     * @return String, attributeDescription value
     */
    public String getAttributeDescription(String atributeTypeTag)
    {
    	//for each attribute
        for(int i = 0; i < m_attributeDetails.getElementCount(); i++)
        {
        	//get the attributeDetails datamap
            DataMap details = m_attributeDetails.getDataMapAt(i);
            //get the atributeType value from the atributeDetails
            String type = details.getString("attributeType");
            //if the atributeType value is equal to the atributeTypeTag
            if(type.equalsIgnoreCase(atributeTypeTag))
            {
            	//return the attributeDescription value
                return details.getString("attributeDescription");
            }
        }
        //return null if no attributeDescription was found for the especiffic attributeType
        return null;
    }

    /**
     * Method to get the desired no show fee attribute description from the last Pricing response
     * @return String, attributeDescription value
     */
    public String getNoShowTaxCode()
    {
        // Both tax-code getters go through getAttributeDescription. The first attributeDetails
        // entry whose type matches, ignoring case, wins, and null is returned when none matches.
        // attributeDetails and every attributeType must be present, because the loop dereferences
        // them without a check.
        return getAttributeDescription("PNS");
    }

    /**
     * Method to get the desired penalty attribute description from the last Pricing response
     * @return String, attributeDescription value
     */
    public String getPenaltyTaxCode()
    {
        // A second PCT entry later in the list is never returned.
        return getAttributeDescription("PCT");
    }
    
    
}
