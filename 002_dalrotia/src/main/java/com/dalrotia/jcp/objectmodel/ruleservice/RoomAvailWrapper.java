/*
 * Carries a list of policy rooms, keeping whatever list reference the setter receives without
 * copying or checking it, so the getter returns null until the setter is called.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.objectmodel.ruleservice.hotelPolicyObj.IPolicyRoom;

import java.util.List;

/**
 * Wrapper around a list of policy rooms.
 */
public class RoomAvailWrapper {

    private List<IPolicyRoom> policyRooms;

    public List<IPolicyRoom> getPolicyRooms() {
        return policyRooms;
    }

    public void setPolicyRooms(List<IPolicyRoom> policyRooms2)
    {
        this.policyRooms = policyRooms2;
    }

}
