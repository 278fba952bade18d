/*
 * Screen that AccessControlFaceStatusFragment2 shows for a failed check with a single photo. It
 * displays the first photo from the user's photo list and offers a retake in ShotFaceActivity. The
 * layout has two arrangements, and onActivityCreated switches to the second one when the fragment
 * is hosted inside a parent fragment. The AccessControlHandler created there fetches the photo
 * list once to fill the avatar and the upload-intro link; its state and error callbacks do
 * nothing. A successful capture result, when nested, replaces the container with a fresh
 * AccessControlFaceStatusFragment2 so the status is loaded again.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.sdk.widget.MildClickListener;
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
import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AccessControlFaceStatusFragment4 extends BaseFragment {

    private static final String TAG = AccessControlFaceStatusFragment4.class.getSimpleName();

    /**
     * Views from the face_status4 layout. The second upload button and second notice form the
     * arrangement used when this fragment is nested in a parent fragment.
     */
    private ConstraintLayout mContentContainer;
    private FrameLayout mAvatarContainer;
    private ImageView mIvAvatar;
    private TextView mTvTipsTitle;
    private TextView mTvTips;
    private View mDashDivider;
    private LinearLayout mTipsContainer;
    private LinearLayout mButtonContainer;
    private MaterialButton mBtnUpload;
    private TextView mTvFaceNotice;
    private MaterialButton mBtnUpload2;
    private TextView mTvFaceNotice2;

    private AccessControlHandler mHandler;
    /**
     * Filled from the photo-list response; until it arrives, both notice texts do nothing when
     * tapped.
     */
    private String mUploadIntro;

    public static AccessControlFaceStatusFragment4 newInstance(){
        return new AccessControlFaceStatusFragment4();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.access_control_fragment_face_status4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentContainer = (ConstraintLayout) view.findViewById(R.id.content_container);
        mAvatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        mTvTipsTitle = (TextView) view.findViewById(R.id.tv_tips_title);
        mTvTips = (TextView) view.findViewById(R.id.tv_tips);
        mDashDivider = view.findViewById(R.id.dash_divider);
        mTipsContainer = (LinearLayout) view.findViewById(R.id.tips_container);
        mButtonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        mBtnUpload = (MaterialButton) view.findViewById(R.id.btn_upload);
        mTvFaceNotice = (TextView) view.findViewById(R.id.tv_face_notice);
        mBtnUpload2 = (MaterialButton) view.findViewById(R.id.btn_upload2);
        mTvFaceNotice2 = (TextView) view.findViewById(R.id.tv_face_notice2);


        mBtnUpload.setOnClickListener(mildClickListener);
        mTvFaceNotice.setOnClickListener(mildClickListener);
        mBtnUpload2.setOnClickListener(mildClickListener);
        mTvFaceNotice2.setOnClickListener(mildClickListener);


    }

    /**
     * Both upload buttons launch the same capture screen with the same request code, and both
     * notice texts open the same link, so the two layout arrangements behave identically.
     */
    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
           switch (v.getId()){
               case R.id.btn_upload:
                   Intent intent1 = new Intent(getContext(), ShotFaceActivity.class);
                   startActivityForResult(intent1, Constant.REQUEST_CODE_SHOT_RESULT);
                   break;
               case R.id.btn_upload2:
                   Intent intent2 = new Intent(getContext(), ShotFaceActivity.class);
                   startActivityForResult(intent2, Constant.REQUEST_CODE_SHOT_RESULT);

                   break;
               case R.id.tv_face_notice:
                   if (!Utils.isNullString(mUploadIntro)) {

                       UrlHandler.redirect(getContext(), mUploadIntro);
                   }

                   break;
               case R.id.tv_face_notice2:
                   if (!Utils.isNullString(mUploadIntro)) {

                       UrlHandler.redirect(getContext(), mUploadIntro);
                   }
                   break;
           }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated has already bound these views. Nested in a parent fragment, it hides the
        // divider, the tips, the first button group and the first notice, changes the tip text,
        // and shows the second button and notice. Standalone in an activity, the layout stays as
        // inflated.
        if (getParentFragment() != null) {
            mTvTips.setText("请查看人脸录入须知后，重新拍摄");
            mDashDivider.setVisibility(View.GONE);
            mTipsContainer.setVisibility(View.GONE);
            mButtonContainer.setVisibility(View.GONE);
            mTvFaceNotice.setVisibility(View.GONE);
            mBtnUpload2.setVisibility(View.VISIBLE);
            mTvFaceNotice2.setVisibility(View.VISIBLE);
        }

        // Only onComplete does real work. State changes and errors reach an empty method and one
        // that returns false, so a failed or offline load shows no dialog and leaves the avatar
        // and link unset.
        mHandler = new AccessControlHandler(getActivity()){
            @Override
            public void onStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
                onRequestStateChanged(request, restState);
            }

            @Override
            public void progressHide() {

            }

            @Override
            public void progressShow() {

            }

            @Override
            public void call(Request invoke) {
                executeRequest(invoke);
            }

            @Override
            public void cancel(Request call) {
                call.cancel();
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
            public void requestForResult(RequestHandler.OnRequestForResultListener onRequestForResultListener, Intent data, int requestCode) {

            }
        };

        // Fetched once each time the activity is created; this screen has no refresh control.
        mHandler.listFacialRecognitionPhotoByUser();

    }

    /**
     * Same response handling as AccessControlFaceStatusFragment2, without the status switch. A
     * null payload changes nothing. An empty photo list leaves the avatar as it is, while
     * mUploadIntro is still updated whenever the payload is present.
     */
    private void onRequestComplete(RestRequestBase request, RestResponseBase response){
        switch (request.getId()) {
            case Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID:
                ListFacialRecognitionPhotoByUserResponse rsp = ((ListFacialRecognitionPhotoByUserRestResponse) response).getResponse();
                if (rsp != null) {
                    mUploadIntro = rsp.getUploadIntro();


                    List<FaceRecognitionPhotoDTO> listPhoto = rsp.getListPhoto();
                    if (CollectionUtils.isNotEmpty(listPhoto)) {
                        FaceRecognitionPhotoDTO faceRecognitionPhotoDTO = listPhoto.get(0);
                        String imgUrl = faceRecognitionPhotoDTO.getImgUrl();
                        if (!Utils.isNullString(imgUrl)) {
                            // The image is sized to the 128 avatar dimension, circle-cropped and
                            // decoded as RGB_565, with a placeholder and a cross-fade.
                            // Glide.with(this) ties the load to this fragment's lifecycle.
                            int avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_size_128);
                            Glide.with(this)
                                    .load(imgUrl)
                                    .apply(new RequestOptions()
                                            .override(avatarSize)
                                            .circleCrop()
                                            .format(DecodeFormat.PREFER_RGB_565)
                                            .placeholder(R.drawable.placeholder_avatar_128))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(mIvAvatar);
                        }
                    }
                }

                break;
            default: break;
        }
    }

    private boolean onRequestError(RestRequestBase request, int errorCode, String errorMessage){
        return false;
    }

    /**
     * Left empty, so this screen's request gets no progress handling and no retry dialog.
     */
    private void onRequestStateChanged(RestRequestBase request, RestRequestBase.RestState requestState){
    }

    /**
     * Any request code is accepted, including the capture result from ShotFaceActivity. Only
     * RESULT_OK in a nested host triggers the replacement. It removes this screen and anything
     * else in R.id.content, and the new AccessControlFaceStatusFragment2 reloads the photo list.
     * Standalone, nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().beginTransaction()
                        .replace(R.id.content, AccessControlFaceStatusFragment2.newInstance())
                        .commitAllowingStateLoss();
            }
        }
    }
}
