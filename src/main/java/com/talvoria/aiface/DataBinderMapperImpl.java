/*
 * Resolves Android layout resource ids to the generated data-binding classes for this module's
 * activities, dialogs, fragments and list items. A static SparseIntArray turns each R.layout id
 * into a local number from 1 to 84. getDataBinder reads that number, requires the root view to
 * carry an exact String tag, splits the number into groups of fifty and builds the binding class
 * that a switch picks. collectDependencies returns mappers from two other modules, and getLayoutId
 * hands a tag plus the same shared table to a static helper in one of them. Layouts missing from
 * the table, and multi-root views, yield null rather than an exception.
 */
package com.talvoria.aiface;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PhotoExampleDialogBindingImpl;
import app.databinding.AboutUsBinding2;
import app.databinding.MattingResultBindingImpl;
import app.databinding.SetBindingImpl;
import app.databinding.AvatarDialogBindingImpl;
import app.databinding.StopDialogBinding;
import app.databinding.CourseVideoBindingImpl;
import app.databinding.PortrayWorksDialogBinding;
import app.databinding.CustomMakeBinding;
import app.databinding.MyCollectBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameRecyclerBinding;
import app.databinding.ConverTipDialogBinding;
import app.databinding.SimpleDialogBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.AccountLogOffBinding;
import app.databinding.ExportProgressBindingImpl;
import app.databinding.CutVideoBindingImpl;
import app.databinding.MyCompositionBindingImpl;
import app.databinding.StyleListActivityBinding;
import app.databinding.ExtractVideoBinding;
import app.databinding.BindPhoneBinding;
import app.databinding.ReportDialogBinding2;
import app.databinding.CutVideoCoverBinding;
import app.databinding.MyCompositionVideoListBinding2;
import app.databinding.VideoDetailBinding2;
import app.databinding.ErrorTipsDialogBinding;
import app.databinding.AIMakeResultBinding2;
import app.databinding.BindPhoneActivityBindingImpl;
import app.databinding.EmailLoginActivityBindingImpl;
import app.databinding.OneInchPhotoBinding;
import app.databinding.WaitUploadPhotoActivityBindingImpl;
import app.databinding.VipDialogBinding;
import app.databinding.ServiceTermBinding2;
import app.databinding.TemplateFragmentBinding;
import app.databinding.VipPriceViewBinding;
import app.databinding.FeedBackActivityBinding;
import app.databinding.OneKeyLoginBinding2;
import app.databinding.WhatUseWorkContentBinding;
import app.databinding.RateDialogBinding;
import app.databinding.ShareDialogContentBinding;
import app.databinding.ResultActionsBinding;
import app.databinding.CameraCaptureBinding;
import app.databinding.HomeBinding2;
import app.databinding.VipPriceBinding;
import app.databinding.FeedbackItemBinding;
import app.databinding.PayActivityBinding;
import app.databinding.StartMakeFaceDialogBinding2;
import app.databinding.CameraResultActivityBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.RefreshViewBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.TipsDialogBinding;
import app.databinding.MineFragmentBinding;
import app.databinding.ChangeSexBinding2;
import app.databinding.ThreeButtonDialogBinding;
import app.databinding.GuideBinding2;
import app.databinding.PortrayPersonDetailBinding;
import app.databinding.PayDialogBinding2;
import app.databinding.ChangeSexResultBinding2;
import app.databinding.MoreDialogBinding2;
import app.databinding.BannerTabBinding;
import app.databinding.PortrayPersonResultBinding2;
import app.databinding.UpdateAppDialogBinding;
import app.databinding.ChangeYoungActivityBinding;
import app.databinding.OtherLoginDialogBinding2;
import app.databinding.VideoListBinding;
import app.databinding.MainActivityBinding;
import app.databinding.PortrayWorksDetailBindingImpl;
import app.databinding.ErrorDialogBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ChangeYoungResultBinding2;
import app.databinding.PayDialogBinding4;
import app.databinding.MaterialSubmissionBinding;
import app.databinding.SearchBinding;
import app.databinding.BindPhoneDialogBindingImpl;
import app.databinding.VideoTemplateDialogBindingImpl;
import app.databinding.CollectedListBindingImpl;
import app.databinding.PhoneLoginDialogBinding2;
import app.databinding.MattingActivityBinding2;
import app.databinding.SearchResultActivityBindingImpl;
import app.databinding.CoupleMakeFaceDialogBinding2;
import app.databinding.VipDialogBinding2;
import app.databinding.CompilationViewPagerBinding;

/**
 * Subclass of the androidx DataBinderMapper, so the data binding runtime calls these overrides
 * with raw layout ids, root views and tags. Every lookup goes through the static
 * INTERNAL_LAYOUT_ID_LOOKUP table, and the class keeps no instance fields, so any two instances
 * answer every call identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 84 with no gap and no repeat. getDataBinder derives its switch
   * group from them, so 1 through 50 must stay cases of the first switch and 51 onward cases of
   * the second. Zero is never assigned because SparseIntArray.get answers 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTLOGOFF = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 3;

  private static final int LAYOUT_ACTIVITYAIMAKERESULT = 4;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYCAMERA = 6;

  private static final int LAYOUT_ACTIVITYCAMERARESULT = 7;

  private static final int LAYOUT_ACTIVITYCHANGESEX = 8;

  private static final int LAYOUT_ACTIVITYCHANGESEXRESULT = 9;

  private static final int LAYOUT_ACTIVITYCHANGEYOUNG = 10;

  private static final int LAYOUT_ACTIVITYCHANGEYOUNGRESULT = 11;

  private static final int LAYOUT_ACTIVITYCOLLECTDETIAL = 12;

  private static final int LAYOUT_ACTIVITYCOMPILATIONVIEWPAGER = 13;

  private static final int LAYOUT_ACTIVITYCOURSEVIDEO = 14;

  private static final int LAYOUT_ACTIVITYCUSTOMMAKE = 15;

  private static final int LAYOUT_ACTIVITYCUTVIDEO = 16;

  private static final int LAYOUT_ACTIVITYCUTVIDEOCOVER = 17;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 18;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 19;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETIAL = 20;

  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 21;

  private static final int LAYOUT_ACTIVITYGUIDE = 22;

  private static final int LAYOUT_ACTIVITYLANGUAGESET = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMATERIALSUBMISSION = 25;

  private static final int LAYOUT_ACTIVITYMATTING = 26;

  private static final int LAYOUT_ACTIVITYMATTINGRESULT = 27;

  private static final int LAYOUT_ACTIVITYMYCOLLECT = 28;

  private static final int LAYOUT_ACTIVITYMYCOMPOSITION = 29;

  private static final int LAYOUT_ACTIVITYMYCOMPOSITIONVIDEOLIST = 30;

  private static final int LAYOUT_ACTIVITYONEINCHIDPHOTO = 31;

  private static final int LAYOUT_ACTIVITYONEKEYLOGIN = 32;

  private static final int LAYOUT_ACTIVITYPAY = 33;

  private static final int LAYOUT_ACTIVITYPLAY = 34;

  private static final int LAYOUT_ACTIVITYPORTRAYPERSONDETIAL = 35;

  private static final int LAYOUT_ACTIVITYPORTRAYPERSONRESULT = 36;

  private static final int LAYOUT_ACTIVITYPORTRAYPERSONWORKSDETIAL = 37;

  private static final int LAYOUT_ACTIVITYSEARCH = 38;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 39;

  private static final int LAYOUT_ACTIVITYSET = 40;

  private static final int LAYOUT_ACTIVITYSPLASH = 41;

  private static final int LAYOUT_ACTIVITYSTYLELIST = 42;

  private static final int LAYOUT_ACTIVITYVIDEODETIAL = 43;

  private static final int LAYOUT_ACTIVITYWAITUPLOADPHOTO = 44;

  private static final int LAYOUT_ACTIVITYWHATUSEWORK = 45;

  /**
   * Dialog layouts continue the same count right after the activity layouts. This first one, 46,
   * still falls in the first group, since (46 - 1) / 50 is 0.
   */
  private static final int LAYOUT_DIALOGAIRESULTSAVE = 46;

  private static final int LAYOUT_DIALOGAIWORKCOMPLETE = 47;

  private static final int LAYOUT_DIALOGAUDITFAILED = 48;

  private static final int LAYOUT_DIALOGBINDPHONE = 49;

  /**
   * 50 is the last number of the first group: (50 - 1) / 50 = 0, so its case is the final one in
   * the first switch.
   */
  private static final int LAYOUT_DIALOGCOUPLEMAKEFACE = 50;

  /**
   * 51 opens the second group: (51 - 1) / 50 = 1, so this constant and every later one must be
   * handled by the second switch in getDataBinder, not the first.
   */
  private static final int LAYOUT_DIALOGDELETEMATERIAL = 51;

  private static final int LAYOUT_DIALOGDELETETEMPLATE = 52;

  private static final int LAYOUT_DIALOGEXTRACTVIDEO = 53;

  private static final int LAYOUT_DIALOGFACEIDENTIFY = 54;

  private static final int LAYOUT_DIALOGGIVEUPPAY = 55;

  private static final int LAYOUT_DIALOGHIGHOPINION = 56;

  private static final int LAYOUT_DIALOGINSTRUCTIONSUSE = 57;

  private static final int LAYOUT_DIALOGLOGOUTTIPS = 58;

  private static final int LAYOUT_DIALOGMORE = 59;

  private static final int LAYOUT_DIALOGOTHERLOGIN = 60;

  private static final int LAYOUT_DIALOGPAY = 61;

  private static final int LAYOUT_DIALOGPHONELOGIN = 62;

  private static final int LAYOUT_DIALOGPHOTOEXAMPLE = 63;

  private static final int LAYOUT_DIALOGPORTRAYWORKS = 64;

  private static final int LAYOUT_DIALOGPORTRAYWORKSDOWNLOAD = 65;

  private static final int LAYOUT_DIALOGREPORT = 66;

  private static final int LAYOUT_DIALOGSERVICETERM = 67;

  private static final int LAYOUT_DIALOGSHARE = 68;

  private static final int LAYOUT_DIALOGSTARTMAKEFACE = 69;

  private static final int LAYOUT_DIALOGTERMSERVICETIPS = 70;

  private static final int LAYOUT_DIALOGUNLOCKMEMBER = 71;

  private static final int LAYOUT_DIALOGUPDATEAPP = 72;

  private static final int LAYOUT_DIALOGUPLOADFILEERROR = 73;

  private static final int LAYOUT_DIALOGVIDEOTEMPLATEEXAPLE = 74;

  private static final int LAYOUT_DIALOGVIPAD = 75;

  private static final int LAYOUT_DIALOGWAITCANCEL = 76;

  private static final int LAYOUT_DIALOGWORKCOMPLETELEAVE = 77;

  /**
   * Fragment layouts follow the dialogs in the same numbering. All five, 78 through 82, fall in
   * the second group.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMTEMPLATE = 78;

  private static final int LAYOUT_FRAGMENTHOME = 79;

  private static final int LAYOUT_FRAGMENTMINE = 80;

  private static final int LAYOUT_FRAGMENTPAINT = 81;

  private static final int LAYOUT_FRAGMENTPLAY = 82;

  private static final int LAYOUT_VIPACTTYPRICELISTITEM = 83;

  /**
   * 84 is the highest number: (84 - 1) / 50 = 1, so the second switch covers 51 through 84. A new
   * constant from 85 to 100 would still need a case in that second switch. One of 101 or more
   * would give a group index of 2, which no branch checks, so getDataBinder would return null for
   * it.
   */
  private static final int LAYOUT_VIPDIALOGPRICELISTITEM = 84;

  /**
   * Shared by getDataBinder and getLayoutId. Keys are R.layout resource ids and values are the
   * local numbers above. The initial capacity of 84 equals the number of put calls in the static
   * block, so the array does not grow while it is filled. The static block fills it during class
   * initialization, before any method of this class can read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // Each put pairs one layout resource with one local number. SparseIntArray.put replaces an
    // existing value, so putting the same layout id twice would keep only the later number. A
    // layout left out of this block is not an error anywhere: getDataBinder simply returns null
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_log_off, LAYOUT_ACTIVITYACCOUNTLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_make_result, LAYOUT_ACTIVITYAIMAKERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_result, LAYOUT_ACTIVITYCAMERARESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_sex, LAYOUT_ACTIVITYCHANGESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_sex_result, LAYOUT_ACTIVITYCHANGESEXRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_young, LAYOUT_ACTIVITYCHANGEYOUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_young_result, LAYOUT_ACTIVITYCHANGEYOUNGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_detial, LAYOUT_ACTIVITYCOLLECTDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compilation_viewpager, LAYOUT_ACTIVITYCOMPILATIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_video, LAYOUT_ACTIVITYCOURSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_make, LAYOUT_ACTIVITYCUSTOMMAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cut_video, LAYOUT_ACTIVITYCUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cut_video_cover, LAYOUT_ACTIVITYCUTVIDEOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detial, LAYOUT_ACTIVITYFEEDBACKDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_set, LAYOUT_ACTIVITYLANGUAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_material_submission, LAYOUT_ACTIVITYMATERIALSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matting, LAYOUT_ACTIVITYMATTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matting_result, LAYOUT_ACTIVITYMATTINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_composition, LAYOUT_ACTIVITYMYCOMPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mycomposition_video_list, LAYOUT_ACTIVITYMYCOMPOSITIONVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_inch_id_photo, LAYOUT_ACTIVITYONEINCHIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onekey_login, LAYOUT_ACTIVITYONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portray_person_detial, LAYOUT_ACTIVITYPORTRAYPERSONDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portray_person_result, LAYOUT_ACTIVITYPORTRAYPERSONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portray_person_works_detial, LAYOUT_ACTIVITYPORTRAYPERSONWORKSDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_style_list, LAYOUT_ACTIVITYSTYLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detial, LAYOUT_ACTIVITYVIDEODETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wait_upload_photo, LAYOUT_ACTIVITYWAITUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_what_use_work, LAYOUT_ACTIVITYWHATUSEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_result_save, LAYOUT_DIALOGAIRESULTSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_work_complete, LAYOUT_DIALOGAIWORKCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audit_failed, LAYOUT_DIALOGAUDITFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_phone, LAYOUT_DIALOGBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_couple_make_face, LAYOUT_DIALOGCOUPLEMAKEFACE);
    // From dialog_delete_material on, every entry maps into the second group, 51 through 84, and
    // is dispatched by the second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_material, LAYOUT_DIALOGDELETEMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_template, LAYOUT_DIALOGDELETETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extract_video, LAYOUT_DIALOGEXTRACTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_face_identify, LAYOUT_DIALOGFACEIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_give_up_pay, LAYOUT_DIALOGGIVEUPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_high_opinion, LAYOUT_DIALOGHIGHOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_instructions_use, LAYOUT_DIALOGINSTRUCTIONSUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_tips, LAYOUT_DIALOGLOGOUTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_other_login, LAYOUT_DIALOGOTHERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phone_login, LAYOUT_DIALOGPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_example, LAYOUT_DIALOGPHOTOEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_portray_works, LAYOUT_DIALOGPORTRAYWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_portray_works_download, LAYOUT_DIALOGPORTRAYWORKSDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_service_term, LAYOUT_DIALOGSERVICETERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_make_face, LAYOUT_DIALOGSTARTMAKEFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_term_service_tips, LAYOUT_DIALOGTERMSERVICETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_member, LAYOUT_DIALOGUNLOCKMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_file_error, LAYOUT_DIALOGUPLOADFILEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_template_exaple, LAYOUT_DIALOGVIDEOTEMPLATEEXAPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_ad, LAYOUT_DIALOGVIPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_cancel, LAYOUT_DIALOGWAITCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_complete_leave, LAYOUT_DIALOGWORKCOMPLETELEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_template, LAYOUT_FRAGMENTCUSTOMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paint, LAYOUT_FRAGMENTPAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_activty_price_list_item, LAYOUT_VIPACTTYPRICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_dialog_price_list_item, LAYOUT_VIPDIALOGPRICELISTITEM);
  }

  /**
   * Builds a new two-element list on every call, holding mappers from two other modules. The
   * androidx runtime also consults the mappers a mapper lists here. So a layout id that this class
   * answers with null can still be tried against those modules. Removing an entry would cut that
   * module's layouts off from this lookup chain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call constructs new mapper instances rather than reusing stored ones, so nothing
    // created here is shared between calls.
    result.add(new com.talvoria.digitalhumanmodule.DataBinderMapperImpl());
    // This is the same libbase mapper class whose static layoutIdForTag helper getLayoutId calls.
    // This module depends on it both as a listed dependency and as a utility.
    result.add(new com.talvoria.libbase.DataBinderMapperImpl());
    // Callers get a fresh ArrayList each time, so changes they make to it do not carry into later
    // calls.
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into a binding object. The steps are: layout id
   * to local number through the table, a tag check on the root view, a group index from the local
   * number, then a switch that constructs the binding for that layout. It returns null for layouts
   * this module does not list. It throws when the layout is listed but the root view has no tag or
   * the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when the key is absent, which is why no constant uses 0. A
    // layout id that only another module registers is not a key here, so this is 0 and execution
    // skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in the static block pass this guard. Negative results cannot occur,
    // because every stored value is between 1 and 84.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts found in the table. Views of unknown layouts are never
      // inspected, so a missing tag on them causes no exception in this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view has no tag fails here, before either switch runs. The
        // caller receives an exception rather than a null binding.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50, starting at id 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: dialog_delete_material maps to 51, so (51 - 1) / 50 = 1 and the second switch
      // handles it. dialog_couple_make_face maps to 50, giving 49 / 50 = 0 and the first switch.
      // Integer division truncates, so 1 to 50 give 0 and 51 to 100 give 1.
      if (methodIndex == 0) {
        // Cases 1 through 50, from activity_about_us to dialog_couple_make_face. Each case
        // compares the tag with one fixed string and then either constructs that layout's binding
        // or throws, so no case ever falls through to the next.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYABOUTUS: {
            // The comparison calls equals on the literal, so the tag must be a String with exactly
            // this text. A tag of another type, or one with different text such as a view inflated
            // from some other layout, goes to the throw below.
            if ("layout/activity_about_us_0".equals(tag)) {
              return new AboutUsBinding2(component, view);
            }
            // The message names the expected layout and appends the tag that was found. Through
            // string concatenation a non-String tag shows its toString text, which helps identify
            // which view was passed in.
            throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYACCOUNTLOGOFF: {
            if ("layout/activity_account_log_off_0".equals(tag)) {
              return new AccountLogOffBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_account_log_off is invalid. Received: " + tag);
          }
          // The class built for each layout is fixed by its case alone and need not echo the
          // layout name. activity_account_security produces a BindPhoneBinding, which is a
          // different class from the BindPhoneActivityBindingImpl built for activity_bind_phone
          // two cases below.
          case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
            if ("layout/activity_account_security_0".equals(tag)) {
              return new BindPhoneBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAIMAKERESULT: {
            if ("layout/activity_ai_make_result_0".equals(tag)) {
              return new AIMakeResultBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ai_make_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBINDPHONE: {
            if ("layout/activity_bind_phone_0".equals(tag)) {
              // activity_bind_phone builds BindPhoneActivityBindingImpl, while dialog_bind_phone
              // (case 49) builds BindPhoneDialogBindingImpl. The two layouts carry different tags
              // and get different classes, so a view from one never satisfies the other's case.
              return new BindPhoneActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMERA: {
            if ("layout/activity_camera_0".equals(tag)) {
              return new CameraCaptureBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMERARESULT: {
            if ("layout/activity_camera_result_0".equals(tag)) {
              return new CameraResultActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_camera_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHANGESEX: {
            if ("layout/activity_change_sex_0".equals(tag)) {
              return new ChangeSexBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_sex is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHANGESEXRESULT: {
            if ("layout/activity_change_sex_result_0".equals(tag)) {
              return new ChangeSexResultBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_sex_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHANGEYOUNG: {
            if ("layout/activity_change_young_0".equals(tag)) {
              return new ChangeYoungActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_young is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHANGEYOUNGRESULT: {
            if ("layout/activity_change_young_result_0".equals(tag)) {
              return new ChangeYoungResultBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_young_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOLLECTDETIAL: {
            if ("layout/activity_collect_detial_0".equals(tag)) {
              // As in every case, a matching tag passes the component and the root view straight
              // to the binding constructor. How they are used is up to the binding class.
              return new CollectedListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_collect_detial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOMPILATIONVIEWPAGER: {
            if ("layout/activity_compilation_viewpager_0".equals(tag)) {
              return new CompilationViewPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_compilation_viewpager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCOURSEVIDEO: {
            if ("layout/activity_course_video_0".equals(tag)) {
              return new CourseVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_course_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCUSTOMMAKE: {
            if ("layout/activity_custom_make_0".equals(tag)) {
              return new CustomMakeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_custom_make is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCUTVIDEO: {
            if ("layout/activity_cut_video_0".equals(tag)) {
              return new CutVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_cut_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCUTVIDEOCOVER: {
            if ("layout/activity_cut_video_cover_0".equals(tag)) {
              return new CutVideoCoverBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_cut_video_cover is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEMAILLOGIN: {
            if ("layout/activity_email_login_0".equals(tag)) {
              return new EmailLoginActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFEEDBACK: {
            if ("layout/activity_feedback_0".equals(tag)) {
              return new FeedBackActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFEEDBACKDETIAL: {
            if ("layout/activity_feedback_detial_0".equals(tag)) {
              // The tag literal repeats the layout resource name exactly as spelled in the table,
              // including activity_feedback_detial. Renaming a layout file therefore means
              // changing the R.layout key in the static block, this literal and the exception
              // message together, or the case will throw for every view.
              return new FeedbackItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback_detial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFEEDBACKLIST: {
            if ("layout/activity_feedback_list_0".equals(tag)) {
              return new RefreshViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGUIDE: {
            if ("layout/activity_guide_0".equals(tag)) {
              return new GuideBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLANGUAGESET: {
            if ("layout/activity_language_set_0".equals(tag)) {
              return new FrameRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_language_set is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMATERIALSUBMISSION: {
            if ("layout/activity_material_submission_0".equals(tag)) {
              return new MaterialSubmissionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_material_submission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMATTING: {
            if ("layout/activity_matting_0".equals(tag)) {
              return new MattingActivityBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_matting is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMATTINGRESULT: {
            if ("layout/activity_matting_result_0".equals(tag)) {
              return new MattingResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_matting_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYCOLLECT: {
            if ("layout/activity_my_collect_0".equals(tag)) {
              return new MyCollectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYCOMPOSITION: {
            if ("layout/activity_my_composition_0".equals(tag)) {
              return new MyCompositionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_composition is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYCOMPOSITIONVIDEOLIST: {
            if ("layout/activity_mycomposition_video_list_0".equals(tag)) {
              return new MyCompositionVideoListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mycomposition_video_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONEINCHIDPHOTO: {
            if ("layout/activity_one_inch_id_photo_0".equals(tag)) {
              return new OneInchPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_one_inch_id_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONEKEYLOGIN: {
            if ("layout/activity_onekey_login_0".equals(tag)) {
              return new OneKeyLoginBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_onekey_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPAY: {
            if ("layout/activity_pay_0".equals(tag)) {
              return new PayActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLAY: {
            if ("layout/activity_play_0".equals(tag)) {
              // activity_play builds SingleFrameBinding, while fragment_play (case 82) builds
              // VideoListBinding. Their distinct tags keep each view bound to its own class even
              // though the layout names share a word.
              return new SingleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPORTRAYPERSONDETIAL: {
            if ("layout/activity_portray_person_detial_0".equals(tag)) {
              return new PortrayPersonDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_portray_person_detial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPORTRAYPERSONRESULT: {
            if ("layout/activity_portray_person_result_0".equals(tag)) {
              return new PortrayPersonResultBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_portray_person_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPORTRAYPERSONWORKSDETIAL: {
            if ("layout/activity_portray_person_works_detial_0".equals(tag)) {
              return new PortrayWorksDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_portray_person_works_detial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSEARCH: {
            if ("layout/activity_search_0".equals(tag)) {
              return new SearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSEARCHRESULT: {
            if ("layout/activity_search_result_0".equals(tag)) {
              return new SearchResultActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSET: {
            if ("layout/activity_set_0".equals(tag)) {
              return new SetBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new FrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSTYLELIST: {
            if ("layout/activity_style_list_0".equals(tag)) {
              return new StyleListActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_style_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVIDEODETIAL: {
            if ("layout/activity_video_detial_0".equals(tag)) {
              return new VideoDetailBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_detial is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWAITUPLOADPHOTO: {
            if ("layout/activity_wait_upload_photo_0".equals(tag)) {
              return new WaitUploadPhotoActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wait_upload_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWHATUSEWORK: {
            if ("layout/activity_what_use_work_0".equals(tag)) {
              return new WhatUseWorkContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_what_use_work is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGAIRESULTSAVE: {
            if ("layout/dialog_ai_result_save_0".equals(tag)) {
              return new ResultActionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_ai_result_save is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGAIWORKCOMPLETE: {
            if ("layout/dialog_ai_work_complete_0".equals(tag)) {
              return new ConverTipDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_ai_work_complete is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGAUDITFAILED: {
            if ("layout/dialog_audit_failed_0".equals(tag)) {
              // dialog_audit_failed gives ConfirmDialogBindingImpl. dialog_instructions_use and
              // dialog_work_complete_leave, in the second group, give ConfirmDialogBinding2 and
              // ConfirmDialogBinding. The three similarly named classes are each tied to one
              // layout and are not swapped between these cases.
              return new ConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_audit_failed is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBINDPHONE: {
            if ("layout/dialog_bind_phone_0".equals(tag)) {
              return new BindPhoneDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bind_phone is invalid. Received: " + tag);
          }
          // Last case of the first group. Its number, 50, is the upper bound of methodIndex 0.
          case  LAYOUT_DIALOGCOUPLEMAKEFACE: {
            if ("layout/dialog_couple_make_face_0".equals(tag)) {
              return new CoupleMakeFaceDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_couple_make_face is invalid. Received: " + tag);
          }
        }
        // Reached only when the local number is between 1 and 50 but has no case above. With the
        // current table every number in that range has one. A layout added to the table in this
        // range also needs a case here, or it yields null without any error.
        return null;
      }
      // Numbers 51 to 100 land here. The current table stops at 84.
      if (methodIndex == 1) {
        switch(localizedLayoutId) {
          // Cases 51 through 84, from dialog_delete_material to the two price list items. They
          // follow the same pattern as the first switch: check the tag, then construct the binding
          // or throw.
          case  LAYOUT_DIALOGDELETEMATERIAL: {
            if ("layout/dialog_delete_material_0".equals(tag)) {
              return new AvatarDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_delete_material is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGDELETETEMPLATE: {
            if ("layout/dialog_delete_template_0".equals(tag)) {
              return new SimpleDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_delete_template is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGEXTRACTVIDEO: {
            if ("layout/dialog_extract_video_0".equals(tag)) {
              return new ExtractVideoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_extract_video is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGFACEIDENTIFY: {
            if ("layout/dialog_face_identify_0".equals(tag)) {
              return new ErrorTipsDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_face_identify is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGGIVEUPPAY: {
            if ("layout/dialog_give_up_pay_0".equals(tag)) {
              // dialog_give_up_pay builds VipDialogBinding, while dialog_vip_ad (case 75) builds
              // VipDialogBinding2. Each class is reachable only through its own layout's tag.
              return new VipDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_give_up_pay is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGHIGHOPINION: {
            if ("layout/dialog_high_opinion_0".equals(tag)) {
              return new RateDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_high_opinion is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGINSTRUCTIONSUSE: {
            if ("layout/dialog_instructions_use_0".equals(tag)) {
              return new ConfirmDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_instructions_use is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOGOUTTIPS: {
            if ("layout/dialog_logout_tips_0".equals(tag)) {
              return new ThreeButtonDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_logout_tips is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGMORE: {
            if ("layout/dialog_more_0".equals(tag)) {
              return new MoreDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGOTHERLOGIN: {
            if ("layout/dialog_other_login_0".equals(tag)) {
              return new OtherLoginDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_other_login is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPAY: {
            if ("layout/dialog_pay_0".equals(tag)) {
              return new PayDialogBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPHONELOGIN: {
            if ("layout/dialog_phone_login_0".equals(tag)) {
              return new PhoneLoginDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_phone_login is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPHOTOEXAMPLE: {
            if ("layout/dialog_photo_example_0".equals(tag)) {
              return new PhotoExampleDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_photo_example is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPORTRAYWORKS: {
            if ("layout/dialog_portray_works_0".equals(tag)) {
              return new PortrayWorksDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_portray_works is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPORTRAYWORKSDOWNLOAD: {
            if ("layout/dialog_portray_works_download_0".equals(tag)) {
              return new ExportProgressBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_portray_works_download is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGREPORT: {
            if ("layout/dialog_report_0".equals(tag)) {
              return new ReportDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSERVICETERM: {
            if ("layout/dialog_service_term_0".equals(tag)) {
              return new ServiceTermBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_service_term is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSHARE: {
            if ("layout/dialog_share_0".equals(tag)) {
              return new ShareDialogContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSTARTMAKEFACE: {
            if ("layout/dialog_start_make_face_0".equals(tag)) {
              return new StartMakeFaceDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_start_make_face is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTERMSERVICETIPS: {
            if ("layout/dialog_term_service_tips_0".equals(tag)) {
              return new TipsDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_term_service_tips is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUNLOCKMEMBER: {
            if ("layout/dialog_unlock_member_0".equals(tag)) {
              // dialog_unlock_member builds PayDialogBinding2, while dialog_pay (case 61) builds
              // PayDialogBinding4. The numeric suffixes are separate classes chosen per layout,
              // not a sequence this method steps through.
              return new PayDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_unlock_member is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUPDATEAPP: {
            if ("layout/dialog_update_app_0".equals(tag)) {
              return new UpdateAppDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUPLOADFILEERROR: {
            if ("layout/dialog_upload_file_error_0".equals(tag)) {
              return new ErrorDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_upload_file_error is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVIDEOTEMPLATEEXAPLE: {
            if ("layout/dialog_video_template_exaple_0".equals(tag)) {
              return new VideoTemplateDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_video_template_exaple is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVIPAD: {
            if ("layout/dialog_vip_ad_0".equals(tag)) {
              return new VipDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_vip_ad is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWAITCANCEL: {
            if ("layout/dialog_wait_cancel_0".equals(tag)) {
              return new StopDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_wait_cancel is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWORKCOMPLETELEAVE: {
            if ("layout/dialog_work_complete_leave_0".equals(tag)) {
              return new ConfirmDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_work_complete_leave is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCUSTOMTEMPLATE: {
            if ("layout/fragment_custom_template_0".equals(tag)) {
              return new TemplateFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_custom_template is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new HomeBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMINE: {
            if ("layout/fragment_mine_0".equals(tag)) {
              return new MineFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAINT: {
            if ("layout/fragment_paint_0".equals(tag)) {
              return new BannerTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_paint is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLAY: {
            if ("layout/fragment_play_0".equals(tag)) {
              return new VideoListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
          }
          case  LAYOUT_VIPACTTYPRICELISTITEM: {
            if ("layout/vip_activty_price_list_item_0".equals(tag)) {
              // The two price list item layouts get two different classes: VipPriceViewBinding
              // here and VipPriceBinding in the final case.
              return new VipPriceViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for vip_activty_price_list_item is invalid. Received: " + tag);
          }
          // Last case, number 84. Its tag and class pairing works like every other case.
          case  LAYOUT_VIPDIALOGPRICELISTITEM: {
            if ("layout/vip_dialog_price_list_item_0".equals(tag)) {
              return new VipPriceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for vip_dialog_price_list_item is invalid. Received: " + tag);
          }
        }
        // Same fallback as the first group: only a local number from 51 to 100 that lacks a case
        // here reaches it.
        return null;
      }
    }
    // Reached when the layout id is absent from the table (local number 0) or the group index is 2
    // or more. Null here tells the caller this mapper does not bind the layout, and no tag check
    // or exception happens on that path.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It returns null for every layout id
   * and view array, including layouts listed in the table, so callers with several views get no
   * binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds several root views.
    return null;
  }

  /**
   * Maps a view tag back to a layout id by handing the tag and this module's shared table to a
   * static helper in the libbase mapper. The returned id is whatever that helper computes, so any
   * change to how tags are matched happens there, not in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    return com.talvoria.libbase.DataBinderMapperImpl.layoutIdForTag(tag, INTERNAL_LAYOUT_ID_LOOKUP);
  }

  /**
   * Converts a binding resource id into its name. Only id 0 is known here, as "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The ternary tests for exactly 0. Every other id, positive or negative, gets null, meaning
    // this mapper supplies no name for it.
    return localId == 0 ? "_all" : null;
  }
}
