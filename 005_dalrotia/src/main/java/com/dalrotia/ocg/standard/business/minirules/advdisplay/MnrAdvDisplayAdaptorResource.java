/*
 * Named text resource for the advanced display. KEY is the name, so the inherited attributes plus
 * NAME and TEXT are filed under prefix/name: "MNR/R/@TEXT" for prefix "MNR" and name "R". A null
 * name files them directly under the prefix.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.Map;

public class MnrAdvDisplayAdaptorResource extends MnrAdvDisplayAdaptor {

	private String name;
	private String text;
	
	public MnrAdvDisplayAdaptorResource(String resourceName) {
		setNAME(resourceName);
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()), new Object[][] { 
				{ "NAME", getNAME() }, 
				{ "TEXT", getTEXT() }
		});
		return result;
	}

	//----------------------------------------------------------
	// Getters & Setters
	//----------------------------------------------------------
	public String getNAME() {
		return name;
	}
	public void setNAME(String name) {
		this.name = name;
	}
	public String getTEXT() {
		return text;
	}
	public void setTEXT(String text) {
		this.text = text;
	}

	@Override
	public String getKEY() {
		return getNAME();
	}

}
