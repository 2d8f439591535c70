// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperPurchaseConditionErrorOutput.TravelShopperPurchaseConditionErrorOutput, whose schema is not here.
package jaxb.jres.TravelShopperPurchaseConditionErrorOutput;

/** Content of TravelShopperPurchaseConditionErrorOutput. */
public interface TravelShopperPurchaseConditionErrorOutput extends TravelShopperPurchaseConditionErrorOutputType {
}
