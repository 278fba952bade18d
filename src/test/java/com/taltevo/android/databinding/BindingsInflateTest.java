/*
 * Inflates every view binding class in a fixed list by reflection, using an inflater from a
 * running MainActivity. It checks that each root has the type getRoot declares and that no public
 * instance field, one per bound view, is left null. Failures are gathered per binding instead of
 * stopping at the first, so a single run reports every broken layout.
 */
package com.taltevo.android.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.taltevo.android.vendor.main.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * Each class here must be a generated binding with a public static inflate(LayoutInflater) and
     * a getRoot(). A class without them makes getMethod throw NoSuchMethodException, which is not
     * caught and ends the whole test. Adding a class to this list is all it takes to cover its
     * layout.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityOaContactsV7DepartmentSelectBinding.class,
            ActivityOaContactsV7JobLevelSelectBinding.class,
            ActivityOaContactsV7JobPositionDepartmentSelectBinding.class,
            ActivityOaContactsV7JobPositionSelectBinding.class,
            ActivityOaContactsV7LabelMembersBinding.class,
            ActivityOaContactsV7LabelSelectBinding.class,
            ActivityOaContactsV7SearchBinding.class,
            ActivitySignUpBinding.class,
            ActivitySignUpChoiceRegionBinding.class,
            ActivitySlideAppViewerBinding.class,
            ActivitySmartCardNewBinding.class,
            ActivitySmartCardPreferenceBinding.class,
            FormComponentViewerMediaHorizontalBinding.class,
            FormComponentViewerMediaVerticalBinding.class,
            FormComponentViewerMultilineVerticalBinding.class,
            FormComponentViewerMultiswitchHorizontalBinding.class,
            FormComponentViewerRefundChargingDetailBinding.class,
            FormComponentViewerSignatureHorizontalBinding.class,
            FormComponentViewerSignatureVerticalBinding.class,
            FormComponentViewerSinglelineHorizontalBinding.class,
            FormComponentViewerSinglelineVerticalBinding.class,
            FragmentFilemanagerDownloadAndOpenBinding.class,
            FragmentFilemanagerIdnexBinding.class,
            FragmentFilemanagerIndexSearchBinding.class,
            FragmentFilemanagerOpenFileBinding.class,
            FragmentFilemanagerVideoBinding.class,
            FragmentFilemanagerViewerBinding.class,
            FragmentFilemanagerX5WebviewBinding.class,
            FragmentFormAttachmentsBinding.class,
            FragmentFormDebugBinding.class,
            FragmentFormSelectedUsersBinding.class,
            FragmentLogonBinding.class,
            FragmentMapDebugBinding.class,
            FragmentMyAnnouncementBinding.class,
            FragmentMyForumBinding.class,
            FragmentMyNewsFeedBinding.class,
            FragmentMyPostBinding.class,
            FragmentNcListBinding.class,
            FragmentNcpApproveBinding.class,
            FragmentNewServiceAllianceBinding.class,
            FragmentOaContactsDebugBinding.class,
            FragmentOaContactsV7Binding.class,
            FragmentVoteDetailBinding.class,
            FragmentWarehouseAddBinding.class,
            FragmentWaterMarkDebugBinding.class,
            FragmentWebviewBinding.class,
            FragmentWebviewNestedBinding.class,
            LayoutSearchFrameBinding.class,
            LayoutSectionlistviewPreviewBinding.class,
            LayoutSelectTrusteePopupViewBinding.class,
            LayoutSimpleStringChoserItemBinding.class,
            LayoutSmartCardBarCodeLandscapeBinding.class,
            LayoutSmartCardPreferenceHeaderBinding.class,
            LayoutSmartCardQrCodeLandscapeBinding.class,
            LayoutSmartCardSettingSwitchItemBinding.class
    };

    /** Each binding inflates its own layout and finds every view it binds, of its type. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The activity's inflater carries the activity's theme, so theme attributes in the layouts
        // can resolve as they would on a real screen.
        LayoutInflater inflater = Robolectric.buildActivity(MainActivity.class).setup().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        for (Class<?> type : BINDINGS) {
            try {
                // inflate is static, so it is invoked with a null receiver; it inflates the layout
                // with no parent.
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                View root = binding.getRoot();
                // getMethod picks the getRoot with the most specific return type, such as a
                // LinearLayout, rather than the View of the interface, so this checks the layout's
                // real root class.
                if (!type.getMethod("getRoot").getReturnType().isInstance(root)) {
                    failures.add(type.getSimpleName() + ": root is " + root);
                }
                // getFields returns public fields only, inherited ones included; statics are
                // skipped, which leaves the binding's view fields.
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(type.getSimpleName() + ": " + field.getName() + " is null");
                    }
                }
            } catch (InvocationTargetException e) {
                // An exception thrown inside inflate arrives wrapped. Its cause, such as an
                // inflation error, is recorded and the loop moves on to the next binding.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message lists each failure on its own line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
