// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityInput.ObjectFactory, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityInput;

import javax.xml.bind.JAXBException;

/** Creates the content objects of this package. */
public class ObjectFactory {

    /** Creates an empty TravelShopperAvailabilityInputType.LISTTRAVELLERType. */
    public TravelShopperAvailabilityInputType.LISTTRAVELLERType createTravelShopperAvailabilityInputTypeLISTTRAVELLERType() throws JAXBException {
        // Unlike the JAXB 1.0 generated ObjectFactory, this class is no JAXBContext and creates
        // only two types.
        return new jaxb.jres.TravelShopperAvailabilityInput.impl.TravelShopperAvailabilityInputTypeImpl.LISTTRAVELLERTypeImpl();
    }

    /** Creates an empty TravelShopperAvailabilityInputType.LISTTRAVELLERType.TRAVELLERTYPEType. */
    public TravelShopperAvailabilityInputType.LISTTRAVELLERType.TRAVELLERTYPEType createTravelShopperAvailabilityInputTypeLISTTRAVELLERTypeTRAVELLERTYPEType() throws JAXBException {
        return new jaxb.jres.TravelShopperAvailabilityInput.impl.TravelShopperAvailabilityInputTypeImpl.LISTTRAVELLERTypeImpl.TRAVELLERTYPETypeImpl();
    }
}
