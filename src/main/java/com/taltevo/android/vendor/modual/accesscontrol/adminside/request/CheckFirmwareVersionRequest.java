/*
 * Builds a request to /evh/aclink/checkFirmwareVersion, passing a CheckFirmwareVersion1Command to
 * RestRequestBase and setting CheckFirmwareVersionRestResponse as the response class. The command
 * carries the door id and its BLE and Wi-Fi versions.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.CheckFirmwareVersion1Command;
import com.taltevo.rest.aclink.CheckFirmwareVersionRestResponse;

/** The newest firmware for a door. */
public class CheckFirmwareVersionRequest extends RestRequestBase {

    public CheckFirmwareVersionRequest(Context context, CheckFirmwareVersion1Command command) {
        super(context, command);
        setApi("/evh/aclink/checkFirmwareVersion");
        setResponseClazz(CheckFirmwareVersionRestResponse.class);
    }
}
