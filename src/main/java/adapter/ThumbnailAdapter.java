/*
 * A RecyclerView adapter that shows one center-cropped ImageView per VideoEditInfo in items,
 * loading each from its file path through ImageLoader, with the cell size fixed when the adapter
 * is built.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.libbase.view.video.model.VideoEditInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;
import app.common.ScreenUtil;

/**
 * The frame strip under the trim bar: one picture per extracted frame, each {@code itemWidth} px
 * wide and 62dp tall. The cut screen appends to {@code items} as frames arrive.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled from outside; RecyclerView learns of appended entries only through the adapter's
     * notify calls.
     */
    public final List<VideoEditInfo> items = new ArrayList<>();
    private final Context context;
    private final int itemWidth;

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Views are made in code with no layout to inflate, so the size is set here; every cell is
        // itemWidth wide.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ScreenUtil.dpToPx(context, 62.0F)));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String path = items.get(position).path;
        // An entry without a path loads nothing into its view.
        if (path != null) {
            ImageLoader.loadFile(context, new File(path), (ImageView) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
