/*
 * Adapts an AirStandardizedFareNote for the advanced display. Order, the assumption flag and the
 * location are read from and written to the wrapped fare note, while type and assumption text are
 * plain fields. KEY is the type, so the inherited attributes and TYPE, ASSUMPTION and LOCATION all
 * land under prefix/type. The rules and situations maps both start with the same composite content
 * under "." plus a ".type" marker, and are described as children under prefix/type/RUL and
 * prefix/type/SIT.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.DefaultValueEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MnrAdvDisplayAdaptorCategory extends MnrAdvDisplayAdaptor {
	
	// The adapted object
	private AirStandardizedFareNote category;
	// Category type
	private String type;
	
	private Map<String, Serializable> rules = new HashMap<String, Serializable>();
	private Map<String, Serializable> situations = new HashMap<String, Serializable>();
	
	// Assumption string text 
	private String assumptionText;

	
	/**
	 * The fare note's content must be a CompositeFareNoteContent or null. When it is null, both
	 * child maps stay empty and nothing is described under RUL or SIT.
	 */
	public MnrAdvDisplayAdaptorCategory(AirStandardizedFareNote category) {
		this.category = category;
		CompositeFareNoteContent rulesContent = (CompositeFareNoteContent) category.getContent();

		if (rulesContent != null) {
			((Map) rules).put(".", rulesContent);
			rules.put(".type", "LIST_RULE");
			((Map) situations).put(".", rulesContent);
			situations.put(".type", "LIST_SITUATION");
		}
	}
	
	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()), new Object[][] { 
				{ "TYPE", getTYPE() },
				{ "ASSUMPTION", getASSUMPTION() },
				{ "LOCATION", getLOCATION() }
		});
		// With prefix "MNR" and type "T", these calls use "MNR/T/RUL" and "MNR/T/SIT"; a null type
		// drops that segment.
		describeMappedChildrenWithPrefix(result, buildPath("/", prefix, getTYPE(), "RUL"), rules);
		describeMappedChildrenWithPrefix(result, buildPath("/", prefix, getTYPE(), "SIT"), situations);
		return result;
	}

	//----------------------------------------------------------
	// Getters & Setters
	//----------------------------------------------------------
	/**
	 * @return the type
	 */
	public String getTYPE() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setTYPE(String type) {
		this.type = type;
	}
	/**
	 * @return the rules
	 */
	public Map<String, Serializable> getRUL() {
		return rules;
	}
	/**
	 * @param rules the rules to set
	 */
	public void setRUL(Map<String, Serializable> rules) {
		this.rules = rules;
	}
	/**
	 * @return the situations
	 */
	public Map<String, Serializable> getSIT() {
		return situations;
	}
	/**
	 * @param situations the situations to set
	 */
	public void setSIT(Map<String, Serializable> situations) {
		this.situations = situations;
	}

	@Override
	public String getKEY() {
		return getTYPE();
	}

	public Boolean getASSUMPTION() {
		// Never null: the result is false unless the content's default value is
		// DefaultValueEnum.ASS, so a missing fare note or content also reads as false.
		Boolean result = false;
		if (category != null && category.getContent() != null) {
			result = result | (DefaultValueEnum.ASS.equals(category.getContent().getDefaultValue()));
		}
		return result;
	}

	/**
	 * True stores ASS as the content's default value. False stores null, which also clears any
	 * other default value already there. Nothing happens when the fare note or its content is
	 * absent.
	 */
	public void setASSUMPTION(Boolean bool) {
		if (category != null && category.getContent() != null) {
			category.getContent().setDefaultValue(bool ? DefaultValueEnum.ASS : null);
		}
	}

	/**
	 * Only an origin-destination additional info is read, taking the code of its from location;
	 * any other info type yields null.
	 */
	public String getLOCATION() {
		String result = null;
		if (category != null && category.getContent() != null) {
			FareNoteAdditionalInfo addInfo = category.getContent().getAdditionalInfo();
			if (addInfo instanceof FareNoteOriginDestinationAdditionalInfo) {
				result = MnrAdvDisplayAdaptor.getLocationCode(((FareNoteOriginDestinationAdditionalInfo) addInfo).getFrom());
			}
		}
		return result;
	}

	public void setLOCATION(String location) {
		if (category != null && category.getContent() != null) {
			FareNoteAdditionalInfo addInfo = category.getContent().getAdditionalInfo();
			// When no additional info exists, an origin-destination one is created with an empty
			// from location and code descriptor, so the code has somewhere to be written. An
			// existing info of another type is left alone and the value is dropped.
			if (addInfo == null) {
				addInfo = new FareNoteOriginDestinationAdditionalInfo();
				category.getContent().setAdditionalInfo(addInfo);
				((FareNoteOriginDestinationAdditionalInfo) addInfo).setFrom(new Location());
				((FareNoteOriginDestinationAdditionalInfo) addInfo).getFrom().setLocation(new CodeDescriptor());
			}
			if (addInfo instanceof FareNoteOriginDestinationAdditionalInfo) {
				MnrAdvDisplayAdaptor.setLocationCode(((FareNoteOriginDestinationAdditionalInfo) addInfo).getFrom(), location);
			}
		}
	}

	/**
	 * @return the assumptionText
	 */
	public String getASSUMPTION_TEXT() {
		return assumptionText;
	}

	/**
	 * @param assumptionText the assumptionText to set
	 */
	public void setASSUMPTION_TEXT(String assumptionText) {
		this.assumptionText = assumptionText;
	}

	public Integer getORDER() {
		return getOrder();
	}

	public void setORDER(Integer order) {
		setOrder(order);
	}
	
	@Override
	public Integer getOrder() {
		// While a fare note is wrapped, order is its display order, so the inherited describe and
		// the ORDER alias both report that value; the inherited field is used only without a fare
		// note.
		return category != null ? category.getDisplayOrder() : super.getOrder();
	}

	@Override
	public void setOrder(Integer order) {
		if (category != null) category.setDisplayOrder(order);
		else super.setOrder(order);
	}

	
}
