/*
 * Serializable wrapper around one map from a Long id to TMRespContentVO; the map stays null until
 * the setter is called.
 */
package com.dortefen.zijiban.module.common.content.data;

import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.io.Serializable;
import java.util.Map;

public class TMInforMationBean implements Serializable{


	private Map<Long, TMRespContentVO> tmRespContentMap;

	public Map<Long, TMRespContentVO> getTmRespContentMap() {
		return tmRespContentMap;
	}

	public void setTmRespContentMap(Map<Long, TMRespContentVO> tmRespContentMap) {
		this.tmRespContentMap = tmRespContentMap;
	}
}
