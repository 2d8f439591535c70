/*
 * Extends the middleware fare-details output with an optional Dictionary and includes that field
 * in visiting, cloning, equality, hashing and Externalizable serialization. visitChildren, clone,
 * equals, hashCode, readExternal and writeExternal each call the superclass first and then handle
 * the dictionary, so inherited data always comes first in traversal order and on the wire. The
 * serialized form adds one flag byte after the superclass data and writes the dictionary object
 * only when that flag marks it present, so the two serialization methods must keep the same order.
 */
package com.dalrotia.ocg.objectmodel.fareshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareDetailsOutput
    extends com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsOutput
    implements ErrorBindable, Output, Entity
{

    /**
     * Field dictionary.
     */
    private Dictionary dictionary;
    
    /**
     * Method getDictionary.
     * @return Dictionary
     */
    public Dictionary getDictionary()
    {
        return dictionary;
    }
    
    /**
     * Method setDictionary.
     * @param in_dictionary Dictionary
     */
    public void setDictionary(Dictionary in_dictionary)
    {
        dictionary = in_dictionary;
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor in_visitor)
    {
        // A null visitor is ignored without error, so callers need not check before calling.
        if (in_visitor == null) {
            return;
        }
        // The boolean from visit(this) decides whether to descend; false stops here, so neither
        // the inherited children nor the dictionary are visited.
        if (! in_visitor.visit(this)) {
            return;
        }
        visitChildren(in_visitor);
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor in_visitor)
    {
        // Inherited children are visited before the dictionary, and a null dictionary is skipped.
        super.visitChildren(in_visitor);
        if (dictionary != null) {
            dictionary.accept(in_visitor);
        }
    }
    
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        FareDetailsOutput out = (FareDetailsOutput) super.clone();
        // The clone receives the same Dictionary reference, not a copy, so changes made through
        // either object's dictionary are seen by both.
        out.dictionary = dictionary;
        
        return out;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object in_obj)
    {
        // instanceof also accepts subclasses, and a null argument is rejected before the cast
        // below.
        if (in_obj == null || !(in_obj instanceof FareDetailsOutput)) {
            return false;
        }
        
        boolean result = super.equals(in_obj);
        
        FareDetailsOutput other = (FareDetailsOutput) in_obj;
        // Null-safe comparison: two null dictionaries count as equal on this field, while null
        // against non-null does not.
        result = result && (
                (dictionary == null) ? (other.dictionary == null) : dictionary.equals(other.dictionary)
        );
        
        return result;
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        // A null dictionary adds 0, consistent with equals treating two null dictionaries as
        // equal.
        hc += (dictionary == null) ? 0 : dictionary.hashCode();
        
        return hc;
    }
    
    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        // Bit 0x01 set means the dictionary was null when written and no object follows the flag
        // byte.
        if ((nullOrNotNull[0]&0x01) == 0) {
            
            this.dictionary = (Dictionary) in.readObject();
        } else {
            dictionary = null;
        }
    }
    
    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        
        // Layout after the superclass fields: one flag byte (0x01 when the dictionary is null,
        // otherwise 0x00), then the dictionary object only when present.
        byte[] nullOrNotNull = new byte[1];
        if (dictionary == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        
        if (dictionary != null) {
            
            out.writeObject(dictionary);
        }
    }
}
