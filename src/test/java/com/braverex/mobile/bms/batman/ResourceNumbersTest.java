package com.braverex.mobile.bms.batman;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The numbers that the code names resources by resolve, through aapt's package, to the resource of that name;
 * each resource that res/ or the support library defines under a holder's name has the holder's number.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    private static final String[] TYPES = {"", "attr", "drawable", "mipmap", "layout", "", "xml", "raw", "string",
            "array", "", "", "dimen", "", "integer", "id", "menu"};

    @Test
    public void holderConstantsAndLiteralIdsResolveToTheirNames() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("need_pass_for_save", resources.getResourceEntryName(2131231165));
        assertEquals("toast_layout", resources.getResourceEntryName(2130968855));
        assertEquals("app_name", resources.getResourceEntryName(unnamed.StringIds.app_name));
        assertEquals("action_bar", resources.getResourceEntryName(unnamed.ResourceIds5.action_bar));
        int checked = 0;
        for (Class<?> holder : new Class<?>[] {unnamed.StringIds.class, unnamed.ResourceIds5.class,
                unnamed.LayoutIds5.class, unnamed.AttrIds.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int number = field.getInt(null);
                String type = TYPES[(number >> 16) & 0xff];
                int defined = resources.getIdentifier(field.getName(), type, "com.braverex.mobile.bms.batman");
                if (defined != 0) {
                    assertEquals(holder.getSimpleName() + "." + field.getName(), number, defined);
                    checked++;
                }
            }
        }
        System.out.println(checked + " numbered resources resolved");
    }
}
