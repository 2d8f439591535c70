package com.dalrotia.ocg.standard.business.common.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Stores the token of an asynchronous transaction.
 * 
 */
public class AsynchronousTransactionContext extends EntityImpl implements Token {
    /**
     * The token associated to the transaction.
     */
    private Token m_token;

    /**
     * Create an empty context.
     */
    public AsynchronousTransactionContext() {
    }

    /**
     * Create a context which will store the given token.
     * 
     * @param token The token associated to the transaction.
     */
    public AsynchronousTransactionContext(final Token token) {
        m_token = token;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.util.concurrent.asyncprocessing.Token#get()
     */
    @Override
    public Object get() {
        // Delegates to the wrapped token and gives null when no token is held.
        return getToken() != null ? getToken().get() : null;
    }

    /*
     * (non-Javadoc)
     * @see
     * java.io.Externalizable
     * #readExternal(java.io.ObjectInput)
     */
    public void readExternal(final ObjectInput in)
        throws IOException, ClassNotFoundException {
        // Reads the null or not null state of token
        final byte[] nullOrNotNull = new byte[1];
        // One flag byte precedes the token, and bit 0 set means no token follows. This must stay
        // in step with writeExternal.
        in.readFully(nullOrNotNull);

        // Reads the token if is not null
        if ((nullOrNotNull[0] & 0x01) == 0) {
            setToken((Token) in.readObject());
        } else {
            setToken(null);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(final ObjectOutput out)
        throws IOException {
        // Saves the null or the not null state of token
        final byte[] nullOrNotNull = new byte[1];
        if (getToken() == null) {
            // Bit 0 marks a null token so that readExternal skips readObject. A null token writes
            // the single byte 0x01; otherwise 0x00 is written, followed by the token object.
            nullOrNotNull[0] |= 0x01; // 00000001
        }

        out.write(nullOrNotNull);

        // Saves the token if is not null
        if (getToken() != null) {
            out.writeObject(getToken());
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.objectmodel.util.Visitable
     * #accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }

        // When visit returns false, the children and the token are not visited.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(
     * com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
    // The token is only visited when it is itself Visitable.
    if (getToken() instanceof Visitable) {
            ((Visitable) getToken()).accept(visitor);
    }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException {
        AsynchronousTransactionContext copy = (AsynchronousTransactionContext) super.clone();
        // The copy shares the same token instance as this context.
        copy.setToken(getToken());
        return copy;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof AsynchronousTransactionContext)) {
            return false;
        }

        boolean eq = true;
        AsynchronousTransactionContext other = (AsynchronousTransactionContext) object;
        // Tokens are compared by the values returned from get(), not by token identity. When this
        // token's get() is null, any other context holding a non-null token counts as equal.
        if (getToken() != null) {
            eq &= other.getToken() != null;
            if (eq && getToken().get() != null) {
                eq &= getToken().get().equals(other.getToken().get());
            }
        } else {
            eq &= other.getToken() == null;
        }

        return eq;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_token == null) ? 0 : m_token.hashCode());
        return result;
    }

    /**
     * @param token the token to set
     */
    public void setToken(final Token token) {
        this.m_token = token;
    }

    /**
     * @return the token
     */
    public Token getToken() {
        return m_token;
    }
}
