// Stand-in for the Fennora wrappers' int holder (vendor library not served): the wrappers write an
// output int into it, the caller reads it back with Get().
package com.fennora.utils;

/**
 * One int passed by reference to a wrapper call. It reads 0 until a call sets it.
 */
public class GBJavaWrapperUtilIntForJavaToCExchange {
    private int value;

    public GBJavaWrapperUtilIntForJavaToCExchange() {
    }

    public int Get() {
        return value;
    }

    public void Set(int value) {
        this.value = value;
    }
}
