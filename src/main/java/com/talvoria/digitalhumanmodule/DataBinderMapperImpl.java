/*
 * Maps this module's layout resource ids to their generated view binding classes for the data
 * binding runtime. A static table turns each resource id into a small local code, and
 * getDataBinder switches on that code, checks the root view's tag and builds the matching binding.
 * Layouts the table does not know get null. collectDependencies adds the mapper from the libbase
 * package, and getLayoutId hands tag lookups to that mapper's static helper together with this
 * module's table.
 */
package com.talvoria.digitalhumanmodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pelralix.databinding.AddAudioListBinding;
import pelralix.databinding.CameraActivityBinding;
import pelralix.databinding.ConfirmDialogBindingImpl;
import pelralix.databinding.ConfirmDialogBindingImpl2;
import pelralix.databinding.CutPictureBinding;
import pelralix.databinding.DHAIMakeResultBinding;
import pelralix.databinding.DialogExampleBindingImpl;
import pelralix.databinding.PelraLixAddMaterialsBindingImpl;
import pelralix.databinding.PelraLixHomeBindingImpl;
import pelralix.databinding.ImageFilterDialogBindingImpl;
import pelralix.databinding.ListEmptyBindingImpl;
import pelralix.databinding.VoiceSelectDialogBindingImpl;
import pelralix.databinding.WaitUploadPhotoActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 13 with no gaps, and zero is never used: SparseIntArray.get returns
   * 0 for a missing key, which getDataBinder treats as "not in this module". A new layout needs a
   * new unused positive code, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYADDAUDIOLIST = 1;

  private static final int LAYOUT_ACTIVITYCUTPICTURE = 2;

  private static final int LAYOUT_ACTIVITYDHAIMAKERESULT = 3;

  private static final int LAYOUT_ACTIVITYDHCAMERA = 4;

  private static final int LAYOUT_ACTIVITYDHWAITUPLOADPHOTO = 5;

  private static final int LAYOUT_ACTIVITYDIGITALHUMAN = 6;

  private static final int LAYOUT_ACTIVITYDIGITALHUMANADDMATERIALS = 7;

  private static final int LAYOUT_DIALOGDELETEPHOTO = 8;

  private static final int LAYOUT_DIALOGDHAIWORKFAILTRUE = 9;

  private static final int LAYOUT_DIALOGDHPHOTOEXAMPLE = 10;

  private static final int LAYOUT_DIALOGDHWAITCANCEL = 11;

  private static final int LAYOUT_DIALOGDUBSEL = 12;

  private static final int LAYOUT_FRAGMENTDUB = 13;

  /**
   * Keyed by R.layout resource id and valued by the local code; the initial capacity of 13 matches
   * the puts below. It is public and is passed to the library helper in getLayoutId.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each put pairs a layout resource with its code; a layout missing here can never be bound by
    // this mapper, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_add_audio_list, LAYOUT_ACTIVITYADDAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_cut_picture, LAYOUT_ACTIVITYCUTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_dh_ai_make_result, LAYOUT_ACTIVITYDHAIMAKERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_dh_camera, LAYOUT_ACTIVITYDHCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_dh_wait_upload_photo, LAYOUT_ACTIVITYDHWAITUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_digital_human, LAYOUT_ACTIVITYDIGITALHUMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.activity_digital_human_add_materials, LAYOUT_ACTIVITYDIGITALHUMANADDMATERIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.dialog_delete_photo, LAYOUT_DIALOGDELETEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.dialog_dh_ai_work_failtrue, LAYOUT_DIALOGDHAIWORKFAILTRUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.dialog_dh_photo_example, LAYOUT_DIALOGDHPHOTOEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.dialog_dh_wait_cancel, LAYOUT_DIALOGDHWAITCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.dialog_dub_sel, LAYOUT_DIALOGDUBSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tyginc.ushowface.R.layout.fragment_dub, LAYOUT_FRAGMENTDUB);
  }

  /**
   * Looks up the code for layoutId, then requires the root view's tag to equal the expected
   * "layout/<name>_0" string before creating the binding. Example: activity_cut_picture maps to 2,
   * case 2 checks for the tag "layout/activity_cut_picture_0" and returns a new CutPictureBinding.
   * An unknown layoutId gives code 0 and falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from an unrelated layout
      // returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails here rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag; a tag from another layout, or with a different suffix,
      // throws IllegalArgumentException naming the received value. Several binding classes are
      // named differently from their layouts, so the case is the only link between them.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDAUDIOLIST: {
          if("layout/activity_add_audio_list_0".equals(tag)) {
            return new AddAudioListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUTPICTURE: {
          if("layout/activity_cut_picture_0".equals(tag)) {
            return new CutPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cut_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDHAIMAKERESULT: {
          if("layout/activity_dh_ai_make_result_0".equals(tag)) {
            return new DHAIMakeResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dh_ai_make_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDHCAMERA: {
          if("layout/activity_dh_camera_0".equals(tag)) {
            return new CameraActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dh_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDHWAITUPLOADPHOTO: {
          if("layout/activity_dh_wait_upload_photo_0".equals(tag)) {
            return new WaitUploadPhotoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dh_wait_upload_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALHUMAN: {
          if("layout/activity_digital_human_0".equals(tag)) {
            return new PelraLixHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_human is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALHUMANADDMATERIALS: {
          if("layout/activity_digital_human_add_materials_0".equals(tag)) {
            return new PelraLixAddMaterialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_human_add_materials is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEPHOTO: {
          if("layout/dialog_delete_photo_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDHAIWORKFAILTRUE: {
          if("layout/dialog_dh_ai_work_failtrue_0".equals(tag)) {
            return new ImageFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dh_ai_work_failtrue is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDHPHOTOEXAMPLE: {
          if("layout/dialog_dh_photo_example_0".equals(tag)) {
            return new DialogExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dh_photo_example is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDHWAITCANCEL: {
          if("layout/dialog_dh_wait_cancel_0".equals(tag)) {
            return new ConfirmDialogBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dh_wait_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDUBSEL: {
          if("layout/dialog_dub_sel_0".equals(tag)) {
            return new VoiceSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dub_sel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUB: {
          if("layout/fragment_dub_0".equals(tag)) {
            return new ListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dub is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the code is 0, meaning layoutId is not in the table; every known code
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Lists the mappers of libraries whose layouts may also be bound. The capacity of 1 matches the
   * entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new library mapper is created on each call; through it, layouts from the libbase package
    // can be bound alongside this module's.
    result.add(new com.talvoria.libbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null whatever the views array or layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds several root views.
    return null;
  }

  /**
   * The result comes entirely from the library mapper's static layoutIdForTag, called with this
   * module's table.
   */
  @Override
  public int getLayoutId(String tag) {
    return com.talvoria.libbase.DataBinderMapperImpl.layoutIdForTag(tag, INTERNAL_LAYOUT_ID_LOOKUP);
  }

  /**
   * Only id 0 has a name, "_all"; any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
