package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.middleware.decode.DecoderInterface;

/**
* Decoder interface for the decode of a single code descriptor.
*
* @see	DecoderInterface
*/
interface SimpleDecoderInterface extends DecoderInterface{

	/** Decode a single element
	 * @param cd code descriptor that should be decode
	 */
	public void decode(CodeDescriptor cd);
}
