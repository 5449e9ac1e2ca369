/*
 * Holds one shared set of static objects: a string-to-byte-array map, two module loaders and five
 * load policies, each built once when the class initializes and never reassigned.
 */
package com.google.android.gms.dynamite;

import java.util.HashMap;

import unnamed.FirstModuleLoader;
import unnamed.SecondModuleLoader;
import unnamed.FirstLoadPolicy;
import unnamed.SecondLoadPolicy;
import unnamed.ThirdLoadPolicy;
import unnamed.FourthLoadPolicy;
import unnamed.FifthLoadPolicy;
import unnamed.ModuleLoadPolicy;
import unnamed.ModuleLoader;

public final class DynamiteModule {
    private static final HashMap<String, byte[]> f;
    private static final ModuleLoader g;
    private static final ModuleLoader h;
    public static final ModuleLoadPolicy a;
    public static final ModuleLoadPolicy b;
    public static final ModuleLoadPolicy c;
    public static final ModuleLoadPolicy d;
    public static final ModuleLoadPolicy e;

    static {
        // The map starts empty and is private, so only code in this class can add entries.
        f = new HashMap<>();
        g = new FirstModuleLoader();
        h = new SecondModuleLoader();
        // The policies are public and final, so all callers share these same instances.
        a = new FirstLoadPolicy();
        b = new SecondLoadPolicy();
        c = new ThirdLoadPolicy();
        d = new FourthLoadPolicy();
        e = new FifthLoadPolicy();
    }
}
