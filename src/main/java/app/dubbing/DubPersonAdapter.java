/*
 * Binds voice items into dub_persion_list_item rows of a BaseQuickAdapter list. Each row shows the
 * title, the tag and a cover image, plus a play overlay whose state follows the item's play
 * status. An item whose image is the marker "icon_dh_example_more" is drawn from a local mipmap
 * icon with no overlay.
 */
package app.dubbing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.common.ImageLoader;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.tyginc.ushowface.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DubPersonAdapter extends BaseQuickAdapter<VoiceItemBean, BaseViewHolder> {
    public DubPersonAdapter() {
        super(R.layout.dub_persion_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceItemBean obj) {
        VoiceItemBean item = (VoiceItemBean) obj;
        TextView mNameTv = helper.getView(R.id.tv_name);
        TextView mCharacteristicTv = helper.getView(R.id.tv_characteristic);
        ImageFilterView mCoverIfv = helper.getView(R.id.ifv_cover);
        View maskView = helper.getView(R.id.mask_view);
        View bgCircleView = helper.getView(R.id.bg_circle_view);
        ImageView mPlayIv = helper.getView(R.id.iv_play);

        mNameTv.setText(item.getTitle());
        mCharacteristicTv.setText(item.getTag());
        // The marker is checked before any load, so it is never passed to ImageLoader as a URL.
        // Returning early keeps the status branches below from showing the overlay again.
        if (TextUtils.equals("icon_dh_example_more", item.getImg())) {
            //加载本地图标
            mCoverIfv.setImageResource(R.mipmap.icon_dh_example_more);
            bgCircleView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            mPlayIv.setVisibility(View.GONE);
            return;
        }
        ImageLoader.loadUrl(getContext(), item.getImg(), mCoverIfv);

        // Status 1 and status 2 both show the play icon, the circle and the mask, and differ only
        // in the icon's selected state. Any other value hides all three.
        if (item.getPlayStatus() == 1) {
            mPlayIv.setVisibility(View.VISIBLE);
            bgCircleView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            mPlayIv.setSelected(true);
        } else if (item.getPlayStatus() == 2) {
            mPlayIv.setVisibility(View.VISIBLE);
            bgCircleView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            mPlayIv.setSelected(false);
        } else {
            mPlayIv.setVisibility(View.GONE);
            bgCircleView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
    }
}
