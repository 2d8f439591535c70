package com.dalrotia.ocg.standard.access.mgds.fare.util;

/**
 * PAX data.
 */
public final class TravelerData
{
  /** Constructor.
   * @param lastName
   * @param firstName
   * @param type
   * @param hasInfant
   * @param infantFirstName
   */
  public TravelerData(String lastName, String firstName,
		      String type, boolean hasInfant,
		      String infantFirstName) 
  {
    // lastName, firstName and type must not be null. They are upper-cased with the default locale.
    this.lastName=lastName.toUpperCase();
    this.firstName=firstName.toUpperCase();
    this.type=type.toUpperCase();
    this.hasInfant=hasInfant;
    // infantFirstName is read only when hasInfant is true and must then be non-null. Otherwise it
    // stays null whatever is passed.
    if (hasInfant) {
      this.infantFirstName=infantFirstName.toUpperCase();
    }
  }

  /** Last name. */
  String lastName = null;
  /** First name. */
  String firstName = null;
  /** Traveler type. */
  String type = null;
  /** Has infant. */
  boolean hasInfant = false;
  /** Infant first name. */
  String infantFirstName = null;
	
  /** Association id. */
  int associationId = -1;

  /** Getter.
   * @return String
   */
  public String getLastName() { return lastName; }
  /** Getter.
   * @return String
   */
  public String getFirstName() { return firstName; }
  /** Getter.
   * @return String
   */
  public String getType() { return type; }
  /** Getter.
   * @return boolean
   */
  public boolean getHasInfant() { return hasInfant; }
  /** Getter.
   * @return String
   */
  public String getInfantFirstName() { return infantFirstName; }

  /** Sets association id.
   * @param associationId
   */
  public void setAssociationId(int associationId) { this.associationId = associationId; }
  /** Getter.
   * @return int
   */
  public int getAssociationId() { return associationId; }
}
