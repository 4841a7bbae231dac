package com.dortefen.zijiban.module.common.content.holder;

import android.widget.ImageView;

/**
 * 第二张视图
 */
public class TMInforMationFlowTwoHolder extends TMInforMationFlowHolder {
    //第一张图片
    public ImageView showOnePictureImg;
    //第二张图片
    public ImageView showTwoPictureImg;

}
