/*
 * Contract for getting and replacing a fare remark's passenger/segment association.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

public interface FareRemarkBaseInterface {

    public abstract AssociationPaxSeg getAssociation();

    public abstract void setAssociation(AssociationPaxSeg association);
}
