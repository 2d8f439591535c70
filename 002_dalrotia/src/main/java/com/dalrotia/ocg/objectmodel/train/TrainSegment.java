package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * A transportation segment with train-specific details. All four fields declared here are optional
 * and may be null.
 */
public class TrainSegment extends TransportationSegment {
    private TrainIncidentInformation incidentInformation;

    private Integer numberOfStops;

    private String operatingInfomation;

    private CodeDescriptor travelSector;

    /**
     * Get the incidentInformation.
     * @return the incident information.
     */
    public TrainIncidentInformation getIncidentInformation() {
        return this.incidentInformation;
    }

    /**
     * Set the incidentInformation.
     * @param incidentInformation the incident information.
     */
    public void setIncidentInformation(TrainIncidentInformation incidentInformation) {
        this.incidentInformation = incidentInformation;
    }

    /**
     * Get the numberOfStops.
     * @return the number of stops.
     */
    public Integer getNumberOfStops() {
        return this.numberOfStops;
    }

    /**
     * Set the numberOfStops.
     * @param numberOfStops the number of stops.
     */
    public void setNumberOfStops(Integer numberOfStops) {
        this.numberOfStops = numberOfStops;
    }

    /**
     * Get the operatingInfomation.
     * @return the operating information.
     */
    public String getOperatingInfomation() {
        return this.operatingInfomation;
    }

    /**
     * Set the operatingInfomation.
     * @param operatingInfomation the operating information.
     */
    public void setOperatingInfomation(String operatingInfomation) {
        this.operatingInfomation = operatingInfomation;
    }

    /**
     * Get the travelSector.
     * @return the travel sector.
     */
    public CodeDescriptor getTravelSector() {
        return this.travelSector;
    }

    /**
     * Set the travelSector.
     * @param travelSector the travel sector.
     */
    public void setTravelSector(CodeDescriptor travelSector) {
        this.travelSector = travelSector;
    }

    /**
     * Default constructor
     */
    public TrainSegment() {
        super();
    }

    /**
     * Visitor pattern
     * @param visitor The <code>Visitor</code> to be used
     */
    public void accept(Visitor visitor) {
        if(visitor == null) {
            return;
        }
        if(!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visit this objects children
     * @param visitor The <code>Visitor</code> to be used
     */
    public void visitChildren(Visitor visitor) {
        // Only incidentInformation and travelSector are visited. numberOfStops and
        // operatingInfomation are plain values with no accept method.
        super.visitChildren(visitor);
        if(incidentInformation != null) {
            incidentInformation.accept(visitor);
        }
        if(travelSector != null) {
            travelSector.accept(visitor);
        }
    }

    /**
     * Return a clone copy of this object
     * The returned object is equals to this object.
     * @return the cloned <code>Object</code>
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy shares incidentInformation and travelSector with this object by reference.
        // numberOfStops and operatingInfomation are immutable, so the field copy from super.clone
        // is enough for them.
        TrainSegment copy = (TrainSegment) super.clone();
        copy.incidentInformation = incidentInformation;
        copy.travelSector = travelSector;
        return copy;
    }

    /**
     * Two objects are considered equal if they are both of the same class
     * and have the same attributes.
     * @param object the object to check for equality with this object
     * @return true if the object is equal to this object
     */
    public boolean equals(Object object) {
        if(object == null || !(object instanceof TrainSegment)) {
            return false;
        }
        // Equality starts from the inherited comparison, and hashCode likewise starts from the
        // inherited hash, so the two stay consistent when only inherited fields differ.
        boolean eq = super.equals(object);
        TrainSegment other = (TrainSegment) object;
        eq = eq && (incidentInformation == null ? other.incidentInformation == null : incidentInformation.equals(other.incidentInformation));
        eq = eq && (numberOfStops == null ? other.numberOfStops == null : numberOfStops.equals(other.numberOfStops));
        eq = eq && (operatingInfomation == null ? other.operatingInfomation == null : operatingInfomation.equals(other.operatingInfomation));
        eq = eq && (travelSector == null ? other.travelSector == null : travelSector.equals(other.travelSector));
        return eq;
    }

    /**
     * Return the hash code for this object.
     * @return the hash code of this object
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += incidentInformation == null ? 0 : incidentInformation.hashCode();
        hc += numberOfStops == null ? 0 : numberOfStops.hashCode();
        hc += operatingInfomation == null ? 0 : operatingInfomation.hashCode();
        hc += travelSector == null ? 0 : travelSector.hashCode();
        return hc;
    }

    /**
     * Reads the state of this object from the input stream.
     * @param in the stream where to read from
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Inherited state comes first here, as it is written first in writeExternal, and both
        // sides must keep that order. Next comes one flag byte where a set bit marks a null field:
        // 1 incident information, 2 number of stops, 4 operating information, 8 travel sector.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0) {
            incidentInformation = (TrainIncidentInformation) in.readObject();
        }
        else {
            incidentInformation = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            // The number of stops is stored as a serialized Integer object, not with writeInt, so
            // it must be read back with readObject.
            numberOfStops = (Integer) in.readObject();
        }
        else {
            numberOfStops = null;
        }
        if((nullOrNotNull[0] & 4) == 0) {
            operatingInfomation = (String) in.readObject();
        }
        else {
            operatingInfomation = null;
        }
        if((nullOrNotNull[0] & 8) == 0) {
            travelSector = (CodeDescriptor) in.readObject();
        }
        else {
            travelSector = null;
        }
    }

    /**
     * Writes the state of this object to the output stream.
     * @param out the stream where to write to
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        // Example: with only operatingInfomation set, the flag byte is 1 | 2 | 8 = 11, and only
        // that string follows it.
        byte[] nullOrNotNull = new byte[1];
        if(incidentInformation == null) {
            nullOrNotNull[0] |= 1;
        }
        if(numberOfStops == null) {
            nullOrNotNull[0] |= 2;
        }
        if(operatingInfomation == null) {
            nullOrNotNull[0] |= 4;
        }
        if(travelSector == null) {
            nullOrNotNull[0] |= 8;
        }
        out.write(nullOrNotNull);
        if(incidentInformation != null) {
            out.writeObject(incidentInformation);
        }
        if(numberOfStops != null) {
            out.writeObject(numberOfStops);
        }
        if(operatingInfomation != null) {
            out.writeObject(operatingInfomation);
        }
        if(travelSector != null) {
            out.writeObject(travelSector);
        }
    }

}
