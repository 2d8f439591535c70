/*
 * Tests ElementActionGroup's type lookup, add, remove and counts by filling groups with a random
 * number, from 1 to 50, of keep actions typed "K" and of change actions typed "C". Each test
 * builds its own group through the two private factories, which differ only in the type string and
 * give the action and its element the same id. The lookup and removal tests pass a newly built
 * action, not the instance held by the group, so they expect matching by content rather than by
 * identity.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tests the <code>ElementActionGroup</code>
 */
public class TestElementActionGroup extends ExtendedTestCase {

    /**
     * Test {@link ElementActionGroup#getTypeAssociatedToElement(int)}
     */
    public void testGetTypeAssociatedToElement() {
        Random r = new Random();
        // nextInt(50) returns 0 to 49, so adding 1 keeps each count between 1 and 50 and
        // guarantees at least one action of each type.
        int keep = r.nextInt(50) + 1;
        int change = r.nextInt(50) + 1;

        List elementAction = new ArrayList();
        ElementActionGroup group = new ElementActionGroup();

        for (int i = 0; i < keep; i++) {
            elementAction.add(createElementActionKeep(i));
        }
        for (int i = 0; i < change; i++) {
            // Change ids start at keep, so ids 0 to keep-1 are keep actions and keep to
            // keep+change-1 are change actions, all distinct.
            elementAction.add(createElementActionChange(i + keep));
        }
        group.setElementActionList(elementAction);

        // Look up an element that belongs to the change actions
        ElementAction elAction = createElementActionChange(keep);
        // Id keep is the first change id; with keep = 3, id 3 belongs to the first change action,
        // so the expected type is "C".
        assertEquals("C", group.getTypeAssociatedToElement(elAction.getElement().getItemId()));
    }

    /**
     * Test {@link ElementActionGroup#add(ElementAction)}
     */
    public void testAdd() {
        Random r = new Random();
        int keep = r.nextInt(50) + 1;
        int change = r.nextInt(50) + 1;

        ElementActionGroup group = new ElementActionGroup();

        for (int i = 0; i < keep; i++) {
            group.add(createElementActionKeep(i));
        }
        for (int i = 0; i < change; i++) {
            // Here change ids restart at 0 and overlap the keep ids, yet the asserted per-type
            // counts are still exactly keep and change.
            group.add(createElementActionChange(i));
        }
        assertEquals(new Integer(keep), group.getNumberOfElementsWithType("K"));
        assertEquals(new Integer(change), group.getNumberOfElementsWithType("C"));
    }

    /**
     * Test {@link ElementActionGroup#remove(ElementAction)}
     */
    public void testRemove() {
        Random r = new Random();
        int keep = r.nextInt(50) + 1;
        int change = r.nextInt(50) + 1;

        List elementAction = new ArrayList();
        ElementActionGroup group = new ElementActionGroup();

        for (int i = 0; i < keep; i++) {
            elementAction.add(createElementActionKeep(i));
        }
        for (int i = 0; i < change; i++) {
            elementAction.add(createElementActionChange(i + keep));
        }
        group.setElementActionList(elementAction);

        // Remove one of the change elements
        ElementAction elAction = createElementActionChange(keep);
        // The argument is a new instance carrying the first change id, so the total and the "C"
        // count are each expected to drop by one, e.g. 3 + 4 = 7 becomes 6 and 4 becomes 3.
        group.remove(elAction);
        assertEquals(new Integer(keep + change - 1), group.getNumberOfElements());
        assertEquals(new Integer(change - 1), group.getNumberOfElementsWithType("C"));
    }

    /**
     * Test {@link ElementActionGroup#getNumberOfElementsWithType(String)}
     */
    public void testGetNumberOf() {
        Random r = new Random();
        int keep = r.nextInt(50) + 1;
        int change = r.nextInt(50) + 1;

        List elementAction = new ArrayList();
        ElementActionGroup group = new ElementActionGroup();

        for (int i = 0; i < keep; i++) {
            elementAction.add(createElementActionKeep(i));
        }
        for (int i = 0; i < change; i++) {
            elementAction.add(createElementActionChange(i + keep));
        }
        group.setElementActionList(elementAction);

        assertEquals(group.getNumberOfElementsWithType("K"), new Integer(keep));
        assertEquals(group.getNumberOfElementsWithType("C"), new Integer(change));
    }

    /**
     * Test {@link ElementActionGroup#getNumberOfElements()}
     */
    public void testGetNumberOfElements() {
        Random r = new Random();
        int keep = r.nextInt(50) + 1;
        int change = r.nextInt(50) + 1;

        List elementAction = new ArrayList();
        ElementActionGroup group = new ElementActionGroup();

        for (int i = 0; i < keep; i++) {
            elementAction.add(createElementActionKeep(i));
        }
        for (int i = 0; i < change; i++) {
            elementAction.add(createElementActionChange(i + keep));
        }
        group.setElementActionList(elementAction);

        // With keep = 3 and change = 4 the expected total is 7, since every prepared action was
        // passed in through setElementActionList.
        assertEquals(group.getNumberOfElements(), new Integer(keep + change));
    }

    /**
     * Create a keep element action
     * 
     * @param id
     *            the id associated to the element
     * @return an ElementAction containing an Element and its action
     */
    private ElementAction createElementActionKeep(int id) {
        // The element and the action share the same id, which the lookup and removal tests depend
        // on.
        Element element = new Element();
        element.setItemId(id);

        ElementAction elAction = new ElementAction();
        elAction.setElement(element);
        elAction.setType("K");
        elAction.setItemId(new Integer(id));
        return elAction;
    }

    /**
     * Create a change element action
     * 
     * @param id
     *            the id associated to the element
     * @return an ElementAction containing an Element and its action
     */
    private ElementAction createElementActionChange(int id) {
        // Same as the keep factory except for the type "C".
        Element element = new Element();
        element.setItemId(id);

        ElementAction elAction = new ElementAction();
        elAction.setElement(element);
        elAction.setType("C");
        elAction.setItemId(new Integer(id));
        return elAction;
    }
}
