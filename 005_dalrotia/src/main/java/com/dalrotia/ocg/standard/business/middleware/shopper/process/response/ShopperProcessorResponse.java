/*
 * Marker interface with no methods that makes shopper response types Serializable.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.response;

import java.io.Serializable;

public interface ShopperProcessorResponse extends Serializable {

}
