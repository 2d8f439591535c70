/*
 * Holds the user's IP address and session ID as text, each with a getter and setter.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface PaymentSecurityData extends Serializable {

    public String getUserIpAddress();

    public void setUserIpAddress(String userIpAddress);

    public String getSessionId();

    public void setSessionId(String sessionId);

}
