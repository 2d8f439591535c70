package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AuxiliarySegmentObjectMetadataHolder extends EntityImpl implements Entity {
    /*
     *  @generated
     */
    private Metadata actionCodeMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata auxiliarySegmentObjectClassLevelMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata destinationMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata freeTextMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata nbInPartyMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata nvaDateMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata operatingCarrierMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata originMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata passengerAssociationMetadata = new Metadata();

    /*
     *  @generated
     */
    private Metadata serviceCodeMetadata = new Metadata();


    /**
     * Getter for property actionCodeMetadata.
     * @return Value of property actionCodeMetadata.
     *
     */
    public Metadata getActionCodeMetadata() {
        return actionCodeMetadata;
    }
    /**
     * Setter for property actionCodeMetadata.
     * @param actionCodeMetadata New value of property actionCodeMetadata.
     *
     */
    public void setActionCodeMetadata(Metadata actionCodeMetadata) {
        this.actionCodeMetadata = actionCodeMetadata;
    }

    /**
     * Getter for property auxiliarySegmentObjectClassLevelMetadata.
     * @return Value of property auxiliarySegmentObjectClassLevelMetadata.
     *
     */
    public Metadata getAuxiliarySegmentObjectClassLevelMetadata() {
        return auxiliarySegmentObjectClassLevelMetadata;
    }
    /**
     * Setter for property auxiliarySegmentObjectClassLevelMetadata.
     * @param auxiliarySegmentObjectClassLevelMetadata New value of property auxiliarySegmentObjectClassLevelMetadata.
     *
     */
    public void setAuxiliarySegmentObjectClassLevelMetadata(Metadata auxiliarySegmentObjectClassLevelMetadata) {
        this.auxiliarySegmentObjectClassLevelMetadata = auxiliarySegmentObjectClassLevelMetadata;
    }

    /**
     * Getter for property destinationMetadata.
     * @return Value of property destinationMetadata.
     *
     */
    public Metadata getDestinationMetadata() {
        return destinationMetadata;
    }
    /**
     * Setter for property destinationMetadata.
     * @param destinationMetadata New value of property destinationMetadata.
     *
     */
    public void setDestinationMetadata(Metadata destinationMetadata) {
        this.destinationMetadata = destinationMetadata;
    }

    /**
     * Getter for property freeTextMetadata.
     * @return Value of property freeTextMetadata.
     *
     */
    public Metadata getFreeTextMetadata() {
        return freeTextMetadata;
    }
    /**
     * Setter for property freeTextMetadata.
     * @param freeTextMetadata New value of property freeTextMetadata.
     *
     */
    public void setFreeTextMetadata(Metadata freeTextMetadata) {
        this.freeTextMetadata = freeTextMetadata;
    }

    /**
     * Getter for property nbInPartyMetadata.
     * @return Value of property nbInPartyMetadata.
     *
     */
    public Metadata getNbInPartyMetadata() {
        return nbInPartyMetadata;
    }
    /**
     * Setter for property nbInPartyMetadata.
     * @param nbInPartyMetadata New value of property nbInPartyMetadata.
     *
     */
    public void setNbInPartyMetadata(Metadata nbInPartyMetadata) {
        this.nbInPartyMetadata = nbInPartyMetadata;
    }

    /**
     * Getter for property nvaDateMetadata.
     * @return Value of property nvaDateMetadata.
     *
     */
    public Metadata getNvaDateMetadata() {
        return nvaDateMetadata;
    }
    /**
     * Setter for property nvaDateMetadata.
     * @param nvaDateMetadata New value of property nvaDateMetadata.
     *
     */
    public void setNvaDateMetadata(Metadata nvaDateMetadata) {
        this.nvaDateMetadata = nvaDateMetadata;
    }

    /**
     * Getter for property operatingCarrierMetadata.
     * @return Value of property operatingCarrierMetadata.
     *
     */
    public Metadata getOperatingCarrierMetadata() {
        return operatingCarrierMetadata;
    }
    /**
     * Setter for property operatingCarrierMetadata.
     * @param operatingCarrierMetadata New value of property operatingCarrierMetadata.
     *
     */
    public void setOperatingCarrierMetadata(Metadata operatingCarrierMetadata) {
        this.operatingCarrierMetadata = operatingCarrierMetadata;
    }

    /**
     * Getter for property originMetadata.
     * @return Value of property originMetadata.
     *
     */
    public Metadata getOriginMetadata() {
        return originMetadata;
    }
    /**
     * Setter for property originMetadata.
     * @param originMetadata New value of property originMetadata.
     *
     */
    public void setOriginMetadata(Metadata originMetadata) {
        this.originMetadata = originMetadata;
    }

    /**
     * Getter for property passengerAssociationMetadata.
     * @return Value of property passengerAssociationMetadata.
     *
     */
    public Metadata getPassengerAssociationMetadata() {
        return passengerAssociationMetadata;
    }
    /**
     * Setter for property passengerAssociationMetadata.
     * @param passengerAssociationMetadata New value of property passengerAssociationMetadata.
     *
     */
    public void setPassengerAssociationMetadata(Metadata passengerAssociationMetadata) {
        this.passengerAssociationMetadata = passengerAssociationMetadata;
    }

    /**
     * Getter for property serviceCodeMetadata.
     * @return Value of property serviceCodeMetadata.
     *
     */
    public Metadata getServiceCodeMetadata() {
        return serviceCodeMetadata;
    }
    /**
     * Setter for property serviceCodeMetadata.
     * @param serviceCodeMetadata New value of property serviceCodeMetadata.
     *
     */
    public void setServiceCodeMetadata(Metadata serviceCodeMetadata) {
        this.serviceCodeMetadata = serviceCodeMetadata;
    }


    /*
     *  Returns the metadata holder of the given object, creating it on first use.
     *
     *  @generated
     */
    public static AuxiliarySegmentObjectMetadataHolder getMetaHolder(AuxiliarySegmentObject auxiliarySegmentObject) {
        if (auxiliarySegmentObject.auxiliarySegmentObjectMetadataHolder == null) {
            auxiliarySegmentObject.auxiliarySegmentObjectMetadataHolder = new AuxiliarySegmentObjectMetadataHolder();
        }
        return auxiliarySegmentObject.auxiliarySegmentObjectMetadataHolder;
    }

    /*
     *  Visitor Pattern Support
     *
     *  @generated
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /*
     *  Visitor Pattern Support
     *
     *  @generated
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /*
     *  Implementation of widely used methods
     *
     *  @generated
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AuxiliarySegmentObjectMetadataHolder copy = (AuxiliarySegmentObjectMetadataHolder) super.clone();
        copy.actionCodeMetadata = actionCodeMetadata;
        copy.auxiliarySegmentObjectClassLevelMetadata = auxiliarySegmentObjectClassLevelMetadata;
        copy.destinationMetadata = destinationMetadata;
        copy.freeTextMetadata = freeTextMetadata;
        copy.nbInPartyMetadata = nbInPartyMetadata;
        copy.nvaDateMetadata = nvaDateMetadata;
        copy.operatingCarrierMetadata = operatingCarrierMetadata;
        copy.originMetadata = originMetadata;
        copy.passengerAssociationMetadata = passengerAssociationMetadata;
        copy.serviceCodeMetadata = serviceCodeMetadata;
        return copy;
    }


    /*
     *  Externalizable Interface
     *
     *  A leading bit mask flags the null fields; only the fields that are
     *  not null are serialized.
     *
     *  @generated
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        byte[] nullOrNotNull = new byte[2];

        in.readFully(nullOrNotNull);


        if ((nullOrNotNull[0] & 0x0000000000000001L) == 0) {
            actionCodeMetadata = (Metadata)in.readObject();
        }
        else {
            actionCodeMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000002L) == 0) {
            auxiliarySegmentObjectClassLevelMetadata = (Metadata)in.readObject();
        }
        else {
            auxiliarySegmentObjectClassLevelMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000004L) == 0) {
            destinationMetadata = (Metadata)in.readObject();
        }
        else {
            destinationMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000008L) == 0) {
            freeTextMetadata = (Metadata)in.readObject();
        }
        else {
            freeTextMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000010L) == 0) {
            nbInPartyMetadata = (Metadata)in.readObject();
        }
        else {
            nbInPartyMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000020L) == 0) {
            nvaDateMetadata = (Metadata)in.readObject();
        }
        else {
            nvaDateMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000040L) == 0) {
            operatingCarrierMetadata = (Metadata)in.readObject();
        }
        else {
            operatingCarrierMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000080L) == 0) {
            originMetadata = (Metadata)in.readObject();
        }
        else {
            originMetadata = null;
        }

        if ((nullOrNotNull[1] & 0x0000000000000001L) == 0) {
            passengerAssociationMetadata = (Metadata)in.readObject();
        }
        else {
            passengerAssociationMetadata = null;
        }

        if ((nullOrNotNull[1] & 0x0000000000000002L) == 0) {
            serviceCodeMetadata = (Metadata)in.readObject();
        }
        else {
            serviceCodeMetadata = null;
        }

    }

    /*
     *  Externalizable Interface
     *
     *  A leading bit mask flags the null fields; only the fields that are
     *  not null are serialized.
     *
     *  @generated
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        
        byte[] nullOrNotNull = new byte[2];


        if (actionCodeMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000001L;
        }

        if (auxiliarySegmentObjectClassLevelMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000002L;
        }

        if (destinationMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000004L;
        }

        if (freeTextMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000008L;
        }

        if (nbInPartyMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000010L;
        }

        if (nvaDateMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000020L;
        }

        if (operatingCarrierMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000040L;
        }

        if (originMetadata == null) {
            nullOrNotNull[0] |= 0x0000000000000080L;
        }

        if (passengerAssociationMetadata == null) {
            nullOrNotNull[1] |= 0x0000000000000001L;
        }

        if (serviceCodeMetadata == null) {
            nullOrNotNull[1] |= 0x0000000000000002L;
        }

        out.write(nullOrNotNull);

        if (actionCodeMetadata != null) {
            out.writeObject(actionCodeMetadata);
        }

        if (auxiliarySegmentObjectClassLevelMetadata != null) {
            out.writeObject(auxiliarySegmentObjectClassLevelMetadata);
        }

        if (destinationMetadata != null) {
            out.writeObject(destinationMetadata);
        }

        if (freeTextMetadata != null) {
            out.writeObject(freeTextMetadata);
        }

        if (nbInPartyMetadata != null) {
            out.writeObject(nbInPartyMetadata);
        }

        if (nvaDateMetadata != null) {
            out.writeObject(nvaDateMetadata);
        }

        if (operatingCarrierMetadata != null) {
            out.writeObject(operatingCarrierMetadata);
        }

        if (originMetadata != null) {
            out.writeObject(originMetadata);
        }

        if (passengerAssociationMetadata != null) {
            out.writeObject(passengerAssociationMetadata);
        }

        if (serviceCodeMetadata != null) {
            out.writeObject(serviceCodeMetadata);
        }

    }

}
