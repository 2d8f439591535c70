package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Iterates over all the children of a mapped property. It assumes that the mapped property is a
 * {@link Map}
 * 
 */
public class MappedChildrenIterator implements Iterator<Map.Entry<String, Serializable>> {
	private Iterator<Map.Entry<String, Serializable>> iterator;
	Map.Entry<String, Serializable> current;

	public MappedChildrenIterator(Map<String, Serializable> children) {
		if (children != null) {
			Collection<Map.Entry<String, Serializable>> entrySet = children.entrySet();
			if (entrySet != null) {
				iterator = entrySet.iterator();
			}
		}
	}

	@Override
	public boolean hasNext() {

		if (iterator == null) {
			// A null map has no children to iterate.
			return false;
		}

		if (current != null) {
			return true;
		}
		// Advances past administrative entries; the pending entry is kept until next returns it.
		while ((current == null || isAdministrativeEntry()) && iterator.hasNext()) {
			current = iterator.next();
		}

		// Reached the end on an administrative entry, so there is no next element.
		if (isAdministrativeEntry()) {
			current = null;
		}

		return (current != null);
	}

	@Override
	public Map.Entry<String, Serializable> next() {

		if (!hasNext()) {
			throw new NoSuchElementException();
		}

		Map.Entry<String, Serializable> result = current;
		current = null;
		return result;
	}

	@Override
	public void remove() {
		if (iterator == null) {
			throw new NoSuchElementException();
		}
		// Removes the entry last fetched by hasNext.
		iterator.remove();
	}

	private boolean isAdministrativeEntry() {
		return (current != null && (".".equals(current.getKey()) || ".type".equals(current.getKey())
				|| ".name".equals(current.getKey())));
	}
}
