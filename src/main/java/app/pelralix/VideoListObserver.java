/*
 * Subclasses ValueObserver for video lists, giving the base constructor the view model and its
 * videoList field.
 */
package app.pelralix;

import com.talvoria.digitalhumanmodule.model.VideoItem;

import java.util.List;

/**
 * The device's videos into videoList.
 */
public class VideoListObserver extends ValueObserver<List<VideoItem>> {
    public VideoListObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.videoList);
    }
}
