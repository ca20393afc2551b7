/*
 * RecyclerView adapter for the demo list. It binds each VoiceDemoBean in demos to a
 * photo_face_list_item row and sets that row's tap and long-press listeners. Images load from a
 * URL when the path starts with "http" and from a local file otherwise. A selected bean shows the
 * sel_frame view. The click listeners read listener to reach the hosting screen, and they change
 * the selection flags in demos directly.
 */
package app.dubbing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.common.ImageLoader;
import app.common.LocaleUtil;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.tyginc.ushowface.R;

import pelralix.callback.MaterialsActionListener;
import pelralix.databinding.FilterItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceDemoAdapter extends RecyclerView.Adapter {
    /**
     * May stay null; the click listeners then skip all activity work.
     */
    public MaterialsActionListener listener;
    public Context context;
    public List<VoiceDemoBean> demos = new ArrayList<>();

    @Override
    public int getItemCount() {
        return demos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FaceViewHolder faceHolder = (FaceViewHolder) holder;
        VoiceDemoBean bean = demos.get(position);

        String img = bean.getImg();
        if (img.startsWith("http")) {
            ImageLoader.loadUrl(context, img,
                    faceHolder.binding.filterImage
            );
        } else {
            ImageLoader.loadFile(context, new File(img),
                    faceHolder.binding.filterImage
            );
        }

        String lang = LocaleUtil.getAppLanguage();
        String title = bean.getTitle();
        // Only an English UI rewrites 照片 to "photo", so "照片 2" becomes "photo 2"; other languages
        // keep the stored title.
        if (TextUtils.equals("en", lang) && title.contains("照片")) {
            title = title.replace("照片", "photo");
        } else {
            title = bean.getTitle();
        }

        faceHolder.binding.label.setText("" + title);

        if (bean.isSel()) {
            faceHolder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            faceHolder.binding.divider.setVisibility(View.GONE);
        }
        // New listeners are created on every bind, so each one captures the bean and position of
        // this binding.
        faceHolder.binding.root.setOnClickListener(new DemoClickListener(this, bean, position));
        faceHolder.binding.root.setOnLongClickListener(new DemoLongClickListener(this, bean, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_face_list_item, parent, false);
        return new FaceViewHolder(view);
    }

    public VoiceDemoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the three child views once, when the holder is created. The row root must be a
     * LinearLayout because it is cast for FilterItemBinding.
     */
    public class FaceViewHolder extends RecyclerView.ViewHolder {

        public FilterItemBinding binding;
        public FaceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Bind the item views, reporting the first missing one
            int id = R.id.ifv_face_head;
            ImageFilterView filterImage = (ImageFilterView) ViewBindings.findChildViewById(itemView, R.id.ifv_face_head);
            if (filterImage != null) {
                id = R.id.sel_frame;
                View divider = ViewBindings.findChildViewById(itemView, R.id.sel_frame);
                if (divider != null) {
                    id = R.id.tv_name;
                    TextView label = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_name);
                    if (label != null) {
                        binding = new FilterItemBinding((LinearLayout) itemView, filterImage, divider, label);
                        return;
                    }
                }
            }
            // id holds the last lookup tried, so the exception names the first view that was
            // missing; for example, it reports sel_frame when the image view exists but the frame
            // does not.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
