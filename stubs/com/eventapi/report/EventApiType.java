/* Stand-in for the event-api report library (its servers can't be had here): ad types and ad events. */
package com.eventapi.report;

public enum EventApiType {
    adNativeBanner, adNativeIcon, adNativeInters,
    adLoadEvent, adLoadSuccessEvent, adShowEvent, adClickEvent
}
