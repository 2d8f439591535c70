/*
 * Holds one origin, destination, cabin and CO2 id combination so that tests can collect distinct
 * combinations in a list and compare them by value. The full constructor folds cabin R into E, and
 * equals compares the three strings case-insensitively along with the id.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

class CO2EmissionWithID
{
    String origin;
    String destination;
    String cabin;
    Integer co2_id;

    public CO2EmissionWithID()
    {
    }

    /**
     * Requires a non-null cabin, since it is compared before being stored; R or r becomes E, so an
     * R cabin and an E cabin on the same route with the same id are equal.
     */
    public CO2EmissionWithID( String origin, String destination, String cabin, Integer co2_id )
    {
        this.origin = origin;
        this.destination = destination;
        this.co2_id = co2_id;
        if (cabin.equalsIgnoreCase("R"))
        {
            this.cabin = "E";
        }
        else
        {
            this.cabin = cabin;
        }
    }

    public Integer getCo2_id()
    {
        return co2_id;
    }

    public void setCo2_id( Integer co2_id )
    {
        this.co2_id = co2_id;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin( String origin )
    {
        this.origin = origin;
    }

    public String getDestination()
    {
        return destination;
    }

    public void setDestination( String destination )
    {
        this.destination = destination;
    }

    public String getCabin()
    {
        return cabin;
    }

    /**
     * Unlike the constructor, stores the value as given, so R is not turned into E here.
     */
    public void setCabin( String cabin )
    {
        this.cabin = cabin;
    }

    @Override
    public boolean equals( Object co2Emission )
    {

        if ( co2Emission == this )
        {
            return true;
        }

        if ( co2Emission == null || !( co2Emission instanceof CO2EmissionWithID ) )
        {
            return false;
        }

        CO2EmissionWithID cmc = (CO2EmissionWithID) co2Emission;
        this.getCabin().equalsIgnoreCase( cmc.getCabin() );
        cmc.getDestination().equalsIgnoreCase( this.getDestination() );
        cmc.getOrigin().equalsIgnoreCase( this.getOrigin() );
        cmc.getCo2_id().equals( this.getCo2_id() );

        // Every field must be non-null on both objects, which the no-argument constructor does not
        // ensure.
        return ( this.getCabin().equalsIgnoreCase( cmc.getCabin() ) && cmc.getDestination().equalsIgnoreCase( this
                .getDestination() ) && cmc.getOrigin().equalsIgnoreCase( this.getOrigin() ) && cmc.getCo2_id().equals(
                this.getCo2_id() ) );
    }

    @Override
    public int hashCode()
    {
        // Weights each field's hash by a different prime and adds them; any null field throws
        // here.
        return 5 * this.origin.hashCode() + 7 * this.destination.hashCode() + 11 * this.cabin.hashCode() + 13
                * this.co2_id.hashCode();
    }
}
