/*
 * Binds the views of the fragment_water_mark_debug layout, rooted at a LinearLayoutCompat, to
 * typed final fields. These are a Button, a CheckBox, an EditText, a GridImageContainer, an
 * ImageView, nine RadioButtons and an XRadioGroup. The inflate overloads produce the root and hand
 * it to bind. bind resolves fifteen child ids one at a time and either builds the binding or
 * throws a NullPointerException for the first id it could not resolve. The binding holds only
 * these references, set once in the constructor.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.GridImageContainer;
import com.taltevo.android.sdk.widget.XRadioGroup;

public final class FragmentWaterMarkDebugBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot(); it is not one of the fifteen looked-up views.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Button btnClearAll;

    @NonNull
    public final CheckBox cbDebugMode;

    @NonNull
    public final EditText etMarkText;

    @NonNull
    public final GridImageContainer imageKeeper;

    @NonNull
    public final ImageView mediaTypeChooser;

    /**
     * rb1 through rb9 are each bound from their own id, rb_1 to rb_9. They are separate fields,
     * not an array, so code that treats them as a set must list all nine.
     */
    @NonNull
    public final RadioButton rb1;

    @NonNull
    public final RadioButton rb2;

    @NonNull
    public final RadioButton rb3;

    @NonNull
    public final RadioButton rb4;

    @NonNull
    public final RadioButton rb5;

    @NonNull
    public final RadioButton rb6;

    @NonNull
    public final RadioButton rb7;

    @NonNull
    public final RadioButton rb8;

    @NonNull
    public final RadioButton rb9;

    /**
     * rgPosition is bound by its own id; bind checks only that it exists and has the XRadioGroup
     * type, not how the nine RadioButtons relate to it.
     */
    @NonNull
    public final XRadioGroup rgPosition;

    /**
     * Only bind calls this, and only with all fifteen views found, so every public field is
     * non-null.
     */
    private FragmentWaterMarkDebugBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnClearAll,
                                          @NonNull CheckBox cbDebugMode, @NonNull EditText etMarkText,
                                          @NonNull GridImageContainer imageKeeper, @NonNull ImageView mediaTypeChooser,
                                          @NonNull RadioButton rb1, @NonNull RadioButton rb2,
                                          @NonNull RadioButton rb3, @NonNull RadioButton rb4,
                                          @NonNull RadioButton rb5, @NonNull RadioButton rb6,
                                          @NonNull RadioButton rb7, @NonNull RadioButton rb8,
                                          @NonNull RadioButton rb9, @NonNull XRadioGroup rgPosition) {
        this.rootView = rootView;
        this.btnClearAll = btnClearAll;
        this.cbDebugMode = cbDebugMode;
        this.etMarkText = etMarkText;
        this.imageKeeper = imageKeeper;
        this.mediaTypeChooser = mediaTypeChooser;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.rb5 = rb5;
        this.rb6 = rb6;
        this.rb7 = rb7;
        this.rb8 = rb8;
        this.rb9 = rb9;
        this.rgPosition = rgPosition;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaterMarkDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaterMarkDebugBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root that bind
        // expects; attaching, if requested, is a separate addView call.
        View root = inflater.inflate(R.layout.fragment_water_mark_debug, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWaterMarkDebugBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // The fifteen lookups run top to bottom and id is updated before each, so a break leaves
        // id on the first absent view. With rb_4 and rb_7 both absent, rb_4 is reported and rb_7
        // is never searched.
        missingId: {
            id = R.id.btn_clear_all;
            Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
            if (btnClearAll == null) {
                break missingId;
            }

            id = R.id.cb_debug_mode;
            CheckBox cbDebugMode = ViewBindings.findChildViewById(rootView, id);
            if (cbDebugMode == null) {
                break missingId;
            }

            id = R.id.et_mark_text;
            EditText etMarkText = ViewBindings.findChildViewById(rootView, id);
            if (etMarkText == null) {
                break missingId;
            }

            id = R.id.image_keeper;
            // The lookup is generic and casts to GridImageContainer; a view with image_keeper but
            // of a different class throws ClassCastException at this assignment.
            GridImageContainer imageKeeper = ViewBindings.findChildViewById(rootView, id);
            if (imageKeeper == null) {
                break missingId;
            }

            id = R.id.media_type_chooser;
            ImageView mediaTypeChooser = ViewBindings.findChildViewById(rootView, id);
            if (mediaTypeChooser == null) {
                break missingId;
            }

            id = R.id.rb_1;
            RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
            if (rb1 == null) {
                break missingId;
            }

            id = R.id.rb_2;
            RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
            if (rb2 == null) {
                break missingId;
            }

            id = R.id.rb_3;
            RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }

            id = R.id.rb_4;
            RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
            if (rb4 == null) {
                break missingId;
            }

            id = R.id.rb_5;
            RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
            if (rb5 == null) {
                break missingId;
            }

            id = R.id.rb_6;
            RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
            if (rb6 == null) {
                break missingId;
            }

            id = R.id.rb_7;
            RadioButton rb7 = ViewBindings.findChildViewById(rootView, id);
            if (rb7 == null) {
                break missingId;
            }

            id = R.id.rb_8;
            RadioButton rb8 = ViewBindings.findChildViewById(rootView, id);
            if (rb8 == null) {
                break missingId;
            }

            id = R.id.rb_9;
            RadioButton rb9 = ViewBindings.findChildViewById(rootView, id);
            if (rb9 == null) {
                break missingId;
            }

            id = R.id.rg_position;
            XRadioGroup rgPosition = ViewBindings.findChildViewById(rootView, id);
            if (rgPosition == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat only after all lookups succeed, so a root of
            // another type surfaces as ClassCastException, not as the missing-view error.
            return new FragmentWaterMarkDebugBinding((LinearLayoutCompat) rootView, btnClearAll, cbDebugMode,
                    etMarkText, imageKeeper, mediaTypeChooser, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rgPosition);
        }
        // Reached only via a break; getResourceName maps id to a name, such as one ending in
        // id/rg_position, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
