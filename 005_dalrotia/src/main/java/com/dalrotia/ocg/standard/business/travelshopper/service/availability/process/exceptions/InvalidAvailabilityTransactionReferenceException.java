/*
 * Builds a readable description of a rejected availability transaction reference and raises it as
 * a data error tied to a field path. The static message builder runs before the superclass
 * constructor. It writes the request ID, then the preference ID, then the target system, whose
 * format depends on the concrete TargetSystem subtype.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.ServiceProvider;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

import java.util.Iterator;

public class InvalidAvailabilityTransactionReferenceException extends TravelShopperDataException {

    private static final long serialVersionUID = 837994704283219226L;

    /**
     * Constructor for InvalidAvailabilityTransactionReferenceException.
     * @param ref the invalid reference, described in the message
     */
    public InvalidAvailabilityTransactionReferenceException(AvailabilityTransactionReference ref, EntityPath fieldPath) {
        // getFullMessage is static because it is evaluated as an argument of the super call,
        // before any instance state exists.
        super(getFullMessage(ref), fieldPath);
    }

    /**
     * ref itself must be non-null; only its request ID, preference ID and system are null-checked,
     * and each of those prints as "<null>" when absent.
     */
    protected static String getFullMessage(AvailabilityTransactionReference ref) {
        StringBuilder messageBuilder = new StringBuilder("Invalid request reference: ");


            messageBuilder.append("Request ID '"
                + (ref.getRequestID() != null ? ref.getRequestID().toString()
                    : "<null>") + "'");

            messageBuilder.append(", Preference ID '"
                    + (ref.getPreferenceID() != null ? ref.getPreferenceID().toString()
                        : "<null>") + "'");

        messageBuilder.append(", System: ");
        // Holds any TargetSystem subtype; the instanceof chain below picks the format, and an
        // unrecognised subtype still yields a marker text rather than an exception.
        TargetSystem path = ref.getSystem();
        if (path == null) {
            messageBuilder.append("<null>");
        } else if (path instanceof TargetSystemPath) {
            // Raw iterator: each element is cast to String, so a non-String entry throws
            // ClassCastException. For example, systems X and Y render as "(System 'X'), (System
            // 'Y')", while an empty path appends nothing after "System: ".
            Iterator it = ((TargetSystemPath) path).getSystemsIterator();
            while (it.hasNext()) {
                messageBuilder.append("(System '" + (String) it.next() + "')");
                if (it.hasNext()) {
                    messageBuilder.append(", ");
                }
            }
        } else if (path instanceof ServiceProvider) {
            messageBuilder.append("(Service '" + ((ServiceProvider) path).getService() + "', Backend '"
                    + ((ServiceProvider) path).getBackend() + "')");
        } else if (path instanceof TargetSystemPathDefinition) {
            messageBuilder.append("(Target '"
                    + ((TargetSystemPathDefinition) path).getTargetSystem()
                            + "')");
        } else {
            messageBuilder.append("<unknown TargetSystem type>");
        }
        return messageBuilder.toString();
    }
}
