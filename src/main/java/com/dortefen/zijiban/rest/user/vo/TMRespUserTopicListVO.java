/*
 * Holds a list of topic-user entries together with a total count, built either empty through the
 * no-argument constructor and the setters, or filled at once through the two-argument constructor.
 */
package com.dortefen.zijiban.rest.user.vo;

import java.util.List;

public class TMRespUserTopicListVO {

    private List<TMRespUserTopicVO> tmRespUserTopicVOList;
    private Long userTotal;

    public List<TMRespUserTopicVO> getTmRespUserTopicVOList() {
        return tmRespUserTopicVOList;
    }

    public void setTmRespUserTopicVOList(List<TMRespUserTopicVO> tmRespUserTopicVOList) {
        this.tmRespUserTopicVOList = tmRespUserTopicVOList;
    }

    public Long getUserTotal() {
        return userTotal;
    }

    public void setUserTotal(Long userTotal) {
        this.userTotal = userTotal;
    }

    public TMRespUserTopicListVO(){
        super();
    }

    /**
     * Stores the given list reference and total directly, without copying either or checking for
     * null.
     */
    public TMRespUserTopicListVO(List<TMRespUserTopicVO> tmRespUserTopicVOList, Long userTotal){
        super();
        this.tmRespUserTopicVOList=tmRespUserTopicVOList;
        this.userTotal=userTotal;
    }
}
