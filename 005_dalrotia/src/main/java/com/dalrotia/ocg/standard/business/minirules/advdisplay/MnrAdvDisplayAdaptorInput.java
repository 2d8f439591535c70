/*
 * Adapts a MiniRulesInput under the key INPUT and gathers the rest of the input description. That
 * includes an optional from-flow adaptor, which is set after construction, and a segments map
 * holding the input under "." with a LIST_SEGMENT marker. describeWithPrefix combines the
 * inherited attributes, the from-flow description, the segment children under prefix/SEG and, if
 * present, the LAST segment's attributes.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MnrAdvDisplayAdaptorInput extends MnrAdvDisplayAdaptor {
	
	private MiniRulesInput input;
	private MnrAdvDisplayAdaptorFromFlow fromFlow;
	private Map<String, Serializable> segments;
	
	public MnrAdvDisplayAdaptorInput(MiniRulesInput input) {
		segments = new HashMap<String, Serializable>();
		this.input = input;
		if (input != null) {
			segments.put(".", input);
			segments.put(".type", "LIST_SEGMENT");
		}
	}

	/**
	 * @return the fromFlow
	 */
	public MnrAdvDisplayAdaptorFromFlow getFROM_FLOW() {
		return fromFlow;
	}

	/**
	 * @param fromFlow the fromFlow to set
	 */
	public void setFROM_FLOW(MnrAdvDisplayAdaptorFromFlow fromFlow) {
		this.fromFlow = fromFlow;
	}

	/**
	 * @return the segments
	 */
	public Map<String, Serializable> getSEG() {
		return segments;
	}

	/**
	 * @param segments the segments to set
	 */
	public void setSEG(Map<String, Serializable> segments) {
		this.segments = segments;
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		if (getFROM_FLOW() != null) {
			// The from-flow adaptor gets the same prefix, so its entries sit beside INPUT at
			// prefix/FROM_FLOW rather than under it.
			result.putAll(getFROM_FLOW().describeWithPrefix(prefix));
		}
		describeMappedChildrenWithPrefix(result, buildPath("/", prefix, "SEG"), getSEG());
		// An entry under "LAST" must be a MnrAdvDisplayAdaptorSegment or the cast fails. Its
		// location, date, ID and surface-sector attributes are written under prefix/SEG/LAST.
		if (getSEG() != null && getSEG().containsKey("LAST")) {
			MnrAdvDisplayAdaptorSegment lastSegment = (MnrAdvDisplayAdaptorSegment) getSEG().get("LAST");
			if (lastSegment != null) {
				describeAttributesWithPrefix(result, buildPath("/", prefix, "SEG/LAST"),
						new Object[][] { 
							{ "B_LOCATION", lastSegment.getB_LOCATION() }, 
							{ "E_LOCATION", lastSegment.getE_LOCATION() },
							{ "B_DATE", lastSegment.getB_DATE() },
							{ "E_DATE", lastSegment.getE_DATE() },
							{ "SEGMENT_ID", lastSegment.getSEGMENT_ID() },
							{ "SURFACE_SECTOR", lastSegment.getSURFACE_SECTOR() },
				});
			}
		}
		return result;
	}

	@Override
	public String getKEY() {
		return "INPUT";
	}

	/**
	 * @return the input
	 */
	public MiniRulesInput getInput() {
		return input;
	}

	/**
	 * @param input the input to set
	 */
	public void setInput(MiniRulesInput input) {
		this.input = input;
	}

}
