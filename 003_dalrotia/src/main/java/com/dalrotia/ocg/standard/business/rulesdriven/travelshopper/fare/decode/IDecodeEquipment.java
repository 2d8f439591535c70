package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.decode;

/**
 * Specialized decoder of the fare shopper engine to be responsible for the
 * Equipment Code decoding.
 */
public interface IDecodeEquipment extends IDecode {

}
