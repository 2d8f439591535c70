package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveRequest;

/**
 * Cryptic implementation of the Simple Retrieve Request
 */
public class SimpleRetrieveRequestImpl implements SimpleRetrieveRequest {

}
