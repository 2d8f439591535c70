package com.dalrotia.ocg.util.api.externalaccesstimer.request.nativevh;

/**
 * Each verb name below is paired with an XML request whose root element has the same name, for
 * example "create" and "<create></create>", so a pair has to change together. Implementers also
 * inherit every constant of the parent Constants interface.
 */
public interface Constants extends com.dalrotia.ocg.util.externalaccesstimer.Constants {

    /**
     * @Constant <b>VERBNAME_ADDREF</b> Verb Name for addRef request.
     */
    String VERBNAME_ADDREF = "addref";                                  

    /**
     * @Constant <b>XML_REQUEST_ADDREF</b> XML String that contains addRef request.
     */
    String XML_REQUEST_ADDREF = "<addref></addref>";

    /**
     * @Constant <b>VERBNAME_CREATE</b> Verb Name for create request.
     */
    String VERBNAME_CREATE = "create";                                  

    /**
     * @Constant <b>XML_REQUEST_CREATE</b> XML String that contains create request.
     */
    String XML_REQUEST_CREATE = "<create></create>";

    /**
     * @Constant <b>VERBNAME_RELEASE</b> Verb Name for release request.
     */
    String VERBNAME_RELEASE = "release";                                  

    /**
     * @Constant <b>XML_REQUEST_RELEASE</b> XML String that contains release request.
     */
    String XML_REQUEST_RELEASE = "<release></release>";
    
    /**
     * @Constant <b>VERBNAME_DESERIALIZATION</b> Verb Name for deserialize request.
     */
    String VERBNAME_DESERIALIZATION = "deserialize";                                  

    /**
     * @Constant <b>XML_REQUEST_DESERIALIZATION</b> XML String that contains deserialize request.
     */
    String XML_REQUEST_DESERIALIZATION = "<deserialize></deserialize>";
    
    /**
     * @Constant <b>VERBNAME_SERIALIZATION</b> Verb Name for serialize request.
     */
    String VERBNAME_SERIALIZATION = "serialize";                                  

    /**
     * @Constant <b>XML_REQUEST_SERIALIZATION</b> XML String that contains serialize request.
     */
    String XML_REQUEST_SERIALIZATION = "<serialize></serialize>";
    
    
}
