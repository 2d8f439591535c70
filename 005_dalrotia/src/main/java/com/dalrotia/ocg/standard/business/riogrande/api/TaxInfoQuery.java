package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the taxInfo parts for a query in API format.
 */
public class TaxInfoQuery extends APIQueryElement
{
    /**
     * Create a new object for the translation.
     * @param inMap input map
     * @param queryMap	output map
     *
     */
    public TaxInfoQuery(DataMap inMap, DataMap queryMap)
    {
        super(inMap, queryMap);
    }

    /**
     * TAXES_REQUIREMENTS with SURCHARGES_REQUIREMENTS 
     * to Add Entry to the Hashmap. 
     * @return The query map, with the tax information in API format if requested.
     * @throws com.dalrotia.ocg.standard.business.riogrande.common.RgException RG exception
     */
    @Override
	public DataMap toAPIFormat() throws RgException
    {
        String taxesRequirements = this.getInMap().getString("TAXES_REQUIREMENTS");
        String surchargesRequirements = this.getInMap().getString("SURCHARGES_REQUIREMENTS");

        // taxInfo is added whenever either requirement is present, even if neither value is
        // WITHHOLD. In that case the map under taxInfo is empty.
        if (null != taxesRequirements
                || null != surchargesRequirements)
        {
			DataMap withholdTaxSurcharge = new DataMap();

			// convert 'EXEMPT' to 'WITHHOLD'
			if ("EXEMPT".equalsIgnoreCase(taxesRequirements))
			{
				// Only the tax value is mapped from EXEMPT. A surcharge value of EXEMPT produces
				// no code.
				taxesRequirements = "WITHHOLD";
			}

			// Both withheld gives WW, taxes only gives WT, surcharges only gives WQ. Every
			// comparison ignores case.
			if ("WITHHOLD".equalsIgnoreCase(taxesRequirements)
					&& "WITHHOLD".equalsIgnoreCase(surchargesRequirements))
			{
				withholdTaxSurcharge.put(TagsAPIv2.WITHHOLD_TAX_SURCHARGE, "WW");
			}
			else
			{
				if ("WITHHOLD".equalsIgnoreCase(taxesRequirements))
				{
					withholdTaxSurcharge.put(TagsAPIv2.WITHHOLD_TAX_SURCHARGE, "WT");
				}
				else if ("WITHHOLD".equalsIgnoreCase(surchargesRequirements))
				{
					withholdTaxSurcharge.put(TagsAPIv2.WITHHOLD_TAX_SURCHARGE, "WQ");
				}
			}

            this.getQueryMap().put(TagsAPIv2.TAX_INFO, withholdTaxSurcharge);
        }
        return this.getQueryMap();
    }
}
