package com.dortefen.zijiban.module.common.content.holder;

import android.widget.ImageView;

/**
 * 第5张视图
 */
public class TMInforMationFlowFiveHolder extends TMInforMationFlowHolder{
    //第一张图片
    public ImageView showOnePictureImg;
    //第二张图片
    public ImageView showTwoPictureImg;
    //第三张图片
    public ImageView showThreePictureImg;
    //第四张图片
    public ImageView showFourPictureImg;
    //第五张图片
    public ImageView showFivePictureImg;
}
