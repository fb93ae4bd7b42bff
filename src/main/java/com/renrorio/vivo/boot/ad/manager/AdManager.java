/*
 * Holds one process-wide static flag that starts false.
 */
package com.renrorio.vivo.boot.ad.manager;

public class AdManager {
    //原生插屏展示中
    public static boolean nativeInsertLoading = false;
}
