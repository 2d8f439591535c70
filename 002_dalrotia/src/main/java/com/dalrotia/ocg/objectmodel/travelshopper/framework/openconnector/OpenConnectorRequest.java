package com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base for connector requests, holding the location, operation and type of the connector call.
 * DisplayCustomization calls super first in equals, hashCode, readExternal and writeExternal, so
 * these fields come first on the stream.
 */
public abstract class OpenConnectorRequest extends EntityImpl implements Entity {

    public static final int TYPE_JAVA_LOCAL = 0;
    public static final int TYPE_JAVA_REMOTE = 1;
    public static final int TYPE_KEY = 3;
    public static final int TYPE_WEB_SERVICE = 2;

    private String connectorLocation;

    private String connectorOperation;

    private int connectorType;

    /**
     * Get method for attribute connectorLocation.
     * 
     * @return The value for attribute connectorLocation.
     */
    public String getConnectorLocation() {
        return connectorLocation;
    }

    /**
     * Set method for attribute connectorLocation.
     * 
     * @param connectorLocation
     */
    public void setConnectorLocation(String connectorLocation) {
        this.connectorLocation = connectorLocation;
    }

    /**
     * Get method for attribute connectorOperation.
     * 
     * @return The value for attribute connectorOperation.
     */
    public String getConnectorOperation() {
        return connectorOperation;
    }

    /**
     * Set method for attribute connectorOperation.
     * 
     * @param connectorOperation
     */
    public void setConnectorOperation(String connectorOperation) {
        this.connectorOperation = connectorOperation;
    }

    /**
     * Get method for attribute connectorType.
     * 
     * @return The value for attribute connectorType.
     */
    public int getConnectorType() {
        return connectorType;
    }

    /**
     * Set method for attribute connectorType.
     * 
     * @param connectorType
     */
    public void setConnectorType(int connectorType) {
        // Any int is stored, and nothing limits it to the TYPE_ constants.
        this.connectorType = connectorType;
    }

    /**
     * Accepts the specified visitor and calls the accept method on its children. The visitor is
     * first called as visit(this)
     * @param visitor Visitor
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor is ignored, and a visit returning false skips the children.
        if (visitor == null) {
            return;
        }

        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Calls the accept method on its children.
     * 
     * @param visitor Visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * Overrides clone method in {@link Object}.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    /**
     * Overrides equals method in {@link Object}.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null || (object instanceof OpenConnectorRequest == false)) {
            return false;
        }

        boolean eq = true;

        final OpenConnectorRequest other = (OpenConnectorRequest) object;

        eq = eq && TYPE_JAVA_LOCAL == TYPE_JAVA_LOCAL;
        eq = eq && TYPE_JAVA_REMOTE == TYPE_JAVA_REMOTE;
        eq = eq && TYPE_KEY == TYPE_KEY;
        eq = eq && TYPE_WEB_SERVICE == TYPE_WEB_SERVICE;

        // A null string equals only null, and hashCode counts a null string as 0, which keeps the
        // two consistent.
        eq =
                eq
                        && (connectorLocation == null ? other.connectorLocation == null : connectorLocation
                                .equals(other.connectorLocation));

        eq =
                eq
                        && (connectorOperation == null ? other.connectorOperation == null : connectorOperation
                                .equals(other.connectorOperation));

        eq = eq && connectorType == other.connectorType;

        return eq;
    }

    /**
     * Overrides hashCode method in {@link Object}.
     */
    @Override
    public int hashCode() {

        // Fields are summed, so the result does not depend on field order, and int overflow wraps
        // silently.
        int hc = 314159;

        hc += new Integer(TYPE_JAVA_LOCAL).hashCode();

        hc += new Integer(TYPE_JAVA_REMOTE).hashCode();

        hc += new Integer(TYPE_KEY).hashCode();

        hc += new Integer(TYPE_WEB_SERVICE).hashCode();

        hc += connectorLocation == null ? 0 : connectorLocation.hashCode();

        hc += connectorOperation == null ? 0 : connectorOperation.hashCode();

        hc += new Integer(connectorType).hashCode();

        return hc;
    }

    /**
     * Overrides readExternal method.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 4 set means connectorLocation was null and nothing was written for it, and bit 5
        // does the same for connectorOperation. connectorType is always present as a plain int
        // after them.
        if ((nullOrNotNull[0] & 1 << 4) == 0) {

            connectorLocation = (String) in.readObject();
        } else {
            connectorLocation = null;
        }

        if ((nullOrNotNull[0] & 1 << 5) == 0) {

            connectorOperation = (String) in.readObject();
        } else {
            connectorOperation = null;
        }

        connectorType = in.readInt();
    }

    /**
     * Overrides writeExternal method.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        // Example: a null location with operation "op" gives flag byte 0x10 (16), then "op", then
        // the int type. With both null the byte is 0x30 (48), followed only by the int.
        final byte[] nullOrNotNull = new byte[1];
        if (connectorLocation == null) {
            nullOrNotNull[0] |= 1 << 4;
        }

        if (connectorOperation == null) {
            nullOrNotNull[0] |= 1 << 5;
        }

        out.write(nullOrNotNull);

        if (connectorLocation != null) {

            out.writeObject(connectorLocation);
        }

        if (connectorOperation != null) {

            out.writeObject(connectorOperation);
        }

        out.writeInt(connectorType);
    }
}
