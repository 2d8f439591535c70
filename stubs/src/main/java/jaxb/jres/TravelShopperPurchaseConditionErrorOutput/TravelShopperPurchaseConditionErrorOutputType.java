// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.TravelShopperPurchaseConditionErrorOutputType, whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput;

/** Content of TravelShopperPurchaseConditionErrorOutputType. */
public interface TravelShopperPurchaseConditionErrorOutputType {
    /** Returns the live list of LISTMSG. */
    java.util.List getLISTMSG();
}
