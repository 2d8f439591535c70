package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * Product information of integrated provider.How to create the IntegratedProviderProductItem and form the values of key-value-pairs depends on integrated provider.
 * It is specific and depends on integrated providers IDs and response structure.
 */
public class IntegratedProviderProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The map stays null until the first putAdditionalField. Every accessor below treats a null
	 * map as an empty one.
	 */
	private Map<String, String> additionalFields;
	private String endCity;
	private Date endDate;
	private String integratedProviderId;
	private String startCity;
	private Date startDate;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Null fields are left out entirely. When startDate is null the text keeps the separator
		// of the previous field, for example "IntegratedProviderProduct [endCity=NCE, ]".
		final StringBuilder builder = new StringBuilder();
		builder.append("IntegratedProviderProduct [");
		if (additionalFields != null) {
			builder.append("additionalFields=").append(additionalFields).append(", ");
		}
		if (endCity != null) {
			builder.append("endCity=").append(endCity).append(", ");
		}
		if (endDate != null) {
			builder.append("endDate=").append(endDate).append(", ");
		}
		if (integratedProviderId != null) {
			builder.append("integratedProviderId=").append(integratedProviderId).append(", ");
		}
		if (startCity != null) {
			builder.append("startCity=").append(startCity).append(", ");
		}
		if (startDate != null) {
			builder.append("startDate=").append(startDate);
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Returns the real number of items in the additionalFields association
	 * @return the number of additionalFields
	 */
	public int getAdditionalFieldsSize() {
		// A map that was never created counts as zero entries.
		if (additionalFields == null) {
			return 0;
		}
		return additionalFields.size();
	}

	/**
	 * Indicates if the additionalFields association is empty or not
	 * @return true if the additionalFields is empty, false otherwise
	 */
	public boolean isAdditionalFieldsEmpty() {
		if (additionalFields == null) {
			return true;
		}
		return additionalFields.isEmpty();
	}

	/**
	 * Removes all additionalFields from this object.
	 */
	public void clearAdditionalFields() {
		// Clearing never creates the map. A null map stays null.
		if (additionalFields == null) {
			return;
		}
		additionalFields.clear();
	}

	/**
	 * Indicates if the given key is part of this additionalFields association
	 * @param key the key for which to do the search
	 * @return true if this key is part of the additionalFields association, false otherwise
	 */
	public boolean containsAdditionalField(String key) {
		if (additionalFields == null) {
			return false;
		}
		return additionalFields.containsKey(key);
	}

	/**
	 * Returns an iterator on all values of this additionalFields association.
	 * @return the iterator on the additionalFields entities.
	 */
	public Iterator getAdditionalFieldsValuesIt() {
		if (additionalFields == null) {
			// A null map yields EmptyIterator.getInstance() instead of null, so callers can loop
			// without a check.
			return EmptyIterator.getInstance();
		}
		// This is a live view of the HashMap. Calling remove on it deletes the entry from this
		// object, and iteration order is unspecified.
		return additionalFields.values().iterator();
	}

	/**
	 * Returns an iterator on all keys of this additionalFields association.
	 * @return the iterator on the additionalFields entities.
	 */
	public Iterator getAdditionalFieldsKeysIt() {
		if (additionalFields == null) {
			return EmptyIterator.getInstance();
		}
		return additionalFields.keySet().iterator();
	}

	/**
	 * Returns an iterator on all entries of this additionalFields association.
	 * @return the iterator on the additionalFields entities.
	 */
	public Iterator getAdditionalFieldsEntriesIt() {
		if (additionalFields == null) {
			return EmptyIterator.getInstance();
		}
		return additionalFields.entrySet().iterator();
	}

	/**
	 * Returns the additionalField associated with this key
	 * @param key the key
	 * @return the additionalField for the given key, null if there is no entry for the given key
	 */
	public String getAdditionalField(String key) {
		// Null is returned both for a missing key and for a key mapped to a null value. Use
		// containsAdditionalField to tell them apart.
		if (additionalFields == null) {
			return null;
		}
		return additionalFields.get(key);
	}

	/**
	 * Associates the specified value with the specified key in this additionalFields association.
	 * If the map previously contained a mapping for this key, the old value is replaced.
	 * @param key the key of the mapped entity
	 * @param additionalField the value of the mapped entity
	 * @return the previous value associated with key, or null if there was no mapping for key
	 */
	public String putAdditionalField(String key, String additionalField) {
		if (additionalFields == null) {
			// This is the only place the map is created. HashMap accepts a null key and null
			// values.
			additionalFields = new HashMap<String, String>();
		}
		return additionalFields.put(key, additionalField);
	}

	/**
	 * Removes the mapping for this key from this additionalFields association if present
	 * @param key the key for which the mapping should be removed
	 * @return previous value associated with specified key, or null if there was no mapping for key.
	 */
	public String removeAdditionalField(String key) {
		// Removing from a map that was never created returns null and does not create it.
		if (additionalFields == null) {
			return null;
		}
		return additionalFields.remove(key);
	}

	/**
	 * Returns the value of the endCity property.
	 * @return End location code.
	 */
	public String getEndCity() {
		return endCity;
	}

	/**
	 * Sets the value of the endCity property.
	 * @param endCity End location code.
	 */
	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	/**
	 * Returns the value of the endDate property.
	 * @return End or travel date of the selected product period (or usage period).
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value of the endDate property.
	 * @param endDate End or travel date of the selected product period (or usage period).
	 */
	public void setEndDate(Date endDate) {
		// The caller's Date reference is stored, not copied. Later changes to that Date show up
		// here.
		this.endDate = endDate;
	}

	/**
	 * Returns the value of the integratedProviderId property.
	 * @return Identification of integrated provider (internal Id).
	 */
	public String getIntegratedProviderId() {
		return integratedProviderId;
	}

	/**
	 * Sets the value of the integratedProviderId property.
	 * @param integratedProviderId Identification of integrated provider (internal Id).
	 */
	public void setIntegratedProviderId(String integratedProviderId) {
		this.integratedProviderId = integratedProviderId;
	}

	/**
	 * Returns the value of the startCity property.
	 * @return Start location code.
	 */
	public String getStartCity() {
		return startCity;
	}

	/**
	 * Sets the value of the startCity property.
	 * @param startCity Start location code.
	 */
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	/**
	 * Returns the value of the startDate property.
	 * @return Start or travel date of the selected product period (or usage period).
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Sets the value of the startDate property.
	 * @param startDate Start or travel date of the selected product period (or usage period).
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

}
