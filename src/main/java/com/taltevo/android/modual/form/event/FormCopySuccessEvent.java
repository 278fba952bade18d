package com.taltevo.android.modual.form.event;

/** Posted when a case's form was copied into a new case. */
public class FormCopySuccessEvent {
    public Long flowCaseId;
}
