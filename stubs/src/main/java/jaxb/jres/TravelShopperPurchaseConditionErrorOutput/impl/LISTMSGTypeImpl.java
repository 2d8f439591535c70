// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.LISTMSGType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl;

import jaxb.jres.TravelShopperPurchaseConditionErrorOutput.*;

/** Data of LISTMSGType. */
public class LISTMSGTypeImpl implements LISTMSGType {
    private java.math.BigInteger m_NUMBER;

    public java.math.BigInteger getNUMBER() {
        return m_NUMBER;
    }

    public void setNUMBER(java.math.BigInteger value) {
        m_NUMBER = value;
    }

    private String m_TEXT;

    public String getTEXT() {
        return m_TEXT;
    }

    public void setTEXT(String value) {
        m_TEXT = value;
    }
}
