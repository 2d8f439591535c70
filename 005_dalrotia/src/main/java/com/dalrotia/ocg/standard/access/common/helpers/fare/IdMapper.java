package com.dalrotia.ocg.standard.access.common.helpers.fare;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds the ids (tattoo, lineNumber, referenceNumber) that may be mapped to other by a fare.
 * They will identifiy respectively passengers and segments in the same reservation.
 * This class is used to return the other identifyers in case only one of them is set.
 * 
 */
public class IdMapper {

	/**
	 * Containers are kept in a HashSet, so adding one equal to an existing container is ignored.
	 * The order in which getIdMap scans them is unspecified.
	 */
	private Set<IdContainer> m_idContainer;
	
	public IdMapper() {
		m_idContainer = new HashSet<IdContainer>();
	}
	
	/**
	 * Adds the group of ids to the mapper
	 * @param idContainer group of ids
	 */
	public void addId(IdContainer idContainer) {
		m_idContainer.add(idContainer);
	}
	
	/**
	 * Returns the group of ids corresponding to id, if present
	 * @param id
	 * @return
	 */
	public IdContainer getId(TypedId id) {
		
		if (id == null) {
			throw new IllegalArgumentException("Id must be set in the getId method");
		}
		
		return getIdMap(id, m_idContainer);
	}
	
	/*
	 * Gets the idMap containing id
	 */
	private IdContainer getIdMap(TypedId id, Set<IdContainer> idMaps) {
		// Returns the first container holding id, or null when none does. If several hold it,
		// which one is returned depends on set iteration order.
		IdContainer idContainer = null;
		for (IdContainer container : idMaps) {
			if (container.containsId(id)) {
				idContainer = container;
				break;
			}
		}
		return idContainer;
	}
	
}
