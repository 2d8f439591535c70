package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;

/**
 *    <p><code>InvalidReferenceException</code> is the data exception that is
 *     thrown by the availability spectrum when the
 *     given reference ID from an subsequent availability input does not match 
 *     the requested type of reference, for any connector.
 *    </p>
 */
public class InvalidReferenceException extends TravelShopperDataException {

    /**
     * Changing this value stops instances serialized under the current value from being
     * deserialized.
     */
    private static final long serialVersionUID = 510720352275310987L;

    /**
     *    <p>Initializes <code>InvalidReferenceException</code>.
     *    </p>
     * 
     * @param ticket        the search ticket (only illegal or obsolete)
     * @param connectorID   the connector ID (only illegal or obsolete)
     * @param referenceKind the kind of the reference
     * @param reference     the reference that is out of range for the given reference kind
     * @param path          
     */
    public InvalidReferenceException(
        byte            ticket, 
        String          connectorID,
        String          referenceKind, 
        int             reference,
        EntityPath        path
    ) {
        // For example, ticket 3, connector "C1", kind "journey" and reference 12 give "Invalid
        // journey reference 12 for ticket 3 and connector 'C1'." The ticket is a signed byte, so
        // values above 127 print as negative numbers.
        super(
            "Invalid " + referenceKind + " reference " + reference + 
            " for ticket " + ticket + " and connector '" + connectorID + "'.", path
        );
    }

    /**
    *    <p>Initializes <code>InvalidReferenceException</code>.
    *    </p>
    * 
    * @param ticket        the search ticket (only illegal or obsolete)
    * @param connectorID   the connector ID (only illegal or obsolete)
    * @param path          
    */
    public InvalidReferenceException(byte ticket, String connectorID, EntityPath path) {
        // This form names only the ticket and the connector, for the case where no particular
        // reference kind or number applies.
        super("Invalid reference to ticket " + ticket + 
                " for connector '" + connectorID + "'.", path);
    }
}
