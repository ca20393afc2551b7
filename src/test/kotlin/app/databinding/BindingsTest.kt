/*
 * Runs under Robolectric with the app's AppContext. pairs() turns each text table into a layout
 * name, a layout id and a binding class, and resolves them all before its loop starts, so a
 * misspelt layout or class fails before any layout of that table is checked. The single test
 * inflates every data-binding layout and checks its exact class. It also re-binds a second
 * inflation by its root tag, runs the pending bindings and checks the view fields. View bindings
 * are bound by reflection and checked the same way.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import appbase.AppContext
import com.tyginc.ushowface.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/**
 * Every data-binding layout inflates through DataBindingUtil into the binding class the app's mapper
 * gives for it, and every view binding with bind() binds its layout; each view field is present
 * and of its declared type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContext::class)
class BindingsTest {
    // layout -> binding the mapper builds (a "p." prefix: pelralix.databinding, else app.databinding)
    private val dataBindings = """
        activity_about_us AboutUsBinding2, activity_account_log_off AccountLogOffBinding,
        activity_account_security BindPhoneBinding, activity_ai_make_result AIMakeResultBinding2,
        activity_bind_phone BindPhoneActivityBindingImpl, activity_camera CameraCaptureBinding,
        activity_camera_result CameraResultActivityBinding, activity_change_sex ChangeSexBinding2,
        activity_change_sex_result ChangeSexResultBinding2, activity_change_young ChangeYoungActivityBinding,
        activity_change_young_result ChangeYoungResultBinding2, activity_collect_detial CollectedListBindingImpl,
        activity_compilation_viewpager CompilationViewPagerBinding, activity_course_video CourseVideoBindingImpl,
        activity_custom_make CustomMakeBinding, activity_cut_video CutVideoBindingImpl,
        activity_cut_video_cover CutVideoCoverBinding, activity_email_login EmailLoginActivityBindingImpl,
        activity_feedback FeedBackActivityBinding, activity_feedback_detial FeedbackItemBinding,
        activity_feedback_list RefreshViewBinding, activity_guide GuideBinding2,
        activity_language_set FrameRecyclerBinding, activity_main MainActivityBinding,
        activity_material_submission MaterialSubmissionBinding, activity_matting MattingActivityBinding2,
        activity_matting_result MattingResultBindingImpl, activity_my_collect MyCollectBinding,
        activity_my_composition MyCompositionBindingImpl, activity_mycomposition_video_list MyCompositionVideoListBinding2,
        activity_one_inch_id_photo OneInchPhotoBinding, activity_onekey_login OneKeyLoginBinding2,
        activity_pay PayActivityBinding, activity_play SingleFrameBinding,
        activity_portray_person_detial PortrayPersonDetailBinding, activity_portray_person_result PortrayPersonResultBinding2,
        activity_portray_person_works_detial PortrayWorksDetailBindingImpl, activity_search SearchBinding,
        activity_search_result SearchResultActivityBindingImpl, activity_set SetBindingImpl,
        activity_splash FrameBinding, activity_style_list StyleListActivityBinding,
        activity_video_detial VideoDetailBinding2, activity_wait_upload_photo WaitUploadPhotoActivityBindingImpl,
        activity_what_use_work WhatUseWorkContentBinding, dialog_ai_result_save ResultActionsBinding,
        dialog_ai_work_complete ConverTipDialogBinding, dialog_audit_failed ConfirmDialogBindingImpl,
        dialog_bind_phone BindPhoneDialogBindingImpl, dialog_couple_make_face CoupleMakeFaceDialogBinding2,
        dialog_delete_material AvatarDialogBindingImpl, dialog_delete_template SimpleDialogBinding,
        dialog_extract_video ExtractVideoBinding, dialog_face_identify ErrorTipsDialogBinding,
        dialog_give_up_pay VipDialogBinding, dialog_high_opinion RateDialogBinding,
        dialog_instructions_use ConfirmDialogBinding2, dialog_logout_tips ThreeButtonDialogBinding,
        dialog_more MoreDialogBinding2, dialog_other_login OtherLoginDialogBinding2,
        dialog_pay PayDialogBinding4, dialog_phone_login PhoneLoginDialogBinding2,
        dialog_photo_example PhotoExampleDialogBindingImpl, dialog_portray_works PortrayWorksDialogBinding,
        dialog_portray_works_download ExportProgressBindingImpl, dialog_report ReportDialogBinding2,
        dialog_service_term ServiceTermBinding2, dialog_share ShareDialogContentBinding,
        dialog_start_make_face StartMakeFaceDialogBinding2, dialog_term_service_tips TipsDialogBinding,
        dialog_unlock_member PayDialogBinding2, dialog_update_app UpdateAppDialogBinding,
        dialog_upload_file_error ErrorDialogBindingImpl, dialog_video_template_exaple VideoTemplateDialogBindingImpl,
        dialog_vip_ad VipDialogBinding2, dialog_wait_cancel StopDialogBinding,
        dialog_work_complete_leave ConfirmDialogBinding, fragment_custom_template TemplateFragmentBinding,
        fragment_home HomeBinding2, fragment_mine MineFragmentBinding, fragment_paint BannerTabBinding,
        fragment_play VideoListBinding, vip_activty_price_list_item VipPriceViewBinding,
        vip_dialog_price_list_item VipPriceBinding, activity_add_audio_list p.AddAudioListBinding,
        activity_cut_picture p.CutPictureBinding, activity_dh_ai_make_result p.DHAIMakeResultBinding,
        activity_dh_camera p.CameraActivityBinding, activity_dh_wait_upload_photo p.WaitUploadPhotoActivityBindingImpl,
        activity_digital_human p.PelraLixHomeBindingImpl, activity_digital_human_add_materials p.PelraLixAddMaterialsBindingImpl,
        dialog_delete_photo p.ConfirmDialogBindingImpl, dialog_dh_ai_work_failtrue p.ImageFilterDialogBindingImpl,
        dialog_dh_photo_example p.DialogExampleBindingImpl, dialog_dh_wait_cancel p.ConfirmDialogBindingImpl2,
        dialog_dub_sel p.VoiceSelectDialogBindingImpl, fragment_dub p.ListEmptyBindingImpl"""

    // layout -> view binding bound with its static bind(View)
    private val viewBindings = """
        base_refresh_layout BaseRefreshLayoutBinding, composition_list_item ImageItemBinding,
        home_content_list_item VideoItemBinding, mine_material_list_item AvatarItemBinding,
        beauty_collection_list_item BeautyCollectionBinding, feedback_list_item FeedBackBinding,
        one_inch_id_photo_list_item FilterViewBinding, video_detial_list_item FrameImageBinding,
        mine_list_item FrameLayoutBinding, share_list_item FrameTextBinding,
        dialog_report_reason_list_item FrameTextBinding2, mycomposition_video_result_list_item ItemViewBinding,
        dialog_img_list_item PhotoFrameBinding, portray_works_list_item databinding.PortrayWorksListItemBinding"""

    /**
     * The table is split on commas, each entry is trimmed, then split on single spaces. The
     * newlines and indentation of the raw strings therefore do not matter, but the two words of an
     * entry must be exactly one space apart.
     */
    private fun pairs(table: String) = table.split(',').map { it.trim().split(' ') }.map { (layout, name) ->
        val cls = when {
            // The prefix check runs before the dot check, since a "p." name also contains a dot
            // and would otherwise be loaded as a class named p.X.
            name.startsWith("p.") -> "pelralix.databinding." + name.removePrefix("p.")
            // Any other dotted name is taken as a full class name; for example,
            // "databinding.PortrayWorksListItemBinding" loads exactly that class.
            name.contains('.') -> name
            else -> "app.databinding.$name"
        }
        // getField throws NoSuchFieldException for a layout name R does not have, and
        // Class.forName throws ClassNotFoundException for an unknown class.
        Triple(layout, R.layout::class.java.getField(layout).getInt(null), Class.forName(cls))
    }

    /** Each public view field the binding class (or its bases) declares is set and of its type. */
    private fun assertViews(binding: Any, what: String) {
        // declaredFields lists only one class's own fields, hence the walk up the superclasses.
        // The walk stops before ViewDataBinding or Object, so fields those two declare are not
        // checked.
        var c: Class<*>? = binding.javaClass
        while (c != null && c != ViewDataBinding::class.java && c != Any::class.java) {
            c.declaredFields.filter {
                // Only public instance fields whose declared type is View or a subclass are
                // checked; binding variables and other fields are skipped.
                Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type)
            }.forEach {
                val view = it.get(binding)
                assertNotNull("$what.${it.name}", view)
                // A view of the wrong type fails with a message naming its actual class.
                assertTrue("$what.${it.name} is ${view.javaClass.name}", it.type.isInstance(view))
            }
            c = c.superclass
        }
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Layouts are inflated against AppTheme so any theme attributes they use resolve against
        // it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The parent only supplies layout params. Every inflate passes false, so nothing is added
        // to it and one parent serves all layouts.
        val parent = FrameLayout(context)
        for ((name, layout, cls) in pairs(dataBindings)) {
            // A failing inflate is rethrown as an AssertionError whose message is the layout name
            // and whose cause is the original error.
            val binding = runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false) }
                .getOrElse { throw AssertionError(name, it) }
            // The class must match exactly, so the table has to name the generated implementation
            // class wherever the mapper builds one, not its abstract base.
            assertEquals(cls, binding.javaClass)
            // Bound by its root tag alone, the mapper finds the same layout and binding.
            assertEquals(cls, DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layout, parent, false))!!.javaClass)
            // A freshly inflated binding has not yet run its expressions, so it must report
            // pending work. executePendingBindings runs them at once on this thread and must leave
            // none.
            assertTrue(cls.simpleName, binding.hasPendingBindings())
            binding.executePendingBindings()
            assertFalse(cls.simpleName, binding.hasPendingBindings())
            assertViews(binding, cls.simpleName)
        }
        for ((name, layout, cls) in pairs(viewBindings)) {
            // bind is static, so invoke gets a null receiver. A missing method, or a bind that
            // throws and is wrapped by reflection, is rethrown with the layout name, as in the
            // inflate case.
            val binding = runCatching { cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layout, parent, false)) }
                .getOrElse { throw AssertionError(name, it) }
            assertViews(binding, cls.simpleName)
        }
    }
}
