// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTSUPPLIER, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTSUPPLIER. */
public interface LISTSUPPLIER extends LISTSUPPLIERType {
}
