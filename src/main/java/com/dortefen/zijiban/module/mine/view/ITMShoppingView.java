/*
 * Single callback asking the screen to open the shop; it carries no data.
 */
package com.dortefen.zijiban.module.mine.view;

import com.dortefen.zijiban.common.base.ITMBaseView;

public interface ITMShoppingView extends ITMBaseView {

    /**
     * 跳转商城
     */
    void showShopping();

}
