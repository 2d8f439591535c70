package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class aims at holding String value for matching condition.
 */
public class StringBiasingParameter extends BiasingParameter {

    /**
     * Holds the value compared when the matching condition is evaluated; it may be null.
     */
    private String parameterValue;

    /**
     * @return Returns the parameterValue.
     */
    public String getParameterValue() {
        return this.parameterValue;
    }

    /**
     * @param parameterValue The parameterValue to set.
     */
    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    /**
     * @param visitor Param
     */
    @Override
    public void accept(Visitor visitor) {
        if ( visitor == null ) {
            return;
        }
        // A visitor that returns false stops the walk here, so the children are not visited.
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
        // The shallow copy shares the same String instance as the original.
        return super.clone();
    }

    /**
     * @param object Param
     * @return Returns true if equals
     */
    @Override
    public boolean equals(Object object) {
        if ( object == null || !(object instanceof StringBiasingParameter) ) {
            return false;
        }
        boolean eq = super.equals(object);
        StringBiasingParameter other = (StringBiasingParameter)object;
        // Null equals only null; a non-null value is compared with String.equals.
        eq = eq && (parameterValue == null ? other.parameterValue == null : parameterValue.equals(other.parameterValue));
        return eq;
    }

    /**
     * @return Returns the hash code
     */
    @Override
    public int hashCode() {
        int hc = super.hashCode();
        hc += parameterValue == null ? 0 : parameterValue.hashCode();
        return hc;
    }

    /**
     * @param in Param
     * @throws IOException Exception
     * @throws ClassNotFoundException Exception
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The superclass fields come first on the stream and this field's flag byte follows them.
        // The order must match writeExternal exactly.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 set means the value was null and nothing more was written. When it is clear, the
        // String object follows.
        if ( (nullOrNotNull[0] & (byte)(1)) == 0 ) {
            parameterValue = (String)in.readObject();
        } else {
            parameterValue = null;
        }
    }

    /**
     * @param out Param
     * @throws IOException Exception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if ( parameterValue == null ) {
            nullOrNotNull[0] |= (byte)(1);
        }
        out.write(nullOrNotNull);
        if ( parameterValue != null ) {
            out.writeObject(parameterValue);
        }
    }

}
