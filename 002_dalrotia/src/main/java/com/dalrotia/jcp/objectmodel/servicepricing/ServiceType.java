package com.dalrotia.jcp.objectmodel.servicepricing;

/**
 * The serviceType ENUM contains the supported service type.
 * 
 * This may take one of the following types
 * 
 * SSR: Baggage related services identified by SSR's; SVC: Merchandising related services identified by Merchandising RFISCs
 * 
 */
public final class ServiceType extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * The ServiceType object SSR.
     */
    public final static ServiceType SSR = new ServiceType( "SSR", 0 );

    /**
     * The ServiceType object SVC.
     */
    public final static ServiceType SVC = new ServiceType( "SVC", 1 );

    /**
     * All the ServiceType objects, in ordinal order.
     */
    private static final ServiceType[] $VALUES = { ServiceType.SSR, ServiceType.SVC };

    /**
     * Constructs a new ServiceType.
     */
    private ServiceType( String name, int ordinal ) {
        super( name, ordinal );
    }

    /**
     * Returns a copy of all the ServiceType objects.
     * 
     * @return The ServiceType objects, in ordinal order.
     */
    public static final ServiceType[] values() {
        // Returns a copy so callers cannot alter the array that holds the constants.
        return $VALUES.clone();
    }

    /**
     * Returns the ServiceType with the given name.
     * 
     * @param name
     *            The name of the ServiceType.
     * @return The ServiceType with the given name.
     */
    public static final ServiceType valueOf( String name ) {
        // The name must match a constant exactly, such as "SSR" or "SVC";
        // ServicePricingRecord.readExternal passes the name stored by writeUTF here.
        return (ServiceType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( ServiceType.class, name );
    }

}
