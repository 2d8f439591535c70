/*
 * Restriction display adaptor that reads the inherited value as a FareNoteRestrictionContent and
 * exposes its action as FLAG_ACTION. It overrides the supertype's getter and adds the value under
 * prefix/KEY in describeWithPrefix.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;

import java.io.Serializable;
import java.util.Map;

public class MnrAdvDisplayAdaptorRestriction extends MnrAdvDisplayAdaptorValue {

	public MnrAdvDisplayAdaptorRestriction(FareNoteRestrictionContent restriction) {
		super(restriction);
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
				new Object[][] { 
					{ "FLAG_ACTION", getFLAG_ACTION() }
		});
		return result;
	}

	@Override
	public String getFLAG_ACTION() {
		return value != null ? ((FareNoteRestrictionContent) value).getAction() : null;
	}

	public void setFLAG_ACTION(String action) {
		// Ignored without error when no content is wrapped.
		if (value != null) ((FareNoteRestrictionContent) value).setAction(action); 
	}

}
