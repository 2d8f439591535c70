package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.decode;

/**
 * Specialized decoder of the fare shopper engine to be responsible for the Fare
 * Type Code decoding.
 */
public interface IDecodeFareType extends IDecode {

}
