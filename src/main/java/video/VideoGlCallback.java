/*
 * Declares a GSYVideoGLView.c_2 implementation with no members of its own.
 */
package video;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public class VideoGlCallback implements GSYVideoGLView.c_2 {
}
