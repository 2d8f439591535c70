package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Calendar;

public class AuxiliarySegmentObject extends EntityImpl {
    /*
     *  @generated
     */
    private String actionCode;

    /*
     *  @generated
     */
    private String destination;

    /*
     *  @generated
     */
    private String freeText;

    /*
     *  @generated
     */
    private Integer nbInParty;

    /*
     *  @generated
     */
    private Calendar nvaDate;

    /*
     *  @generated
     */
    private String operatingCarrier;

    /*
     *  @generated
     */
    private String origin;

    /*
     *  @generated
     */
    private String[] passengerAssociation;

    /*
     *  @generated
     */
    private String serviceCode;

    /*
     *  Metadata
     *
     *  @generated
     */
    protected AuxiliarySegmentObjectMetadataHolder auxiliarySegmentObjectMetadataHolder;


    /**
     * Getter for property actionCode.
     * @return Value of property actionCode.
     *
     */
    public String getActionCode() {
        return actionCode;
    }
    /**
     * Setter for property actionCode.
     * @param actionCode New value of property actionCode.
     *
     */
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Getter for property destination.
     * @return Value of property destination.
     *
     */
    public String getDestination() {
        return destination;
    }
    /**
     * Setter for property destination.
     * @param destination New value of property destination.
     *
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Getter for property freeText.
     * @return Value of property freeText.
     *
     */
    public String getFreeText() {
        return freeText;
    }
    /**
     * Setter for property freeText.
     * @param freeText New value of property freeText.
     *
     */
    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    /**
     * Getter for property nbInParty.
     * @return Value of property nbInParty.
     *
     */
    public Integer getNbInParty() {
        return nbInParty;
    }
    /**
     * Setter for property nbInParty.
     * @param nbInParty New value of property nbInParty.
     *
     */
    public void setNbInParty(Integer nbInParty) {
        this.nbInParty = nbInParty;
    }

    /**
     * Getter for property nvaDate.
     * @return Value of property nvaDate.
     *
     */
    public Calendar getNvaDate() {
        return nvaDate;
    }
    /**
     * Setter for property nvaDate.
     * @param nvaDate New value of property nvaDate.
     *
     */
    public void setNvaDate(Calendar nvaDate) {
        this.nvaDate = nvaDate;
    }

    /**
     * Getter for property operatingCarrier.
     * @return Value of property operatingCarrier.
     *
     */
    public String getOperatingCarrier() {
        return operatingCarrier;
    }
    /**
     * Setter for property operatingCarrier.
     * @param operatingCarrier New value of property operatingCarrier.
     *
     */
    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    /**
     * Getter for property origin.
     * @return Value of property origin.
     *
     */
    public String getOrigin() {
        return origin;
    }
    /**
     * Setter for property origin.
     * @param origin New value of property origin.
     *
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Getter for property passengerAssociation.
     * @return Value of property passengerAssociation.
     *
     */
    public String[] getPassengerAssociation() {
        return passengerAssociation;
    }
    /**
     * Setter for property passengerAssociation.
     * @param passengerAssociation New value of property passengerAssociation.
     *
     */
    public void setPassengerAssociation(String[] passengerAssociation) {
        this.passengerAssociation = passengerAssociation;
    }

    /**
     * Getter for property serviceCode.
     * @return Value of property serviceCode.
     *
     */
    public String getServiceCode() {
        return serviceCode;
    }
    /**
     * Setter for property serviceCode.
     * @param serviceCode New value of property serviceCode.
     *
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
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
        AuxiliarySegmentObject copy = (AuxiliarySegmentObject) super.clone();
        if (nvaDate != null) {
            copy.nvaDate = (Calendar) nvaDate.clone();
        }
        return copy;
    }

    @Override
    public boolean equals(Object __object) {
        if (__object == null || !(__object instanceof AuxiliarySegmentObject)) {
            return false;
        }
        else {
            boolean __result = true;
            AuxiliarySegmentObject other = (AuxiliarySegmentObject) __object;
            __result = __result && (actionCode == null ? other.actionCode == null : actionCode.equals(other.actionCode));
            __result = __result && (destination == null ? other.destination == null : destination.equals(other.destination));
            __result = __result && (freeText == null ? other.freeText == null : freeText.equals(other.freeText));
            __result = __result && (nbInParty == null ? other.nbInParty == null : nbInParty.equals(other.nbInParty));
            __result = __result && (nvaDate == null ? other.nvaDate == null : nvaDate.equals(other.nvaDate));
            __result = __result && (operatingCarrier == null ? other.operatingCarrier == null : operatingCarrier.equals(other.operatingCarrier));
            __result = __result && (origin == null ? other.origin == null : origin.equals(other.origin));
            __result = __result && (passengerAssociation == null ? other.passengerAssociation == null : Arrays.equals(passengerAssociation, other.passengerAssociation));
            __result = __result && (serviceCode == null ? other.serviceCode == null : serviceCode.equals(other.serviceCode));
            return __result;
        }
    }

    @Override
    public int hashCode() {
        int __result = 314159;
        __result += actionCode == null ? 0 : actionCode.hashCode();
        __result += destination == null ? 0 : destination.hashCode();
        __result += freeText == null ? 0 : freeText.hashCode();
        __result += nbInParty == null ? 0 : nbInParty.hashCode();
        __result += nvaDate == null ? 0 : nvaDate.hashCode();
        __result += operatingCarrier == null ? 0 : operatingCarrier.hashCode();
        __result += origin == null ? 0 : origin.hashCode();
        __result += passengerAssociation == null ? 0 : Arrays.hashCode(passengerAssociation);
        __result += serviceCode == null ? 0 : serviceCode.hashCode();
        return __result;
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
            auxiliarySegmentObjectMetadataHolder = (AuxiliarySegmentObjectMetadataHolder)in.readObject();
        }
        else {
            auxiliarySegmentObjectMetadataHolder = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000002L) == 0) {
            actionCode = (String)in.readObject();
        }
        else {
            actionCode = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000004L) == 0) {
            destination = (String)in.readObject();
        }
        else {
            destination = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000008L) == 0) {
            freeText = (String)in.readObject();
        }
        else {
            freeText = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000010L) == 0) {
            nbInParty = (Integer)in.readObject();
        }
        else {
            nbInParty = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000020L) == 0) {
            nvaDate = (Calendar)in.readObject();
        }
        else {
            nvaDate = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000040L) == 0) {
            operatingCarrier = (String)in.readObject();
        }
        else {
            operatingCarrier = null;
        }

        if ((nullOrNotNull[0] & 0x0000000000000080L) == 0) {
            origin = (String)in.readObject();
        }
        else {
            origin = null;
        }

        if ((nullOrNotNull[1] & 0x0000000000000001L) == 0) {
            passengerAssociation = (String[])in.readObject();
        }
        else {
            passengerAssociation = null;
        }

        if ((nullOrNotNull[1] & 0x0000000000000002L) == 0) {
            serviceCode = (String)in.readObject();
        }
        else {
            serviceCode = null;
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


        if (auxiliarySegmentObjectMetadataHolder == null) {
            nullOrNotNull[0] |= 0x0000000000000001L;
        }

        if (actionCode == null) {
            nullOrNotNull[0] |= 0x0000000000000002L;
        }

        if (destination == null) {
            nullOrNotNull[0] |= 0x0000000000000004L;
        }

        if (freeText == null) {
            nullOrNotNull[0] |= 0x0000000000000008L;
        }

        if (nbInParty == null) {
            nullOrNotNull[0] |= 0x0000000000000010L;
        }

        if (nvaDate == null) {
            nullOrNotNull[0] |= 0x0000000000000020L;
        }

        if (operatingCarrier == null) {
            nullOrNotNull[0] |= 0x0000000000000040L;
        }

        if (origin == null) {
            nullOrNotNull[0] |= 0x0000000000000080L;
        }

        if (passengerAssociation == null) {
            nullOrNotNull[1] |= 0x0000000000000001L;
        }

        if (serviceCode == null) {
            nullOrNotNull[1] |= 0x0000000000000002L;
        }

        out.write(nullOrNotNull);

        if (auxiliarySegmentObjectMetadataHolder != null) {
            out.writeObject(auxiliarySegmentObjectMetadataHolder);
        }

        if (actionCode != null) {
            out.writeObject(actionCode);
        }

        if (destination != null) {
            out.writeObject(destination);
        }

        if (freeText != null) {
            out.writeObject(freeText);
        }

        if (nbInParty != null) {
            out.writeObject(nbInParty);
        }

        if (nvaDate != null) {
            out.writeObject(nvaDate);
        }

        if (operatingCarrier != null) {
            out.writeObject(operatingCarrier);
        }

        if (origin != null) {
            out.writeObject(origin);
        }

        if (passengerAssociation != null) {
            out.writeObject(passengerAssociation);
        }

        if (serviceCode != null) {
            out.writeObject(serviceCode);
        }

    }

}
