package com.dalrotia.ocg.standard.access.interfaces.air;

/**
 * This interface provides access to a <b>Traveller</b>.
 */
public interface Traveller 
{
  /**
   * Return <b>passenger type</b>.
   * 
   * @return <b>passenger type</b>.
   */
  public String getTravellerType();

  /**
   * Return <b>infant</b> indicator.
   * 
   * @return <b>infant</b> indicator.
   */
  public Boolean hasInfant();

  /**
   * Return Title.
   * @return Title.
   */
  public String getTitle();
  /**
   * Return Last Name.
   * @return  Last Name
   */
  public String getLastName();
  /**
   * Return <b> First name</b>
   * @return  First Name
   */
  public String getFirstName();
}
