/*
 * Shows the user's face-recognition photo and lets them refresh its status, then hands off to a
 * sibling status screen chosen by the first photo's sync status. In onActivityCreated it builds an
 * AccessControlHandler whose callbacks route request state, completion and errors back into this
 * fragment, and fires the photo-list request once. onRequestComplete loads the first photo's image
 * and stores the upload-intro link; only when the request came from the refresh button does it
 * call syncFaceStatus, which picks the matching screen and shows it through switchContent. The
 * screens it switches to are cached in fields, so repeated refreshes reuse one instance per
 * status.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Stash;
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

public class AccessControlFaceStatusFragment2 extends BaseFragment {

    /**
     * Set by the refresh button and cleared only after a response that carries at least one photo.
     * The initial load leaves it false, so that load fills the avatar without switching screens.
     * If a refreshed response has no photos, the flag stays true and the next response with photos
     * will switch screens.
     */
    private boolean isRefresh; // 是否刷新动作

    /**
     * Created in onActivityCreated, so the refresh button and the retry dialog depend on that
     * having run before any click.
     */
    private AccessControlHandler mHandler;

    private FrameLayout mAvatarContainer;
    private ImageView mIvAvatar;
    private MaterialButton mBtnRefresh;
    private TextView mTvFaceNotice;

    /**
     * Created lazily by syncFaceStatus, one per status screen, and kept so that a later switch
     * shows the existing instance instead of adding another one.
     */
    private AccessControlFaceStatusFragment fragment;
    private AccessControlFaceStatusFragment1 fragment1;
    private AccessControlFaceStatusFragment2 fragment2;
    private AccessControlFaceStatusFragment3 fragment3;
    private AccessControlFaceStatusFragment4 fragment4;

    /**
     * Taken from the last photo-list response with a non-null payload; null until then, in which
     * case tapping the notice does nothing.
     */
    private String mUploadIntro;

    /**
     * Built on the first offline QUIT and reused afterwards, so later failures show the same
     * dialog with the same retry action.
     */
    private AlertDialog mNetworkFailDialog;

    public static AccessControlFaceStatusFragment2 newInstance(){
        return new AccessControlFaceStatusFragment2();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.access_control_fragment_face_status2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAvatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        mBtnRefresh = (MaterialButton) view.findViewById(R.id.btn_refresh);
        mTvFaceNotice = (TextView) view.findViewById(R.id.tv_face_notice);

        mBtnRefresh.setOnClickListener(mildClickListener);
        mTvFaceNotice.setOnClickListener(mildClickListener);

    }

    /**
     * Shared by the refresh button and the notice text, and dispatched by view id.
     */
    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()){
                case R.id.btn_refresh:
                    // The handler's progressShow and progressHide are empty, so this progress
                    // indicator is hidden only by onRequestStateChanged, on DONE or QUIT.
                    showProgress("刷新中");
                    isRefresh = true;
                    mHandler.listFacialRecognitionPhotoByUser();
                    break;
                case R.id.tv_face_notice:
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
        // Completion, error and state callbacks forward to this fragment's private methods, and
        // call hands requests to executeRequest. The progress hooks and requestForResult are left
        // empty.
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

        // Initial load with isRefresh false: it fills the avatar and the upload link but never
        // changes the shown screen.
        mHandler.listFacialRecognitionPhotoByUser();
    }

    /**
     * The response is cast to the photo-list type for that request id. A null payload changes
     * nothing. A payload with an empty list updates only mUploadIntro and leaves isRefresh as it
     * was.
     */
    private void onRequestComplete(RestRequestBase request, RestResponseBase response){
        switch (request.getId()) {
            case Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID:
                ListFacialRecognitionPhotoByUserResponse rsp = ((ListFacialRecognitionPhotoByUserRestResponse) response).getResponse();
                if (rsp != null) {
                    mUploadIntro = rsp.getUploadIntro();

                    List<FaceRecognitionPhotoDTO> listPhoto = rsp.getListPhoto();
                    if (CollectionUtils.isNotEmpty(listPhoto)) {
                        // Only the first entry drives the avatar and the status decision; the
                        // second entry is consulted only in the CHECK_FAILURE branch of
                        // syncFaceStatus.
                        FaceRecognitionPhotoDTO faceRecognitionPhotoDTO = listPhoto.get(0);
                        String imgUrl = faceRecognitionPhotoDTO.getImgUrl();
                        if (!Utils.isNullString(imgUrl)) {
                            // Glide loads the image circle-cropped to the 128 avatar dimension and
                            // decoded as RGB_565. It shows the placeholder until the image arrives
                            // and then cross-fades it in, tied to this fragment's lifecycle.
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

                        if (isRefresh) {
                            byte syncStatus;
                            // A missing sync status is treated as NOT_UPLOADED, so the user is
                            // sent to AccessControlFaceStatusFragment.
                            if (faceRecognitionPhotoDTO.getSyncStatus() != null) {
                                syncStatus = faceRecognitionPhotoDTO.getSyncStatus();
                            } else {
                                syncStatus = FaceSyncStatus.NOT_UPLOADED.getCode();
                            }
                            syncFaceStatus(syncStatus, listPhoto);
                            isRefresh = false;
                        }
                    }
                }

                break;
                default: break;
        }
    }

    /**
     * When nested, it hides the from fragment and adds or shows the target in the parent
     * fragment's child manager under R.id.content. Otherwise it does the same in the activity's
     * manager over android.R.id.content. A null argument, or having neither a parent nor an
     * activity, makes it a no-op. commitAllowingStateLoss lets the switch run even after state is
     * saved, at the cost of the transaction not being restored.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (to != null && from != null) {
            if (getParentFragment() != null) {
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                // add is used only the first time. Later switches find the cached target already
                // added and just show it, so the container never gets duplicates.
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.content, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }

            } else if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    transaction.hide(from).add(android.R.id.content, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Maps the status byte to a screen. Each branch returns early when this fragment is detached,
     * because switchContent needs a parent or an activity to work on.
     */
    private void syncFaceStatus(byte syncStatus, List<FaceRecognitionPhotoDTO> list) {
        switch (FaceSyncStatus.fromCode(syncStatus)) {
            case NOT_UPLOADED:
                if(!isAdded()){
                    return;
                }
                if (fragment == null) {
                    fragment = AccessControlFaceStatusFragment.newInstance();
                }
                switchContent(this, fragment);
                break;
            case UPLOAD_SUCCEED:
                if(!isAdded()){
                    return;
                }
                if (fragment1 == null) {
                    fragment1 = AccessControlFaceStatusFragment1.newInstance();
                }
                switchContent(this, fragment1);
                break;
            case CHECKING:
                if(!isAdded()){
                    return;
                }
                // Checking shows another instance of this same class, cached in fragment2, and
                // hides the current one.
                if (fragment2 == null) {
                    fragment2 = AccessControlFaceStatusFragment2.newInstance();
                }
                switchContent(this, fragment2);
                break;
            case CHECK_FAILURE:
                // With one photo, a failed check goes to AccessControlFaceStatusFragment4. With
                // two photos, the second entry decides. For example, with [CHECK_FAILURE,
                // UPLOAD_SUCCEED] and is_i_know false, the user goes to
                // AccessControlFaceStatusFragment3. Any other count, or a second status other than
                // UPLOAD_SUCCEED, leaves the current screen in place.
                if (list.size() == 1) {
                    if(!isAdded()){
                        return;
                    }
                    if (fragment4 == null) {
                        fragment4 = AccessControlFaceStatusFragment4.newInstance();
                    }
                    switchContent(this, fragment4);
                } else if (list.size() == 2) {
                    FaceRecognitionPhotoDTO bean = list.get(1);
                    if (bean != null && bean.getSyncStatus() != null) {
                        byte status = FaceSyncStatus.UPLOAD_SUCCEED.getCode();
                        if (status == bean.getSyncStatus()) {
                            // Defaults to false, so the notice screen keeps appearing until
                            // AccessControlFaceStatusFragment3's finish button stores true under
                            // the same key.
                            boolean isKnown = Stash.getBoolean("is_i_know", false);
                            if (isKnown) {
                                if(!isAdded()){
                                    return;
                                }
                                if (fragment1 == null) {
                                    fragment1 = AccessControlFaceStatusFragment1.newInstance();
                                }
                                switchContent(this, fragment1);
                            } else {
                                if(!isAdded()){
                                    return;
                                }

                                if (fragment3 == null) {
                                    fragment3 = AccessControlFaceStatusFragment3.newInstance();
                                }
                                switchContent(this, fragment3);
                                Stash.getBoolean("is_i_know", true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the photo-list request is handled, and both DONE and QUIT hide the refresh progress. On
     * QUIT, the retry dialog appears only when the network helper reports no connection; otherwise
     * the quit passes silently.
     */
    private void onRequestStateChanged(RestRequestBase request, RestRequestBase.RestState requestState){
        switch (request.getId()){
            case Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID:
                switch (requestState){
                    case DONE:
                        hideProgress();
                        break;
                    case QUIT:
                        hideProgress();
                        if (!TaltevoApp.getNetHelper().isConnected()) {
                            if (mNetworkFailDialog == null) {
                                // Retry re-sends the request without touching isRefresh. A retried
                                // refresh therefore still switches screens on success, while a
                                // retried initial load does not.
                                mNetworkFailDialog = new AlertDialog.Builder(getContext()).setTitle("提示")
                                        .setMessage("网络连接失败，请点击重试")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("重试", (dialog, which) -> mHandler.listFacialRecognitionPhotoByUser())
                                        .create();
                            }

                            mNetworkFailDialog.show();
                        }

                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * The boolean goes back through the handler's onError: the photo-list id yields true and every
     * other id yields false.
     */
    private boolean onRequestError(RestRequestBase request, int errorCode, String errorMessage){
        switch (request.getId()){
            case Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID:

                return true;
        }

        return false;
    }

    /**
     * Any request code is accepted. On RESULT_OK, and only when nested in a parent fragment, it
     * replaces everything in R.id.content with a fresh instance of this class. That drops this
     * instance and any screens it switched to, and the new instance reloads the photo list in its
     * onActivityCreated. Other result codes, or a standalone host, do nothing.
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
