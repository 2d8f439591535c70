package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.CollectAsEnum;
import com.dalrotia.ocg.objectmodel.common.price.CollectionDocumentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;

/**
 * CollectionInfoFiller to fill into the framework collection information object.
 * 
 */
public class CollectionInfoFiller {

	/**
	 * Fills into objectmodel collection information.
	 * 
	 * @param target
	 *            object
	 * @param documentType
	 *            CollectionDocumentTypeEnum
	 * @param collectAs
	 *            CollectAsEnum
	 * @param taxCode
	 *            String
	 * @return framework collection information.
	 */
	public static CollectionInfo fill(CollectionInfo target, CollectionDocumentTypeEnum documentType,
			CollectAsEnum collectAs, String taxCode) {
		// All three fields are overwritten, nulls included, so a reused target keeps nothing from
		// before.
		CollectionInfo result = target;
		if (result == null) {
			result = new CollectionInfo();
		}
		result.setDocumentType(documentType);
		result.setCollectAs(collectAs);
		result.setTaxCode(taxCode);

		return result;
	}

	/**
	 * Fills into objectmodel collection information.
	 * 
	 * 
	 * @param target
	 *            The collection info target object.
	 * @param source
	 *            The collection info facts object.
	 * @return The collection info framework object.
	 */
	public static CollectionInfo fill(CollectionInfo target, com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo source) {
		CollectionInfo result = target;
		if (result == null) {
			result = new CollectionInfo();
		}
		
		// A null source still yields a non-null result: the target, or a new empty CollectionInfo.
		if(source == null) {
			return result; 
		}

		// Only TICKET and TAX are mapped. Any other value leaves the target's existing document
		// type and collect-as unchanged.
		if (source.getDocumentType() != null) {
			if (source.getDocumentType() == CollectionDocumentType.TICKET) {
				result.setDocumentType(CollectionDocumentTypeEnum.TICKET);
			}

		}

		if (source.getCollectAs() != null) {
			if (source.getCollectAs() == CollectAs.TAX) {
				result.setCollectAs(CollectAsEnum.TAX);
			}
		}

		// Unlike the two enums, the tax code is always copied, so null clears it.
		result.setTaxCode(source.getTaxCode());

		return result;
	}

}
