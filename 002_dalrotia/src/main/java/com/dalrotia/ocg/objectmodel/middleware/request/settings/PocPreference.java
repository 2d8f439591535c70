package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * @generated
 **/
public class PocPreference extends EntityImpl {
    /**
     * @generated
     **/
    private Date date;

    /**
     * @generated
     **/
    private boolean isServiceDisabled;

    /**
     * @generated
     **/
    private Location location;

    /**
     * @generated
     **/
    private PocSource source;

    /**
     * @generated
     **/
    public PocPreference() {
        super();
    }

    /**
     * @generated
     **/
    public Date getDate() {
        return date;
    }

    /**
     * @generated
     **/
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @generated
     **/
    public boolean getIsServiceDisabled() {
        return isServiceDisabled;
    }

    /**
     * @generated
     **/
    public void setIsServiceDisabled(boolean isServiceDisabled) {
        this.isServiceDisabled = isServiceDisabled;
    }

    /**
     * @generated
     **/
    public Location getLocation() {
        return location;
    }

    /**
     * @generated
     **/
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * @generated
     **/
    public PocSource getSource() {
        return source;
    }

    /**
     * @generated
     **/
    public void setSource(PocSource source) {
        this.source = source;
    }

    /**
     * @generated
     **/
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * @generated
     **/
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (location != null) {
            location.accept(visitor);
        }
    }

    /**
     * @generated
     **/
    public Object clone() throws CloneNotSupportedException {
        PocPreference copy = (PocPreference) super.clone();
        if (this.date != null) {
            copy.date = (Date) date.clone();
        }
        copy.location = this.location;
        copy.source = this.source;
        return copy;
    }

    /**
     * @generated
     **/
    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof PocPreference)) {
            return false;
        }

        boolean eq = true;
        PocPreference other = (PocPreference) object;
        eq = eq && ((this.date == null) ? (other.date == null) : this.date.equals(other.date));
        eq = eq && (this.isServiceDisabled == other.isServiceDisabled);
        eq = eq && ((this.location == null) ? (other.location == null) : this.location.equals(other.location));
        eq = eq && ((this.source == null) ? (other.source == null) : this.source.equals(other.source));
        return eq;
    }

    /**
     * @generated
     **/
    public int hashCode() {
        int hc = 314159;
        hc += (this.date == null) ? 0 : this.date.hashCode();
        hc += new Boolean(this.isServiceDisabled).hashCode();
        hc += (this.location == null) ? 0 : this.location.hashCode();
        hc += (this.source == null) ? 0 : this.source.hashCode();
        return hc;
    }

    /**
     * @generated
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.date = (Date) in.readObject();
        } else {
            this.date = null;
        }
        this.isServiceDisabled = in.readBoolean();
        if ((nullOrNotNull[0] & 4) == 0) {
            this.location = (Location) in.readObject();
        } else {
            this.location = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.source = PocSource.valueOf(in.readUTF());
        } else {
            this.source = null;
        }
    }

    /**
     * @generated
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];
        if (this.date == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.location == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.source == null) {
            nullOrNotNull[0] |= 8;
        }
        out.write(nullOrNotNull);

        if (this.date != null) {
            out.writeObject(this.date);
        }
        out.writeBoolean(this.isServiceDisabled);
        if (this.location != null) {
            out.writeObject(this.location);
        }
        if (this.source != null) {
            out.writeUTF(this.source.name());
        }
    }

}
