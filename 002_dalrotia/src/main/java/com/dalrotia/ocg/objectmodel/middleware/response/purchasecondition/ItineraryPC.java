package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Response entity holding condition categories, misc data, shipping options, payment options and a
 * purchase condition id. The three lists are created lazily on first add, so a null list and an
 * empty list both mean no entries for every accessor, for equals and for hashCode.
 */
public class ItineraryPC extends EntityImpl implements ErrorBindable, Output, Entity {

    /**
     * Property for ConditionCategories
     */
    private List conditionCategories;

    /**
     * Property for MiscDatas
     */
    private List miscDatas;

    /**
     * Property for PaymentOptions
     */
    private PaymentOptions paymentOptions;

    /**
     * Property for PurchaseConditionId
     */
    private PurchaseConditionInputElement purchaseConditionId;

    /**
     * Property for ShippingOptions
     */
    private List shippingOptions;

    /**
     * @return the number of conditionCategories
     */
    public int getConditionCategoriesSize() {
        // A list never created counts as size 0, the same as an empty one.
        if (conditionCategories == null) {
            return 0;
        } else {
            return conditionCategories.size();
        }
    }

    /**
     * @return boolean indicating is the property conditionCategories empty
     */
    public boolean isConditionCategoriesEmpty() {
        // A list never created is reported as empty.
        if (conditionCategories == null) {
            return true;
        } else {
            return conditionCategories.isEmpty();
        }
    }

    /**
     * Clears the list conditionCategories
     */
    public void clearConditionCategories() {
        // Clearing keeps an existing list as an empty one instead of resetting the field to null,
        // and writeExternal encodes those two states differently.
        if (conditionCategories == null) {
            return;
        } else {
            conditionCategories.clear();
        }
    }

    /**
     * @param conditionCategory
     *        possible object is ConditionCategory
     * @return boolean indicating does the conditionCategory parameter exists in the list of
     *         conditionCategories
     */
    public boolean containsConditionCategory(ConditionCategory conditionCategory) {
        // Uses the elements' equals; a missing list contains nothing.
        if (conditionCategories == null) {
            return false;
        } else {
            return conditionCategories.contains(conditionCategory);
        }
    }

    /**
     * @return conditionCategories Iterator
     */
    public Iterator getConditionCategoriesIterator() {
        // Returns EmptyIterator's instance rather than null so callers can loop without a check.
        // Otherwise the iterator runs over the live list, so its remove() changes this object.
        if (conditionCategories == null) {
            return EmptyIterator.getInstance();
        } else {
            return conditionCategories.iterator();
        }
    }

    /**
     * add an conditionCategory to the list of conditionCategories
     * 
     * @param conditionCategory
     *        possible object is ConditionCategory
     * @return the operation result
     */
    public boolean addConditionCategory(ConditionCategory conditionCategory) {
        // The list is created only here, in addConditionCategoryAt and in readExternal. Null
        // entries are accepted and kept.
        if (conditionCategories == null) {
            conditionCategories = new ArrayList();
        }
        return conditionCategories.add(conditionCategory);
    }

    /**
     * remove an conditionCategory from the list of conditionCategories
     * 
     * @param conditionCategory
     *        possible object is ConditionCategory
     * @return the operation result
     */
    public boolean removeConditionCategory(ConditionCategory conditionCategory) {
        // Removes only the first equal entry; false when the list was never created.
        if (conditionCategories == null) {
            return false;
        } else {
            return conditionCategories.remove(conditionCategory);
        }
    }

    /**
     * @param index
     *        number of the item inside the conditionCategories list
     * @return object of type ConditionCategory
     */
    public ConditionCategory getConditionCategoryAt(int index) {
        // A missing list behaves like an empty one, so every index is out of bounds.
        if (conditionCategories == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (ConditionCategory) conditionCategories.get(index);
        }
    }

    /**
     * add object of type ConditionCategory at specified position
     * 
     * @param index
     *        number of the item inside the conditionCategories list
     * @param conditionCategory
     *        possible object is ConditionCategory
     */
    public void addConditionCategoryAt(int index, ConditionCategory conditionCategory) {
        // An empty list accepts only index 0, so a missing list is created only for that index.
        // Any other index, negative ones included, throws before anything is allocated.
        if (conditionCategories == null) {
            if (index == 0) {
                conditionCategories = new ArrayList();
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        conditionCategories.add(index, conditionCategory);
    }

    /**
     * remove object of type ConditionCategory from specified position
     * 
     * @param index
     *        number of the item inside the conditionCategories list
     * @return the removed conditionCategory
     */
    public ConditionCategory removeConditionCategoryAt(int index) {
        // A missing list has nothing to remove at any index.
        if (conditionCategories == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (ConditionCategory) conditionCategories.remove(index);
        }
    }

    /**
     * sorts the conditionCategories list
     * 
     * @param cmp
     *        possible object is Comparator
     */
    public void sortConditionCategories(Comparator cmp) {
        // A null cmp makes Collections.sort use the elements' natural ordering. Sorting a missing
        // list does nothing.
        if (conditionCategories == null) {
            return;
        } else {
            Collections.sort(conditionCategories, cmp);
        }
    }

    /**
     * @return the number of miscDatas
     */
    public int getMiscDatasSize() {
        if (miscDatas == null) {
            return 0;
        } else {
            return miscDatas.size();
        }
    }

    /**
     * @return boolean indicating is the property miscDatas empty
     */
    public boolean isMiscDatasEmpty() {
        if (miscDatas == null) {
            return true;
        } else {
            return miscDatas.isEmpty();
        }
    }

    /**
     * Clears the list miscDatas
     */
    public void clearMiscDatas() {
        if (miscDatas == null) {
            return;
        } else {
            miscDatas.clear();
        }
    }

    /**
     * @param miscData
     *        possible object is MiscData
     * @return boolean indicating does the miscData parameter exists in the list of miscDatas
     */
    public boolean containsMiscData(MiscData miscData) {
        if (miscDatas == null) {
            return false;
        } else {
            return miscDatas.contains(miscData);
        }
    }

    /**
     * @return miscDatas Iterator
     */
    public Iterator getMiscDatasIterator() {
        if (miscDatas == null) {
            return EmptyIterator.getInstance();
        } else {
            return miscDatas.iterator();
        }
    }

    /**
     * add an miscData to the list of miscDatas
     * 
     * @param miscData
     *        possible object is MiscData
     * @return the operation result
     */
    public boolean addMiscData(MiscData miscData) {
        // Same lazy creation as addConditionCategory: the first add turns null into a one-entry
        // list.
        if (miscDatas == null) {
            miscDatas = new ArrayList();
        }
        return miscDatas.add(miscData);
    }

    /**
     * remove an miscData from the list of miscDatas
     * 
     * @param miscData
     *        possible object is MiscData
     * @return the operation result
     */
    public boolean removeMiscData(MiscData miscData) {
        if (miscDatas == null) {
            return false;
        } else {
            return miscDatas.remove(miscData);
        }
    }

    /**
     * @param index
     *        number of the item inside the miscDatas list
     * @return object of type MiscData
     */
    public MiscData getMiscDataAt(int index) {
        // Same rule as getConditionCategoryAt: no list means every index is out of bounds.
        if (miscDatas == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (MiscData) miscDatas.get(index);
        }
    }

    /**
     * add object of type MiscData at specified position
     * 
     * @param index
     *        number of the item inside the miscDatas list
     * @param miscData
     *        possible object is MiscData
     */
    public void addMiscDataAt(int index, MiscData miscData) {
        // Same rule as addConditionCategoryAt: only index 0 may create the list.
        if (miscDatas == null) {
            if (index == 0) {
                miscDatas = new ArrayList();
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        miscDatas.add(index, miscData);
    }

    /**
     * remove object of type MiscData from specified position
     * 
     * @param index
     *        number of the item inside the miscDatas list
     * @return the removed miscData
     */
    public MiscData removeMiscDataAt(int index) {
        if (miscDatas == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (MiscData) miscDatas.remove(index);
        }
    }

    /**
     * sorts the miscDatas list
     * 
     * @param cmp
     *        possible object is Comparator
     */
    public void sortMiscDatas(Comparator cmp) {
        if (miscDatas == null) {
            return;
        } else {
            Collections.sort(miscDatas, cmp);
        }
    }

    /**
     * Gets the value for the paymentOptions property
     * 
     * @return the backed paymentOptions property
     */
    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * Sets the value of paymentOptions property
     * 
     * @param paymentOptions
     *        backed paymentOptions property
     */
    public void setPaymentOptions(PaymentOptions paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    /**
     * Gets the value for the purchaseConditionId property
     * 
     * @return the backed purchaseConditionId property
     */
    public PurchaseConditionInputElement getPurchaseConditionId() {
        return purchaseConditionId;
    }

    /**
     * Sets the value of purchaseConditionId property
     * 
     * @param purchaseConditionId
     *        backed purchaseConditionId property
     */
    public void setPurchaseConditionId(PurchaseConditionInputElement purchaseConditionId) {
        this.purchaseConditionId = purchaseConditionId;
    }

    /**
     * @return the number of shippingOptions
     */
    public int getShippingOptionsSize() {
        if (shippingOptions == null) {
            return 0;
        } else {
            return shippingOptions.size();
        }
    }

    /**
     * @return boolean indicating is the property shippingOptions empty
     */
    public boolean isShippingOptionsEmpty() {
        if (shippingOptions == null) {
            return true;
        } else {
            return shippingOptions.isEmpty();
        }
    }

    /**
     * Clears the list shippingOptions
     */
    public void clearShippingOptions() {
        if (shippingOptions == null) {
            return;
        } else {
            shippingOptions.clear();
        }
    }

    /**
     * @param shippingOption
     *        possible object is ShippingOption
     * @return boolean indicating does the shippingOption parameter exists in the list of
     *         shippingOptions
     */
    public boolean containsShippingOption(ShippingOption shippingOption) {
        if (shippingOptions == null) {
            return false;
        } else {
            return shippingOptions.contains(shippingOption);
        }
    }

    /**
     * @return shippingOptions Iterator
     */
    public Iterator getShippingOptionsIterator() {
        if (shippingOptions == null) {
            return EmptyIterator.getInstance();
        } else {
            return shippingOptions.iterator();
        }
    }

    /**
     * add an shippingOption to the list of shippingOptions
     * 
     * @param shippingOption
     *        possible object is ShippingOption
     * @return the operation result
     */
    public boolean addShippingOption(ShippingOption shippingOption) {
        // Same lazy creation as addConditionCategory.
        if (shippingOptions == null) {
            shippingOptions = new ArrayList();
        }
        return shippingOptions.add(shippingOption);
    }

    /**
     * remove an shippingOption from the list of shippingOptions
     * 
     * @param shippingOption
     *        possible object is ShippingOption
     * @return the operation result
     */
    public boolean removeShippingOption(ShippingOption shippingOption) {
        if (shippingOptions == null) {
            return false;
        } else {
            return shippingOptions.remove(shippingOption);
        }
    }

    /**
     * @param index
     *        number of the item inside the shippingOptions list
     * @return object of type ShippingOption
     */
    public ShippingOption getShippingOptionAt(int index) {
        if (shippingOptions == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (ShippingOption) shippingOptions.get(index);
        }
    }

    /**
     * add object of type ShippingOption at specified position
     * 
     * @param index
     *        number of the item inside the shippingOptions list
     * @param shippingOption
     *        possible object is ShippingOption
     */
    public void addShippingOptionAt(int index, ShippingOption shippingOption) {
        // Same rule as addConditionCategoryAt: only index 0 may create the list.
        if (shippingOptions == null) {
            if (index == 0) {
                shippingOptions = new ArrayList();
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        shippingOptions.add(index, shippingOption);
    }

    /**
     * remove object of type ShippingOption from specified position
     * 
     * @param index
     *        number of the item inside the shippingOptions list
     * @return the removed shippingOption
     */
    public ShippingOption removeShippingOptionAt(int index) {
        if (shippingOptions == null) {
            throw new IndexOutOfBoundsException();
        } else {
            return (ShippingOption) shippingOptions.remove(index);
        }
    }

    /**
     * sorts the shippingOptions list
     * 
     * @param cmp
     *        possible object is Comparator
     */
    public void sortShippingOptions(Comparator cmp) {
        if (shippingOptions == null) {
            return;
        } else {
            Collections.sort(shippingOptions, cmp);
        }
    }

    /**
     * @see Visitable#accept(Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor visits nothing. When visit returns false the children are skipped, which
        // lets the visitor prune this subtree.
        if (visitor == null) {
            return;
        } else {
            if (!visitor.visit(this)) {
                return;
            }
        }
        visitChildren(visitor);
    }

    /**
     * @see Visitable#visitChildren(Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Children are visited after the inherited ones, in field order: condition categories,
        // misc data, payment options, purchase condition id, shipping options. Null list entries
        // are skipped.
        super.visitChildren(visitor);
        if (conditionCategories != null) {
            for (Iterator itConditionCategories = conditionCategories.iterator(); itConditionCategories
                    .hasNext();) {
                Visitable visitable = (ConditionCategory) itConditionCategories.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (miscDatas != null) {
            for (Iterator itMiscDatas = miscDatas.iterator(); itMiscDatas.hasNext();) {
                Visitable visitable = (MiscData) itMiscDatas.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (paymentOptions != null) {
            paymentOptions.accept(visitor);
        }
        if (purchaseConditionId != null) {
            purchaseConditionId.accept(visitor);
        }
        if (shippingOptions != null) {
            for (Iterator itShippingOptions = shippingOptions.iterator(); itShippingOptions
                    .hasNext();) {
                Visitable visitable = (ShippingOption) itShippingOptions.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @see Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy starts as a field-by-field copy from super.clone, so any field not reassigned
        // below still shares the original's object.
        ItineraryPC copy = (ItineraryPC) super.clone();
        if (conditionCategories != null) {
            // List declares no public clone, so clone is called by reflection on the runtime
            // class. Every list created here is an ArrayList, whose clone gives a new list holding
            // the same element objects. Any reflective failure is rethrown as
            // CloneNotSupportedException carrying only the message.
            try {
                copy.conditionCategories =
                        (List) conditionCategories.getClass().getMethod("clone", null).invoke(
                                conditionCategories, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (miscDatas != null) {
            try {
                copy.miscDatas =
                        (List) miscDatas.getClass().getMethod("clone", null).invoke(miscDatas,
                                null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // Payment options and the purchase condition id are shared with the original, not cloned.
        copy.paymentOptions = paymentOptions;
        copy.purchaseConditionId = purchaseConditionId;
        if (shippingOptions != null) {
            try {
                copy.shippingOptions =
                        (List) shippingOptions.getClass().getMethod("clone", null).invoke(
                                shippingOptions, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object object) {
        // Lists count as equal when one is null and the other is empty. Non-empty lists must match
        // entry by entry in the same order. The single-valued fields use null-safe equals.
        if (object != null && object instanceof ItineraryPC) {
            boolean eq = true;
            ItineraryPC other = (ItineraryPC) object;
            if (conditionCategories == null) {
                eq = eq && (other.conditionCategories == null || other.conditionCategories.isEmpty());
            } else {
                if (other.conditionCategories == null) {
                    eq = eq && (conditionCategories == null || conditionCategories.isEmpty());
                } else {
                    eq = eq && conditionCategories.equals(other.conditionCategories);
                }
            }
            if (miscDatas == null) {
                eq = eq && (other.miscDatas == null || other.miscDatas.isEmpty());
            } else {
                if (other.miscDatas == null) {
                    eq = eq && (miscDatas == null || miscDatas.isEmpty());
                } else {
                    eq = eq && miscDatas.equals(other.miscDatas);
                }
            }
            eq =
                    eq
                            && (paymentOptions == null ? other.paymentOptions == null : paymentOptions
                                    .equals(other.paymentOptions));
            eq =
                    eq
                            && (purchaseConditionId == null ? other.purchaseConditionId == null
                                    : purchaseConditionId.equals(other.purchaseConditionId));
            if (shippingOptions == null) {
                eq = eq && (other.shippingOptions == null || other.shippingOptions.isEmpty());
            } else {
                if (other.shippingOptions == null) {
                    eq = eq && (shippingOptions == null || shippingOptions.isEmpty());
                } else {
                    eq = eq && shippingOptions.equals(other.shippingOptions);
                }
            }
            return eq;
        } else {
            return false;
        }
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // The parts are added together, so field order does not change the result. Empty lists add
        // 0 just as null ones do, which keeps hashCode consistent with equals, since equals treats
        // the two alike.
        int hc = 314159;
        hc +=
                conditionCategories == null || conditionCategories.isEmpty() ? 0
                        : conditionCategories.hashCode();
        hc +=
                miscDatas == null || miscDatas.isEmpty() ? 0 : miscDatas.hashCode();
        hc +=
                paymentOptions == null ? 0 : paymentOptions.hashCode();
        hc +=
                purchaseConditionId == null ? 0 : purchaseConditionId.hashCode();
        hc +=
                shippingOptions == null || shippingOptions.isEmpty() ? 0 : shippingOptions
                        .hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The first byte is the null mask written by writeExternal. Bit 1 is condition categories,
        // 2 misc data, 4 payment options, 8 purchase condition id and 16 shipping options. A clear
        // bit means the field's data follows, so fields must be read in this same order.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is kept, so the entries read are appended after its current ones.
            if (conditionCategories == null) {
                conditionCategories = new ArrayList();
            }
            // A count follows, then for each entry a presence boolean and the object only when it
            // is true. A false flag restores a null entry. A count of 0 yields an empty, non-null
            // list.
            int conditionCategoriesLength = in.readInt();
            for (int i = 0; i < conditionCategoriesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ConditionCategory conditionCategory = (ConditionCategory) in.readObject();
                    conditionCategories.add(conditionCategory);
                } else {
                    conditionCategories.add(null);
                }
            }
        } else {
            // A set bit restores null, which is distinct from an empty list.
            conditionCategories = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            if (miscDatas == null) {
                miscDatas = new ArrayList();
            }
            int miscDatasLength = in.readInt();
            for (int i = 0; i < miscDatasLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    MiscData miscData = (MiscData) in.readObject();
                    miscDatas.add(miscData);
                } else {
                    miscDatas.add(null);
                }
            }
        } else {
            miscDatas = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // Single-valued fields carry the object alone, with no count or flag.
            paymentOptions = (PaymentOptions) in.readObject();
        } else {
            paymentOptions = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            purchaseConditionId = (PurchaseConditionInputElement) in.readObject();
        } else {
            purchaseConditionId = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            if (shippingOptions == null) {
                shippingOptions = new ArrayList();
            }
            int shippingOptionsLength = in.readInt();
            for (int i = 0; i < shippingOptionsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ShippingOption shippingOption = (ShippingOption) in.readObject();
                    shippingOptions.add(shippingOption);
                } else {
                    shippingOptions.add(null);
                }
            }
        } else {
            shippingOptions = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Builds the null mask that readExternal reads back. Bits for non-null fields stay 0.
        // Example: with payment options and shipping options null, the byte is 4 | 16 = 20.
        byte[] nullOrNotNull = new byte[1];
        if (conditionCategories == null) {
            nullOrNotNull[0] |= 1;
        }
        if (miscDatas == null) {
            nullOrNotNull[0] |= 2;
        }
        if (paymentOptions == null) {
            nullOrNotNull[0] |= 4;
        }
        if (purchaseConditionId == null) {
            nullOrNotNull[0] |= 8;
        }
        if (shippingOptions == null) {
            nullOrNotNull[0] |= 16;
        }
        // Only non-null fields are written after the mask, in the fixed order readExternal
        // expects. Changing the order on either side makes data written by one unreadable by the
        // other.
        out.write(nullOrNotNull);
        if (conditionCategories != null) {
            // An empty list still writes a count of 0, so the reader rebuilds an empty list
            // instead of null.
            out.writeInt(conditionCategories.size());
            for (Iterator it = conditionCategories.iterator(); it.hasNext();) {
                ConditionCategory conditionCategory = (ConditionCategory) it.next();
                // A null entry writes only a false flag, which keeps the positions of later
                // entries.
                boolean b = (conditionCategory != null ? true : false);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(conditionCategory);
                }
            }
        }
        if (miscDatas != null) {
            out.writeInt(miscDatas.size());
            for (Iterator it = miscDatas.iterator(); it.hasNext();) {
                MiscData miscData = (MiscData) it.next();
                boolean b = (miscData != null ? true : false);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(miscData);
                }
            }
        }
        if (paymentOptions != null) {
            out.writeObject(paymentOptions);
        }
        if (purchaseConditionId != null) {
            out.writeObject(purchaseConditionId);
        }
        if (shippingOptions != null) {
            out.writeInt(shippingOptions.size());
            for (Iterator it = shippingOptions.iterator(); it.hasNext();) {
                ShippingOption shippingOption = (ShippingOption) it.next();
                boolean b = (shippingOption != null ? true : false);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(shippingOption);
                }
            }
        }
    }
}
