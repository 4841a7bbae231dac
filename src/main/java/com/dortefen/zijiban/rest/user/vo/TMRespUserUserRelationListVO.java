/*
 * Serializable wrapper around one list of user-relation entries; the list reference is stored as
 * passed, and an unset list reads as null.
 */
package com.dortefen.zijiban.rest.user.vo;

import java.io.Serializable;
import java.util.List;

public class TMRespUserUserRelationListVO implements Serializable{

    private List<TMRespUserUserRelationVO> tmRespUserUserRelationVOList ;

    public List<TMRespUserUserRelationVO> getTmRespUserUserRelationVOList() {
        return tmRespUserUserRelationVOList;
    }

    public void setTmRespUserUserRelationVOList(List<TMRespUserUserRelationVO> tmRespUserUserRelationVOList) {
        this.tmRespUserUserRelationVOList = tmRespUserUserRelationVOList;
    }
}
