/*
 * A read-only view exposing only a transaction identifier string.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface PaypalTransaction extends Serializable {

    public String getId();
}
