// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.TravelShopperAvailabilityErrorOutput, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput;

/** Content of TravelShopperAvailabilityErrorOutput. */
public interface TravelShopperAvailabilityErrorOutput extends TravelShopperAvailabilityErrorOutputType {
}
