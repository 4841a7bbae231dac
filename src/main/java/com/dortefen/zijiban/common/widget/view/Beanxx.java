/*
 * Holds a Long key paired with one TMRespContentVO in a mutable bean; the constructor sets both
 * fields, and each getter or setter reads or replaces just one of them.
 */
package com.dortefen.zijiban.common.widget.view;

import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

public class Beanxx {

    Long k;
    TMRespContentVO tmRespContentVO;

    public Beanxx(Long key, TMRespContentVO tmRespContentVO) {
        this.k = key;
        this.tmRespContentVO = tmRespContentVO;
    }

    public Long getK() {
        return k;
    }

    public void setK(Long key) {
        this.k = key;
    }

    public TMRespContentVO getTmRespContentVO() {
        return tmRespContentVO;
    }

    public void setTmRespContentVO(TMRespContentVO tmRespContentVO) {
        this.tmRespContentVO = tmRespContentVO;
    }
}
