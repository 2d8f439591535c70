/*
 * Holds a geographic position as a mutable entity, with latitude and longitude each kept twice, as
 * a boxed Long and as a string, and no code linking the two forms. It has no child entities, so
 * accept reaches only this object and whatever the parent's visitChildren walks, and clone relies
 * entirely on the parent copy. equals and hashCode compare and sum all four fields null-safely.
 * writeExternal and readExternal exchange a one-byte null mask followed by the non-null fields in
 * declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GeoCode extends EntityImpl
{
    /**
     * Boxed so a coordinate can be absent; a null is serialized as a mask bit with no data.
     */
    private Long latitude;
    private String latitudeString;
    private Long longitude;
    private String longitudeString;

    public Long getLatitude()
    {
        return this.latitude;
    }

    public void setLatitude(Long _latitude)
    {
        this.latitude = _latitude;
    }

    public String getLatitudeString()
    {
        return this.latitudeString;
    }

    public void setLatitudeString(String _latitudeString)
    {
        this.latitudeString = _latitudeString;
    }

    public Long getLongitude()
    {
        return this.longitude;
    }

    public void setLongitude(Long _longitude)
    {
        this.longitude = _longitude;
    }

    public String getLongitudeString()
    {
        return this.longitudeString;
    }

    public void setLongitudeString(String _longitudeString)
    {
        this.longitudeString = _longitudeString;
    }

    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }

        // A false result from visit stops here; otherwise the only further step is the parent's
        // child walk.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

    }

    public Object clone() throws CloneNotSupportedException
    {
        // Adds nothing to the parent copy, since all four fields hold immutable Long and String
        // values that can be shared.
        return super.clone();
    }

    public boolean equals(Object object)
    {
        if (object == null || (object instanceof GeoCode) == false)
        {
            return false;
        }

        boolean ret = true;

        GeoCode other = (GeoCode) object;

        ret = ret && (this.latitude == null ? other.latitude == null : this.latitude.equals(other.latitude));
        ret = ret && (this.latitudeString == null
            ? other.latitudeString == null
            : this.latitudeString.equals(other.latitudeString));
        ret = ret && (this.longitude == null ? other.longitude == null : this.longitude.equals(other.longitude));
        ret = ret && (this.longitudeString == null
            ? other.longitudeString == null
            : this.longitudeString.equals(other.longitudeString));

        return ret;
    }

    public int hashCode()
    {
        // An all-null GeoCode hashes to 314159. Long.hashCode folds the 64 bits as (int)(v ^ (v
        // >>> 32)), so a latitude of 1 adds 1.
        int hc = 314159;

        hc += (this.latitude == null ? 0 : this.latitude.hashCode());
        hc += (this.latitudeString == null ? 0 : this.latitudeString.hashCode());
        hc += (this.longitude == null ? 0 : this.longitude.hashCode());
        hc += (this.longitudeString == null ? 0 : this.longitudeString.hashCode());

        return hc;
    }

    // Externalizable implementation
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bits are 1 latitude, 2 latitude text, 4 longitude, 8 longitude text; a set bit means
        // null and no object follows.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
        {
            // Read as a serialized Long object, matching the writeObject call on the boxed field.
            latitude = (Long) in.readObject();
        }
        else
        {
            latitude = null;
        }

        if ((nullOrNotNull[0] & 2) == 0)
        {
            latitudeString = (String) in.readObject();
        }
        else
        {
            latitudeString = null;
        }

        if ((nullOrNotNull[0] & 4) == 0)
        {
            longitude = (Long) in.readObject();
        }
        else
        {
            longitude = null;
        }

        if ((nullOrNotNull[0] & 8) == 0)
        {
            longitudeString = (String) in.readObject();
        }
        else
        {
            longitudeString = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // bit flags marking which fields are null
        byte[] nullOrNotNull = new byte[1];

        // E.g. a position with only the two numeric coordinates set gives the mask 2 + 8 = 10,
        // followed by two Long objects.
        if (latitude == null)
        {
            nullOrNotNull[0] |= 1;
        }

        if (latitudeString == null)
        {
            nullOrNotNull[0] |= 2;
        }

        if (longitude == null)
        {
            nullOrNotNull[0] |= 4;
        }

        if (longitudeString == null)
        {
            nullOrNotNull[0] |= 8;
        }

        out.write(nullOrNotNull);

        if (latitude != null)
        {
            out.writeObject(latitude);
        }

        if (latitudeString != null)
        {
            out.writeObject(latitudeString);
        }

        if (longitude != null)
        {
            out.writeObject(longitude);
        }

        if (longitudeString != null)
        {
            out.writeObject(longitudeString);
        }

    }
}
