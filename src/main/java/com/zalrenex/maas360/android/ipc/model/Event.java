package com.zalrenex.maas360.android.ipc.model;

/**
 * Events that the MaaS app delivers to the SDK.
 */
public enum Event {
    INIT_SDK,
    SELECTIVE_WIPE_STATUS_CHANGE,
    REMOVE_MDM_CONTROL,
    SHARED_DEVICE_LOGIN_STATUS_CHANGE,
    PROMPT_FOR_PIN,
    SHOW_PIN_EXPIRY_NOTIFICATION
}
