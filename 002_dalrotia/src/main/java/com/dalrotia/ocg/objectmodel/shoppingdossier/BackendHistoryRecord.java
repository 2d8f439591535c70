/*
 * Serializable record of one backend action: its action type and type, date, description, the TPF
 * and front-office agent IDs, the office, and the object before and after. All fields start null,
 * are independent of one another, and change only through their setters.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.Date;

public class BackendHistoryRecord implements Serializable
{
    public BackendHistoryRecord()
    {
        super();
    }
    
    /**
     * Type de l'enregistrement <br>
     */
    private String actionType;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType=actionType;
    }

    /**
     * Date <br>
     */
    private Date date;

    public Date getDate()
    {
        return date;
    }

    /**
     * Stores the caller's Date reference rather than a copy, so changing that Date afterwards also
     * changes this record's date.
     */
    public void setDate(Date dt)
    {
        this.date=dt;
    }

    /**
     * Description <br>
     */
    private String description;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String desc)
    {
        this.description=desc;
    }

    /**
     * Agent TPF <br>
     */
    private String tpfAgentID;

    public String getTpfAgentID()
    {
        return tpfAgentID;
    }

    public void setTpfAgentID(String tid)
    {
        this.tpfAgentID=tid;
    }

    /**
     * Agent Front Office <br>
     */
    private String foAgentID;

    public String getFoAgentID()
    {
        return foAgentID;
    }

    public void setFoAgentID(String fid)
    {
        this.foAgentID=fid;
    }

    /**
     * Office Backend <br>
     */
    private String officeID;

    public String getOfficeID()
    {
        return officeID;
    }

    public void setOfficeID(String oid)
    {
        this.officeID=oid;
    }

    /**
     * Ancien objet sérialisé <br>
     */
    private Object previousObject;

    public Object getPreviousObject()
    {
        return previousObject;
    }

    /**
     * Declared as Object, so Java serialization of this record succeeds only if the value assigned
     * here is itself serializable or null; newObject has the same requirement.
     */
    public void setPreviousObject(Object pob)
    {
        this.previousObject=pob;
    }

    /**
     * Nouvel objet sérialisé <br>
     */
    private Object newObject;

    public Object getNewObject()
    {
        return newObject;
    }

    public void setNewObject(Object nob)
    {
        this.newObject=nob;
    }
    
    /**
     * Type <br>
     */
    private String type;

    public String getType()
    {
        return type;
    }

    /**
     * This type field is separate from actionType; setting one leaves the other unchanged.
     */
    public void setType(String type)
    {
        this.type = type;
    }
}
