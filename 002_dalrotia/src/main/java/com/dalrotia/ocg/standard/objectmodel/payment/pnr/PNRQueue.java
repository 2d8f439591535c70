package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import java.io.Serializable;

/**
 * Represents a GDS Queue property.
 */
public class PNRQueue implements Serializable {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -1421805367546016209L;

    /**
     * GDS OfficeId of the Queue.
     */
    private String officeId;

    /**
     * Queue Number.
     */
    private Integer queueNumber;

    /**
     * Queue category.
     */
    private Integer category;

    /**
     * Construct a Queue reference with OfficeId, Queue Number and category.
     * 
     * @param officeId of the Queue.
     * @param queueNumber queue number.
     * @param category of the Queue.
     */
    public PNRQueue(String officeId, Integer queueNumber, Integer category) {
        // Arguments are stored as given, with no null or range checks, so any of the three
        // properties may be null.
        this.officeId = officeId;
        this.queueNumber = queueNumber;
        // No setter exists, so these values stay fixed after construction; renaming or retyping
        // fields changes the serialized form this class's serialVersionUID covers.
        this.category = category;
    }

    /**
     * Returns PNR.Queue.OfficeId property.
     * 
     * @return PNR.Queue.OfficeId property.
     */
    public String getOfficeId() {
        return officeId;
    }

    /**
     * Returns PNR.Queue.Number property.
     * 
     * @return PNR.Queue.Number property.
     */
    public Integer getQueueNumber() {
        // May return null; unboxing it to int would then throw NullPointerException.
        return queueNumber;
    }

    /**
     * Returns PNR.Queue.Category property.
     * 
     * @return PNR.Queue.Category property.
     */
    public Integer getCategory() {
        return category;
    }
}
