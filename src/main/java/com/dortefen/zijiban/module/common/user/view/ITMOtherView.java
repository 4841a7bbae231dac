/*
 * Gives an implementing screen a TMRespUserVO with one user's data, and through transmitTextView
 * six TextView references at once, in the declared parameter order.
 */
package com.dortefen.zijiban.module.common.user.view;

import android.widget.TextView;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public interface ITMOtherView extends ITMBaseView {
    void loadOtherInformation(TMRespUserVO tmRespUserVO);
    void transmitTextView(TextView my_home_page_my_conten_text,TextView my_home_page_my_circle_text,TextView my_home_page_my_topic_text,TextView my_home_page_my_attention_text,TextView my_home_page_my_find_text,TextView my_home_nearby_text);
}
