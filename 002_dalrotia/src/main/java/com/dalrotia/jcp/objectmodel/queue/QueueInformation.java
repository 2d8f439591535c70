package com.dalrotia.jcp.objectmodel.queue;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class QueueInformation extends EntityImpl {
    /*
     *  @generated
     */
    private int category;

    /*
     *  @generated
     */
    private int dateRange;

    /*
     *  @generated
     */
    private boolean lastItem;

    /*
     *  @generated
     */
    private int nbOfItems;

    /*
     *  @generated
     */
    private String officeId;

    /*
     *  @generated
     */
    private boolean onQueue;

    /*
     *  @generated
     */
    private int queueNb;

    /*
     *  @generated
     */
    private String recLoc;


    /**
     * Getter for property category.
     * @return Value of property category.
     *
     */
    public int getCategory() {
        return category;
    }
    /**
     * Setter for property category.
     * @param category New value of property category.
     *
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Getter for property dateRange.
     * @return Value of property dateRange.
     *
     */
    public int getDateRange() {
        return dateRange;
    }
    /**
     * Setter for property dateRange.
     * @param dateRange New value of property dateRange.
     *
     */
    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * Getter for property lastItem.
     * @return Value of property lastItem.
     *
     */
    public boolean getLastItem() {
        return lastItem;
    }
    /**
     * Setter for property lastItem.
     * @param lastItem New value of property lastItem.
     *
     */
    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * Getter for property nbOfItems.
     * @return Value of property nbOfItems.
     *
     */
    public int getNbOfItems() {
        return nbOfItems;
    }
    /**
     * Setter for property nbOfItems.
     * @param nbOfItems New value of property nbOfItems.
     *
     */
    public void setNbOfItems(int nbOfItems) {
        this.nbOfItems = nbOfItems;
    }

    /**
     * Getter for property officeId.
     * @return Value of property officeId.
     *
     */
    public String getOfficeId() {
        return officeId;
    }
    /**
     * Setter for property officeId.
     * @param officeId New value of property officeId.
     *
     */
    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    /**
     * Getter for property onQueue.
     * @return Value of property onQueue.
     *
     */
    public boolean getOnQueue() {
        return onQueue;
    }
    /**
     * Setter for property onQueue.
     * @param onQueue New value of property onQueue.
     *
     */
    public void setOnQueue(boolean onQueue) {
        this.onQueue = onQueue;
    }

    /**
     * Getter for property queueNb.
     * @return Value of property queueNb.
     *
     */
    public int getQueueNb() {
        return queueNb;
    }
    /**
     * Setter for property queueNb.
     * @param queueNb New value of property queueNb.
     *
     */
    public void setQueueNb(int queueNb) {
        this.queueNb = queueNb;
    }

    /**
     * Getter for property recLoc.
     * @return Value of property recLoc.
     *
     */
    public String getRecLoc() {
        return recLoc;
    }
    /**
     * Setter for property recLoc.
     * @param recLoc New value of property recLoc.
     *
     */
    public void setRecLoc(String recLoc) {
        this.recLoc = recLoc;
    }


    /*
     *  Visitor Pattern Support
     *
     *  @generated
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /*
     *  Visitor Pattern Support
     *
     *  @generated
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /*
     *  Implementation of widely used methods
     *
     *  @generated
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /*
     *  Externalizable Interface
     *
     *  A leading bit mask flags the null fields; only the fields that are
     *  not null are serialized.
     *
     *  @generated
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);

        category = in.readInt();
        dateRange = in.readInt();
        lastItem = in.readBoolean();
        nbOfItems = in.readInt();

        if ((nullOrNotNull[0] & 0x0000000000000010L) == 0) {
            officeId = (String)in.readObject();
        }
        else {
            officeId = null;
        }

        onQueue = in.readBoolean();
        queueNb = in.readInt();

        if ((nullOrNotNull[0] & 0x0000000000000040L) == 0) {
            recLoc = (String)in.readObject();
        }
        else {
            recLoc = null;
        }

    }

    /*
     *  Externalizable Interface
     *
     *  A leading bit mask flags the null fields; only the fields that are
     *  not null are serialized.
     *
     *  @generated
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        
        byte[] nullOrNotNull = new byte[1];

        if (officeId == null) {
            nullOrNotNull[0] |= 0x0000000000000010L;
        }

        if (recLoc == null) {
            nullOrNotNull[0] |= 0x0000000000000040L;
        }

        out.write(nullOrNotNull);
        out.writeInt(category);
        out.writeInt(dateRange);
        out.writeBoolean(lastItem);
        out.writeInt(nbOfItems);

        if (officeId != null) {
            out.writeObject(officeId);
        }

        out.writeBoolean(onQueue);
        out.writeInt(queueNb);

        if (recLoc != null) {
            out.writeObject(recLoc);
        }

    }

}
