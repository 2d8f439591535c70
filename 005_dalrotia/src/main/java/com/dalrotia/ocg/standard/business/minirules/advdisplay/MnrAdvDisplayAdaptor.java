/*
 * Abstract base for adaptors that flatten a display object into a map from slash-separated paths
 * to Serializable values. describeWithPrefix writes the shared order, display, default and key
 * attributes under prefix/KEY/@name. Each subclass overrides it, calls this version first and then
 * adds its own entries to the same map. describeMappedChildrenWithPrefix walks nested maps and
 * delegates to child adaptors, so one call on a root adaptor yields the whole tree. Static helpers
 * read and write a location code through a Location's CodeDescriptor.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MnrAdvDisplayAdaptor implements Serializable {
	// Order to display the object in result
	private Integer order;
	// Flag to enable/disable rule
	private Boolean display;
	// Value by default
	private Boolean displayDefault;
	// Default text to display if rule is enabled
	private String  defaultValue;
	
	/**
	 * To read current object in advanced debug mode or in stand alone java.
	 */
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = new HashMap<String, Serializable>();
		// Attribute paths are prefix/KEY/@name: with prefix "MNR" and KEY "K", order lands at
		// "MNR/K/@order". A null KEY leaves the path as just the prefix, and null attribute values
		// are left out of the map.
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()), new Object[][] { 
				{ "order", getOrder() },
				{ "displayDefault", getDisplayDefault() },
				{ "display", getDisplay() },
				{ "defaultValue", getDefaultValue() },
				{ "KEY", getKEY() }
		});
		return result;
	}
	

	/**
	 * Gives the path segment this adaptor's attributes are filed under; buildPath skips it when
	 * null.
	 */
	public abstract String getKEY();
	
	public static String buildAttributePath(String prefix, String attributeCode) {
		return buildPath("/@", prefix, attributeCode);
	}
	
	/**
	 * Joins the non-null parts, putting the delimiter before every part after the first, so a null
	 * first part still leaves a leading delimiter: ("/", "A", null, "C") gives "A/C" and ("/",
	 * null, "B") gives "/B".
	 */
	public static String buildPath(String delimiter, String ... parts) {
		StringBuilder path = new StringBuilder();
		if (parts != null) {
			// A null delimiter joins the parts with nothing between them.
			delimiter = (delimiter == null ? "" : delimiter);
			if (parts[0] != null) path.append(parts[0]);
			for (int pIdx = 1; pIdx < parts.length; pIdx++) {
				if (parts[pIdx] != null) path.append(delimiter).append(parts[pIdx]);
			}
		}
		return path.toString();
	}
	
	protected static Map<String, Serializable> describeAttributesWithPrefix(Map<String, Serializable> result, String prefix, Object[][] table) {
		if (table != null) {
			if (result == null) result = new HashMap<String, Serializable>();
			// Each row is {name, value}. Rows with a null value are skipped, and any other value
			// must be Serializable or the cast fails. Returns the filled map, or a new one when
			// result was null.
			for (Object[] pair : table) if (pair[1] != null) result.put(buildAttributePath(prefix, pair[0].toString()), (Serializable) pair[1]);
		}
		return result;
	}
	
	
	//----------------------------------------------------------
	// Getters & Setters
	//----------------------------------------------------------
	/**
	 * @return the order
	 */
	public Integer getOrder() {
		return order;
	}
	/**
	 * @param order the order to set
	 */
	public void setOrder(Integer order) {
		this.order = order;
	}
	/**
	 * @return the display
	 */
	public Boolean getDisplay() {
		return display;
	}
	/**
	 * @param display the display to set
	 */
	public void setDisplay(Boolean display) {
		this.display = display;
	}
	/**
	 * @return the displayDefault
	 */
	public Boolean getDisplayDefault() {
		return displayDefault;
	}
	/**
	 * @param displayDefault the displayDefault to set
	 */
	public void setDisplayDefault(Boolean displayDefault) {
		this.displayDefault = displayDefault;
	}
	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Adaptor children describe themselves with the unchanged prefix, because their own KEY
	 * supplies the next segment and the entry key is not used. Nested maps recurse with
	 * prefix/key, and any other non-null value is stored directly at prefix/key. Null values match
	 * no branch and are dropped.
	 */
	protected static Map<String, Serializable> describeMappedChildrenWithPrefix(Map<String, Serializable> result, String prefix, Map<String, Serializable> children) {
		if (children != null) {
			if (result == null) result = new HashMap<String, Serializable>();
			Iterator<Map.Entry<String, Serializable>> childEntries = new MappedChildrenIterator(children);
			while (childEntries.hasNext()) {
				Map.Entry<String, Serializable> childEntry = childEntries.next();
				if (childEntry.getValue() instanceof MnrAdvDisplayAdaptor) {
					MnrAdvDisplayAdaptor rule = (MnrAdvDisplayAdaptor) childEntry.getValue();
					result.putAll(rule.describeWithPrefix(prefix));
				}
				else if (childEntry.getValue() instanceof Map) {
					describeMappedChildrenWithPrefix(result, MnrAdvDisplayAdaptor.buildPath("/", prefix, childEntry.getKey()), (Map<String, Serializable>) childEntry.getValue());
				}
				else if (childEntry.getValue() instanceof Serializable) {
					result.put(MnrAdvDisplayAdaptor.buildPath("/", prefix, childEntry.getKey()), childEntry.getValue());
				}
			}
		}
		return result;
	}

	// Conversion Methods
	protected static String getLocationCode(Location location) {
		// Returns null when either the location or its code descriptor is missing.
		String result = null;
		if (location != null) {
			CodeDescriptor codeDescriptor = location.getLocation();
			if (codeDescriptor != null) {
				result = codeDescriptor.getCode();
			}
		}
		return result;
	}

	/**
	 * Writes only into an existing CodeDescriptor; when the location or its descriptor is null,
	 * the code is dropped without error.
	 */
	protected static void setLocationCode(Location location, String code) {
		if (location != null) {
			CodeDescriptor codeDescriptor = location.getLocation();
			if (codeDescriptor != null) {
				codeDescriptor.setCode(code);
			}
		}
	}

}
