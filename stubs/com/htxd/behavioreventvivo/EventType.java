/* Stand-in for the behaviour event library (its servers can't be had here): behaviour events. */
package com.htxd.behavioreventvivo;

public enum EventType {
    behavioralNativeAdClickedEvent, behavioralNativeAdExposureEvent,
    behavioralInsertAdClickedEvent, behavioralInsertAdExposureEvent
}
