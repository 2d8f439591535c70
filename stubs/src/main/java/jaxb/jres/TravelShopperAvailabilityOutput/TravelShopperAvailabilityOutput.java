// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.TravelShopperAvailabilityOutput, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of TravelShopperAvailabilityOutput. */
public interface TravelShopperAvailabilityOutput extends TravelShopperAvailabilityOutputType {
}
