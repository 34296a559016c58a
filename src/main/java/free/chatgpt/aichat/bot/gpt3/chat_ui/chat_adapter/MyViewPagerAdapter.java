/*
 * Shows a swipeable set of images, one full-size page per URL, each page with a spinner that stays
 * visible while Glide loads the picture. The list handed to the constructor is kept as is, and
 * getItemCount reads its size on every call, so the caller must notify the adapter after changing
 * it. TalkArtListAdapter builds one of these for each AI reply that has images.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyViewPagerAdapter extends RecyclerView.Adapter<MyViewPagerAdapter.ImageViewHolder> {
    public List<String> imageUrls = new ArrayList<>();

    public MyViewPagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The position is always below getItemCount, so this get never runs past the end of the
        // list.
        String imageUrl = imageUrls.get(position);
        // A recycled page may have hidden its spinner for an earlier image.
        holder.loadingView.setVisibility(View.VISIBLE);
        // Glide is tied to the page's ImageView, so a later load into the same recycled view
        // replaces this one.
        Glide.with(holder.imageView).load(imageUrl).apply(ImageLoader.options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.loadingView.setVisibility(View.GONE);
                // Returning false lets Glide go on and put its error result into the target; the
                // listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loadingView.setVisibility(View.GONE);
                // Returning false here lets Glide set the drawable into the ImageView; returning
                // true would leave the page blank.
                return false;
            }
        }).into(holder.imageView);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's params, so the next line sets them
        // again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_item_image, null);
        // ViewPager2 requires every page to fill the pager, so both sides are MATCH_PARENT.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Looks up the spinner and image once per page view, so each bind reuses them.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public SpinKitView loadingView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.skv_progress);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}
