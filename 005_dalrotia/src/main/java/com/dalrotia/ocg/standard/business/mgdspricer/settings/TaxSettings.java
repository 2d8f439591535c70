package com.dalrotia.ocg.standard.business.mgdspricer.settings;

import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Map;

/**
 * Class providing management of variable taxes <br>
 */
public final class TaxSettings {

    /**
     * Global List name
     */
    static final String TAXES_GLOBAL_LIST = "NO_SL_XP_SPECIAL_TAXES";

    /**
     * Tax settings
     */
    private Map<String, Float> m_settings = new HashMap<String, Float>();
 
    /**
     * Index for tax code
     */
    private static final int INDEX_TAX_CODE = 0;

    /**
     * Index for tax value
     */
    private static final int INDEX_TAX_VALUE = 1;

    /**
     * Constructor
     * @param context {@link MgdsPricerBusinessContext}
     */
    public TaxSettings(MgdsPricerBusinessContext context) {

        // fares db - read the xp tax rules list
        DataList settingsDL = FareDatabaseHandler.getList(context.getSiteContext(), TAXES_GLOBAL_LIST);

        // A missing or empty list leaves the map empty, so no tax code is treated as variable.
        if ((settingsDL != null) && !settingsDL.isEmpty()) {

            for (int i = 0; i < settingsDL.size(); i++) {
                DataList taxDl = settingsDL.getDataListAt(i);
                String code = taxDl.getStringAt(INDEX_TAX_CODE);
                String value = taxDl.getStringAt(INDEX_TAX_VALUE);

                // A later row with the same code overwrites the earlier one. The value is parsed
                // as a float, so "2.5" becomes 2.5f, and a non-numeric value makes the constructor
                // throw NumberFormatException.
                m_settings.put(code, new Float(value));
            }
        }
    }
    
    /**
     * Method indicating whether tax is special (variable)
     * @param taxCode tax code to analyze
     * @return boolean true if tax is special, false otherwise
     */
    public boolean isVariableTax(String taxCode)
    {
        // Map keys are case-sensitive, so "yq" does not match a stored "YQ".
        return !m_settings.isEmpty() && m_settings.containsKey(taxCode);
    }
    
    /**
     * Retrieves variable tax value
     * @param taxCode tax code
     * @return Float that represents tax value, null if undefined
     */
    public Float getTaxValue(String taxCode)
    {
        // Stored values are never null, so a null result always means the code is not a variable
        // tax.
        if( isVariableTax(taxCode) )
        {
            return  m_settings.get(taxCode);
        }
        
        return null;
    }
}
