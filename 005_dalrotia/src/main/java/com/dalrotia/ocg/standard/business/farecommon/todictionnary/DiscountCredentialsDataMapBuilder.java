/*
 * Copies the fields of a discount credentials entity that are not null into a DataMap, so an
 * absent value produces no key, and a credentials object whose fields are all null gives an empty
 * map. The context argument is not read.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DiscountCredentialsDataMapBuilder
        implements DataMapBuilderInterface<DiscountCredentials>
{
    /**
     * This is the shared instance returned by getInstanceOf; the protected constructor still lets
     * subclasses create their own instances.
     */
    private static final DiscountCredentialsDataMapBuilder m_instance = new DiscountCredentialsDataMapBuilder();
    
    protected DiscountCredentialsDataMapBuilder() {}

    public static DiscountCredentialsDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    
    @Override
    public DataMap build(
        final DiscountCredentials discountCredentials,
        final DataMapBuilderContext context)
    {
        final DataMap discountCredentialsDataMap = new DataMap();

        // Each check compares against null only, so an empty string is still copied into the map.
        if (discountCredentials.getDiscountName() != null) 
        {
            discountCredentialsDataMap.put("DISCOUNT_NAME", discountCredentials.getDiscountName());
        }

        if (discountCredentials.getTravellerID() != null) 
        {
            discountCredentialsDataMap.put("TRAVELLER_ID", discountCredentials.getTravellerID());
        }

        // Key names do not all match the getters: getDiscountCode is stored under DISCOUNT, and
        // further down getPassTatooRefNumber is stored under PT_NUMBER.
        if (discountCredentials.getDiscountCode() != null) 
        {
            discountCredentialsDataMap.put("DISCOUNT", discountCredentials.getDiscountCode());
        }

        if (discountCredentials.getPaxCategory() != null) 
        {
            discountCredentialsDataMap.put("PAX_CATEGORY", discountCredentials.getPaxCategory());
        }

        if (discountCredentials.getTravellerType() != null) 
        {
            discountCredentialsDataMap.put("TRAVELLER_TYPE", discountCredentials.getTravellerType());
        }

        if (discountCredentials.getIDCardNum() != null) 
        {
            discountCredentialsDataMap.put("ID_CARD_NUM", discountCredentials.getIDCardNum());
        }

        if (discountCredentials.getAreaCode() != null) 
        {
            discountCredentialsDataMap.put("AREA_CODE", discountCredentials.getAreaCode());
        }

        if (discountCredentials.getPassTatooRefNumber() != null) 
        {
            discountCredentialsDataMap.put("PT_NUMBER", discountCredentials.getPassTatooRefNumber());
        }

        return discountCredentialsDataMap;
    }
}
