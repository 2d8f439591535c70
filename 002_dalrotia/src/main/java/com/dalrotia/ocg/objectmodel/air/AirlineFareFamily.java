/*
 * Fare family that adds a publishing carrier and an ordered list of services to the FareFamily
 * state. Services are appended and read back by index. Externalization writes the parent state
 * first, then the carrier, then the list.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A fare family as an airline publishes it: its carrier and the services that it includes.
 */
public class AirlineFareFamily extends FareFamily {
    private String publishingCarrier;
    /**
     * The list starts empty, so getServicesSize returns 0 before any addService call.
     */
    private List<ServiceInfo> services = new ArrayList<ServiceInfo>();

    /* Default Constructor */
    public AirlineFareFamily() {
    }

    /**
     * It returns the code of the carrier publishing this fare family.
     */
    public String getPublishingCarrier() {
        return publishingCarrier;
    }

    /**
     * It sets the code of the carrier publishing this fare family.
     */
    public void setPublishingCarrier(String publishingCarrier) {
        this.publishingCarrier = publishingCarrier;
    }

    /**
     * It adds a service at the end of the services of this fare family.
     */
    public void addService(ServiceInfo service) {
        services.add(service);
    }

    /**
     * It returns the service at the given index.
     */
    public ServiceInfo getServiceAt(int index) {
        // An index outside 0 to getServicesSize()-1 throws IndexOutOfBoundsException.
        return services.get(index);
    }

    /**
     * It returns the number of services of this fare family.
     */
    public int getServicesSize() {
        return services.size();
    }

    /**
     * Reads the parent state, then the publishing carrier and the services, in write order.
     */
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The parent state comes first because writeExternal writes it first, and the reads must
        // follow the write order exactly.
        super.readExternal(in);
        publishingCarrier = (String) in.readObject();
        // The list that is read replaces the current one, so services added before reading are
        // dropped.
        services = (List<ServiceInfo>) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(publishingCarrier);
        out.writeObject(services);
    }
}
