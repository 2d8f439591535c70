package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.air.AirFareGroupSection;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.train.TrainFareGroupSection;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.objectmodel.webfare.WebFareGroupSection;

/**
 * Fare division with a name, an optional link and one section per transport kind: air, train or
 * web fare.
 */
public class FareGroup extends FareDivision
{

    private AirFareGroupSection airSection;

    /**
     * Holds value of property isCombinable.
     */
    private boolean isCombinable = true;
    
    /**
     * Holds value of property linkUrl.
     */
    private String linkUrl;
    
    /**
     * Holds value of property name.
     */
    private String name;
    
    /**
     * Holds value of property shortName.
     */
    private String shortName;
    
    /**
     * Holds value of property trainSection.
     */
    private TrainFareGroupSection trainSection;
    
    /**
     * Holds value of property webFareSection.
     */
    private WebFareGroupSection webFareSection;

    public FareGroup() {
        super();
    }

    public AirFareGroupSection getAirSection() {
        return airSection;
    }

    public void setAirSection(AirFareGroupSection airSection) {
        this.airSection = airSection;
    }

    /**
     * Getter for property isCombinable.
     * @return Value of property isCombinable.
     */
    public boolean getIsCombinable()
    {
        return this.isCombinable;
    }

    /**
     * Setter for property isCombinable.
     * @param isCombinable New value of property isCombinable.
     */
    public void setIsCombinable( boolean isCombinable )
    {
        this.isCombinable = isCombinable;
    }

    /**
     * Getter for property linkUrl.
     * @return Value of property linkUrl.
     */
    public String getLinkUrl()
    {
        return this.linkUrl;
    }

    /**
     * Setter for property linkUrl.
     * @param linkUrl New value of property linkUrl.
     */
    public void setLinkUrl( String linkUrl )
    {
        this.linkUrl = linkUrl;
    }

    /**
     * Getter for property name.
     * @return Value of property name.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Setter for property name.
     * @param name New value of property name.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Getter for property shortName.
     * @return Value of property shortName.
     */
    public String getShortName()
    {
        return this.shortName;
    }

    /**
     * Setter for property shortName.
     * @param shortName New value of property shortName.
     */
    public void setShortName( String shortName )
    {
        this.shortName = shortName;
    }

    /**
     * Getter for property trainSection.
     * @return Value of property trainSection.
     */
    public TrainFareGroupSection getTrainSection()
    {
        return this.trainSection;
    }

    /**
     * Setter for property trainSection.
     * @param trainSection New value of property trainSection.
     */
    public void setTrainSection( TrainFareGroupSection trainSection )
    {
        this.trainSection = trainSection;
    }

    /**
     * Getter for property webFareSection.
     * @return Value of property webFareSection.
     */
    public WebFareGroupSection getWebFareSection()
    {
        return this.webFareSection;
    }

    /**
     * Setter for property webFareSection.
     * @param webFareSection New value of property webFareSection.
     */
    public void setWebFareSection( WebFareGroupSection webFareSection )
    {
        this.webFareSection = webFareSection;
    }

    /**
     * Implements the acceptance of a {@link Visitor}.
     *
     * @param  visitor An {@link Visitor} instance.
     */
    public void accept( Visitor visitor )
    {
        if ( null == visitor ) return;
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    public void visitChildren( Visitor visitor )
    {
        super.visitChildren( visitor );

        if ( null != airSection ) airSection.accept( visitor );
        if ( null != trainSection ) trainSection.accept( visitor );
        if ( null != webFareSection ) webFareSection.accept( visitor );
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy: the three sections are shared with the original, and the string and
        // boolean fields come across through super.clone.
        FareGroup copy = (FareGroup)super.clone();

        // no depth clone so no visitor necessary
        copy.airSection = airSection;

        // no depth clone so no visitor necessary
        copy.trainSection = trainSection;

        // no depth clone so no visitor necessary
        copy.webFareSection = webFareSection;

        return copy;
    }

    public boolean equals( Object object )
    {
        if ( null == object || !( object instanceof FareGroup ) )
            return false;

        // Starts from the superclass result so parent fields count too; own fields follow, with
        // null equal to null.
        boolean eq = super.equals( object );

        FareGroup other = (FareGroup)object;

        eq &= null == airSection ? null == other.airSection : airSection.equals( other.airSection );
        eq &= isCombinable == other.isCombinable;
        eq &= null == linkUrl ? null == other.linkUrl : linkUrl.equals( other.linkUrl );
        eq &= null == name ? null == other.name : name.equals( other.name );
        eq &= null == shortName ? null == other.shortName : shortName.equals( other.shortName );
        eq &= null == trainSection ? null == other.trainSection : trainSection.equals( other.trainSection );
        eq &= null == webFareSection ? null == other.webFareSection : webFareSection.equals( other.webFareSection );

        return eq;
    }


    public int hashCode()
    {
        // Builds on the superclass hash. Each null field adds 0, and the boolean adds the fixed
        // Boolean hash for true or false.
        int hc = super.hashCode();

        hc += ( null == airSection ? 0 : airSection.hashCode() );
        hc += new Boolean( isCombinable ).hashCode();
        hc += ( null == linkUrl ? 0 : linkUrl.hashCode() );
        hc += ( null == name ? 0 : name.hashCode() );
        hc += ( null == shortName ? 0 : shortName.hashCode() );
        hc += ( null == trainSection ? 0 : trainSection.hashCode() );
        hc += ( null == webFareSection ? 0 : webFareSection.hashCode() );

        return hc;
    }


    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException
    {
        super.readExternal( in );

        // Header byte after the superclass data: 1 airSection, 4 linkUrl, 8 name, 16 shortName, 32
        // trainSection, 64 webFareSection. Bit 2 is never set because isCombinable is primitive
        // and always present.
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        {
            if ( (nullOrNotNull[0] & 1) == 0 ) airSection = (AirFareGroupSection)in.readObject();
            else airSection = null;

            // isCombinable sits between airSection and linkUrl as a raw boolean with no flag, and
            // it always replaces the default of true.
            isCombinable = in.readBoolean();
            if ( (nullOrNotNull[0] & 4) == 0 ) linkUrl = (String)in.readObject();
            else linkUrl = null;

            if ( (nullOrNotNull[0] & 8) == 0 ) name = (String)in.readObject();
            else name = null;

            if ( (nullOrNotNull[0] & 16) == 0 ) shortName = (String)in.readObject();
            else shortName = null;

            if ( (nullOrNotNull[0] & 32) == 0 ) trainSection = (TrainFareGroupSection)in.readObject();
            else trainSection = null;

            if ( (nullOrNotNull[0] & 64) == 0 ) webFareSection = (WebFareGroupSection)in.readObject();
            else webFareSection = null;
        }
    }


    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        super.writeExternal( out );

        // Written after the superclass data so readExternal sees the same sequence; the bits and
        // order must match it exactly.
        byte[] nullOrNotNull = new byte[1];
        if ( null == airSection ) nullOrNotNull[0] |= 1;
        if ( null == linkUrl ) nullOrNotNull[0] |= 4;
        if ( null == name ) nullOrNotNull[0] |= 8;
        if ( null == shortName ) nullOrNotNull[0] |= 16;
        if ( null == trainSection ) nullOrNotNull[0] |= 32;
        if ( null == webFareSection ) nullOrNotNull[0] |= 64;
        out.write( nullOrNotNull );
        {
            if ( null != airSection ) out.writeObject( airSection );
            // Always written, even when airSection is null, to keep the fixed position
            // readExternal expects.
            out.writeBoolean( isCombinable );
            if ( null != linkUrl ) out.writeObject( linkUrl );
            if ( null != name ) out.writeObject( name );
            if ( null != shortName ) out.writeObject( shortName );
            if ( null != trainSection ) out.writeObject( trainSection );
            if ( null != webFareSection ) out.writeObject( webFareSection );
        }
    }

}
