/*
 * Pairs a list of circle-user entries with a separate total count; the two are set independently,
 * and nothing ties userTotal to the list's size.
 */
package com.dortefen.zijiban.rest.user.vo;

import java.util.List;

public class TMRespUserCircleListVO {
    private List<TMRespUserCircleVO> tmRespUserCircleVOList;
    private Long userTotal;

    public List<TMRespUserCircleVO> getTmRespUserCircleVOList() {
        return tmRespUserCircleVOList;
    }

    public void setTmRespUserCircleVOList(List<TMRespUserCircleVO> tmRespUserCircleVOList) {
        this.tmRespUserCircleVOList = tmRespUserCircleVOList;
    }

    public Long getUserTotal() {
        return userTotal;
    }

    public void setUserTotal(Long userTotal) {
        this.userTotal = userTotal;
    }
}
