package com.dortefen.zijiban.module.common.content.holder;

import android.widget.ImageView;

/**
 * 第一张视图
 */
public class TMInforMationFlowOneHolder extends TMInforMationFlowHolder {

    //第一张图片
    public ImageView showOnePictureImg;
}
