/* Stand-in for the mediation SDK's Const (can't be had here): log tags. */
package org.trade.saturn.stark.core.base;

public class Const {
    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
