/*
 * Issues three access-control REST calls for an Activity: listing the user's face photos, deleting
 * one photo, and listing door access for a group. Each call builds a request, tags it with an id
 * from Constant, registers this object as its RestCallback and hands it to call(). Completion,
 * error and state callbacks are forwarded to onComplete, onError and the abstract onStateChanged,
 * so a subclass tells the results apart by request.getId().
 */
package com.taltevo.android.vendor.modual.accesscontrol;

import android.app.Activity;

import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.DeletePhotoByIdsRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListDoorAccessByGroupIdRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListFacialRecognitionPhotoByUserRequest;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.DeletePhotoByIdCommand;
import com.taltevo.rest.aclink.ListDoorAccessByGroupIdCommand;

public abstract class AccessControlHandler extends RequestHandler implements RestCallback {

    /**
     * Kept so that every request is built with the same Activity the handler was created with.
     */
    private final Activity mContext;

    public AccessControlHandler(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * 根据用户ID列出人脸识别照片
     */
    public void listFacialRecognitionPhotoByUser(){
        ListFacialRecognitionPhotoByUserRequest request = new ListFacialRecognitionPhotoByUserRequest(mContext);
        request.setId(Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID);
        request.setRestCallback(this);
        call(request.call());
    }

    /**
     * 删除人脸识别照片
     */
    public void deletePhotoByIds(Long photoId){
        // Only one photo id goes into the command, even though the request class is named for
        // several.
        DeletePhotoByIdCommand command = new DeletePhotoByIdCommand();
        command.setPhotoId(photoId);

        // The request id set next is what lets the shared callbacks recognise this delete when it
        // completes.
        DeletePhotoByIdsRequest request = new DeletePhotoByIdsRequest(mContext,command);
        request.setId(Constant.DELETE_PHOTO_BY_IDS_REQUEST_ID);
        request.setRestCallback(this);
        call(request.call());
    }

    public void listDoorAccessByGroupId(Long groupId){
        ListDoorAccessByGroupIdCommand command = new ListDoorAccessByGroupIdCommand();
        command.setGroupId(groupId);

        ListDoorAccessByGroupIdRequest request = new ListDoorAccessByGroupIdRequest(mContext,command);
        request.setId(Constant.LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID);
        request.setRestCallback(this);
        call(request.call());
    }



    /**
     * Always reports the completion as handled by returning true, whatever onComplete does.
     */
    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        onComplete(request, response);
        return true;
    }

    /**
     * Unlike completion, the handled flag here is whatever onError returns.
     */
    @Override
    public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
        return onError(request, errCode, errDesc);
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        onStateChanged(request, restState);
    }

    /**
     * Override this method to handle the requesting data.
     */
    public abstract void onStateChanged(RestRequestBase request, RestRequestBase.RestState mode);
}
