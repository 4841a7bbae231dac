/*
 * Shows the picked images of a post in a RecyclerView grid, reading them from the shared static
 * TMBimp.tmImageEntityList, plus a trailing add tile while fewer than nine images are present.
 * Bound holders are remembered by position in picHolderList, so setImageProgress can update an
 * image cell's upload progress by matching its file path against the shared list. Clicks on a cell
 * and on its delete button go out through the two listener interfaces, and deleteImageAfter then
 * drops that entry from both lists. updata starts a background thread that only triggers refreshes
 * through pictureAdapterHandler.
 */
package com.dortefen.zijiban.module.common.release.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.vender.image.TMBimp;
import com.dortefen.zijiban.common.widget.picture.entity.LoadLocalImageUtil;
import com.dortefen.zijiban.common.widget.view.ProcessImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布界面GridView适配器
 */
public class TMReleasePictureGvAdapter extends RecyclerView.Adapter<TMReleasePictureGvAdapter.PictureViewHolder> {
    /**
     * Holds the holder created most recently by onCreateViewHolder. onBindViewHolder works on the
     * holder it is given, whose parameter hides this field.
     */
    PictureViewHolder pictureViewHolder;
    /**
     * Keeps the last reported upload fraction per file path, and getImageCurrentPercentMap returns
     * this same map.
     */
    Map<String,Double> imageCurrentPercent = new HashMap<>();
    /**
     * Indexed like TMBimp.tmImageEntityList: the holder at index i is the one last bound at
     * position i.
     */
    List<PictureViewHolder> picHolderList = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the adapter. The thread in loading therefore never touches views itself; message 1
     * means rebind the whole grid.
     */
    Handler pictureAdapterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private DeletImageOnClick onDeleteListener;

    public TMReleasePictureGvAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setDeleteOnClick(DeletImageOnClick onClick) {
        onDeleteListener = onClick;
    }

    public void updata() {
        loading();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tm_release_picture_item, parent, false);
        pictureViewHolder = new PictureViewHolder(view);
        return pictureViewHolder;
    }

    public void setImageProgress(String fileName, double percent){

        imageCurrentPercent.put(fileName,percent);
        Log.i("检查","文件路径" + fileName +"上传图片百分比" + percent);
        // Progress is applied to each image entry whose path equals fileName, using the holder at
        // the same index. A percent of 0.42 becomes progress 42 on that cell's ProcessImageView.
        for (int i = 0; i < TMBimp.tmImageEntityList.size(); i++) {
            String filePath = TMBimp.tmImageEntityList.get(i).getImgPath();

            if (fileName.equals(filePath)) {

                picHolderList.get(i).pictureImg.setProgress((int) (percent * 100));
            }
        }
    }

    public Map<String,Double> getImageCurrentPercentMap(){
        return imageCurrentPercent;
    }

    /**
     * Removes the holder and the image at the same index so both lists stay aligned, then rebinds
     * every cell so later cells get their new positions.
     */
    public void deleteImageAfter(int poisition){

        picHolderList.remove(poisition);
        TMBimp.tmImageEntityList.remove(poisition);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder pictureViewHolder, final int position) {

        // Appends when this position has no slot yet; otherwise it replaces the stored holder,
        // since a position may be rebound with a different holder.
        if(picHolderList.size() < position + 1){
            picHolderList.add(pictureViewHolder);
        }else {
            picHolderList.set(position,pictureViewHolder);
        }

        // The position one past the last image is the add tile, showing a fixed drawable, flagged
        // as last, with no delete button.
        if (position == TMBimp.tmImageEntityList.size()) {
            pictureViewHolder.pictureImg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tianjia));
            pictureViewHolder.pictureImg.setIsLastImage(true);
            pictureViewHolder.deleteBtn.setVisibility(View.GONE);
            if (position == 9) {
                pictureViewHolder.pictureImg.setVisibility(View.GONE);
            }
        } else {
            // A recycled holder may have been the add tile before, so the last flag and the delete
            // button are reset here.
            pictureViewHolder.pictureImg.setIsLastImage(false);
            pictureViewHolder.deleteBtn.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.getInstance().displayFromSDCard(TMBimp.tmImageEntityList.get(position).getImgPath(), pictureViewHolder.pictureImg);
        }

        // Both listeners capture the position at bind time. The captured index matches the data
        // only because deleteImageAfter calls notifyDataSetChanged, which rebinds every cell.
        if (mOnItemClickListener != null) {
            pictureViewHolder.pictureImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(pictureViewHolder.pictureImg, position);
                }
            });
        }

        if (onDeleteListener != null) {
            pictureViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteListener.deletImgOnClick(TMBimp.tmImageEntityList.get(position).getImgPath(), position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 images give 5 cells, the fifth being the add tile; at exactly 9 images
        // the add tile is left out.
        int count = TMBimp.tmImageEntityList.size();
        if (count != 9) {
            return count + 1;
        } else {
            return 9;
        }
    }


    /**
     * Each pass either raises TMBimp.max by one and posts a refresh, or, once max equals the image
     * count, posts one last refresh and leaves the loop. Starting from max 2 with 5 images, three
     * raises and the final message give four refreshes.
     */
    private void loading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (TMBimp.max == TMBimp.tmImageEntityList.size()) {
                        Message message = new Message();
                        message.what = 1;
                        pictureAdapterHandler.sendMessage(message);
                        break;
                    } else {
                        TMBimp.max += 1;
                        Message message = new Message();
                        message.what = 1;
                        pictureAdapterHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Holds one grid cell's progress-capable image view and its delete button, looked up once when
     * the cell is created.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        public ProcessImageView pictureImg;
        public Button deleteBtn;


        public PictureViewHolder(View itemView){
            super(itemView);
            pictureImg = (ProcessImageView) itemView.findViewById(R.id.release_picture_img);
            deleteBtn = (Button) itemView.findViewById(R.id.release_delete_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface DeletImageOnClick {
        void deletImgOnClick(String url, int position);
    }

}
