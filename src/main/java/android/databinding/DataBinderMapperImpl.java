/*
 * Maps this app's layout resource ids and root-view tags to their binding classes for the Android
 * data binding library. getDataBinder checks that a root view carries the tag expected for its
 * layout and then builds the matching binding. getLayoutId does the reverse lookup, from a tag
 * string to a layout id. convertBrIdToString turns a BR field id back into its property name using
 * a private array kept in the same order as the constants in BR. An unknown layout id, tag or BR
 * id yields null or 0; only a missing or wrong tag on a known layout throws.
 */
package android.databinding;

import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ActivityEditProfileBinding;
import com.tortatia.android.teacher.databinding.ActivityLessonDetailBinding;
import com.tortatia.android.teacher.databinding.FragmentHomeBinding;
import com.tortatia.android.teacher.databinding.FragmentMeBinding;
import com.tortatia.android.teacher.databinding.ItemChatMessageBinding;
import com.tortatia.android.teacher.databinding.ItemCheckInBinding;
import com.tortatia.android.teacher.databinding.ItemCheckInRecordBinding;
import com.tortatia.android.teacher.databinding.ItemCommentBinding;
import com.tortatia.android.teacher.databinding.ItemCommentTagBinding;
import com.tortatia.android.teacher.databinding.ItemHomeLessonBinding;
import com.tortatia.android.teacher.databinding.ItemImageBinding;
import com.tortatia.android.teacher.databinding.ItemImageSimpleBinding;
import com.tortatia.android.teacher.databinding.ItemLessonBinding;
import com.tortatia.android.teacher.databinding.ItemMessageBinding;
import com.tortatia.android.teacher.databinding.ItemPackageBinding;
import com.tortatia.android.teacher.databinding.ItemPackageLessonBinding;
import com.tortatia.android.teacher.databinding.ItemTeachingHistoryBinding;
import com.tortatia.android.teacher.databinding.ItemUserBinding;
import com.tortatia.android.teacher.databinding.ItemVideoBinding;

/**
 * Holds no state, so each call depends only on its arguments and on the fixed tables in the code.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Picks the binding class from layoutId and uses the view's tag to confirm that the view was
   * inflated from that layout. Each case follows the same three steps: read the tag, reject null,
   * and compare it with the string "layout/<layout name>_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId with no case here falls through to the null return at the end of the method, so
    // the caller has to handle null.
    switch(layoutId) {
      case R.layout.activity_edit_profile: {
        // The tag is an Object, so a tag that is not a String never equals the expected text and
        // ends in the IllegalArgumentException below.
        final Object tag = view.getTag();
        // A null tag means the view was not inflated from a data-binding layout, so this is
        // reported separately from a tag that is merely wrong.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Only the "_0" variant of each tag is accepted. For example, a view tagged
        // "layout/activity_edit_profile_1" passes the null check but fails here.
        if(tag.equals("layout/activity_edit_profile_0")) {
          return new ActivityEditProfileBinding(bindingComponent, view);
        }
        // The error message includes the received tag, which shows whether the view came from a
        // different layout than the id claims.
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case R.layout.activity_lesson_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/activity_lesson_detail_0")) {
          return new ActivityLessonDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lesson_detail is invalid. Received: " + tag);
      }
      // The fragment layouts follow the same pattern as the activity and item layouts, with their
      // own tag text and binding class.
      case R.layout.fragment_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/fragment_home_0")) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case R.layout.fragment_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/fragment_me_0")) {
          return new FragmentMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case R.layout.item_chat_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_chat_message_0")) {
          return new ItemChatMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message is invalid. Received: " + tag);
      }
      case R.layout.item_check_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_check_in_0")) {
          return new ItemCheckInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_check_in is invalid. Received: " + tag);
      }
      case R.layout.item_check_in_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_check_in_record_0")) {
          return new ItemCheckInRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_check_in_record is invalid. Received: " + tag);
      }
      case R.layout.item_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_comment_0")) {
          return new ItemCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case R.layout.item_comment_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_comment_tag_0")) {
          return new ItemCommentTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_tag is invalid. Received: " + tag);
      }
      // The tag text must match the layout name exactly. For example, item_home_lesson expects
      // "layout/item_home_lesson_0" and would not accept "layout/item_lesson_0", which belongs to
      // the item_lesson case.
      case R.layout.item_home_lesson: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_home_lesson_0")) {
          return new ItemHomeLessonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_lesson is invalid. Received: " + tag);
      }
      case R.layout.item_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_image_0")) {
          return new ItemImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case R.layout.item_image_simple: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_image_simple_0")) {
          return new ItemImageSimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_image_simple is invalid. Received: " + tag);
      }
      case R.layout.item_lesson: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_lesson_0")) {
          return new ItemLessonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson is invalid. Received: " + tag);
      }
      case R.layout.item_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_message_0")) {
          return new ItemMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case R.layout.item_package: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_package_0")) {
          return new ItemPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
      }
      case R.layout.item_package_lesson: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_package_lesson_0")) {
          return new ItemPackageLessonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_package_lesson is invalid. Received: " + tag);
      }
      case R.layout.item_teaching_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_teaching_history_0")) {
          return new ItemTeachingHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teaching_history is invalid. Received: " + tag);
      }
      case R.layout.item_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_user_0")) {
          return new ItemUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      // Last case in the switch. Adding a layout means adding a case here and also a matching
      // entry in getLayoutId, so that the two lookups stay inverses of each other.
      case R.layout.item_video: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(tag.equals("layout/item_video_0")) {
          return new ItemVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids with no case above.
    return null;
  }

  /**
   * The overload for layouts with several root views returns null for every input. As a result,
   * none of the layouts in this mapper can be bound from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id. It covers the same tags that getDataBinder
   * checks, and 0 signals that no layout was found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the switch is reached, because a switch on a null String would
    // throw a NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String switch order does not matter. Each tag maps to exactly one layout; for example,
    // "layout/fragment_me_0" returns R.layout.fragment_me.
    switch(tag) {
      case "layout/item_user_0":
        return com.tortatia.android.teacher.R.layout.item_user;
      case "layout/item_chat_message_0":
        return com.tortatia.android.teacher.R.layout.item_chat_message;
      case "layout/item_package_lesson_0":
        return com.tortatia.android.teacher.R.layout.item_package_lesson;
      case "layout/item_check_in_0":
        return com.tortatia.android.teacher.R.layout.item_check_in;
      case "layout/item_image_simple_0":
        return com.tortatia.android.teacher.R.layout.item_image_simple;
      case "layout/item_package_0":
        return com.tortatia.android.teacher.R.layout.item_package;
      case "layout/item_image_0":
        return com.tortatia.android.teacher.R.layout.item_image;
      case "layout/fragment_me_0":
        return com.tortatia.android.teacher.R.layout.fragment_me;
      case "layout/item_check_in_record_0":
        return com.tortatia.android.teacher.R.layout.item_check_in_record;
      case "layout/item_video_0":
        return com.tortatia.android.teacher.R.layout.item_video;
      case "layout/item_comment_tag_0":
        return com.tortatia.android.teacher.R.layout.item_comment_tag;
      case "layout/item_message_0":
        return com.tortatia.android.teacher.R.layout.item_message;
      case "layout/activity_edit_profile_0":
        return com.tortatia.android.teacher.R.layout.activity_edit_profile;
      case "layout/item_comment_0":
        return com.tortatia.android.teacher.R.layout.item_comment;
      case "layout/item_lesson_0":
        return com.tortatia.android.teacher.R.layout.item_lesson;
      case "layout/activity_lesson_detail_0":
        return com.tortatia.android.teacher.R.layout.activity_lesson_detail;
      case "layout/fragment_home_0":
        return com.tortatia.android.teacher.R.layout.fragment_home;
      case "layout/item_teaching_history_0":
        return com.tortatia.android.teacher.R.layout.item_teaching_history;
      case "layout/item_home_lesson_0":
        return com.tortatia.android.teacher.R.layout.item_home_lesson;
    }
    // Any tag without a case, such as a "_1" variant, also gives 0.
    return 0;
  }

  /**
   * Turns a BR id into its property name by indexing into InnerBrLookup.sKeys. For example,
   * localId 5 gives "lesson", while -1 or 15 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = null;
    // The bounds check turns an out-of-range id into null instead of an
    // ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      tmpVal = InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }

  /**
   * Nested class that holds the name table, so the array is only built when this class is first
   * used.
   */
  private static class InnerBrLookup {
    /**
     * The index of each entry equals the value of the BR constant with the same name, from "_all"
     * at 0 to "video" at 14. Adding or reordering a BR constant requires the same change here.
     */
    static String[] sKeys = new String[]{
      "_all",
      "checkInRecord",
      "comment",
      "headPicUrl",
      "info",
      "lesson",
      "message",
      "model",
      "msg",
      "phone",
      "position",
      "processing",
      "tag",
      "user",
      "video"};
  }
}
