/*
 * Holds a single compile-time int constant, for the qwerty XML resource.
 */
package com.zalnovex.gs.android;

public final class R$xml {

    public static final int qwerty = 0x7f050000;
}
