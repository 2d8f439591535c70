/*
 * Holds car-rental product data: vehicle, transmission, category and class code and name pairs,
 * the company code and name, pickup and dropoff addresses, mileage unit, corporate discount number
 * and equipment codes. getType always returns "CAR". Every setter stores its argument as given and
 * every getter returns it, so the code and name pairs are not kept in step: setting a code never
 * updates the matching name.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class CarData extends ProductData implements Serializable
{
    public CarData()
    {
        super();
    }

    public final static String TYPE = "CAR";

    /**
     * codes des equipements loues <br>
     */
    private String[] equipmentCodes = null;

    /**
     * Returns the stored array itself, not a copy, so writing into the returned array changes this
     * object's codes. Returns null when the codes were never set, because the field starts null.
     */
    public String[] getEquipmentCodes()
    {
        return equipmentCodes;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getEquipmentCodes; passing null clears the codes.
     */
    public void setEquipmentCodes( String[] equipmentCodes )
    {
        this.equipmentCodes = equipmentCodes;
    }

    public String getType()
    {
        return TYPE;
    }

    /**
     * Paired with vehiculeCategoryName, which must be set through its own setter; the two are
     * never synchronized here.
     */
    private String vehiculeCategory;

    public String getVehiculeCategory()
    {
        return vehiculeCategory;
    }

    public void setVehiculeCategory(String vehCat)
    {
        this.vehiculeCategory = vehCat;
    }

    /**
     * Code CompanyShortName
     */
    private String aCCode;

    public String getACCode()
    {
        return aCCode;
    }

    public void setACCode(String code)
    {
        this.aCCode = code;
    }

    /**
     * name CompanyShortName
     */
    private String aCName;

    public String getACName()
    {
        return aCName;
    }

    public void setACName(String name)
    {
        this.aCName = name;
    }

    /**
     * dropOff address
     */
    private Address dropoffAddress;

    /**
     * Addresses are stored by reference, so one Address object can be set as both pickup and
     * dropoff, and editing it then alters both.
     */
    public Address getDropoffAddress()
    {
        return dropoffAddress;
    }

    public void setDropoffAddress(Address address)
    {
        this.dropoffAddress = address;
    }

    /**
     * mileage unit
     */
    private String mileageUnit;

    /**
     * The unit is only text; no distance value is converted with it in this class.
     */
    public String getMileageUnit()
    {
        return mileageUnit;
    }

    public void setMileageUnit(String unit)
    {
        this.mileageUnit = unit;
    }

    /**
     * pickup address
     */
    private Address pickupAddress;

    public Address getPickupAddress()
    {
        return pickupAddress;
    }

    public void setPickupAddress(Address address)
    {
        this.pickupAddress = address;
    }

    private String transmissionCode;

    public String getTransmissionCode()
    {
        return transmissionCode;
    }

    public void setTransmissionCode(String code)
    {
        this.transmissionCode = code;
    }

    private String transmissionName;

    public String getTransmissionName()
    {
        return transmissionName;
    }

    public void setTransmissionName(String name)
    {
        this.transmissionName = name;
    }

    private String vehiculeCategoryName;

    public String getVehiculeCategoryName()
    {
        return vehiculeCategoryName;
    }

    public void setVehiculeCategoryName(String name)
    {
        this.vehiculeCategoryName = name;
    }

    private String vehiculeCode;

    public String getVehiculeCode()
    {
        return vehiculeCode;
    }

    public void setVehiculeCode(String code)
    {
        this.vehiculeCode = code;
    }

    private String vehiculeName;

    public String getVehiculeName()
    {
        return vehiculeName;
    }

    public void setVehiculeName(String name)
    {
        this.vehiculeName = name;
    }

    private String vehiculeTypeCode;

    public String getVehiculeTypeCode()
    {
        return vehiculeTypeCode;
    }

    public void setVehiculeTypeCode(String code)
    {
        this.vehiculeTypeCode = code;
    }


    private String vehiculeTypeName;

    public String getVehiculeTypeName()
    {
        return vehiculeTypeName;
    }

    public void setVehiculeTypeName(String name)
    {
        this.vehiculeTypeName = name;
    }

    private String vehiculeClassCode;

    /**
     * Gets the vehiculeClassCode propery.
     *
     * @return  Returns the vehiculeClassCode.
     */
    public String getVehiculeClassCode()
    {
        return vehiculeClassCode;
    }

    /**
     * Sets the vehiculeClassCode propery.
     *
     * @param code  The vehiculeClassCode to set.
     */
    public void setVehiculeClassCode(String code)
    {
        vehiculeClassCode = code;
    }
    
    private String vehiculeClassName;
    
    /**
     * Gets the vehiculeClassName propery.
     *
     * @return  Returns the vehiculeClassName.
     */
    public String getVehiculeClassName()
    {
        return vehiculeClassName;
    }
    
    /**
     * Sets the vehiculeClassName propery.
     *
     * @param name  The vehiculeClassName to set.
     */
    public void setVehiculeClassName(String name)
    {
        vehiculeClassName = name;
    }
    
    /**
     * Kept as a String, so any leading zeros or letters in the number survive unchanged.
     */
    private String corporateDiscountNumber;

    /**
     * Gets the corporateDiscountNumber.
     *
     * @return  Returns the corporateDiscountNumber.
     */
    public String getCorporateDiscountNumber()
    {
        return corporateDiscountNumber;
    }

    /**
     * Sets the corporateDiscountNumber.
     *
     * @param nbr  The corporateDiscountNumber to set.
     */
    public void setCorporateDiscountNumber(String nbr)
    {
        this.corporateDiscountNumber = nbr;
    }

}
