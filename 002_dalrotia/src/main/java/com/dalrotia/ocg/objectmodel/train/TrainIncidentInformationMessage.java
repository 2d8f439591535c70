package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * &lt;p&gt;Java class for trainIncidentInformationMessage
 *
 * 
 **/
public class TrainIncidentInformationMessage
    extends EntityImpl
{

    /**
     * Every field is nullable, and equals, hashCode and the externalized form all cover these
     * seven fields, so a new field must be added to all of them together.
     */
    private String infromationURL;
    private String longDescription;
    private Integer messageId;
    private Integer messagePriority;
    private String messageTitle;
    private String shortDescription;
    private Integer symbolIndex;

    /**
     * Returns the value of attribute infromationURL.
     * 
     * @return the infromationURL attribute of this object.
     */
    public String getInfromationURL() {
        return infromationURL;
    }
    /**
     * Sets the value of attribute infromationURL to the specified value.
     * 
     * @param infromationURL
     */
    public void setInfromationURL( String infromationURL ) {
        this.infromationURL = infromationURL;
    }
    /**
     * Returns the value of attribute longDescription.
     * 
     * @return the longDescription attribute of this object.
     */
    public String getLongDescription() {
        return longDescription;
    }
    /**
     * Sets the value of attribute longDescription to the specified value.
     * 
     * @param longDescription
     */
    public void setLongDescription( String longDescription ) {
        this.longDescription = longDescription;
    }
    /**
     * Returns the value of attribute messageId.
     * 
     * @return the messageId attribute of this object.
     */
    public Integer getMessageId() {
        return messageId;
    }
    /**
     * Sets the value of attribute messageId to the specified value.
     * 
     * @param messageId
     */
    public void setMessageId( Integer messageId ) {
        this.messageId = messageId;
    }
    /**
     * Returns the value of attribute messagePriority.
     * 
     * @return the messagePriority attribute of this object.
     */
    public Integer getMessagePriority() {
        return messagePriority;
    }
    /**
     * Sets the value of attribute messagePriority to the specified value.
     * 
     * @param messagePriority
     */
    public void setMessagePriority( Integer messagePriority ) {
        this.messagePriority = messagePriority;
    }
    /**
     * Returns the value of attribute messageTitle.
     * 
     * @return the messageTitle attribute of this object.
     */
    public String getMessageTitle() {
        return messageTitle;
    }
    /**
     * Sets the value of attribute messageTitle to the specified value.
     * 
     * @param messageTitle
     */
    public void setMessageTitle( String messageTitle ) {
        this.messageTitle = messageTitle;
    }
    /**
     * Returns the value of attribute shortDescription.
     * 
     * @return the shortDescription attribute of this object.
     */
    public String getShortDescription() {
        return shortDescription;
    }
    /**
     * Sets the value of attribute shortDescription to the specified value.
     * 
     * @param shortDescription
     */
    public void setShortDescription( String shortDescription ) {
        this.shortDescription = shortDescription;
    }
    /**
     * Returns the value of attribute symbolIndex.
     * 
     * @return the symbolIndex attribute of this object.
     */
    public Integer getSymbolIndex() {
        return symbolIndex;
    }
    /**
     * Sets the value of attribute symbolIndex to the specified value.
     * 
     * @param symbolIndex
     */
    public void setSymbolIndex( Integer symbolIndex ) {
        this.symbolIndex = symbolIndex;
    }

    /**
     * Implement the Visitable.accept() method to enable
     * the visitor design pattern
     * @param visitor the visitor instance
     */
    public void accept( Visitor visitor ) {
        // A null visitor is ignored rather than rejected.
        if ( visitor == null ) {
            return;
        }

        // A false result from visit skips the children, so a visitor can prune this branch.
        if ( ! visitor.visit( this ) ) {
            return ;
        }
        visitChildren( visitor );
    }

    /**
     * Implements the Visitable.visitChildren() method to visit the child entities of this entity
     * @param visitor the visitor instance
     */
    public void visitChildren( Visitor visitor ) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because every field is a String or an Integer, both immutable.
        return super.clone();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object object ) {
        if ( object == null || ! ( object instanceof TrainIncidentInformationMessage )) {
            return false;
        }

        boolean eq = true;
        TrainIncidentInformationMessage other = (TrainIncidentInformationMessage) object;
        // A field that is null on one side equals only a null on the other.
        eq = eq && ( this.infromationURL == null ? other.infromationURL == null : this.infromationURL.equals( other.infromationURL ) );
        eq = eq && ( this.longDescription == null ? other.longDescription == null : this.longDescription.equals( other.longDescription ) );
        eq = eq && ( this.messageId == null ? other.messageId == null : this.messageId.equals( other.messageId ) );
        eq = eq && ( this.messagePriority == null ? other.messagePriority == null : this.messagePriority.equals( other.messagePriority ) );
        eq = eq && ( this.messageTitle == null ? other.messageTitle == null : this.messageTitle.equals( other.messageTitle ) );
        eq = eq && ( this.shortDescription == null ? other.shortDescription == null : this.shortDescription.equals( other.shortDescription ) );
        eq = eq && ( this.symbolIndex == null ? other.symbolIndex == null : this.symbolIndex.equals( other.symbolIndex ) );
        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Field hashes are summed onto a fixed seed, so int overflow wraps silently and the result
        // does not depend on field order. Null fields add 0.
        int hc = 314159;
        hc += this.infromationURL == null ? 0 : this.infromationURL.hashCode();
        hc += this.longDescription == null ? 0 : this.longDescription.hashCode();
        hc += this.messageId == null ? 0 : this.messageId.hashCode();
        hc += this.messagePriority == null ? 0 : this.messagePriority.hashCode();
        hc += this.messageTitle == null ? 0 : this.messageTitle.hashCode();
        hc += this.shortDescription == null ? 0 : this.shortDescription.hashCode();
        hc += this.symbolIndex == null ? 0 : this.symbolIndex.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {

        // One header byte flags which fields were written. A set bit means the field is null and
        // absent from the stream. Bits 1 to 64 cover seven fields, leaving only bit 128 for an
        // eighth.
        byte[] nullOrNotNull = new byte[1];
        // Throws EOFException if the stream ends before the header byte.
        in.readFully( nullOrNotNull );

        if ( ( nullOrNotNull[0] & 1 ) == 0 ) {
            // Values are read in the exact order writeExternal writes them, so reordering either
            // side misaligns every later field.
            infromationURL = (String) in.readObject();
        }
        else {
            infromationURL = null;
        }

        if ( ( nullOrNotNull[0] & 2 ) == 0 ) {
            longDescription = (String) in.readObject();
        }
        else {
            longDescription = null;
        }

        if ( ( nullOrNotNull[0] & 4 ) == 0 ) {
            // The cast fails with ClassCastException if the stream holds another type at this
            // position.
            messageId = (Integer) in.readObject();
        }
        else {
            messageId = null;
        }

        if ( ( nullOrNotNull[0] & 8 ) == 0 ) {
            messagePriority = (Integer) in.readObject();
        }
        else {
            messagePriority = null;
        }

        if ( ( nullOrNotNull[0] & 16 ) == 0 ) {
            messageTitle = (String) in.readObject();
        }
        else {
            messageTitle = null;
        }

        if ( ( nullOrNotNull[0] & 32 ) == 0 ) {
            shortDescription = (String) in.readObject();
        }
        else {
            shortDescription = null;
        }

        if ( ( nullOrNotNull[0] & 64 ) == 0 ) {
            symbolIndex = (Integer) in.readObject();
        }
        else {
            symbolIndex = null;
        }

    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        // Example: with only messageId and symbolIndex set, the header is 1+2+8+16+32 = 59,
        // followed by those two objects in that order.
        byte[] nullOrNotNull = new byte[1];
        if ( this.infromationURL == null ) {
            nullOrNotNull[0] |= 1;
        }
        if ( this.longDescription == null ) {
            nullOrNotNull[0] |= 2;
        }
        if ( this.messageId == null ) {
            nullOrNotNull[0] |= 4;
        }
        if ( this.messagePriority == null ) {
            nullOrNotNull[0] |= 8;
        }
        if ( this.messageTitle == null ) {
            nullOrNotNull[0] |= 16;
        }
        if ( this.shortDescription == null ) {
            nullOrNotNull[0] |= 32;
        }
        if ( this.symbolIndex == null ) {
            nullOrNotNull[0] |= 64;
        }
        // The header must precede the values so readExternal knows which objects to expect.
        out.write( nullOrNotNull );

        // Null fields write nothing here, because their header bit alone records them.
        if ( this.infromationURL != null ) {
            out.writeObject( this.infromationURL );
        }

        if ( this.longDescription != null ) {
            out.writeObject( this.longDescription );
        }

        if ( this.messageId != null ) {
            out.writeObject( this.messageId );
        }

        if ( this.messagePriority != null ) {
            out.writeObject( this.messagePriority );
        }

        if ( this.messageTitle != null ) {
            out.writeObject( this.messageTitle );
        }

        if ( this.shortDescription != null ) {
            out.writeObject( this.shortDescription );
        }

        if ( this.symbolIndex != null ) {
            out.writeObject( this.symbolIndex );
        }

    }

}
