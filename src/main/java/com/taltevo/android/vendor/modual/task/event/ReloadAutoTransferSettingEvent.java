package com.taltevo.android.vendor.modual.task.event;

/** Posted when the task transfer rule was created or changed, so the screens showing it reload. */
public class ReloadAutoTransferSettingEvent {
}
