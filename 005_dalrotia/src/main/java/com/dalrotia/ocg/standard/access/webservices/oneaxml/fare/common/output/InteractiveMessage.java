/*
 * Holds a free-text message built from a DataMap: its qualification from "freeTextQualification",
 * and its texts as a string array from "description", with the text count stored beside them. The
 * nested qualification implements Serializable itself and holds the subject qualifier, information
 * type and language.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Free-text message with a qualification and repeated descriptions.
 */
public class InteractiveMessage extends ResponseElement {

	FreeTextQualification freeTextQualification = null;

	int numberOfDescriptions = 0;

	String[] description = null;

	public InteractiveMessage() {
	}

	/**
	 * @param dataMap the message, or null
	 */
	public InteractiveMessage(DataMap dataMap) {
		if (dataMap != null) {
			// Created whenever the map exists, so getFreeTextQualification is non-null even when
			// the key is missing.
			freeTextQualification = new FreeTextQualification(dataMap.getDataMap("freeTextQualification"));
			description = buildStringArray(dataMap, "description");
			// The count is taken once from the array: three descriptions give 3, and a null map
			// leaves 0.
			numberOfDescriptions = size(description);
		}
	}

	public FreeTextQualification getFreeTextQualification() {
		return freeTextQualification;
	}

	public void setFreeTextQualification(FreeTextQualification freeTextQualification) {
		this.freeTextQualification = freeTextQualification;
	}

	public int getNumberOfDescriptions() {
		return numberOfDescriptions;
	}

	/**
	 * The count is independent of the array, and setDescription does not update it. Callers
	 * changing one must set the other to match, or getDescription can index past the array.
	 */
	public void setNumberOfDescriptions(int numberOfDescriptions) {
		this.numberOfDescriptions = numberOfDescriptions;
	}

	/**
	 * @param index from 0 to getNumberOfDescriptions() - 1
	 * @return the description at index
	 */
	public String getDescription(int index) {
		return description[index];
	}

	public void setDescription(String[] description) {
		this.description = description;
	}

	/**
	 * Qualification of a free text.
	 */
	public static class FreeTextQualification implements Serializable {

		String textSubjectQualifier = null;

		String informationType = null;

		String language = null;

		public FreeTextQualification() {
		}

		/**
		 * A null map leaves all three fields null. This constructor is package-private, while the
		 * public no-argument one and the setters fill the object from outside.
		 */
		FreeTextQualification(DataMap dataMap) {
			if (dataMap != null) {
				textSubjectQualifier = dataMap.getString("textSubjectQualifier");
				informationType = dataMap.getString("informationType");
				language = dataMap.getString("language");
			}
		}

		public String getTextSubjectQualifier() {
			return textSubjectQualifier;
		}

		public void setTextSubjectQualifier(String textSubjectQualifier) {
			this.textSubjectQualifier = textSubjectQualifier;
		}

		public String getInformationType() {
			return informationType;
		}

		public void setInformationType(String informationType) {
			this.informationType = informationType;
		}

		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}
	}
}
