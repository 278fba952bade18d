/*
 * Declares no fields, so its instances carry no data.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class CheckVerifyCodeResponse {
}
