/*
 * Adds no fields to RestResponseBase, so the reply carries no typed body.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class SetFacialRecognitionPhotoRestResponse extends RestResponseBase {
}
