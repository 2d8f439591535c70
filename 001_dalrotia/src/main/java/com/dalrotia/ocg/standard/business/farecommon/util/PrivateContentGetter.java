package com.dalrotia.ocg.standard.business.farecommon.util;

import java.lang.reflect.Field;

public class PrivateContentGetter
{
    /**
     * Try to get a private attribute thanks to java reflection. May return null.
     * 
     * @param classTest
     * @param attributeName
     * @param testedObj
     * @return
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static Object getPrivateField(Class classTest, final String attributeName, final Object testedObj) throws SecurityException,
            NoSuchFieldException, IllegalArgumentException, IllegalAccessException
    {
        // getDeclaredField finds only fields declared on classTest itself, not inherited ones, so
        // pass the declaring class. A missing name throws NoSuchFieldException.
        final Field field = classTest.getDeclaredField(attributeName);
        field.setAccessible(true);
        final Object object = field.get(testedObj);
        // Accessibility is switched back off after the read. The value read may itself be null.
        field.setAccessible(false);
        return object;
    }

}
