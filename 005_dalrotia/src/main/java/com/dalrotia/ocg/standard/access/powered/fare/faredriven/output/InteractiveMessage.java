/*
 * One free-text message: an optional qualification, made of subject qualifier, information type
 * and language, plus a list of description strings. It is built either from a DataMap or field by
 * field by IFTHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

class InteractiveMessage extends ResponseElement {
	
	FreeTextQualification freeTextQualification = null;
	int numberOfDescriptions = 0;
	String[] description = null;
	
	InteractiveMessage() {
	}
	
	/**
	 * freeTextQualification is always created here, with null fields when its sub-map is absent,
	 * and numberOfDescriptions mirrors the length of description.
	 */
	InteractiveMessage(DataMap dataMap) {
		if(dataMap != null) {
			freeTextQualification = new FreeTextQualification(dataMap.getDataMap("freeTextQualification"));
			description = buildStringArray(dataMap, "description");
			numberOfDescriptions = size(description);
		}
	}
	
	static class FreeTextQualification implements Serializable {
		
		String textSubjectQualifier = null;
		String informationType = null;
		String language = null;

		FreeTextQualification() {}
		
		FreeTextQualification(DataMap dataMap) {
			if(dataMap != null) {
				textSubjectQualifier = dataMap.getString("textSubjectQualifier");
				informationType = dataMap.getString("informationType");
				language = dataMap.getString("language");
			}
		}
	}
}
