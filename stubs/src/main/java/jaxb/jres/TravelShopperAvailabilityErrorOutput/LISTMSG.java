// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityErrorOutput.LISTMSG, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityErrorOutput;

/** Content of LISTMSG. */
public interface LISTMSG extends LISTMSGType {
}
