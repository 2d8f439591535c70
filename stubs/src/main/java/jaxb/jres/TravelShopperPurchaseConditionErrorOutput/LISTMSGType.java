// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.LISTMSGType, whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput;

/** Content of LISTMSGType. */
public interface LISTMSGType {
    /** Returns NUMBER. */
    java.math.BigInteger getNUMBER();

    /** Sets NUMBER. */
    void setNUMBER(java.math.BigInteger value);

    /** Returns TEXT. */
    String getTEXT();

    /** Sets TEXT. */
    void setTEXT(String value);
}
