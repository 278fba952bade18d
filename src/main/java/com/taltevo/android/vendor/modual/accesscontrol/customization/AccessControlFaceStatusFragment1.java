/*
 * Shows the user's current face photo and its upload time, with links to the doors that accept
 * face entry, to retaking the photo and to an upload guide. After the activity is created, it
 * builds an AccessControlHandler whose callbacks feed back into this fragment, then requests the
 * user's face photo list. onRequestComplete picks one photo from the reply, loads it into the
 * round avatar, fills in the upload time and keeps the guide address for the notice link. A
 * successful retake result swaps in AccessControlFaceStatusFragment2 through the parent fragment.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.accesscontrol.AccessControlHandler;
import com.taltevo.android.vendor.modual.accesscontrol.Constant;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.FaceRecognitionPhotoDTO;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserResponse;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserRestResponse;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AccessControlFaceStatusFragment1 extends BaseFragment {

    private static final String TAG = AccessControlFaceStatusFragment1.class.getSimpleName();
    private FrameLayout mAvatarContainer;
    private ImageView mIvAvatar;
    private TextView mTvUploadTime, mTvSupportDoors, mTvRetake, mTvFaceNotice;
    private AccessControlHandler mHandler;
    /**
     * Holds the photo last picked from a reply and persists across replies, so a later reply that
     * picks nothing leaves the earlier photo in place.
     */
    private FaceRecognitionPhotoDTO mDTO;
    /**
     * Null until the photo list reply arrives, so taps on the guide link before then do nothing.
     */
    private String mUploadIntro;
    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_support_doors) {
                MykeyActivity.actionActivity(getContext(), MykeyActivity.TYPE_FACE);
            } else if (id == R.id.tv_retake) {
                Intent intent = new Intent(getContext(), ShotFaceActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_SHOT_RESULT);
            } else if (id == R.id.tv_face_notice) {
                if (!Utils.isNullString(mUploadIntro)) {
                    UrlHandler.redirect(getContext(), mUploadIntro);
                }
            }
        }
    };

    public static AccessControlFaceStatusFragment1 newInstance() {
        return new AccessControlFaceStatusFragment1();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.access_control_fragment_face_status1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAvatarContainer = view.findViewById(R.id.avatar_container);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvUploadTime = view.findViewById(R.id.tv_upload_time);
        mTvSupportDoors = view.findViewById(R.id.tv_support_doors);
        mTvRetake = view.findViewById(R.id.tv_retake);
        mTvFaceNotice = view.findViewById(R.id.tv_face_notice);

        mTvSupportDoors.setOnClickListener(mildClickListener);
        mTvRetake.setOnClickListener(mildClickListener);
        mTvFaceNotice.setOnClickListener(mildClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The white action bar is applied only when AccessControlFaceStatusActivity hosts this
        // fragment and has an action bar. The white status bar additionally needs Lollipop or
        // later, where setStatusBarColor exists.
        if (getActivity() != null && getActivity() instanceof AccessControlFaceStatusActivity) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
                    getActivity().getWindow().setStatusBarColor(Color.WHITE);
                }
            }
        }

        // The handler forwards state changes, completions and errors to this fragment's private
        // methods and runs requests through executeRequest. Its progress and request-for-result
        // callbacks are empty, so no progress indicator appears while loading.
        mHandler = new AccessControlHandler(getActivity()) {
            @Override
            public void onStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
                onRequestStateChanged(request, state);
            }

            @Override
            public void progressShow() {

            }

            @Override
            public void progressHide() {

            }

            @Override
            public void call(Request request) {
                executeRequest(request);
            }

            @Override
            public void cancel(Request request) {
                request.cancel();
            }

            @Override
            public void onComplete(RestRequestBase request, RestResponseBase response) {
                onRequestComplete(request, response);
            }

            @Override
            public boolean onError(RestRequestBase request, int errorCode, String errorMessage) {
                return onRequestError(request, errorCode, errorMessage);
            }

            @Override
            public void requestForResult(RequestHandler.OnRequestForResultListener listener, Intent intent, int requestCode) {

            }
        };

        // Needs mHandler built first. The reply fills views bound in onViewCreated, which runs
        // before onActivityCreated.
        mHandler.listFacialRecognitionPhotoByUser();

    }

    private void onRequestComplete(RestRequestBase request, RestResponseBase response) {
        // Only the photo list reply is handled, and any other request id is ignored. The cast
        // assumes that a reply with this id is a ListFacialRecognitionPhotoByUserRestResponse.
        if (request.getId() == Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID) {
            ListFacialRecognitionPhotoByUserResponse response_1 = ((ListFacialRecognitionPhotoByUserRestResponse) response).getResponse();
            if (response_1 != null) {
                mUploadIntro = response_1.getUploadIntro();
                List<FaceRecognitionPhotoDTO> listPhoto = response_1.getListPhoto();
                if (CollectionUtils.isNotEmpty(listPhoto)) {
                    // With exactly two photos, only the second counts, and only if its sync status
                    // equals the UPLOAD_SUCCEED code. With one photo, or three or more, the first
                    // is used whatever its status. For example, if the second of two entries has
                    // any other status, mDTO is unchanged; on a first reply that means null, so
                    // the method returns and nothing is shown.
                    if (listPhoto.size() == 2) {
                        if (listPhoto.get(1) != null && listPhoto.get(1).getSyncStatus() != null && (FaceSyncStatus.UPLOAD_SUCCEED.getCode().equals(listPhoto.get(1).getSyncStatus()))) {
                            mDTO = listPhoto.get(1);
                        }
                    } else {
                        mDTO = listPhoto.get(0);
                    }
                    if (mDTO == null) {
                        return;
                    }
                    Timestamp createTime = mDTO.getCreateTime();
                    String imgUrl = mDTO.getImgUrl();
                    if (!Utils.isNullString(imgUrl)) {
                        // override with a single size requests a square of avatar_size_180 pixels,
                        // and circleCrop rounds it. RGB_565 uses 2 bytes per pixel instead of 4,
                        // halving bitmap memory because an avatar needs no alpha. The placeholder
                        // shows while the image loads.
                        int maxLength = getResources().getDimensionPixelSize(R.dimen.avatar_size_180);
                        RequestOptions options = new RequestOptions()
                                .override(maxLength)
                                .circleCrop()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.drawable.placeholder_avatar_180);

                        Glide.with(this)
                                .load(imgUrl)
                                .apply(options)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(mIvAvatar);
                    }
                    if (createTime != null) {
                        // The Timestamp becomes a Date through its epoch milliseconds. An empty
                        // formatted string leaves the earlier upload-time text in place.
                        String dateStr = DateUtils.changeDate2String3(new Date(createTime.getTime()));
                        if (!Utils.isNullString(dateStr)) {
                            mTvUploadTime.setText("上传时间:" + dateStr);
                        }
                    }
                }
            }

        }
    }

    private boolean onRequestError(RestRequestBase request, int errorCode, String errorDescription) {
        // Returns true only for the photo list request and false for any other; what that flag
        // means is decided by AccessControlHandler.
        return request.getId() == Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result triggers the swap. Without a
        // parent fragment, nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            if (getParentFragment() != null) {
                getParentFragment()
                        .getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, AccessControlFaceStatusFragment2.newInstance())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Receives every state change from mHandler and ignores all of them.
     */
    private void onRequestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
