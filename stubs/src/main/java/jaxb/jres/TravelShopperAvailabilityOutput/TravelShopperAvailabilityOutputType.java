// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.TravelShopperAvailabilityOutputType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of TravelShopperAvailabilityOutputType. */
public interface TravelShopperAvailabilityOutputType {
    /** Returns the live list of LISTMSG. */
    java.util.List getLISTMSG();
}
