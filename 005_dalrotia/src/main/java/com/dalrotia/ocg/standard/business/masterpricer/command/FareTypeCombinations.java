package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fare type combinations
 */
public class FareTypeCombinations
{

	private final Set m_PublicFareTypes;
	private final Set m_UnifareFareTypes;
	private final Set m_PublicUnifareFareTypes;

	/**
	 * Constructor
	 */
	@SuppressWarnings("unchecked")
	public FareTypeCombinations() {
		// Each set is built once per instance and wrapped as unmodifiable. Callers can read the
		// sets, but add or remove throws UnsupportedOperationException.
		m_PublicFareTypes = Collections.unmodifiableSet(createPublicFareTypesSet());
		m_UnifareFareTypes = Collections.unmodifiableSet(createUnifareFareTypesSet());
		m_PublicUnifareFareTypes = Collections.unmodifiableSet(createPublicUnifareFareTypesSet());
	}

	/**
	 * Get public fare set
	 *
	 * @return public fare set
	 */
	public Set getPublicFareTypesAsSet() {
		// Returns the same instance on every call.
		return m_PublicFareTypes;
	}

	/**
	 * Get unifare fare set
	 *
	 * @return unifare fare set
	 */
	public Set getUnifareFareTypesAsSet() {
		return m_UnifareFareTypes;
	}

	/**
	 * Get public unifare fare set
	 *
	 * @return public unifare fare set
	 */
	public Set getPublicUnifareFareTypesAsSet() {
		return m_PublicUnifareFareTypes;
	}

	private Set createPublicFareTypesSet() {
		Set set = new HashSet();
		set.add(RequestedRateTypeEnum.PUBLIC);
		return set;
	}

	private Set createUnifareFareTypesSet() {
		Set set = new HashSet();
		set.add(RequestedRateTypeEnum.UNIFARE);
		return set;
	}

	/**
	 * This set is the union of the public set and the unifare set.
	 */
	private Set createPublicUnifareFareTypesSet() {
		Set set = new HashSet();
		set.add(RequestedRateTypeEnum.UNIFARE);
		set.add(RequestedRateTypeEnum.PUBLIC);
		return set;
	}
}
