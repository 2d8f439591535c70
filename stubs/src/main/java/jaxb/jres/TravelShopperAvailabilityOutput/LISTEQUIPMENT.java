// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTEQUIPMENT, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTEQUIPMENT. */
public interface LISTEQUIPMENT extends LISTEQUIPMENTType {
}
