package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Response Implementation of <code>DisplayFareRulesResponse</code>
 * 
 */
public class DisplayFareRuleResponseImpl extends PassResponse implements XMLTags, DisplayFareRulesResponse 
{
    /** 
     * Default constructor 
     * @param dataMap with response data
     * @throws FunctionalException if there is an error in the response of the transaction
     */
    public DisplayFareRuleResponseImpl(DataMap dataMap)
    throws FunctionalException
    {
        super(XML_FARE_RULE_RERSPONSE, dataMap);
    }

	protected int decodeResponse(String type, String code, String text) {
		return 0;
	}
	
	/**
	 * Returns the number of fare rule components in the response,
	 * 0 when the component list is empty, or 1 for a single component response.
	 * @return the number of components
	 */
    public int getNumberOfComponents() 
    {
        final DataMap dm = getDataMap();
        // When the FareRulesRS tag is present, its list gives the count, and a missing or empty
        // list counts as 0. Without the tag, the whole data map is read as one component.
        if (dm.isThere(XML_FARE_RULE_RERSPONSE) == true)
        {
        	if (isValid(dm.getAsDataList(XML_FARE_RULE_RERSPONSE)))
        	{
	        	return dm.getAsDataList(XML_FARE_RULE_RERSPONSE).getElementCount();
        	}
        	else
        	{
        		return 0;
        	}
        }
        else
        {
        	return 1;				// simple 1 component response
        }
    }

    /**
     * Returns the rules of a pricing, one block per fare rule component.
     */
    @Override
    public String getRules()
    {
		// No components gives null, not an empty string.
		if (getNumberOfComponents() == 0)
		{
			return null;
		}
		
		String strRules = null;
        final StringBuilder strRulesBuilder = new StringBuilder();
        final DataMap dm = getDataMap();
        if (dm.isThere(XML_FARE_RULE_RERSPONSE) == true)
        {
        	final DataList frDL = dm.getAsDataList(XML_FARE_RULE_RERSPONSE);
	        final int frNb = frDL.getElementCount();
	        for (int j = 0; j < frNb; j++)
	        {
                final DataMap frDM = frDL.getDataMapAt(j);
                String strRule = getRules(frDM);
                // A component without rules gets a placeholder. The 1-based segment number is
                // added only when there are several components: the third of three gives "SEGMENT
                // 3 : RULES NOT AVAILABLE", and a single component gives " : RULES NOT AVAILABLE".
                if (strRule.length() == 0)
                {
                	String strInfo = "";
                	if (frNb > 1)
                	{
                		strInfo = "SEGMENT " + (j + 1);
                	}
               		strRule =  strInfo + " : " + "RULES NOT AVAILABLE" + "\n\n";
                }
            	strRulesBuilder.append(strRule);
	        }
	        strRules = strRulesBuilder.toString();
        }
        else
        {
        	// This is the single-component case. It gives an empty string when the map has no Rule
        	// list.
        	strRules = getRules(getDataMap());
        }
        return strRules;
    }

	@Override
	public String getPassengerTypeCode() {
		return "ADT";
	}
	
	/**
	 * Return the Fare Rule Full Text. The mini rule text comes first, then the
	 * header (built from the fare data when no header rule is present), and the
	 * remaining categories are put at the end.
	 * @param  frDM the fare rule component
	 * @return Returns a full text rule comment
	*/
	private String getRules(DataMap frDM) 
	{
		final DataList rules = frDM.getAsDataList(XML_RULE);
		final StringBuilder text = new StringBuilder("");
		if (rules == null ) {
			return text.toString();
		}
		
		final int index = rules.getElementCount();
		final StringBuilder head = new StringBuilder("");
		final StringBuilder tail = new StringBuilder();

		for (int i=0; i<index; i++) 
		{
			// The category is an attribute of each Rule entry. "XXX" and "HEA" entries hold one
			// Text string, and every other category holds a list of Text lines.
			final String category = rules.getAttributesAt(i, XML_CATEGORY);
			if (category.equals(XML_CATEGORY_MINI)) {
				text.append(rules.getDataMapAt(i).getString(XML_TEXT));
			} else if (category.equals(XML_CATEGORY_HAEDER)) {
				head.append(rules.getDataMapAt(i).getString(XML_TEXT));
			} else  {
				final DataList frDL = rules.getDataMapAt(i).getAsDataList(XML_TEXT);
                for (int j = 0; j < frDL.getElementCount(); j++)
                {
	                tail.append(frDL.getStringAt(j)).append("\n");
                }
                // Each line ends with a newline and each block with two more. The blocks keep
                // their order in the response.
                tail.append("\n\n");
			}
		}

		// With no header rule, the header is built from the component's own fields. A missing
		// field prints as "null" through string concatenation.
		if (head.length() == 0) {
			final String from = frDM.getString(XML_DEPARTURE_CITY);
			final String to = frDM.getString(XML_ARRIVAL_CITY);
			final String date = frDM.getString(XML_DEPARTURE_DATE);
			final String ftc = frDM.getString(XML_FARE_BASIS_CODE);
			final String cxr = frDM.getString(XML_AIRLINE_CODE);

			head.append("FROM-" + from + " TO-" + to +
						" CARRIER-" + cxr + " TRAVEL-" + date + "\n");

			head.append("FARE BASIS-" + ftc + "\n");
		}
		head.trimToSize();
		text.append(head);
		text.append("\n\n" + tail.toString());
		return text.toString();
	}
    
    //Return true if the datalist exists and is not empty
    private boolean isValid(DataList dl)
    {
        if (dl!=null && !dl.isEmpty()) return true;
        return false;
    }
    
	public String getPricedPTC() {
		return null;
	}

	@Override
	public Integer getFareIndex() {
		return null;
	}

	@Override
	public FareComponent[] getListFareComponent() {
		return null;
	}
}
