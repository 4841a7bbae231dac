/*
 * Carries the topics returned by the topic list calls. The list stays null until a setter or
 * parser assigns it.
 */
package com.dortefen.zijiban.rest.topic.vo;

import java.util.List;

public class TMRespTopicListVO {

    private List<TMRespTopicVO> tmRespTopicVOList;

    public List<TMRespTopicVO> getTmRespTopicVOList() {
        return tmRespTopicVOList;
    }

    public void setTmRespTopicVOList(List<TMRespTopicVO> tmRespTopicVOList) {
        this.tmRespTopicVOList = tmRespTopicVOList;
    }
}
