package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The root of whole model.
 */
public class MiniRulesAdvancedDisplayAdaptorRoot extends MnrAdvDisplayAdaptor

{

	private MiniRulesOutput output;
	private Map<String, Serializable> categories = new HashMap<String, Serializable>();
	private MnrAdvDisplayAdaptorInput input;
	private Map<String, Serializable> resources = new HashMap<String, Serializable>();

	/**
	 * @param output
	 */
	public MiniRulesAdvancedDisplayAdaptorRoot(MiniRulesOutput output) {
		this.output = output;
		// The categories map starts with a ".type" marker; setCAT replaces the map, marker
		// included.
		this.categories.put(".type", "LIST_CATEGORY");
	}

	/**
	 * @return the categories
	 */
	public Map<String, Serializable> getCAT() {
		return categories;
	}

	/**
	 * @param categories
	 *            the categories to set
	 */
	public void setCAT(Map<String, Serializable> categories) {
		this.categories = categories;
	}

	/**
	 * @return the input
	 */
	public MnrAdvDisplayAdaptorInput getINPUT() {
		return input;
	}

	/**
	 * @param input
	 *            the input to set
	 */
	public void setINPUT(MnrAdvDisplayAdaptorInput input) {
		this.input = input;
	}

	/**
	 * @return the resources
	 */
	public Map<String, Serializable> getRES() {
		return resources;
	}

	/**
	 * @param resources
	 *            the resources to set
	 */
	public void setRES(Map<String, Serializable> resources) {
		this.resources = resources;
	}

	/**
	 * return null because root is unique independent of pointed object.
	 * 
	 * @return null
	 */
	@Override
	public String getKEY() {
		// With no key, the root is never told apart by the object it points to.
		return null;
	}

	/**
	 * Builds <attributePath, attributeValue> pairs for JXPath setValue calls.
	 * It calls categories', getINPUT's and resources' describeWithPrefix.
	 */
	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		// Facts are added in the order CAT, INPUT, RES, and a later identical path overwrites an
		// earlier one.
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeMappedChildrenWithPrefix(result, buildPath("/", prefix, "CAT"), categories);
		// INPUT adds nothing until the input node has been built.
		if (getINPUT() != null) {
			result.putAll(getINPUT().describeWithPrefix(buildPath("/", prefix, "INPUT")));
		}
		describeMappedChildrenWithPrefix(result, buildPath("/", prefix, "RES"), resources);

		return result;
	}

	/**
	 * @return the output
	 */
	public MiniRulesOutput getOutput() {
		return output;
	}

	/**
	 * @param output
	 *            the output to set
	 */
	public void setOutput(MiniRulesOutput output) {
		this.output = output;
	}
}
