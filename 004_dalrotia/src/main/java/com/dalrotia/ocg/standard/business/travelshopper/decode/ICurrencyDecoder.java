/*
 * Contract for one void operation taking a currency CodeDescriptor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

public interface ICurrencyDecoder {

  void decode(CodeDescriptor currency);
}
