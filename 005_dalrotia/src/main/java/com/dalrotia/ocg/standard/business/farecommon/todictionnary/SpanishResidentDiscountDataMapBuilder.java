/*
 * Extends the base discount-credential dictionary with resident-specific identifiers (card,
 * resident certificate, zip code, certificate), each added only when non-null.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SpanishResidentDiscountDataMapBuilder extends DiscountCredentialsDataMapBuilder {

	public DataMap build(ResidentDiscountCredentials discountCredentials, DataMapBuilderContext context) {
		// The parent fills in the common credential keys first and the resident keys are then put
		// into that map, so it must return a non-null map.
		DataMap discountCredentialsDataMap = super.build(discountCredentials, context);

		if(null != discountCredentials.getCardNumber()){
			discountCredentialsDataMap.put("CARD_NUM", discountCredentials.getCardNumber());
		}

		if(null != discountCredentials.getSpanishResidentCertNumber()){
			discountCredentialsDataMap.put("SPANISH_RESIDENT_CERT_NUM", discountCredentials.getSpanishResidentCertNumber());
		}

		if(null != discountCredentials.getZipCode()){
			discountCredentialsDataMap.put("ZIP_CODE", discountCredentials.getZipCode());
		}

		if(null != discountCredentials.getCertNumber()){
			discountCredentialsDataMap.put("CERT_NUM", discountCredentials.getCertNumber());
		}

		return discountCredentialsDataMap;
	}
}
