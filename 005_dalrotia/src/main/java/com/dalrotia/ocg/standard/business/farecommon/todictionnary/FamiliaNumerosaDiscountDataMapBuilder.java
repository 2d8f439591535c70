/*
 * Extends the discount-credentials map built by the parent class with the large-family certificate
 * number and the date of birth when they are present.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FamiliaNumerosaDiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FamiliaNumerosaDiscountDataMapBuilder extends DiscountCredentialsDataMapBuilder
{

    public DataMap build(FamiliaNumerosaDiscountCredentials discountCredentials, DataMapBuilderContext context)
    {
        DataMap discountCredentialsDataMap = super.build(discountCredentials, context);
        
        // Each extra key is written only when non-null, so a credential without a birth date keeps
        // just the parent's keys plus any certificate number.
        if (discountCredentials.getLargeFamilyCertNumber() != null)
        {
            discountCredentialsDataMap.put("LARGE_FAMILY_CERT_NUM", discountCredentials.getLargeFamilyCertNumber());
        }
        
        if (discountCredentials.getDateOfBirth() != null)
        {
            discountCredentialsDataMap.put("DATE_OF_BIRTH", discountCredentials.getDateOfBirth());
        }
        
        return discountCredentialsDataMap;
    }

}
