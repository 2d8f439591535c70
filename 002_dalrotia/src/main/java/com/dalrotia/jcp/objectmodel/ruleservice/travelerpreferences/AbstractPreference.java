package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Class AbstractPreference
 */
public abstract class AbstractPreference extends EntityImpl {

    private Integer id;

    /**
     * @return Returns the id.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param visitor Param
     */
    @Override
    public void accept(Visitor visitor) {
        if ( visitor == null ) {
            return;
        }
        if ( !visitor.visit(this) ) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @param visitor Param
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @return Returns the clone
     * @throws CloneNotSupportedException Exception
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * @param object Param
     * @return Returns true if equals
     */
    @Override
    public boolean equals(Object object) {
        if ( object == null || !(object instanceof AbstractPreference) ) {
            return false;
        }
        // Equality at this level looks only at id. Subclasses add their own fields on top of this
        // result.
        boolean eq = true;
        AbstractPreference other = (AbstractPreference)object;
        eq = eq && (id == null ? other.id == null : id.equals(other.id));
        return eq;
    }

    /**
     * @return Returns the hash code
     */
    @Override
    public int hashCode() {
        // Fixed seed plus the id hash, so equal ids always give equal hashes, in line with equals.
        int hc = 314159;
        hc += id == null ? 0 : id.hashCode();
        return hc;
    }

    /**
     * @param in Param
     * @throws IOException Exception
     * @throws ClassNotFoundException Exception
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // EntityImpl state is not read here. Reading must stay in step with writeExternal, which
        // also writes only the id.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 set means the id was null and no object follows.
        if ( (nullOrNotNull[0] & (byte)(1)) == 0 ) {
            id = (Integer)in.readObject();
        } else {
            id = null;
        }
    }

    /**
     * @param out Param
     * @throws IOException Exception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if ( id == null ) {
            nullOrNotNull[0] |= (byte)(1);
        }
        // The flag byte is always written, so readers can always consume exactly one byte first.
        out.write(nullOrNotNull);
        if ( id != null ) {
            out.writeObject(id);
        }
    }

}
