package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.util.Iterator;

/**
 * Interface for decoders that can manage several elements at once, given an iterator
 */
public interface MultipleDecoder {
	/**
	 * Decode given iterator
	 * 
	 * @param it
	 *            iterator containing at each {@link Iterator#next next} call the element(s), depending on the implementation of this {@link MultipleDecoder}
	 * @param cfg
	 *            the current configuration
	 */
	public void decode(Iterator it, Configuration cfg);
}
