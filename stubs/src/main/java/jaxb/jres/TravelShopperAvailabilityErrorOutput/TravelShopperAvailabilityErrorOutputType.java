// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.TravelShopperAvailabilityErrorOutputType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput;

/** Content of TravelShopperAvailabilityErrorOutputType. */
public interface TravelShopperAvailabilityErrorOutputType {
    /** Returns the live list of LISTMSG. */
    java.util.List getLISTMSG();
}
