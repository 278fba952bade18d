/*
 * Builds its view in code as a bare FrameLayout with the id R.id.content. Only on a fresh creation
 * does it ask the server for the user's face photos, through an AccessControlHandler whose call
 * and cancel run on this fragment. The sync status of the first photo in the returned list picks
 * one of four status screens, which replaces whatever the container holds. On recreation no
 * request is sent, and the child fragment manager restores the screen it held.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.vendor.modual.accesscontrol.AccessControlHandler;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AccessControlFaceStatusFragment;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AccessControlFaceStatusFragment1;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AccessControlFaceStatusFragment2;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AccessControlFaceStatusFragment4;
import com.taltevo.android.vendor.modual.accesscontrol.customization.FaceSyncStatus;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.FaceRecognitionPhotoDTO;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserRestResponse;

import java.util.List;

/**
 * The face photo page of a key: a container (R.id.content) that holds the face-status screen of
 * the state the server gives for the user's newest photo; those screens replace each other in it.
 */
public class FaceAccessFragment1 extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container needs an id so that the child fragment transaction can place its screen
        // there.
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.content);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved state means the child fragment manager brings back the previous status screen,
        // so a new request would only replace it.
        if (savedInstanceState != null) {
            return;
        }
        new AccessControlHandler(getActivity()) {
            @Override
            public void onStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            }

            @Override
            public void onComplete(RestRequestBase request, RestResponseBase response) {
                List<FaceRecognitionPhotoDTO> photos = ((ListFacialRecognitionPhotoByUserRestResponse) response).getResponse().getListPhoto();
                // No photos, or a null status, counts as not uploaded; only the first entry of the
                // list is looked at.
                Byte code = photos == null || photos.isEmpty() ? null : photos.get(0).getSyncStatus();
                // fromCode returns null for an unknown code, which falls to the last branch below.
                // For example, code 3 gives CHECK_FAILURE and AccessControlFaceStatusFragment4,
                // while code 7 gives AccessControlFaceStatusFragment.
                FaceSyncStatus status = code == null ? FaceSyncStatus.NOT_UPLOADED : FaceSyncStatus.fromCode(code);
                Fragment screen;
                if (status == FaceSyncStatus.UPLOAD_SUCCEED) {
                    screen = AccessControlFaceStatusFragment1.newInstance();
                } else if (status == FaceSyncStatus.CHECKING) {
                    screen = AccessControlFaceStatusFragment2.newInstance();
                } else if (status == FaceSyncStatus.CHECK_FAILURE) {
                    screen = AccessControlFaceStatusFragment4.newInstance();
                } else {
                    // This branch is reached for NOT_UPLOADED and for an unknown code.
                    screen = AccessControlFaceStatusFragment.newInstance();
                }
                // The response can arrive after the fragment has been detached, when
                // getChildFragmentManager would throw, so the result is then dropped.
                if (isAdded()) {
                    // commitAllowingStateLoss lets the replace happen even after the state is
                    // saved, where commit would throw; the cost is that this change can be lost
                    // when the state is restored.
                    getChildFragmentManager().beginTransaction().replace(R.id.content, screen).commitAllowingStateLoss();
                }
            }

            @Override
            public boolean onError(RestRequestBase request, int errCode, String errDesc) {
                // Nothing is shown on an error, so the page stays an empty container.
                return false;
            }

            @Override
            public void progressShow() {
            }

            @Override
            public void progressHide() {
            }

            @Override
            public void requestForResult(RequestHandler.OnRequestForResultListener listener, Intent intent, int requestCode) {
            }

            @Override
            public void call(Request request) {
                // Requests made by the handler go through this fragment's executeRequest.
                executeRequest(request);
            }

            @Override
            public void cancel(Request request) {
                request.cancel();
            }
        }.listFacialRecognitionPhotoByUser();
    }
}
