// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.LISTMSG, whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput;

/** Content of LISTMSG. */
public interface LISTMSG extends LISTMSGType {
}
