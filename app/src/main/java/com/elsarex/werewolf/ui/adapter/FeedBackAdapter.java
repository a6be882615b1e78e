/*
 * Shows the images chosen for a feedback form as cells, followed by one trailing "add" cell.
 * Tapping the add cell opens the image picker with the current path list, a cell's delete icon
 * removes its path, and bind decides by position whether a cell shows an image or the add button.
 * The path list is shared with the caller through getImagePaths and setImagePaths and is read on
 * every bind and click.
 */
package com.elsarex.werewolf.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideImageLoader;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.util.ArrayList;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> imagePaths = new ArrayList<>();
    private Context context;

    public FeedBackAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    /**
     * Returns the live list rather than a copy, so a caller's edits change what the adapter shows.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra cell holds the add button. With 2 paths there are 3 cells: positions 0 and 1
        // are images and 2 is the add cell.
        return imagePaths.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).bind();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false));
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add cell, at position imagePaths.size(), opens the picker; taps on
                    // image cells themselves do nothing.
                    if (getAdapterPosition() == imagePaths.size()) {
                        // The picker allows up to four images, offers the camera and is given the
                        // current paths through pathList. Its result returns to the activity under
                        // request code 1.
                        ImageConfig imagePicker = new ImageConfig.Builder(new GlideImageLoader())
                                .steepToolBarColor(context.getResources().getColor(R.color.blue))
                                .titleBgColor(context.getResources().getColor(R.color.blue))
                                .titleSubmitTextColor(context.getResources().getColor(R.color.white))
                                .titleTextColor(context.getResources().getColor(R.color.white))
                                .mutiSelect()
                                .mutiSelectMaxSize(4)
                                .showCamera()
                                .pathList(imagePaths)
                                .filePath("/temp/picture")
                                .requestCode(1)
                                .build();
                        ImageSelector.open(((Activity) context), imagePicker);
                    }
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path at this cell's position, then redraws all cells so the ones
                    // after it shift down.
                    imagePaths.remove(getAdapterPosition());
                    ToastUtils.showShort(context, "已删除");
                    notifyDataSetChanged();
                }
            });
        }

        public void bind() {
            // The last cell is the "add" button; it is hidden once four images are chosen.
            if (getAdapterPosition() == getItemCount() - 1) {
                // getItemCount is 5 only when four paths are chosen, so the add cell hides. With 3
                // paths the count is 4 and the add image shows.
                if (getItemCount() == 5) {
                    img.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.bg_feedback_add);
                    imgDelete.setVisibility(View.GONE);
                }
            } else {
                img.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, imagePaths.get(getAdapterPosition()), img);
            }
        }
    }
}
